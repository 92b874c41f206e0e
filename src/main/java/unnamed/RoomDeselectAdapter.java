/*
 * Lists the devices currently in a room, each with a delete icon. Tapping the icon moves that
 * device from ManageRoomSettingsActivity.engagedDevices to availableDevices, then asks the
 * activity to refresh both lists. The removal uses the adapter position as the index, so the items
 * shown here must be in the same order as engagedDevices. Each move changes both static lists
 * together, so they act as the shared state between this adapter and its counterpart.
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

public class RoomDeselectAdapter extends RecyclerView.Adapter {

    List<DeviceRecord> items;
    Activity activity;

    public RoomDeselectAdapter(FragmentActivity activity, List<DeviceRecord> items) {
        this.activity = activity;
        this.items = items;
    }

    class RoomDeselectViewHolder extends RecyclerView.ViewHolder {
        CustomTextView titleView, subtitleView;
        ImageView iconView;

        RoomDeselectViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            subtitleView = view.findViewById(R.id.subtitle);
            iconView = view.findViewById(R.id.icon);
            // Set once per holder, because every row shows the same delete icon.
            iconView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.delete));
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
                return new RoomDeselectViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final DeviceRecord item = items.get(position);
            if (holder instanceof RoomDeselectViewHolder) {
                final RoomDeselectViewHolder roomHolder = (RoomDeselectViewHolder)holder;

                // Only the device name is bound; the subtitle keeps whatever the layout gives it.
                roomHolder.titleView.setText(item.getDeviceName());

                // Only the icon is the tap target, not the whole row.
                roomHolder.iconView.setOnClickListener(view -> {
                    deselectRoom(item, position, view);
                });
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends the device to the end of the available list and removes index position from engaged.
     * Removing row 1 of 3 leaves 2 engaged devices, and refreshAdapters redraws both lists from
     * the new contents.
     */
    private void deselectRoom(DeviceRecord item, int position, View view){
        ManageRoomSettingsActivity.availableDevices.add(item);
        ManageRoomSettingsActivity.engagedDevices.remove(position);
        ((ManageRoomSettingsActivity)activity).refreshAdapters();
    }
}
