/*
 * Attaches DeviceListActivity to its inflated layout. It stores the toolbar menu button, title,
 * placeholder and list view on the activity. Clicks on btn_toolbar_menu go to toolbarMenu and
 * clicks on btn_back go to goBack, through debouncing listeners. Those two views are kept here so
 * unbind can detach their listeners later. Each id must exist with the named type or construction
 * throws, and unbind may run only once.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import butterknife.Unbinder;

import com.selnotro.selnotro.widgets.CustomTextView;
import com.selnotro.selnotro.widgets.CustomTextViewBold;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  private View toolbarMenuView;

  private View backView;

  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    this.target = target;

    View view;
    // One view serves as both the activity's btn_toolbar_menu field and the toolbarMenu click
    // target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_menu, "field 'btn_toolbar_menu' and method 'toolbarMenu'");
    target.btn_toolbar_menu = Utils.castView(view, R.id.btn_toolbar_menu, "field 'btn_toolbar_menu'", CustomTextViewBold.class);
    toolbarMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarMenu();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", CustomTextView.class);
    // The field is named recyclerView but is bound to the recyclerView_devices id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_devices, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second unbind call fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_menu = null;
    target.title = null;
    target.placeholder = null;
    target.recyclerView = null;

    // The listeners capture the activity, so detaching them stops the views from referring back to
    // it.
    toolbarMenuView.setOnClickListener(null);
    toolbarMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
