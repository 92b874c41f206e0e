/*
 * Pushes home, room, device and membership changes from the Tuya home SDK to the app's own backend
 * through HomeApi, and can trigger a power report per device. Each public method starts a new
 * thread and returns at once. That thread builds a string form map and enqueues a Retrofit call
 * whose callbacks only log. The home detail sync is the one serialized path: it holds syncLock
 * from the SDK fetch until the create-home response or an error. Along the way it starts last-sync
 * checks, which may publish a DP to a device and then post that device's power readings.
 */
package unnamed;

import android.util.Log;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeSyncHelper {

    // Set while a home detail sync is in flight; syncLock makes an overlapping sync wait its turn
    static boolean syncing = false;
    /**
     * With a single permit, at most one fetchHomeDetail runs between its acquire and its release.
     * The semaphore is not fair, so queued syncs need not run in the order they were requested.
     * Releases happen on SDK or Retrofit callback threads rather than the acquiring thread, which
     * a Semaphore permits.
     */
    static final Semaphore syncLock = new Semaphore(1);
    /**
     * Waits while a previous sync is still running.
     */
    public static void syncHomeDetail(long homeId) {
        try {
            Log.d("chk_send","checking is running "+syncing);
            // The caller never blocks, because the wait on syncLock happens inside this new
            // thread. Several calls in a row pile up as blocked threads that then run one at a
            // time. The syncing flag is only read here, for the log.
            new Thread(()->{
                fetchHomeDetail(homeId);
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void fetchHomeDetail(long homeId) {
        try {
            // Acquired before the SDK call and released on each exit path below: the create-home
            // response or failure, an exception in onSuccess, onError, or the outer catch. This
            // lets the permit span the asynchronous callbacks.
            syncLock.acquireUninterruptibly();
            syncing = true;
            Log.d("chk_send","now running "+syncing);
            // getHomeDetail answers through this callback, so fetchHomeDetail returns while the
            // permit is still held.
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    try {
                        Log.d("chk_send", "rs with homeId: " + bean.getHomeId());
                        Map<String, String> mapReq = new HashMap<>();
                        mapReq.put("tuya_home_id", String.valueOf(bean.getHomeId()));
                        mapReq.put("tuya_home_name", bean.getName());
                        mapReq.put("tuya_home_location", bean.getGeoName());
                        mapReq.put("tuya_user_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
                        mapReq.put("latitude", String.valueOf(bean.getLat()));
                        mapReq.put("longitude", String.valueOf(bean.getLon()));
                        // Admin status goes to the server as "1" or "0".
                        if (bean.isAdmin()) {
                            mapReq.put("is_admin", "1");
                        } else {
                            mapReq.put("is_admin", "0");
                        }
                        // One map per device in the home's device list, keyed by device id.
                        // tuya_room_id is added later by the room loop.
                        ArrayList<HashMap<String, String>> deviceList = new ArrayList<>();
                        for (int i = 0; i < bean.getDeviceList().size(); i++) {
                            HashMap<String, String> deviceMap = new HashMap<>();
                            deviceMap.put("tuya_device_id", String.valueOf(bean.getDeviceList().get(i).getDevId()));
                            deviceMap.put("device_name", String.valueOf(bean.getDeviceList().get(i).getName()));
                            // The serial number is the DP under key "109", cast to String, so a
                            // missing DP stores null. A value of another type throws
                            // ClassCastException, which reaches the catch below: the lock is
                            // released and nothing is sent.
                            deviceMap.put("tuya_serial_no", (String) bean.getDeviceList().get(i).getDps().get("109"));
                            deviceList.add(deviceMap);
                        }
                        Log.d("chk_send", "list of device :no room:" + deviceList.toString());
                        ArrayList<HashMap<String, String>> roomList = new ArrayList<>();
                        for (int i = 0; i < bean.getRooms().size(); i++) {
                            RoomBean room = bean.getRooms().get(i);
                            HashMap<String, String> roomMap = new HashMap<>();
                            roomMap.put("tuya_room_id", String.valueOf(room.getRoomId()));
                            roomMap.put("tuya_room_name", String.valueOf(room.getName()));
                            roomList.add(roomMap);
                            // Tags each device of this room with the room id by a linear search of
                            // deviceList. Example: deviceList holds devices A and B and room 7
                            // contains A, so A's map gains tuya_room_id "7" and B's map has no
                            // such key. A room device missing from the home list gets no entry.
                            for (DeviceBean deviceBean : room.getDeviceList()) {
                                for (int j = 0; j < deviceList.size(); j++) {
                                    if (deviceList.get(j).get("tuya_device_id").equals(deviceBean.getDevId())) {
                                        deviceList.get(j).put("tuya_room_id", String.valueOf(room.getRoomId()));
                                    }
                                }
                            }
                        }
                        Log.d("chk_send", "list of rooms " + new JSONArray(roomList).toString());
                        // Rooms and devices travel as JSON array strings inside single form
                        // fields, because mapReq holds only strings.
                        mapReq.put("tuya_room_list", new JSONArray(roomList).toString());
                        Log.d("chk_send", "list of device :with room:" + new JSONArray(deviceList).toString());
                        mapReq.put("tuya_device_list", new JSONArray(deviceList).toString());

                        // The last-sync checks run on their own thread, in parallel with
                        // create-home. They neither wait for it nor hold syncLock. A home with no
                        // devices skips them.
                        if (deviceList.size()>0){
                            new Thread(()-> checkLastSync(deviceList)).start();
                        }

                        // Either callback ends the critical section, so the next waiting sync can
                        // start as soon as the server answers or the call fails.
                        HomeApiClient.getHomeApi().createHome(mapReq).enqueue(new Callback<StatusResponse>() {
                            @Override
                            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                                syncing = false;
                                syncLock.release();
                                if (response.isSuccessful() && response != null) {
                                    Log.e("chk_send", "sending home details: response = " + response.body().getResponse().getResponseInfo());
                                } else {
                                    Log.e("chk_send", "Error: sending home details: response came null");
                                }
                            }

                            @Override
                            public void onFailure(Call<StatusResponse> call, Throwable t) {
                                Log.e("chk_send", t.getMessage());
                                syncing = false;
                                syncLock.release();
                            }
                        });
                    }catch (Exception e){
                        // No create-home callback will come after an exception here, for example a
                        // null from an SDK getter, so this path frees the permit itself.
                        e.printStackTrace();
                        syncing = false;
                        syncLock.release();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e("chk_send", "code: " + errorCode + " ## error:" + errorMsg);
                    // An SDK failure ends the sync without contacting the server.
                    syncing = false;
                    syncLock.release();
                }
            });
        }catch (Exception e) {
            // Covers a synchronous throw from the SDK call itself, before any callback is
            // registered.
            e.printStackTrace();
            syncing = false;
            syncLock.release();
        }
    }

    /**
     * For each device, asks the server for its last sync and calls publishDpStatistics when the
     * server reports no data or a date other than today. All requests are enqueued at once, so
     * responses and any resulting publishes arrive in no fixed order.
     */
    private static void checkLastSync(ArrayList<HashMap<String, String>> deviceList) {
        try {
            for (HashMap<String, String> map : deviceList) {
                String deviceId = map.get("tuya_device_id");
                Map<String, String> mapReq = new HashMap<>();
                mapReq.put("device_id", deviceId);
                mapReq.put("user_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
                HomeApiClient.getHomeApi().getLastSync(mapReq).enqueue(new Callback<SyncResponse>() {
                    @Override
                    public void onFailure(Call<SyncResponse> call, Throwable t) {
                        Log.e("chk_send", t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<SyncResponse> call, Response<SyncResponse> response) {
                        if (response.isSuccessful() && response != null) {
                            SyncResponse syncResponse = response.body();
                            Log.e("chk_send", "last sync date rs +" + syncResponse.getResponse().getResponseMessage());
                            // Matching is on the exact response message text; any other message
                            // leaves the device alone.
                            if (syncResponse.getResponse().getResponseMessage().equals("No Data Found")){
                                publishDpStatistics(deviceId);
                            }else if (syncResponse.getResponse().getResponseMessage().equals("success")){
                                Date currentTime = Calendar.getInstance().getTime();
                                // Today is formatted as day/month/year with slashes in the default
                                // time zone and compared as a plain string. A server date in any
                                // other format therefore never matches and triggers a publish.
                                String convertedCurrentTime = new SimpleDateFormat("dd/MM/yyyy").format(currentTime);
                                if (!syncResponse.getResponse().getData().getLastSync().equals(convertedCurrentTime)){
                                    publishDpStatistics(deviceId);
                                }
                            }
                        } else {
                            Log.e("chk_send", "Error: sending home details: response came null");
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes true to DP "112" on the device, sent as a JSON object string. Only a successful
     * publish leads to reportPowerUsage; errors are just logged.
     */
    private static void publishDpStatistics(String deviceId) {
        try {
            Log.d("chk_send","getting DP statistics on "+deviceId);
            HashMap<String, Object> params = new HashMap<>();
            params.put("112", true);
            TuyaHomeSdk.newDeviceInstance(deviceId).publishDps(new JSONObject(params).toString(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Log.e("publish","code: "+ code +" ## error: "+error);
                }

                @Override
                public void onSuccess() {
                    // The readings come from whatever the SDK's cached device bean holds at the
                    // moment the publish succeeds.
                    reportPowerUsage(deviceId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads six DPs, "103" to "108", from the cached device bean and posts them as power_type_one
     * to power_type_six. It posts only if at least one value is above zero; if all six are zero,
     * nothing is sent.
     */
    private static void reportPowerUsage(String deviceId) {
        try {
            Map<String, Object> dps = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId).getDps();
            Log.d("chk", "dps data: " + dps.toString());
            // Each cast unboxes an Integer. A missing DP throws NullPointerException and another
            // boxed type throws ClassCastException; both are caught below, so the report is
            // skipped.
            int powerTypeOne = (int) dps.get("103");
            int powerTypeTwo = (int) dps.get("104");
            int powerTypeThree = (int) dps.get("105");
            int powerTypeFour = (int) dps.get("106");
            int powerTypeFive = (int) dps.get("107");
            int powerTypeSix = (int) dps.get("108");
            if (powerTypeOne > 0 || powerTypeTwo > 0 || powerTypeThree > 0 || powerTypeFour > 0 || powerTypeFive > 0 || powerTypeSix > 0) {
                Map<String, String> mapReq = new HashMap<>();
                mapReq.put("device_id", deviceId);
                mapReq.put("user_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
                mapReq.put("power_type_one", String.valueOf(powerTypeOne));
                mapReq.put("power_type_two", String.valueOf(powerTypeTwo));
                mapReq.put("power_type_three", String.valueOf(powerTypeThree));
                mapReq.put("power_type_four", String.valueOf(powerTypeFour));
                mapReq.put("power_type_five", String.valueOf(powerTypeFive));
                mapReq.put("power_type_six", String.valueOf(powerTypeSix));
                HomeApiClient.getHomeApi().getPowerValues(mapReq).enqueue(new Callback<SerializableStatusResponse>() {
                    @Override
                    public void onFailure(Call<SerializableStatusResponse> call, Throwable t) {
                        Log.e("chk_send", t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<SerializableStatusResponse> call, Response<SerializableStatusResponse> response) {
                        if (response.isSuccessful() && response != null) {
                            Log.e("chk_send", "last sync date rs +" + response.body().getResponse().getResponseInfo());
                        } else {
                            Log.e("chk_send", "Error: sending home details: response came null");
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void syncHomeUsers(long homeId,String userId, boolean isAdmin) {
        try {
            new Thread(()->{
                sendHomeUsers(homeId,userId,isAdmin);
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a single home membership record: home id, user id and an admin flag of "1" or "0". The
     * callbacks only log.
     */
    private static void sendHomeUsers(long homeId,String userId, boolean isAdmin) {
        try {
            Map<String, String> mapReq = new HashMap<>();
            mapReq.put("tuya_home_id", String.valueOf(homeId));
            mapReq.put("tuya_user_id", userId);
            if (isAdmin) {
                mapReq.put("is_admin", "1");
            } else {
                mapReq.put("is_admin", "0");
            }

            HomeApiClient.getHomeApi().manageHomeUser(mapReq).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    Log.e("chk_send", t.getMessage());
                }

                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (response.isSuccessful() && response != null) {
                        Log.e("chk_send", "sending home users: response = " + response.body().getResponse().getResponseInfo());
                    } else {
                        Log.e("chk_send", "Error: sending home users: response came null");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The public method takes type first, while sendRemoveOrExit takes homeId first; the lambda
     * reorders the arguments.
     */
    public static void removeOrLeaveHome(String type, long homeId, String userId) {
        try {
            new Thread(()->{
                sendRemoveOrExit(homeId,type,userId);
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void sendRemoveOrExit(long homeId, String type, String userId) {
        try {
            Map<String, String> mapReq = new HashMap<>();
            mapReq.put("tuya_home_id", String.valueOf(homeId));
            mapReq.put("tuya_user_id", userId);
            Call<StatusResponse> apiCall = null;
            // "remove" selects delete-home and "leave" selects exit-remove-home, compared
            // case-sensitively. Any other value leaves apiCall null, so enqueue throws, the catch
            // only logs, and no request is made.
            if (type.equals("remove")){
                apiCall = HomeApiClient.getHomeApi().deleteHome(mapReq);
            }else if (type.equals("leave")){
                apiCall = HomeApiClient.getHomeApi().exitRemoveHome(mapReq);
            }
            apiCall.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    Log.e("chk_send", t.getMessage());
                }

                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (response.isSuccessful() && response != null) {
                        Log.e("chk_send", "sending remove or exit home response = " + response.body().getResponse().getResponseInfo());
                    } else {
                        Log.e("chk_send", "Error: sending remove or exit: response came null");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void removeRoom(long homeId, long roomId) {
        try {
            new Thread(()->{
                sendRemoveRoom(homeId,roomId);
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both the home id and the room id, each converted to its decimal string.
     */
    private static void sendRemoveRoom(long homeId, long roomId) {
        try {
            Map<String, String> mapReq = new HashMap<>();
            mapReq.put("tuya_home_id", String.valueOf(homeId));
            mapReq.put("tuya_room_id", String.valueOf(roomId));
            HomeApiClient.getHomeApi().deleteRoom(mapReq).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    Log.e("chk_send", t.getMessage());
                }

                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (response.isSuccessful() && response != null) {
                        Log.e("chk_send", "sending remove room details: response = " + response.body().getResponse().getResponseInfo());
                    } else {
                        Log.e("chk_send", "Error: sending remove room details: response came null");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void removeDevice(String deviceId) {
        try {
            new Thread(()->{
                sendRemoveDevice(deviceId);
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendRemoveDevice(String deviceId) {
        try {
            Map<String, String> mapReq = new HashMap<>();
            // deviceId goes through String.valueOf(Object), so a null id is sent as the text
            // "null".
            mapReq.put("tuya_device_id", String.valueOf(deviceId));
            HomeApiClient.getHomeApi().deleteDevice(mapReq).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    Log.e("chk_send", t.getMessage());
                }

                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (response.isSuccessful() && response != null) {
                        Log.e("chk_send", "sending remove device details: response = " + response.body().getResponse().getResponseInfo());
                    } else {
                        Log.e("chk_send", "Error: sending remove device details: response came null");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void syncFirstFlag(boolean first) {
        try {
            new Thread(()->{
                sendFirstFlag(first);
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the current SDK user's id with is_first set to "1" or "0".
     */
    private static void sendFirstFlag(boolean first) {
        try {
            Map<String, String> mapReq = new HashMap<>();
            mapReq.put("tuya_user_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
            if (first){
                mapReq.put("is_first", "1");
            }else {
                mapReq.put("is_first", "0");
            }
            HomeApiClient.getHomeApi().getDeviceInformation(mapReq).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    Log.e("chk_send", t.getMessage());
                }

                // The response is ignored; only a transport failure is logged.
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
