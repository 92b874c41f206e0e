/*
 * Binds the password-reset screen's views and click handlers for ButterKnife. The constructor
 * looks up each required view, assigns it to the activity's field and attaches a debounced
 * listener that forwards to goBack, ShowHide_pass, redirect_edit_number or submit. unbind clears
 * the fields, detaches those listeners and throws if it is called a second time.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Membership_VerifyOTP_RESET_PASS_Activity_ViewBinding implements Unbinder {
  private Membership_VerifyOTP_RESET_PASS_Activity target;

  /**
   * These four views are remembered only so unbind can remove their click listeners.
   */
  private View backView;

  private View showHideImageView;

  private View editNumberView;

  private View submitView;

  public Membership_VerifyOTP_RESET_PASS_Activity_ViewBinding(
      final Membership_VerifyOTP_RESET_PASS_Activity target, View source) {
    this.target = target;

    View view;
    // Plain fields have no click handler and are looked up with a type check in one step.
    target.et_otp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'et_otp'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_conf_password = Utils.findRequiredViewAsType(source, R.id.et_conf_password, "field 'et_conf_password'", EditText.class);
    target.display_otp_sent = Utils.findRequiredViewAsType(source, R.id.display_otp_sent, "field 'display_otp_sent'", TextView.class);
    // btn_back is both a field and a click target, so it is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'goBack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_hide_image, "field 'show_hide_image' and method 'ShowHide_pass'");
    target.show_hide_image = Utils.castView(view, R.id.show_hide_image, "field 'show_hide_image'", ImageView.class);
    showHideImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShowHide_pass();
      }
    });
    // Unlike the verification screen, btn_edit_number is also stored as a field because onCreate
    // changes its visibility by flow.
    view = Utils.findRequiredView(source, R.id.btn_edit_number, "field 'btn_edit_number' and method 'redirect_edit_number'");
    target.btn_edit_number = Utils.castView(view, R.id.btn_edit_number, "field 'btn_edit_number'", TextView.class);
    editNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirect_edit_number();
      }
    });
    // The submit button has no activity field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    Membership_VerifyOTP_RESET_PASS_Activity target = this.target;
    // Clearing target first makes any later unbind fail fast rather than touch views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer holds the released
    // views.
    target.et_otp = null;
    target.et_password = null;
    target.et_conf_password = null;
    target.display_otp_sent = null;
    target.btn_back = null;
    target.show_hide_image = null;
    target.btn_edit_number = null;

    // Listeners are detached before the references are dropped so the views cannot call back into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    showHideImageView.setOnClickListener(null);
    showHideImageView = null;
    editNumberView.setOnClickListener(null);
    editNumberView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
