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
 * Lists family members with a checkbox each; tapping a row toggles that member.
 */
public class FamilySelectAdapter extends RecyclerView.Adapter {
    List<ToggleSetting> members;
    Activity activity;

    public FamilySelectAdapter(FragmentActivity activity, List<ToggleSetting> members) {
        this.activity = activity;
        this.members = members;
    }

    class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
         LinearLayout rowLayout;
         CustomTextView nameView;
         SmoothCheckBox checkBox;
         FamilyMemberViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.rowLayout);
            nameView = view.findViewById(R.id.title);
            checkBox = view.findViewById(R.id.checkbox);
            // The checkbox takes no input of its own, so taps reach the row and state changes only
            // through toggleMember.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            checkBox.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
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
                return new FamilyMemberViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final ToggleSetting member = members.get(position);
            if (holder instanceof FamilyMemberViewHolder) {
                final FamilyMemberViewHolder memberHolder = (FamilyMemberViewHolder)holder;

                memberHolder.nameView.setText(member.getValue());

                // Set on every bind because holders are reused across members.
                memberHolder.checkBox.setChecked(member.getEnabled(), true);

                memberHolder.rowLayout.setOnClickListener(view -> {
                    toggleMember(member, memberHolder, position, view);
                });
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Flips the member's flag, updates the checkbox and writes the member back into
     * Add_Family.rooms. The row is unclickable during the update, and finally restores it even
     * if a step throws.
     */
    private static void toggleMember(ToggleSetting member, final FamilyMemberViewHolder memberHolder, int position, View view) {
        try {
            view.setClickable(false);

            if(member.getEnabled()){
                member.setEnabled(false);
            }
            else {
                member.setEnabled(true);
            }
            memberHolder.checkBox.setChecked(member.getEnabled(), true);
            // Written by adapter position, so Add_Family.rooms must be in the same order as this
            // adapter's list.
            Add_Family.rooms.set(position, member);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            view.setClickable(true);
        }
    }
}
