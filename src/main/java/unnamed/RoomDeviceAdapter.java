/*
 * Lists a home's rooms with a device count. The entry at index 0 becomes an all-devices row and
 * the rest are single rooms. Both kinds use the same row layout and text rules; they differ in
 * holder class, chosen by position in getItemViewType, and in what a tap opens. A tap starts
 * DeviceListActivity with a ref extra of "all" or "single" and the home id, plus the room id and
 * label for a single room, with a shared-element transition on the title. setHomeId can change the
 * home later, and taps read the new id when they happen.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;

import com.selnotro.selnotro.activities.DeviceListActivity;

import java.util.List;

public class RoomDeviceAdapter extends RecyclerView.Adapter {

    /**
     * Index 0 must hold the entry meant for the all-devices row, because its label and count are
     * shown there.
     */
    List<TallyRecord> rooms;
    long homeId;
    Activity activity;

    public RoomDeviceAdapter(FragmentActivity activity, List<TallyRecord> rooms, long id){
        this.activity = activity;
        this.rooms = rooms;
        this.homeId = id;
    }

    /**
     * Used only for position 0; its separate class is what sends a tap on that row to
     * openAllDevices.
     */
    class AllRoomsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        TextView titleView;
        TextView subtitleView;

        AllRoomsViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.rowLayout);
            titleView = view.findViewById(R.id.title);
            subtitleView = view.findViewById(R.id.subtitle);
        }
    }

    class DeviceRoomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        TextView titleView;
        TextView subtitleView;

        DeviceRoomViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.rowLayout);
            titleView = view.findViewById(R.id.title);
            subtitleView = view.findViewById(R.id.subtitle);
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and every other position gets type 1; with 4 rooms the types are
        // 0, 1, 1, 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Both types inflate the same layout and differ only in the holder class, which
                // decides the tap action.
                View firstView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_device_room, parent, false);
                return new AllRoomsViewHolder(firstView);
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_device_room, parent, false);
                return new DeviceRoomViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final TallyRecord room = rooms.get(position);
            if (holder instanceof AllRoomsViewHolder) {
                final AllRoomsViewHolder allHolder = (AllRoomsViewHolder)holder;

                allHolder.titleView.setText(room.getLabel());

                // 1 gives "1 ceiling fan", 3 gives "3 ceiling fans", and 0 or less gives "No
                // devices".
                if (room.getCount() > 0){
                    if (room.getCount() == 1) {
                        allHolder.subtitleView.setText(room.getCount() + " ceiling fan");
                    }
                    else{
                        allHolder.subtitleView.setText(room.getCount() + " ceiling fans");
                    }
                }
                else{
                    allHolder.subtitleView.setText("No devices");
                }
                // Always made visible, because every branch above writes some text.
                allHolder.subtitleView.setVisibility(View.VISIBLE);

                allHolder.rowLayout.setOnClickListener(view -> {
                    openAllDevices(allHolder, view);
                });
            }
            else if (holder instanceof DeviceRoomViewHolder) {
                final DeviceRoomViewHolder roomHolder = (DeviceRoomViewHolder)holder;

                roomHolder.titleView.setText(room.getLabel());

                if (room.getCount() > 0){
                    if (room.getCount() == 1) {
                        roomHolder.subtitleView.setText(room.getCount() + " ceiling fan");
                    }
                    else{
                        roomHolder.subtitleView.setText(room.getCount() + " ceiling fans");
                    }
                }
                else{
                    roomHolder.subtitleView.setText("No devices");
                }
                roomHolder.subtitleView.setVisibility(View.VISIBLE);


                roomHolder.rowLayout.setOnClickListener(view -> {
                    // Room and holder are captured on each bind, so a reused holder opens the room
                    // it now shows.
                    openRoomDevices(room, roomHolder, view);
                });
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends only ref "all" and the home id; no room id or name is put.
     */
    private void openAllDevices(AllRoomsViewHolder allHolder, View view){
        Bundle params = new Bundle();
        params.putString("ref", "all");
        params.putLong("home_id", homeId);

        Intent detailIntent = new Intent(activity, DeviceListActivity.class);
        detailIntent.putExtras(params);

        // The title view is the shared element under the name "title", so the target screen's
        // matching view needs that transition name for the animation to link the two.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
                allHolder.titleView, "title");
        activity.startActivity(detailIntent, options.toBundle());
    }

    private void openRoomDevices(TallyRecord room, DeviceRoomViewHolder roomHolder, View view){
        Bundle params = new Bundle();
        params.putString("ref", "single");
        params.putLong("home_id", homeId);
        // Room id and label come from getRoomId() and getLabel(), the same fields RoomAdapter
        // sends to the settings screen.
        params.putLong("room_id", room.getRoomId());
        params.putString("room_name", room.getLabel());


        Intent detailIntent = new Intent(activity, DeviceListActivity.class);

        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
                roomHolder.titleView, "title");

        // Extras may be attached after the options are built; both only need to be set before
        // startActivity.
        detailIntent.putExtras(params);
        activity.startActivity(detailIntent, options.toBundle());
    }

    /**
     * No rebind is needed, because the tap handlers read homeId when they run rather than at bind
     * time.
     */
    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

}
