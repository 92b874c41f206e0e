/*
 * Shows a home's rooms as swipeable rows with a title and a device count, and removes a room
 * through a confirmation dialog and the home SDK. Tapping a row opens that room's settings screen
 * with the home id, room id and label. setSlideIn sets the slideIn and deleteHidden flags, and
 * each bind reads them to decide whether a row's delete button is hidden, slides in, or whether
 * the row content slides out. After a slide-out, the first animation to finish turns deleteHidden
 * back on and rebinds the list. A successful removal deletes the entry by position from
 * ManageRoomActivity.rooms, so that list must be in the same order as this adapter's rows.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;

import com.selnotro.selnotro.activities.ManageRoomActivity;
import com.selnotro.selnotro.activities.ManageRoomSettingsActivity;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter {

    /**
     * Tracks each swipe row's open or closed state by string key; with open-only-one set in the
     * constructor, opening one row closes any other.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

             /**
              * Indexed by adapter position; the same index is used as the swipe key and as the
              * index removed from ManageRoomActivity.rooms.
              */
             List<TallyRecord> rooms;
    Activity activity;
    ITuyaHome tuyaHome;
    long homeId;

    public RoomAdapter(FragmentActivity activity, List<TallyRecord> rooms, long id){
        this.activity = activity;
        this.rooms = rooms;
        this.homeId = id;
        // One home handle per adapter, built from the id given here; every removal goes through
        // it.
        tuyaHome = TuyaHomeSdk.newHomeInstance(id);
        viewBinderHelper.setOpenOnlyOne(true);
    }
    class RoomViewHolder extends RecyclerView.ViewHolder {
        SwipeRevealLayout swipeLayout;
        LinearLayout contentLayout;
        TextView titleView, deviceCountView;
        ImageView deleteButton, removeButton;
        RoomViewHolder(View view) {
            super(view);
            swipeLayout = view.findViewById(R.id.swipeLayout);
            contentLayout = view.findViewById(R.id.rowLayout);
            titleView = view.findViewById(R.id.title);
            deviceCountView = view.findViewById(R.id.subtitle);
            deleteButton = view.findViewById(R.id.delete_button);
            removeButton = view.findViewById(R.id.remove_button);
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_swipe_device, parent, false);
                return new RoomViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final TallyRecord room = rooms.get(position);
            if (holder instanceof RoomViewHolder) {
                final RoomViewHolder roomHolder = (RoomViewHolder)holder;

                // The key is the position as a string; closeSwipe and removeRoom close rows by
                // this same key.
                viewBinderHelper.bind(roomHolder.swipeLayout, String.valueOf(position));

                // deleteHidden takes priority over slideIn. It starts true and only setSlideIn
                // clears it, so the buttons stay hidden until setSlideIn is first called.
                if(deleteHidden){
                    roomHolder.deleteButton.setVisibility(View.GONE);
                }
                else{
                    if (slideIn){
                        roomHolder.deleteButton.setVisibility(View.VISIBLE);
                        // The button is made visible but transparent, and slideInRow sets full
                        // alpha only when the slide starts, so it does not appear at its resting
                        // spot during the 100 ms wait.
                        roomHolder.deleteButton.setAlpha(0f);
                        // getWidth() is read when the delayed task runs, not during the bind; a
                        // view that has not been laid out yet reports 0, which would start the
                        // slide in place.
                        new Handler().postDelayed(() -> {
                            slideInRow(roomHolder);
                        }, 100);
                    }
                    else{
                        // Every bound row slides out. The first to finish switches the list back
                        // to hidden.
                        new Handler().postDelayed(() -> {
                            slideOutRow(roomHolder, position);
                        }, 100);

                    }
                }

                roomHolder.titleView.setText(room.getLabel());
                // A count of 0 or less hides the subtitle, and 3 shows "3 Device(s)". Both
                // branches set visibility, so a reused holder does not keep the previous room's
                // state.
                if (room.getCount() > 0){
                    roomHolder.deviceCountView.setText(String.valueOf(room.getCount()+" Device(s)"));
                    roomHolder.deviceCountView.setVisibility(View.VISIBLE);
                }
                else{
                    roomHolder.deviceCountView.setVisibility(View.GONE);
                }

                        // Each bind replaces these listeners, and each one captures this bind's
                        // position and room.
                        roomHolder.deleteButton.setOnClickListener(view -> {
                            closeSwipe(position, view);
                        });
                        roomHolder.removeButton.setOnClickListener(view -> {
                            confirmRemoveRoom(room, position, view);
                        });
                        roomHolder.contentLayout.setOnClickListener(view -> {
                            openRoomSettings(room, view);
                        });
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void slideInRow(RoomViewHolder roomHolder) {
        roomHolder.deleteButton.setAlpha(1f);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0 - roomHolder.deleteButton.getWidth(), 0, 0f, 0f);
        translateAnimation.setDuration(500);
        // fillAfter keeps the final position drawn after the animation ends.
        translateAnimation.setFillAfter(true);
        roomHolder.deleteButton.startAnimation(translateAnimation);
    }

    private void slideOutRow(RoomViewHolder roomHolder, int position) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, 0 - roomHolder.deleteButton.getWidth(), 0f, 0f);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // once the first row has finished sliding, refresh the whole list; the last row
                // may be off screen and never bound
                if (!deleteHidden) {
                    // The flag is set before posting, so rows that finish later skip this block
                    // and only one rebind is queued.
                    deleteHidden = true;
                    // The 500 ms wait gives the other rows' 300 ms slides time to finish before
                    // notifyDataSetChanged rebinds them with the buttons hidden.
                    new Handler().postDelayed(() -> {
                        resetAfterAnimation();
                    }, 500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            private void resetAfterAnimation() {
                // Runs inside the anonymous listener but calls the adapter's notifyDataSetChanged,
                // so every row is rebound with deleteHidden now true.
                notifyDataSetChanged();
            }
        });
        roomHolder.contentLayout.startAnimation(translateAnimation);
    }

    private void closeSwipe(int position, View view) {
        // Uses the same position key that viewBinderHelper.bind registered.
        viewBinderHelper.closeLayout(String.valueOf(position));
    }

    /**
     * The dialog is not cancelable, so back or an outside tap cannot close it; only Yes or No can.
     */
    private void confirmRemoveRoom(TallyRecord roomData, int position, View view){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Remove Room");
            builder.setMessage("Do you want to remove the Room from family?");
            // Yes passes on the room and position that were captured when the row was bound.
            builder.setPositiveButton("Yes", (dialog, which) -> removeRoom(roomData, position, dialog, which));
            builder.setNegativeButton("No", (dialog, which) -> cancelDialog(dialog, which));
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list and local home data change only in onSuccess. A failed call only hides the loader
     * and shows a toast.
     */
    private void removeRoom(TallyRecord roomData, int position, DialogInterface dialog, int which){
        try {
            // Dismissed first, so the dialog is gone before the loader appears.
            dialog.dismiss();

            ((ManageRoomActivity)activity).showLoading("");

            // The room id sent to the server comes from getRoomId().
            tuyaHome.removeRoom(roomData.getRoomId(), new IResultCallback() {
                @Override
                public void onSuccess() {

                    // Local home data is updated only after the server confirms, using the home id
                    // and room id.
                    HomeSyncHelper.removeRoom(homeId, roomData.getRoomId());
                    ((ManageRoomActivity)activity).hideLoading();

                    Toast.makeText(activity, "Room removed successfully", Toast.LENGTH_LONG).show();
                    // The swipe row is closed by its old position key before the entry at that
                    // position is removed.
                    viewBinderHelper.closeLayout(String.valueOf(position));
                    // Removes by index, so ManageRoomActivity.rooms must still hold this room at
                    // the position captured at bind time; the activity then refreshes its list.
                    ManageRoomActivity.rooms.remove(position);
                    ((ManageRoomActivity)activity).refreshRoomList();
                }

                @Override
                public void onError(String code, String error) {
                    // The failure path logs the server's code and message and does not touch the
                    // room list.
                    Log.e("chk", "code: "+code +" ## error: "+error);
                    ((ManageRoomActivity)activity).hideLoading();
                    Toast.makeText(activity, "Failed to Remove!", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // If anything in the setup throws, both the dialog and the loader are cleared so the
            // screen is not left blocked.
            e.printStackTrace();
            dialog.dismiss();
            ((ManageRoomActivity)activity).hideLoading();
        }
    }

    private static void cancelDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    private void openRoomSettings(TallyRecord room, View view){



        Bundle params = new Bundle();
        params.putLong("home_id", homeId);
        // Same id and label as the removal path: getRoomId() and getLabel().
        params.putLong("room_id", room.getRoomId());
        params.putString("room_name", room.getLabel());

        Intent detailIntent = new Intent(activity, ManageRoomSettingsActivity.class);
        detailIntent.putExtras(params);
        activity.startActivity(detailIntent);
    }

    /**
     * The start state has buttons hidden and slideIn false, so a later setSlideIn(false) means
     * rows slide out.
     */
    private boolean slideIn = false, deleteHidden = true;

    /**
     * true slides buttons in. false slides rows out, and the list returns to hidden after the first
     * row finishes. Either way all rows are rebound.
     */
    public void setSlideIn(boolean slideIn) {
        this.slideIn = slideIn;
        // Cleared so the next binds animate instead of hiding; the slide-out path sets it back
        // once done.
        deleteHidden = false;
        notifyDataSetChanged();
    }
}
