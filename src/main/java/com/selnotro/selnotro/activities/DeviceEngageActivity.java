/*
 * Lists the devices of a home that were not among the ids passed from the previous screen and lets
 * rooms be chosen for them. On Save, each chosen device is added to its room through the Tuya home
 * SDK, then the home is synced and the screen closes. onCreate reads the home id and the earlier
 * device ids, empties the two static collections and attaches the adapter. onResume registers
 * connectivity callbacks and, while pendingDevices is empty, loads the home detail to fill
 * pendingDevices and rooms. The adapter shares those list objects, so the load callback only has
 * to call notifyDataSetChanged. Losing connectivity opens OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.DeviceRecord;
import unnamed.DeviceTagAdapter;
import unnamed.HomeSyncHelper;
import unnamed.TallyRecord;

public class DeviceEngageActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    /**
     * Static, so it outlives this instance and can be read by other code. onCreate empties it so
     * each new screen starts with no entries.
     */
    public static List<DeviceRecord> pendingDevices = new ArrayList<>();
    /**
     * Save reads each entry as a position in pendingDevices mapped to a position in rooms. For
     * example, {0→2} puts the first pending device into the third room. It is public and static,
     * so it can be filled from outside this class.
     */
    public static Map<Integer, Integer> roomAssignments = new HashMap<Integer, Integer>();
    /**
     * Stays 0 when no extras arrive.
     */
    long homeId = 0;
    @BindView(R.id.save)
    Button save;

    @BindView(com.selnotro.selnotro.R.id.toolbar_title)
    CustomTextViewBold toolbar_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DeviceTagAdapter adapter;

    /**
     * Filled by loadHomeDetail; the positions in this list are the values stored in
     * roomAssignments.
     */
    private List<TallyRecord> rooms = new ArrayList<TallyRecord>();

    //connected Devices from pre-page
    private List<String> connectedDeviceIds = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Both collections are static, so clearing them here drops entries left behind by an
            // earlier instance of this screen.
            pendingDevices.clear();
            roomAssignments.clear();

            //get Params
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                this.homeId = bundle.getLong("home_id");
                // Ids of devices connected on the previous screen; home devices whose ids appear
                // here are left out of pendingDevices.
                connectedDeviceIds = (List<String>) bundle.getSerializable("history_connected_devices");

            } else {
                // finish() only schedules closing, so the rest of onCreate still runs, with homeId
                // left at 0.
                showToast("Something went wrong!");
                finish();
            }

            toolbar_title.setText("Device added successfully");
            // The adapter receives the same list objects that loadHomeDetail fills later.
            adapter = new DeviceTagAdapter(DeviceEngageActivity.this, pendingDevices, rooms);

            // use a linear layout manager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //interceptor
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);

        //get devices from server
        if (pendingDevices.size() == 0) {
            loadHomeDetail();
        }
    }

    @OnClick
    public void goBack() {
        finish();
    }

    @OnClick
    public void Save() {
        try {
            // With nothing assigned, no room request is made: the home is synced and the screen
            // closes at once.
            if (roomAssignments.size() == 0) {
                Log.d("chk", "no rooms to assigned");
                HomeSyncHelper.syncHomeDetail(this.homeId);
                showToast("Saved");
                finish();
            } else {
                showLoading("");

                Iterator iterator = roomAssignments.entrySet().iterator();

                // Requests are numbered in map iteration order, starting at 1.
                int nextRequestNumber = 1;
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();


                    // Copied into a final local so that each callback keeps the number of its own
                    // request.
                    final int requestNumber = nextRequestNumber;
                    // Both parts of the entry are positions: the value picks the room in rooms and
                    // the key picks the device in pendingDevices.
                    TuyaHomeSdk.newRoomInstance(rooms.get((int) entry.getValue()).getRoomId()).addDevice(pendingDevices.get((int) entry.getKey()).getDeviceId(), new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            // Only the callback whose number equals the map size syncs, hides
                            // loading and closes the screen. For example, three assignments are
                            // numbered 1, 2 and 3, and only the success of request 3 finishes, in
                            // whatever order the other callbacks arrive.
                            if (requestNumber == roomAssignments.size()) {

                                //sync
                                HomeSyncHelper.syncHomeDetail(DeviceEngageActivity.this.homeId);

                                //hide loading
                                hideLoading();

                                showToast("Saved");
                                finish();
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            Log.e("chk", "code: " + errorCode + " ## error:" + errorMsg);
                            // A failure hides loading and shows a toast but leaves the screen
                            // open, so Save can be pressed again.
                            hideLoading();
                            showToast("Failed to add in room!");
                        }
                    });
                    nextRequestNumber++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void loadHomeDetail() {
        try {
            showLoading("");
            TuyaHomeSdk.newHomeInstance(this.homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {

                    try {

                        Log.d("chk", "rs with homeId: " + homeBean.getHomeId());

                        // Home devices already in connectedDeviceIds are skipped. For example, if
                        // the home has A, B and C and the previous screen passed [A],
                        // pendingDevices gets B and C.
                        for (int i = 0; i < homeBean.getDeviceList().size(); i++) {
                            if(!connectedDeviceIds.contains(homeBean.getDeviceList().get(i).getDevId())){
                                DeviceRecord pendingDevice = new DeviceRecord();
                                pendingDevice.setHomeId(homeId);
                                pendingDevice.setDeviceId(homeBean.getDeviceList().get(i).getDevId());
                                pendingDevice.setDeviceName(homeBean.getDeviceList().get(i).getName());
                                pendingDevices.add(pendingDevice);
                            }
                        }

                        // Rooms are rebuilt from scratch. pendingDevices is not cleared here,
                        // because onResume calls this method only while that list is empty.
                        rooms.clear();
                        for (int r = 0; r < homeBean.getRooms().size(); r++) {
                            TallyRecord room = new TallyRecord();
                            // The label is the room name.
                            room.setRoomId(homeBean.getRooms().get(r).getRoomId());
                            room.setLabel(homeBean.getRooms().get(r).getName());
                            rooms.add(room);
                        }

                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();

                    } finally {
                        // Runs whether building the lists succeeded or threw, so the loading
                        // indicator is dismissed after every successful response.
                        hideLoading();
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    Log.e("chk", "code: " + errorCode + " ## error:" + error);
                    hideLoading();
                    showToast("Failed to load Devices!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChanged(ConnectionEvent connectionEvent) {
        // Only a change to disconnected is acted on; connected events are ignored here.
        if (!connectionEvent.isConnected()) onDisconnected();
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        // Any lost connection sends the user to OopsActivity, from onConnectionChanged as well as
        // from the direct callback.
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_device_engage;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
