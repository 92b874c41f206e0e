/*
 * Binds the forgot-password layout to its activity. The constructor looks up each required view by
 * id, stores btn_country and et_username in the activity's fields, and attaches debouncing click
 * listeners that forward to the activity's handler methods. The clickable views are kept in fields
 * so unbind can detach their listeners and clear every reference. unbind may run only once.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Membership_ForgotPass_Activity_ViewBinding implements Unbinder {
  private Membership_ForgotPass_Activity target;

  private View viewCountry;

  private View viewLogin;

  private View viewSignUp;

  private View viewGetOtp;

  public Membership_ForgotPass_Activity_ViewBinding(final Membership_ForgotPass_Activity target,
      View source) {
    this.target = target;

    View view;
    // btn_country is both a bound field and a click target, so one lookup serves both roles. If
    // the id is missing from the layout, findRequiredView fails and the quoted text names what was
    // expected.
    view = Utils.findRequiredView(source, R.id.btn_country, "field 'btn_country' and method 'selectCountry'");
    target.btn_country = Utils.castView(view, R.id.btn_country, "field 'btn_country'", TextView.class);
    viewCountry = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_signUp, "method 'redirect_signup'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirect_signup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'redirect_login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirect_login();
      }
    });
    // get_otp is the only route into the account check and code send; this listener is what starts
    // that flow.
    view = Utils.findRequiredView(source, R.id.btn_getOTP, "method 'get_otp'");
    viewGetOtp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.get_otp();
      }
    });
  }

  @Override
  public void unbind() {
    Membership_ForgotPass_Activity target = this.target;
    // target is cleared first, so a second unbind throws instead of silently touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_country = null;
    target.et_username = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it alive after unbind.
    viewCountry.setOnClickListener(null);
    viewCountry = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewGetOtp.setOnClickListener(null);
    viewGetOtp = null;
  }
}
