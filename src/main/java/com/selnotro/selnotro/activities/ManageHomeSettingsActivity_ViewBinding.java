/*
 * Connects ManageHomeSettingsActivity to its layout: the constructor looks up each required view
 * by id, stores the buttons, text views and member list in the activity's fields, and attaches
 * click listeners that call the matching activity methods. The seven views that carry listeners
 * are also kept here so unbind can detach them. unbind clears the activity's view fields and all
 * seven listeners, and a second call throws because the target has already been cleared.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextViewBold;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageHomeSettingsActivity_ViewBinding implements Unbinder {
    private ManageHomeSettingsActivity target;

    private View addMemberView;

    private View leaveHomeView;

    private View manageRoomView;

    private View removeHomeView;

    private View modifyNameView;

    private View backView;

    private View modifyLocationView;

    /**
     * Every lookup is required, so a layout missing any of these ids fails during binding, not on
     * the first click.
     */
    public ManageHomeSettingsActivity_ViewBinding(final ManageHomeSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_add_member, "field 'btn_add_member' and method 'AddMember'");
        target.btn_add_member = Utils.castView(view, R.id.btn_add_member, "field 'btn_add_member'", Button.class);
        addMemberView = view;
        // The debouncing listener drops a second click that comes before the first has been
        // handled, so a double tap does not run AddMember twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.AddMember();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_leave_home, "field 'btn_leave_home' and method 'LvHome'");
        target.btn_leave_home = Utils.castView(view, R.id.btn_leave_home, "field 'btn_leave_home'", Button.class);
        leaveHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.LvHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rm_home, "field 'btn_rm_home' and method 'RmHome'");
        target.btn_rm_home = Utils.castView(view, R.id.btn_rm_home, "field 'btn_rm_home'", Button.class);
        removeHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.RmHome();
            }
        });
        // These views are only stored as fields and get no click handlers.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", CustomTextViewBold.class);
        target.display_homename = Utils.findRequiredViewAsType(source, R.id.display_homename, "field 'display_homename'", TextView.class);
        target.display_roomcounts = Utils.findRequiredViewAsType(source, R.id.display_roomcounts, "field 'display_roomcounts'", TextView.class);
        target.display_location = Utils.findRequiredViewAsType(source, R.id.display_location, "field 'display_location'", TextView.class);
        target.recyclerview_members = Utils.findRequiredViewAsType(source, R.id.recyclerview_members, "field 'recyclerview_members'", RecyclerView.class);
        // The back, rename, room and location buttons only trigger methods; the activity has no
        // fields for them, so only this class keeps them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_name, "method 'ModifyFamilyName'");
        modifyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ModifyFamilyName();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_manage_room, "method 'RedirectManageRoom'");
        manageRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.RedirectManageRoom();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_location, "method 'ModifyFamilyLocation'");
        modifyLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ModifyFamilyLocation();
            }
        });
    }

    @Override
    public void unbind() {
        ManageHomeSettingsActivity target = this.target;
        // The target is nulled first, so a repeated unbind hits this check and throws instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_add_member = null;
        target.btn_leave_home = null;
        target.btn_rm_home = null;
        target.toolbar_title = null;
        target.display_homename = null;
        target.display_roomcounts = null;
        target.display_location = null;
        target.recyclerview_members = null;

        // Each listener is removed before its reference is dropped, so the view can no longer call
        // back into the activity.
        addMemberView.setOnClickListener(null);
        addMemberView = null;
        leaveHomeView.setOnClickListener(null);
        leaveHomeView = null;
        removeHomeView.setOnClickListener(null);
        removeHomeView = null;
        backView.setOnClickListener(null);
        backView = null;
        modifyNameView.setOnClickListener(null);
        modifyNameView = null;
        manageRoomView.setOnClickListener(null);
        manageRoomView = null;
        modifyLocationView.setOnClickListener(null);
        modifyLocationView = null;
    }
}
