/*
 * Connects ManageRoomActivity to its inflated layout. The constructor looks up the toolbar button
 * and the list, and sets debouncing click listeners that call the activity's three handlers.
 * unbind clears the fields and listeners, and may run only once.
 */
package com.selnotro.selnotro.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextViewBold;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageRoomActivity_ViewBinding implements Unbinder {
  private ManageRoomActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View toolbarMenuView;

  private View backView;

  private View addRoomView;

  public ManageRoomActivity_ViewBinding(final ManageRoomActivity target, View source) {
    this.target = target;

    View view;
    // btn_toolbar_menu is both a field and a click target, so it is looked up once, cast to
    // CustomTextViewBold and given the toolbarMenu listener.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_menu, "field 'btn_toolbar_menu' and method 'toolbarMenu'");
    target.btn_toolbar_menu = Utils.castView(view, R.id.btn_toolbar_menu, "field 'btn_toolbar_menu'", CustomTextViewBold.class);
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarMenu();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_room, "method 'AddRoom'");
    addRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddRoom();
      }
    });
  }

  @Override
  public void unbind() {
    ManageRoomActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the links between the views and the activity.
    target.btn_toolbar_menu = null;
    target.recyclerView = null;

    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
    addRoomView.setOnClickListener(null);
    addRoomView = null;
  }
}
