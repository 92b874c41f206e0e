/*
 * Connects the Google sign-up activity's layout to it. The constructor finds each required view,
 * fills the five fields the activity reads and attaches listeners forwarding to selectCountry,
 * remember, ShowHide_pass, ViewPrivacyPolicy, redirect_login and signup. Each listener view is
 * kept here so unbind can detach it and null the activity's fields; a second unbind throws.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Membership_SignupWithGoogleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private Membership_SignupWithGoogleActivity target;

  private View countryView;

  private View privacyCheckView;

  private View showHideView;

  private View privacyPolicyView;

  private View loginView;

  private View signupView;

  public Membership_SignupWithGoogleActivity_ViewBinding(
      final Membership_SignupWithGoogleActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout missing any of these ids fails here with an exception
    // naming the field or method.
    view = Utils.findRequiredView(source, R.id.btn_country, "field 'btn_country' and method 'selectCountry'");
    target.btn_country = Utils.castView(view, R.id.btn_country, "field 'btn_country'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectCountry();
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The privacy checkbox is bound to remember, so toggling it updates the flag that signup
    // checks.
    view = Utils.findRequiredView(source, R.id.cb_pp, "field 'cb_pp' and method 'remember'");
    target.cb_pp = Utils.castView(view, R.id.cb_pp, "field 'cb_pp'", CheckBox.class);
    privacyCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.remember(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_hide_image, "field 'show_hide_image' and method 'ShowHide_pass'");
    target.show_hide_image = Utils.castView(view, R.id.show_hide_image, "field 'show_hide_image'", ImageView.class);
    showHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ShowHide_pass();
      }
    });
    // Buttons bound only to methods are kept here solely so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_privacy_policy, "method 'ViewPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ViewPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'redirect_login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.redirect_login();
      }
    });
    // Debounced like the other buttons, so a click arriving before the previous one is handled
    // does not start a second validation and lookup.
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'signup'");
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.signup();
      }
    });
  }

  @Override
  public void unbind() {
    Membership_SignupWithGoogleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these fields after unbind, since they are set to null here.
    target.btn_country = null;
    target.et_username = null;
    target.et_password = null;
    target.cb_pp = null;
    target.show_hide_image = null;

    // Each stored view has its listener cleared, so it no longer references the activity.
    countryView.setOnClickListener(null);
    countryView = null;
    ((CompoundButton) privacyCheckView).setOnCheckedChangeListener(null);
    privacyCheckView = null;
    showHideView.setOnClickListener(null);
    showHideView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    signupView.setOnClickListener(null);
    signupView = null;
  }
}
