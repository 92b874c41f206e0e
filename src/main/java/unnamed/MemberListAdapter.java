/*
 * Shows home members with nickname, account and an administrator label. Tapping a member opens
 * Add_Member in edit mode for that member, passing the home id. Editing starts only while the
 * admin flag is true. That flag comes from the constructor, can change through setAdmin, and is
 * read at tap time, so changing it needs no rebind.
 */
package unnamed;

import android.app.Activity;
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
import com.selnotro.selnotro.activities.Add_Member;

import java.util.List;

/**
 * Lists home members. getNickName() fills nameText and getAccount() fills emailText, and admin
 * entries are labelled as administrators.
 */
public class MemberListAdapter extends RecyclerView.Adapter {
    List<MemberEntry> members;
    Activity activity;
    /**
     * Passed unchanged to the edit screen and not used for display.
     */
    long homeId = 0;
    /**
     * Whether the viewing user may edit members; read on every tap.
     */
    boolean admin;

    public MemberListAdapter(FragmentActivity activity, List<MemberEntry> members, long homeId,
                             boolean admin) {
        this.activity = activity;
        this.members = members;
        this.homeId = homeId;
        this.admin = admin;
    }


    @Override
    public int getItemViewType(int position) {
        // Only one row type exists; onCreateViewHolder returns null for any other value.
        return 1;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_member, parent, false);
                return new MemberViewHolder(v1);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            MemberEntry member = members.get(position);
            if (holder instanceof MemberViewHolder) {
                MemberViewHolder customViewHolder = (MemberViewHolder) holder;
                customViewHolder.nameText.setText(member.getNickName());
                customViewHolder.emailText.setText(member.getAccount());
                // Both branches set the role label's visibility because holders are reused. GONE
                // also removes the label's space for non-admin members.
                if(member.getAdmin()) {
                    customViewHolder.roleText.setText("Administrator");
                    customViewHolder.roleText.setVisibility(View.VISIBLE);
                } else {
                    customViewHolder.roleText.setVisibility(View.GONE);
                }

                // The member is captured at bind time, so the tap edits the member this holder
                // last showed.
                customViewHolder.container.setOnClickListener(view -> {
                    openMemberEdit(member, view);
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void openMemberEdit(MemberEntry member, View view) {
        try {
            // Without admin rights a tap does nothing, and there is no message or visual feedback.
            if(admin) {
                Bundle bundle = new Bundle();
                // The "edit" value under "ref" is what tells Add_Member to edit an existing
                // member.
                bundle.putString("ref", "edit");
                bundle.putLong("home_id", homeId);
                // putSerializable requires MemberEntry to be Serializable, so the whole entry
                // travels in the intent.
                bundle.putSerializable("member_bean", member);
                Intent intent = new Intent(activity, Add_Member.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdmin(boolean admin) {
        // No rebind is needed because the flag affects only what a later tap does.
        this.admin = admin;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView emailText;
        TextView roleText;
        LinearLayout container;

        MemberViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            nameText = view.findViewById(R.id.member_name);
            emailText = view.findViewById(R.id.member_account);
            roleText = view.findViewById(R.id.member_role);
        }
    }
}
