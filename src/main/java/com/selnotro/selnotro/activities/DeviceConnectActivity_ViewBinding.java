/*
 * Attaches a DeviceConnectActivity to its inflated layout. The constructor looks up each view it
 * needs under the given root, checks its type and stores it on the activity. It also gives four
 * views debouncing click listeners that call ChangeNetwork, ShowHide_pass, ConnectNow and GoBack.
 * The clicked views are also held in this object's own fields so unbind can detach their listeners
 * later. The layout must already be inflated when this is built, and unbind may run only once;
 * after it the activity's view fields are null.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceConnectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the binding was already released.
   */
  private DeviceConnectActivity target;

  private View changeNetworkView;

  private View connectView;

  private View showHideView;

  private View backView;

  /**
   * A missing id, or a view of the wrong type, makes the Butter Knife lookup throw with the quoted
   * field or method name in its message. Every id used here must therefore exist in the activity's
   * layout.
   */
  public DeviceConnectActivity_ViewBinding(final DeviceConnectActivity target, View source) {
    this.target = target;

    View view;
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btn_change' and method 'ChangeNetwork'");
    target.btn_change = Utils.castView(view, R.id.btn_change, "field 'btn_change'", TextView.class);
    changeNetworkView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable message has run on
    // the main thread, so a burst of taps calls ChangeNetwork once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChangeNetwork();
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.showHide, "field 'showHide' and method 'ShowHide_pass'");
    target.showHide = Utils.castView(view, R.id.showHide, "field 'showHide'", ImageView.class);
    showHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShowHide_pass();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.btn_drawable = Utils.findRequiredViewAsType(source, R.id.btn_drawable, "field 'btn_drawable'", ImageView.class);
    target.btn_text = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'btn_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btn_connect' and method 'ConnectNow'");
    target.btn_connect = Utils.castView(view, R.id.btn_connect, "field 'btn_connect'", ConstraintLayout.class);
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ConnectNow();
      }
    });
    // btn_back has no field on the activity; only the view is kept here, so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'GoBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoBack();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceConnectActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.btn_change = null;
    target.et_password = null;
    target.showHide = null;
    target.progressBar = null;
    target.btn_drawable = null;
    target.btn_text = null;
    target.btn_connect = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // a reference back to it.
    changeNetworkView.setOnClickListener(null);
    changeNetworkView = null;
    showHideView.setOnClickListener(null);
    showHideView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
