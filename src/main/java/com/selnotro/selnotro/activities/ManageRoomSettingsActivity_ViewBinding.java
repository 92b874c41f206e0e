/*
 * Connects ManageRoomSettingsActivity to its layout. The constructor looks up each required view
 * in source, fills the activity's view fields and attaches debouncing click listeners that call
 * EditRoomName, goBack and Save. unbind undoes this: it clears the fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageRoomSettingsActivity_ViewBinding implements Unbinder {
  private ManageRoomSettingsActivity target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener.
   */
  private View view2131362057;

  private View view2131361906;

  private View view2131361914;

  public ManageRoomSettingsActivity_ViewBinding(ManageRoomSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the display_roomname field and the rename click, so the same view is
    // cast and then given a listener.
    view = Utils.findRequiredView(source, R.id.display_roomname, "field 'display_roomname' and method 'EditRoomName'");
    target.display_roomname = Utils.castView(view, R.id.display_roomname, "field 'display_roomname'", TextView.class);
    view2131362057 = view;
    // The debouncing listener keeps one quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.EditRoomName();
      }
    });
    target.recyclerView_engaged = Utils.findRequiredViewAsType(source, R.id.recyclerView_engaged, "field 'recyclerView_engaged'", RecyclerView.class);
    target.recyclerView_available = Utils.findRequiredViewAsType(source, R.id.recyclerView_available, "field 'recyclerView_available'", RecyclerView.class);
    target.devices_in = Utils.findRequiredViewAsType(source, R.id.devices_in, "field 'devices_in'", TextView.class);
    target.devices_not_in = Utils.findRequiredViewAsType(source, R.id.devices_not_in, "field 'devices_not_in'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    view2131361906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'Save'");
    view2131361914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Save();
      }
    });
  }

  @Override
  public void unbind() {
    ManageRoomSettingsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display_roomname = null;
    target.recyclerView_engaged = null;
    target.recyclerView_available = null;
    target.devices_in = null;
    target.devices_not_in = null;

    // Removing the listeners stops them from holding the activity after unbinding.
    view2131362057.setOnClickListener(null);
    view2131362057 = null;
    view2131361906.setOnClickListener(null);
    view2131361906 = null;
    view2131361914.setOnClickListener(null);
    view2131361914 = null;
  }
}
