/*
 * Binds HomeFragment's four view fields by id from the inflated source view. Clicks on
 * btn_spinner_home and connectDevice go to spinnerHomeClicked and redirect_Connect through
 * DebouncingOnClickListener. unbind undoes all of this; the two clickable views are kept so that
 * their listeners can be removed.
 */
package com.selnotro.selnotro.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewSpinnerHome;

  private View viewConnectDevice;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so each bound id
    // has to exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.btn_spinner_home, "field 'btn_spinner_home' and method 'spinnerHomeClicked'");
    target.btn_spinner_home = Utils.castView(view, R.id.btn_spinner_home, "field 'btn_spinner_home'", LinearLayout.class);
    viewSpinnerHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spinnerHomeClicked();
      }
    });
    target.spinner_home = Utils.findRequiredViewAsType(source, R.id.spinner_home, "field 'spinner_home'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.connectDevice, "field 'connectDevice' and method 'redirect_Connect'");
    target.connectDevice = Utils.castView(view, R.id.connectDevice, "field 'connectDevice'", Button.class);
    viewConnectDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirect_Connect();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_spinner_home = null;
    target.spinner_home = null;
    target.recyclerView = null;
    target.connectDevice = null;

    // Removing the listeners drops the views' references to the fragment along with the cleared
    // fields.
    viewSpinnerHome.setOnClickListener(null);
    viewSpinnerHome = null;
    viewConnectDevice.setOnClickListener(null);
    viewConnectDevice = null;
  }
}
