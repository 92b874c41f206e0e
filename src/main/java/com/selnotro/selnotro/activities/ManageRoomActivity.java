/*
 * Lists the rooms of one home, each with its device count, and fetches them from the Tuya home SDK
 * on every resume. Results go into a shared static list that RoomAdapter displays. The home id
 * comes from the launching extras and is passed to both the adapter and the Add_Room screen. A
 * toolbar button labelled Edit or Done switches the adapter in and out of edit mode. A lost
 * connection opens OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.DisconnectionListener;
import unnamed.RoomAdapter;
import unnamed.TallyRecord;

public class ManageRoomActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    @BindView(R.id.btn_toolbar_menu)
    CustomTextViewBold btn_toolbar_menu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RoomAdapter roomAdapter;

    /**
     * RoomAdapter gets this same list, so it is cleared and refilled in place, never reassigned,
     * to keep the adapter showing current data. Because it is static, it outlives any one activity
     * instance.
     */
    public static List<TallyRecord> rooms = new ArrayList<>();
    /**
     * Stays 0 when there are no extras, and getLong also returns 0 when the key is missing.
     */
    long homeId = 0;
    /**
     * These texts must equal the case labels in toolbarMenu, since the button's current text
     * selects the action.
     */
    String editLabel = "Edit";
    String doneLabel = "Done";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The static list may still hold rooms from an earlier instance, so it is emptied
            // before the adapter is built.
            rooms.clear();

            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                showToast("Something went wrong!");
                finish();
            } else {
                homeId = bundle.getLong("home_id");
            }

            // The adapter is built after homeId is read so it gets the home's id.
            roomAdapter = new RoomAdapter(this, rooms, homeId);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(roomAdapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);

        // Reloads on every resume, so rooms added in Add_Room appear when the user comes back.
        loadRooms();
    }

    @OnClick(R.id.btn_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.btn_add_room)
    public void AddRoom() {
        Bundle bundle = new Bundle();
        // Add_Room receives the "adding_again" ref and the current home id.
        bundle.putString("ref", "adding_again");
        bundle.putLong("home_id", homeId);
        startActivityAnimatedWithExtras(Add_Room.class, bundle);
    }

    @OnClick(R.id.btn_toolbar_menu)
    public void toolbarMenu() {
        try {
            // The button is disabled during a toggle and re-enabled 500 ms later through
            // enableToolbarMenu, so a quick double tap cannot flip the mode twice.
            btn_toolbar_menu.setClickable(false);
            String menuOption = btn_toolbar_menu.getText().toString().trim();
            // On "Edit" the adapter enters edit mode and the label becomes Done; on "Done" the
            // reverse happens.
            switch (menuOption) {
                case "Edit":
                    try {
                        btn_toolbar_menu.setText(doneLabel);
                        roomAdapter.setSlideIn(true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        new Handler().postDelayed(this::enableToolbarMenu, 500);
                    }
                    break;
                case "Done":
                    try {
                        btn_toolbar_menu.setText(editLabel);
                        roomAdapter.setSlideIn(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        new Handler().postDelayed(this::enableToolbarMenu, 500);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableToolbarMenu() {
        btn_toolbar_menu.setClickable(true);
    }

    private void loadRooms() {
        try {
            showLoading("");
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {

                    Log.d("chk", "rs with homeId: " + bean.getHomeId());
                    // Cleared before refilling so repeated resumes do not duplicate rooms.
                    rooms.clear();
                    for (int i = 0; i < bean.getRooms().size(); i++) {
                        TallyRecord tallyRecord = new TallyRecord();
                        tallyRecord.setHomeId(homeId);
                        // setRoomId receives the room id and setCount the device count; for
                        // example, a room with 3 devices gets count 3.
                        tallyRecord.setRoomId(bean.getRooms().get(i).getRoomId());
                        tallyRecord.setLabel(bean.getRooms().get(i).getName());
                        tallyRecord.setCount(bean.getRooms().get(i).getDeviceList().size());
                        rooms.add(tallyRecord);
                    }
                    // The list redraws after the refill, and only then is the loader hidden.
                    roomAdapter.notifyDataSetChanged();
                    hideLoading();
                }

                @Override
                public void onError(String code, String error) {
                    // On error the list keeps whatever it showed before.
                    Log.e("chk", "code: " + code + " ## error:" + error);
                    hideLoading();
                    showToast("Failed to load Home!");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * Redraws from the current contents of rooms without fetching again.
     */
    public void refreshRoomList() {
        roomAdapter.notifyDataSetChanged();
    }


    @Override
    public void onConnectionChanged(ConnectionEvent connectionEvent) {

        // Only a change to disconnected acts; connected events do nothing here.
        if (!connectionEvent.isConnected())
            onDisconnected();
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_manage_room;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
