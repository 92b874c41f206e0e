/*
 * Connects Add_Member's annotated fields and click handlers to the views under a given root. The
 * constructor finds each required view by id, casts and stores it on the target, and keeps every
 * clicked view so unbind can remove its listener. Clicks reach done, removeMember, selectCountry
 * and goBack through debouncing listeners. unbind nulls the fields and listeners and fails if
 * called a second time.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Add_Member_ViewBinding implements Unbinder {
  private Add_Member target;

  private View doneView;

  private View leaveHomeView;

  private View countryCodeView;

  private View backView;

  public Add_Member_ViewBinding(final Add_Member target, View source) {
    this.target = target;

    View view;
    // The description is used in the exception raised when the id is missing under source.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'done'");
    target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", CustomTextViewBold.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    target.et_membername = Utils.findRequiredViewAsType(source, R.id.et_membername, "field 'et_membername'", EditText.class);
    // et_username is looked up on its own even though one annotation covers both text fields.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.btn_asAdmin = Utils.findRequiredViewAsType(source, R.id.btn_asAdmin, "field 'btn_asAdmin'", SwitchCompat.class);
    // The leave button is wired to removeMember, so its visibility, set in onResume, decides
    // whether removal can start.
    view = Utils.findRequiredView(source, R.id.btn_leave_home, "field 'btn_leave_home' and method 'removeMember'");
    target.btn_leave_home = Utils.castView(view, R.id.btn_leave_home, "field 'btn_leave_home'", CustomTextViewBold.class);
    leaveHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeMember();
      }
    });
    // The country code label doubles as the button that opens SelectCountry.
    view = Utils.findRequiredView(source, R.id.btn_country_code, "field 'countryCode' and method 'selectCountry'");
    target.countryCode = Utils.castView(view, R.id.btn_country_code, "field 'countryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry();
      }
    });
    // Back has no field on the target; only its click is bound, to goBack.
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
    Add_Member target = this.target;
    // The target is cleared before anything else, so a repeated unbind throws rather than
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_done = null;
    target.et_membername = null;
    target.et_username = null;
    target.btn_asAdmin = null;
    target.btn_leave_home = null;
    target.countryCode = null;

    // Detaching each listener stops the views from holding on to the target after unbinding.
    doneView.setOnClickListener(null);
    doneView = null;
    leaveHomeView.setOnClickListener(null);
    leaveHomeView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
