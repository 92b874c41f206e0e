/*
 * Attaches DeviceEngageActivity to its inflated layout. It stores the save button, toolbar title
 * and list view on the activity, and routes clicks on save to Save and on btn_back to goBack
 * through debouncing listeners. Those two views are kept here so unbind can detach their
 * listeners. Each id must exist with the expected type or construction throws, and unbind may be
 * called only once.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceEngageActivity_ViewBinding implements Unbinder {
  private DeviceEngageActivity target;

  private View saveView;

  private View backView;

  public DeviceEngageActivity_ViewBinding(final DeviceEngageActivity target, View source) {
    this.target = target;

    View view;
    // save is bound both as a field and as a click target, so the one view fills target.save and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'Save'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Save();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", CustomTextViewBold.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    DeviceEngageActivity target = this.target;
    // A second unbind call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.toolbar_title = null;
    target.recyclerView = null;

    // The listeners capture the activity, so removing them drops the views' path back to it.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
