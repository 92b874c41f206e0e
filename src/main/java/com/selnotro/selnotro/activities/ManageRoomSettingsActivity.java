/*
 * Lets the user rename one room and choose which of the home's devices belong to it. Each onResume
 * registers the connection listeners and calls loadDevices, which fetches the home detail and
 * splits the home's devices into engagedDevices (those listed in this room) and availableDevices
 * (all the others). The two adapters read those same static lists. Save calls removeDevices; once
 * every removal has succeeded, the callbacks call addDevices, and once every addition has
 * succeeded, that syncs the home and finishes. Both phases count their answers in the shared
 * pendingCalls. A lost connection opens OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.DeviceRecord;
import unnamed.HomeSyncHelper;
import unnamed.RoomDeselectAdapter;
import unnamed.RoomSelectAdapter;

public class ManageRoomSettingsActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {


    /**
     * ManageRoomSettingsActivity_ViewBinding assigns both RecyclerViews, each by its own id,
     * although this annotation names only the first.
     */
    @BindView(R.id.recyclerView_engaged)
    RecyclerView recyclerView_engaged, recyclerView_available;
    /**
     * The binding class also makes display_roomname the tap target that opens the rename dialog;
     * devices_in and devices_not_in are headings shown only when their list has records.
     */
    @BindView(R.id.display_roomname)
    TextView display_roomname, devices_in, devices_not_in;

    /**
     * Read from the intent extras in onCreate, and 0 when a key is absent. roomId picks the room
     * inside the fetched HomeBean and is used to create the room instance.
     */
    long homeId = 0, roomId = 0;
    String roomName = "";
    private RoomDeselectAdapter engagedAdapter;
    private RoomSelectAdapter availableAdapter;
    /**
     * Room instance created in onCreate from roomId and used by the rename and Save paths.
     */
    ITuyaRoom room;
    /**
     * Room calls of the running save not yet answered; -1 once one has failed, so it never
     * reaches 0.
     */
    int pendingCalls = 0;
    /**
     * Static, and handed to the adapter as the same list object, so changes made here show after
     * notifyDataSetChanged. On Save, every record in this list is added to the room.
     */
    public static List<DeviceRecord> engagedDevices = new ArrayList<>();
    /**
     * On Save, every record in this list is removed from the room.
     */
    public static List<DeviceRecord> availableDevices = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Clears the static lists so records left by an earlier opening of this screen are not
            // shown or saved.
            engagedDevices.clear();
            availableDevices.clear();

            Bundle b = getIntent().getExtras();
            if (b != null) {
                homeId = b.getLong("home_id");
                roomId = b.getLong("room_id");
                roomName = b.getString("room_name");
            } else {
                showToast("Something went wrong!");
                finish();
            }

            display_roomname.setText(roomName);

            // Each adapter keeps a reference to its list, which loadDevices later fills in place.
            availableAdapter = new RoomSelectAdapter(this, availableDevices);
            recyclerView_available.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_available.setAdapter(availableAdapter);
            recyclerView_available.setNestedScrollingEnabled(false);
            recyclerView_available.setFocusableInTouchMode(false);

            engagedAdapter = new RoomDeselectAdapter(this, engagedDevices);
            recyclerView_engaged.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_engaged.setAdapter(engagedAdapter);
            recyclerView_engaged.setNestedScrollingEnabled(false);
            recyclerView_engaged.setFocusableInTouchMode(false);

            // Needs roomId, so it must come after the extras are read.
            room = TuyaHomeSdk.newRoomInstance(roomId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These run on every resume, so loadDevices rebuilds both lists from the server each time
        // and replaces any unsaved selection.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);

        loadDevices();
    }

    @OnClick
    public void goBack() {
        finish();
    }


    @OnClick
    public void EditRoomName() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_input, viewGroup, false);
            TextView title = dialogView.findViewById(R.id.title);
            final EditText name = dialogView.findViewById(R.id.name);
            Button yes = dialogView.findViewById(R.id.yes);
            Button no = dialogView.findViewById(R.id.no);

            title.setText("Change Room Name");
            name.setText(roomName);
            name.setSelection(roomName.length());
            name.setHint("Enter name");

            builder.setView(dialogView);
            builder.setCancelable(false);

            final AlertDialog alertDialog = builder.create();

            yes.setOnClickListener(v -> saveRoomName(alertDialog, name, v));

            no.setOnClickListener(v -> dismissDialog(alertDialog, v));

            alertDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog first, then trims the input. Input of "   " trims to "", which only shows
     * a toast and makes no SDK call. On success, the stored name and the label both change, and
     * the home detail is synced.
     */
    private void saveRoomName(AlertDialog alertDialog, EditText name, View v) {
        try {
            alertDialog.dismiss();
            showLoading("");
            final String newName = name.getText().toString().trim();
            if (newName.length() == 0) {
                showToast("Please enter Room Name");
                hideLoading();
                return;
            } else {
                room.updateRoom(newName, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        hideLoading();
                        roomName = newName;
                        display_roomname.setText(roomName);

                        HomeSyncHelper.syncHomeDetail(homeId);
                    }

                    @Override
                    public void onError(String code, String error) {
                        Log.e("chk", "code: " + code + " ## error:" + error);

                        hideLoading();
                        showToast("Failed renaming!");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertDialog.dismiss();
            hideLoading();
        }
    }

    /**
     * Closes the dialog and keeps the current name.
     */
    private static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    @OnClick
    public void Save() {
        try {

            if ((availableDevices.size() == 0) && (engagedDevices.size() == 0)) {
                showToast("There are no devices to add or remove");
            } else {
                showLoading("");

                removeDevices();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    // Removes the available devices from the room, then adds the engaged ones
    protected void removeDevices() {
        // One removeDevice call is started per record without waiting. addDevices follows only
        // once every call has succeeded; a failure stops the save.
        try {
            // Example: three available records set pendingCalls to 3; the third successful answer
            // brings it to 0 and starts addDevices.
            if (availableDevices.size() > 0) {
                pendingCalls = availableDevices.size();
                for (int k = 0; k < availableDevices.size(); k++) {
                    room.removeDevice(availableDevices.get(k).getDeviceId(), new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            // Decrements before comparing, so only the last of the successful
                            // answers sees 0.
                            if (--pendingCalls == 0) {
                                addDevices();
                            }
                        }

                        @Override
                        public void onError(String code, String error) {
                            Log.e("chk", "code: " + code + " ## error:" + error);
                            pendingCalls = -1;
                            hideLoading();
                            showToast("Failed to remove device from room!");
                        }
                    });
                }
            } else {
                // With nothing to remove, the save goes straight to adding.
                addDevices();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    protected void addDevices() {
        try {
            // Same pattern as removeDevices: all calls are issued together, and the home sync and
            // finish() happen only once every call has succeeded.
            if (engagedDevices.size() > 0) {
                // This overwrites the count from the removal phase, which had already reached 0
                // when addDevices was called.
                pendingCalls = engagedDevices.size();
                for (int k = 0; k < engagedDevices.size(); k++) {
                    room.addDevice(engagedDevices.get(k).getDeviceId(), new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            if (--pendingCalls == 0) {
                                // The sync runs before finish, and only once, after the last
                                // addition.
                                HomeSyncHelper.syncHomeDetail(homeId);
                                hideLoading();
                                finish();
                            }
                        }

                        @Override
                        public void onError(String code, String error) {
                            Log.e("chk", "code: " + code + " ## error:" + error);
                            pendingCalls = -1;
                            hideLoading();
                            showToast("Failed to add device to room!");
                        }
                    });
                }
            } else {
                // With nothing to add, the save still syncs and closes the screen.
                HomeSyncHelper.syncHomeDetail(homeId);
                hideLoading();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * Calls getHomeDetail on the home. On success it clears and refills both lists, shows the
     * non-empty headings and refreshes both adapters. On error it only shows a toast, so the lists
     * stay cleared.
     */
    private void loadDevices() {
        try {
            showLoading("");

            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    try {
                        Log.d("chk", "rs with homeId: " + homeBean.getHomeId());

                        engagedDevices.clear();
                        availableDevices.clear();

                        // Takes only the first room whose id equals roomId. If no room matches,
                        // engagedDevices stays empty and every device of the home becomes
                        // available.
                        for (int k = 0; k < homeBean.getRooms().size(); k++) {
                            if (homeBean.getRooms().get(k).getRoomId() == roomId) {
                                for (int i = 0; i < homeBean.getRooms().get(k).getDeviceList().size(); i++) {
                                    DeviceRecord deviceRecord = new DeviceRecord();

                                    deviceRecord.setHomeId(homeId);
                                    deviceRecord.setDeviceId(homeBean.getRooms().get(k).getDeviceList().get(i).getDevId());
                                    deviceRecord.setDeviceName(homeBean.getRooms().get(k).getDeviceList().get(i).getName());

                                    deviceRecord.setRoomId(roomId);
                                    deviceRecord.setRoomName(roomName);

                                    engagedDevices.add(deviceRecord);
                                }
                                break;
                            }
                        }

                        // Every device in the home's list that is not already engaged becomes
                        // available. These records also carry this room's id and name.
                        for (int i = 0; i < homeBean.getDeviceList().size(); i++) {
                            // CHECK IF DEVICE CONTAINS IN SELECTED ROOM
                            if (!containsDevice(engagedDevices, homeBean.getDeviceList().get(i).getDevId())) {
                                // ADD IN AVAILABLE LIST

                                DeviceRecord deviceRecord = new DeviceRecord();

                                deviceRecord.setHomeId(homeId);
                                deviceRecord.setDeviceId(homeBean.getDeviceList().get(i).getDevId());
                                deviceRecord.setDeviceName(homeBean.getDeviceList().get(i).getName());

                                deviceRecord.setRoomId(roomId);
                                deviceRecord.setRoomName(roomName);

                                availableDevices.add(deviceRecord);
                            }
                        }

                        // A heading is made visible only when its list is non-empty, and nothing
                        // here hides it again.
                        if (engagedDevices.size() != 0) devices_in.setVisibility(View.VISIBLE);
                        if (availableDevices.size() != 0)
                            devices_not_in.setVisibility(View.VISIBLE);

                        engagedAdapter.notifyDataSetChanged();
                        availableAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even when building the lists throws, so the loading indicator is
                        // always hidden.
                        hideLoading();
                    }
                }

                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error:" + error);

                    hideLoading();
                    showToast("Failed to load Devices!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * Linear scan comparing each record's getDeviceId() with devId; returns false for an empty list.
     */
    boolean containsDevice(List<DeviceRecord> list, String devId) {
        for (DeviceRecord rec : list) {
            if (rec.getDeviceId().equals(devId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Redraws both lists after their contents change.
     */
    public void refreshAdapters() {
        availableAdapter.notifyDataSetChanged();
        engagedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConnectionChanged(ConnectionEvent event) {
        // Only a disconnection is acted on; an event that reports connected is ignored here.
        if (!event.isConnected()) {
            onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        // Any disconnection sends the user to OopsActivity.
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_manage_room_settings;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

}
