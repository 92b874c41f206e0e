package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;

import cn.refactor.library.SmoothCheckBox;

import com.selnotro.selnotro.activities.Add_Family;
import com.selnotro.selnotro.widgets.CustomTextView;

import java.util.List;

/**
 * Lists the room names offered for a new home with a checkbox each; tapping a row toggles that room.
 */
public class FamilySelectAdapter extends RecyclerView.Adapter {
    List<RoomChoice> rooms;
    Activity activity;

    public FamilySelectAdapter(FragmentActivity activity, List<RoomChoice> rooms) {
        this.activity = activity;
        this.rooms = rooms;
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
         LinearLayout rowLayout;
         CustomTextView nameView;
         SmoothCheckBox checkBox;
         RoomViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.rowLayout);
            nameView = view.findViewById(R.id.title);
            checkBox = view.findViewById(R.id.checkbox);
            // The checkbox takes no input of its own, so taps reach the row and state changes only
            // through toggleRoom.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            checkBox.setEnabled(false);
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
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple_text, parent, false);
                return new RoomViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final RoomChoice room = rooms.get(position);
            if (holder instanceof RoomViewHolder) {
                final RoomViewHolder roomHolder = (RoomViewHolder)holder;

                roomHolder.nameView.setText(room.getValue());

                // Set on every bind because holders are reused across rooms.
                roomHolder.checkBox.setChecked(room.getEnabled(), true);

                roomHolder.rowLayout.setOnClickListener(view -> {
                    toggleRoom(room, roomHolder, position, view);
                });
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Flips the room's flag, updates the checkbox and writes the room back into
     * Add_Family.rooms. The row is unclickable during the update, and finally restores it even
     * if a step throws.
     */
    private static void toggleRoom(RoomChoice room, final RoomViewHolder roomHolder, int position, View view) {
        try {
            view.setClickable(false);

            if(room.getEnabled()){
                room.setEnabled(false);
            }
            else {
                room.setEnabled(true);
            }
            roomHolder.checkBox.setChecked(room.getEnabled(), true);
            // Written by adapter position, so Add_Family.rooms must be in the same order as this
            // adapter's list.
            Add_Family.rooms.set(position, room);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            view.setClickable(true);
        }
    }
}
