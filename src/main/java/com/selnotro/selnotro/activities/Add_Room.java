/*
 * Lets the user name a new room, either by typing or by picking one of a row of suggestion chips,
 * and then either hands the name back to the caller or creates the room in a home through the Tuya
 * SDK. The "ref" extra picks the path: "adding_fresh" returns the name as an activity result,
 * while "adding_again" needs a nonzero "home_id" and adds the room remotely. Tapping a chip copies
 * its text into the field and redraws the chips with that one highlighted. Losing the network
 * opens OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cunoraz.tagview.TagView;
import com.selnotro.selnotro.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;

import java.util.ArrayList;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.HomeSyncHelper;
import com.cunoraz.tagview.Tag;

public class Add_Room extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    @BindView(R.id.et_roomname) EditText et_roomname;
    @BindView(R.id.tagGroup) TagView tagGroup;

    /**
     * Chooses the path in Done; any value other than the two it checks makes Done do nothing after
     * validation.
     */
    String refSource = "";
    /**
     * 0 means no home was passed, and Done refuses to add a room remotely while it is 0.
     */
    long homeId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            Bundle resultData = getIntent().getExtras();

            if (resultData != null) {

                refSource = resultData.getString("ref");

                if (resultData.containsKey("home_id")) {
                    homeId = resultData.getLong("home_id");
                }

            } else {
                showToast("Something went wrong!");
                finish();
            }

            // -1 matches no index, so the first draw has no highlighted chip.
            populateTags(-1);
            bindTagClicks();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume so that losing the network while this screen shows sends the
        // user to OopsActivity.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    private void bindTagClicks() {
        tagGroup.setOnTagClickListener((tag, position) -> onTagSelected(tag, position));
    }

    private void onTagSelected(Tag tag, int position) {
        et_roomname.setText(tag.text);
        // Puts the cursor after the copied text so further typing appends to it.
        et_roomname.setSelection(tag.text.length());
        // Redraws with the tapped position highlighted; for example, tapping the third chip passes
        // 2.
        populateTags(position);
    }

    @OnClick
    public void GoBack() {
        finishAfterTransition();
    }

    @OnClick
    public void Done() {

        try {

            hideKeyboard();

            // Trimmed, so a name made only of spaces counts as empty.
            String roomName = et_roomname.getText().toString().trim();

            if (roomName.length() == 0) {
                Toast.makeText(this, "Please enter Room Name", Toast.LENGTH_LONG).show();
            } else {

                if (refSource.equals("adding_fresh")) {

                    // send roomName back
                    Intent data = new Intent();
                    // The caller reads the name from the "result" extra; this path creates nothing
                    // itself.
                    data.putExtra("result", roomName);
                    setResult(RESULT_OK, data);
                    finishAfterTransition();

                } else if (refSource.equals("adding_again")) {

                    if (homeId == 0) {
                        showToast("Bad Home!");
                    } else {
                        addRoom(roomName);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addRoom(String newRoomName) {

        try {

            // Covers the SDK call; both callbacks and the catch below hide it again.
            showLoading("");

            TuyaHomeSdk.newHomeInstance(homeId).addRoom(newRoomName, new ITuyaRoomResultCallback() {
                @Override
                public void onSuccess(RoomBean bean) {

                    // Asks HomeSyncHelper to resync this home's detail once the room exists on the
                    // server.
                    HomeSyncHelper.syncHomeDetail(homeId);

                    showToast("Room added successfully");
                    hideLoading();
                    finishAfterTransition();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e("chk", "code: " + errorCode + " ## error: " + errorMsg);
                    hideLoading();
                    // The screen stays open on failure so the user can retry with the same name or
                    // another one.
                    showToast("Failed to add Room!");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * One Tag per entry of the string array. Only the tag at activeTagIndex gets the
     * highlight; an out-of-range value highlights none.
     */
    private void populateTags(int activeTagIndex) {

        try {

            String[] tags = getResources().getStringArray(R.array.room_suggestions);
            ArrayList<Tag> tagItems = new ArrayList<>();

            for (int i = 0; i < tags.length; i++) {

                Tag item = new Tag(tags[i]);

                // Every chip starts with the same rounded, outlined style; only the chip at
                // activeTagIndex then has its fill, border and text colors overridden.
                item.radius = 50;
                item.layoutBorderSize = 1;
                item.tagTextColor = Color.parseColor("#231F20");
                item.layoutColor = Color.parseColor("#33ffffff");
                item.layoutBorderColor = Color.parseColor("#231F20");

                if (activeTagIndex == i) {
                    item.layoutColor = Color.parseColor("#ffffff");
                    item.layoutBorderColor = Color.parseColor("#eac94e");
                    item.tagTextColor = Color.parseColor("#eac94e");
                }

                tagItems.add(item);
            }

            tagGroup.addTags(tagItems);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Connections

    @Override
    public void onConnectionChanged(ConnectionEvent event) {
        // Only a loss of connection is acted on; a regained connection is ignored here.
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
        // OopsActivity is started on top, and this screen is not finished.
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_room;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
