/*
 * Works as the reverse of RoomDeselectAdapter. Each row shows a device that can be added, with an
 * add icon. Tapping the icon appends the device to ManageRoomSettingsActivity.engagedDevices and
 * removes it by position from availableDevices. After each move, refreshAdapters in the activity
 * redraws both lists, so one tap updates this list and the room's list together. Because removal
 * is by index, the items here must be in the same order as availableDevices.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;

import com.selnotro.selnotro.activities.ManageRoomSettingsActivity;
import com.selnotro.selnotro.widgets.CustomTextView;

import java.util.List;

/**
 * Adapter listing devices that can be added to a room; tapping the icon moves a device into the room.
 */
public class RoomSelectAdapter extends RecyclerView.Adapter {

    List<DeviceRecord> items;
    Activity activity;

    public RoomSelectAdapter(FragmentActivity activity, List<DeviceRecord> items) {
        this.activity = activity;
        this.items = items;
    }

    class RoomSelectViewHolder extends RecyclerView.ViewHolder {
        CustomTextView titleView, subtitleView;
        ImageView iconView;

        RoomSelectViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            subtitleView = view.findViewById(R.id.subtitle);
            iconView = view.findViewById(R.id.icon);
            // Set once per holder, because every row shows the same add icon.
            iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_menu_add));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_select_list, parent, false);
                return new RoomSelectViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final DeviceRecord item = items.get(position);
            if (holder instanceof RoomSelectViewHolder) {
                final RoomSelectViewHolder roomHolder = (RoomSelectViewHolder)holder;

                // The title shows getDeviceName().
                roomHolder.titleView.setText(item.getDeviceName());

                // The subtitle is shown only for a non-null description that is not blank after
                // trimming; otherwise it is hidden, so a reused row drops the previous text.
                if(item.getRoomName() !=null && item.getRoomName().trim().length() > 0){
                    // The text is getRoomName(), so the subtitle shows the device's current room
                    // when it has one.
                    roomHolder.subtitleView.setText(item.getRoomName());
                    roomHolder.subtitleView.setVisibility(View.VISIBLE);
                }
                else{
                    roomHolder.subtitleView.setVisibility(View.GONE);
                }
                // Only the icon takes taps; item and position are captured for this bind.
                roomHolder.iconView.setOnClickListener(view -> {
                    selectRoom(item, position, view);
                });
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Moves the device by appending it to engagedDevices and then removing index position from
     * availableDevices. Tapping row 2 of 5 leaves 4 available, and the room gains one device at
     * the end.
     */
    private void selectRoom(DeviceRecord item, int position, View view){
        ManageRoomSettingsActivity.engagedDevices.add(item);
        ManageRoomSettingsActivity.availableDevices.remove(position);
        ((ManageRoomSettingsActivity)activity).refreshAdapters();
    }
}
