/*
 * Connects the login activity's layout to its fields and handlers. The constructor looks up each
 * required view in the source view and stores the five views the activity reads into its fields.
 * It attaches listeners to eight views, each forwarding to the matching activity method. Every
 * view with a listener is also kept here, so unbind can later detach those listeners and null the
 * activity's fields; unbind is meant to run once, after the constructor.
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

public class Membership_Login_Activity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private Membership_Login_Activity target;

  /**
   * Each of these View fields holds a view that got a listener, kept only so unbind can remove
   * that listener again.
   */
  private View rememberView;

  private View showHideView;

  private View countryView;

  private View signupView;

  private View loginView;

  private View forgotPasswordView;

  private View loginWithOtpView;

  private View loginWithGoogleView;

  public Membership_Login_Activity_ViewBinding(final Membership_Login_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time rather than as a later null.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The checkbox is both a field and a handler source, so it is looked up once untyped, then
    // cast for the field and also kept as the listener view.
    view = Utils.findRequiredView(source, R.id.cb_remember, "field 'cb_remember' and method 'remember'");
    target.cb_remember = Utils.castView(view, R.id.cb_remember, "field 'cb_remember'", CheckBox.class);
    rememberView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.remember(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_hide_image, "field 'show_hide_image' and method 'ShowHide_pass'");
    target.show_hide_image = Utils.castView(view, R.id.show_hide_image, "field 'show_hide_image'", ImageView.class);
    showHideView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed on
    // the main thread, so a fast double tap cannot call ShowHide_pass twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ShowHide_pass();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country, "field 'btn_country' and method 'selectCountry'");
    target.btn_country = Utils.castView(view, R.id.btn_country, "field 'btn_country'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectCountry();
      }
    });
    // The remaining buttons only trigger methods and are never stored on the activity itself.
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'redirect_signup'");
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.redirect_signup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'redirect_forgot_password'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.redirect_forgot_password();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_with_otp, "method 'LoginWithOTP'");
    loginWithOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LoginWithOTP();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_with_google, "method 'LoginWithGoogle'");
    loginWithGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.LoginWithGoogle();
      }
    });
  }

  @Override
  public void unbind() {
    Membership_Login_Activity target = this.target;
    // Fails loudly on a repeated call instead of touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once they are unbound.
    target.et_username = null;
    target.et_password = null;
    target.cb_remember = null;
    target.show_hide_image = null;
    target.btn_country = null;

    ((CompoundButton) rememberView).setOnCheckedChangeListener(null);
    rememberView = null;
    showHideView.setOnClickListener(null);
    showHideView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    signupView.setOnClickListener(null);
    signupView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    loginWithOtpView.setOnClickListener(null);
    loginWithOtpView = null;
    loginWithGoogleView.setOnClickListener(null);
    loginWithGoogleView = null;
  }
}
