/*
 * Lists a home's devices, either all of them or those of one room, loaded from the Tuya home SDK.
 * The toolbar button toggles the adapter between normal and edit mode. onCreate reads ref, the
 * home id and an optional room id and name from the extras, and attaches the adapter to the
 * devices list. Each onResume registers connectivity callbacks and reloads. The load callback
 * replaces the contents of devices, notifies the adapter, and shows either the list with the menu
 * button or the empty placeholder. Losing connectivity opens OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextView;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.DeviceListAdapter;
import unnamed.DeviceRecord;

public class DeviceListActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    private DeviceListAdapter adapter;
    /**
     * Selects what loadDevices shows: "all" takes every device in the home and "single" takes one
     * room's devices. Any other value leaves the list empty.
     */
    String ref = "";
    long homeId = 0;
    /**
     * 0 means no room id was passed; with ref "single" that produces an empty list.
     */
    long roomId = 0;
    String roomName = "";
    /**
     * These texts must stay equal to the case labels in toolbarMenu, which compares the button
     * text against the string literals.
     */
    String editLabel = "Edit";
    String doneLabel = "Done";


    @BindView(R.id.btn_toolbar_menu)
    CustomTextViewBold btn_toolbar_menu;

    @BindView(com.selnotro.selnotro.R.id.title)
    TextView title;

    @BindView(R.id.placeholder)
    CustomTextView placeholder;

    @BindView(R.id.recyclerView_devices)
    RecyclerView recyclerView;

    /**
     * The adapter is built on this same list, so loadDevices refills it in place instead of
     * replacing it.
     */
    private List<DeviceRecord> devices = new ArrayList<DeviceRecord>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //get Params
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                this.ref = bundle.getString("ref");
                this.homeId = bundle.getLong("home_id");

                //get room details
                if (bundle.containsKey("room_id")) {
                    this.roomId = bundle.getLong("room_id");
                }
                if (bundle.containsKey("room_name")) {
                    this.roomName = bundle.getString("room_name");
                }
            } else {
                // finish() does not end onCreate; the setup below still runs with the default
                // field values.
                showToast("Something went wrong!");
                finish();
            }

            // Without a room name the title keeps the text it has in the layout.
            if (roomName != null && roomName.length() > 0) {
                title.setText(roomName);
            }

            adapter = new DeviceListAdapter(this, devices);

            // use a linear layout manager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            // Nested scrolling is turned off so the list does not run its own nested scroll inside
            // its parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);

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
        loadDevices();
    }

    @OnClick
    public void goBack() {
        finishAfterTransition();
    }

    @OnClick
    public void toolbarMenu() {
        try {
            // The button stays unclickable until the delayed callback re-enables it 500 ms later,
            // so a second tap cannot toggle the mode again in between.
            btn_toolbar_menu.setClickable(false);
            // The current text decides the action: "Done" leaves edit mode and "Edit" enters it,
            // and each branch swaps the text to the other label.
            String menuLabel = btn_toolbar_menu.getText().toString().trim();
            switch (menuLabel) {
                case "Done":
                    try {
                        btn_toolbar_menu.setText(editLabel);
                        adapter.setEditMode(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Posted in finally so the button is re-enabled even when the adapter call
                        // throws.
                        new Handler().postDelayed(this::enableMenuAfterEditMode, 500);
                    }
                    break;

                case "Edit":
                    try {
                        btn_toolbar_menu.setText(doneLabel);
                        adapter.setEditMode(true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        new Handler().postDelayed(this::enableMenuAfterDoneMode, 500);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableMenuAfterDoneMode() {
        btn_toolbar_menu.setClickable(true);
    }

    private void enableMenuAfterEditMode() {
        btn_toolbar_menu.setClickable(true);
    }

    /**
     * Fetches the whole home detail on each call and builds the list from it according to ref.
     */
    private void loadDevices() {
        try {
            showLoading("");
            TuyaHomeSdk.newHomeInstance(this.homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    try {
                        Log.d("chk", "rs with homeId: " + homeBean.getHomeId());

                        //clear old
                        devices.clear();

                        //set new
                        if(ref.equals("all")){
                            for (int i = 0; i < homeBean.getDeviceList().size(); i++) {
                                DeviceRecord d = new DeviceRecord();
                                d.setHomeId(homeId);
                                d.setDeviceId(homeBean.getDeviceList().get(i).getDevId());
                                d.setDeviceName(homeBean.getDeviceList().get(i).getName());
                                d.setOnline(homeBean.getDeviceList().get(i).getIsOnline());
                                devices.add(d);
                            }
                        }else if(ref.equals("single")){
                            // Finds the room whose id matches, copies its devices with the room id
                            // and name attached, then stops scanning. For example, with rooms 5
                            // and 9 and roomId 9, only room 9's devices are copied.
                            if(roomId != 0) {
                                for (int r = 0; r < homeBean.getRooms().size(); r++) {

                                    if (homeBean.getRooms().get(r).getRoomId() == roomId) {
                                        for (int d = 0; d < homeBean.getRooms().get(r).getDeviceList().size(); d++) {
                                            DeviceRecord rDevice = new DeviceRecord();
                                            rDevice.setHomeId(homeId);
                                            rDevice.setRoomId(roomId);
                                            rDevice.setRoomName(roomName);
                                            rDevice.setDeviceId(homeBean.getRooms().get(r).getDeviceList().get(d).getDevId());
                                            rDevice.setDeviceName(homeBean.getRooms().get(r).getDeviceList().get(d).getName());
                                            rDevice.setOnline(homeBean.getRooms().get(r).getDeviceList().get(d).getIsOnline());
                                            devices.add(rDevice);
                                        }
                                        break;
                                    }

                                }
                            }
                        }

                        //update
                        adapter.notifyDataSetChanged();
                        // An empty result hides the Edit/Done button and shows the placeholder;
                        // any device reverses both.
                        if (devices.size() > 0) {
                            placeholder.setVisibility(View.GONE);
                            btn_toolbar_menu.setVisibility(View.VISIBLE);
                        } else {
                            placeholder.setVisibility(View.VISIBLE);
                            btn_toolbar_menu.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    } finally {
                        // Dismisses loading whether or not building the list threw.
                        hideLoading();
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    Log.e("chk", "code: " + errorCode + " ## error:" + error);
                    hideLoading();
                    showToast("Failed to load Devices!");
                    // Two toasts in a row: a fixed message, then the SDK's own error text.
                    showToast(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChanged(ConnectionEvent connectionEvent) {
        // Only a change to disconnected is acted on; connected events are ignored.
        if (!connectionEvent.isConnected()) onDisconnected();
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        // Every lost connection opens OopsActivity, whether reported here or through
        // onConnectionChanged.
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_device_list;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

}
