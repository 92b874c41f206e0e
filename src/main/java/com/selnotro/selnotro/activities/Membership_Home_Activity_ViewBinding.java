/*
 * Attaches debouncing click listeners to the home screen's login and signup buttons, forwarding to
 * the activity's login and signup methods. The two views are kept so unbind can detach the
 * listeners and drop the activity reference; unbind throws if it is called twice.
 */
package com.selnotro.selnotro.activities;

import android.view.View;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Membership_Home_Activity_ViewBinding implements Unbinder {
  private Membership_Home_Activity target;

  private View viewLogin;

  private View viewSignUp;

  public Membership_Home_Activity_ViewBinding(final Membership_Home_Activity target, View source) {
    this.target = target;

    View view;
    // Neither button is stored in an activity field, so each view is kept here only to be unwired
    // later.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signUp, "method 'signup'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signup();
      }
    });
  }

  @Override
  public void unbind() {
    Membership_Home_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a repeat unbind hits the null check above and throws.
    this.target = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
  }
}
