/*
 * Connects the signup activity to its layout: the constructor looks up each view by id, assigns
 * the activity's annotated fields and attaches click or checked-change listeners that forward to
 * the matching activity methods, and unbind reverses all of it. Every view that gets a listener is
 * kept in its own field so unbind can detach exactly those listeners. unbind may run only once,
 * since a second call finds target null and throws IllegalStateException.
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

public class Membership_Signup_Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as already released.
   */
  private Membership_Signup_Activity target;

  /**
   * Each of these fields holds one view that received a listener, kept so unbind can remove it;
   * views bound only as fields, such as et_fullname, need no entry.
   */
  private View view2131362073;

  private View view2131361911;

  private View view2131362352;

  private View view2131361980;

  private View view2131362178;

  private View view2131361930;

  private View view2131361944;

  private View view2131361966;

  public Membership_Signup_Activity_ViewBinding(final Membership_Signup_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.et_fullname = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'et_fullname'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    // et_dob is both a field and a click target, so the view is looked up once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.et_dob, "field 'et_dob' and method 'PickNewDate'");
    target.et_dob = Utils.castView(view, R.id.et_dob, "field 'et_dob'", EditText.class);
    view2131362073 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap opens one date
    // picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.PickNewDate();
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_conf_password = Utils.findRequiredViewAsType(source, R.id.et_conf_password, "field 'et_conf_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_country, "field 'btn_country' and method 'selectCountry'");
    target.btn_country = Utils.castView(view, R.id.btn_country, "field 'btn_country'", TextView.class);
    view2131361911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_hide_image, "field 'show_hide_image' and method 'ShowHide_pass'");
    target.show_hide_image = Utils.castView(view, R.id.show_hide_image, "field 'show_hide_image'", ImageView.class);
    view2131362352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShowHide_pass();
      }
    });
    // cb_pp gets a checked-change listener instead of a click listener, forwarding both the button
    // and its new state to remember.
    view = Utils.findRequiredView(source, R.id.cb_pp, "field 'cb_pp' and method 'remember'");
    target.cb_pp = Utils.castView(view, R.id.cb_pp, "field 'cb_pp'", CheckBox.class);
    view2131361980 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.remember(buttonView, isChecked);
      }
    });
    // view_pp, btn_go_to_login, btn_signup and btn_login_with_google carry only click methods, so
    // no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.view_pp, "method 'ViewPrivacyPolicy'");
    view2131362178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_to_login, "method 'redirect_login'");
    view2131361930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirect_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'signup'");
    view2131361944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_with_google, "method 'LoginWithGoogle'");
    view2131361966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LoginWithGoogle();
      }
    });
  }

  @Override
  public void unbind() {
    Membership_Signup_Activity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the layout's views.
    target.et_fullname = null;
    target.et_email = null;
    target.et_contact = null;
    target.et_dob = null;
    target.et_password = null;
    target.et_conf_password = null;
    target.btn_country = null;
    target.show_hide_image = null;
    target.cb_pp = null;

    // Detaching each listener removes the path from the view back to the activity before the
    // stored reference is dropped.
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
    view2131361911.setOnClickListener(null);
    view2131361911 = null;
    view2131362352.setOnClickListener(null);
    view2131362352 = null;
    ((CompoundButton) view2131361980).setOnCheckedChangeListener(null);
    view2131361980 = null;
    view2131362178.setOnClickListener(null);
    view2131362178 = null;
    view2131361930.setOnClickListener(null);
    view2131361930 = null;
    view2131361944.setOnClickListener(null);
    view2131361944 = null;
    view2131361966.setOnClickListener(null);
    view2131361966 = null;
  }
}
