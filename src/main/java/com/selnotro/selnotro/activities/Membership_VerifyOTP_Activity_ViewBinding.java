/*
 * Binds the OTP verification screen's views and click handlers for ButterKnife. The constructor
 * looks up each required view by id, stores it in the activity's fields and attaches a debounced
 * listener that forwards to the activity's method. unbind reverses all of that and may run only
 * once.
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

public class Membership_VerifyOTP_Activity_ViewBinding implements Unbinder {
  private Membership_VerifyOTP_Activity target;

  /**
   * The views that received listeners are kept so unbind can detach those listeners later.
   */
  private View showHideImageView;

  private View editNumberView;

  private View submitView;

  public Membership_VerifyOTP_Activity_ViewBinding(final Membership_VerifyOTP_Activity target,
      View source) {
    this.target = target;

    View view;
    target.et_otp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'et_otp'", EditText.class);
    target.display_otp_sent = Utils.findRequiredViewAsType(source, R.id.display_otp_sent, "field 'display_otp_sent'", TextView.class);
    // The description text names the field and method and appears in the exception ButterKnife
    // raises when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.show_hide_image, "field 'show_hide_image' and method 'ShowHide_pass'");
    target.show_hide_image = Utils.castView(view, R.id.show_hide_image, "field 'show_hide_image'", ImageView.class);
    showHideImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShowHide_pass();
      }
    });
    // btn_edit_number has no activity field; it is bound for its click only.
    view = Utils.findRequiredView(source, R.id.btn_edit_number, "method 'redirect_edit_number'");
    editNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirect_edit_number();
      }
    });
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
    Membership_VerifyOTP_Activity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_otp = null;
    target.display_otp_sent = null;
    target.show_hide_image = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // released activity.
    showHideImageView.setOnClickListener(null);
    showHideImageView = null;
    editNumberView.setOnClickListener(null);
    editNumberView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
