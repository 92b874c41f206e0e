/*
 * Wires the verification screen's views. It looks up et_otp, display_otp_sent and show_hide_image
 * in the source view, stores them in the activity's fields, and attaches debounced click listeners
 * that call ShowHide_pass, redirect_edit_number and submit. The Utils lookups throw when an id is
 * missing or has the wrong type, and the description strings name the field or method in that
 * error. unbind undoes everything: it nulls the fields and listeners so neither the binding nor
 * the views keep the activity reachable.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomEditText;
import com.selnotro.selnotro.widgets.CustomTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmailUpdateVerificationActivity_ViewBinding implements Unbinder {
  private EmailUpdateVerificationActivity target;

  private View showHideView;

  private View redirectEditNumberView;

  private View submitView;

  public EmailUpdateVerificationActivity_ViewBinding(final EmailUpdateVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_otp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'et_otp'", CustomEditText.class);
    target.display_otp_sent = Utils.findRequiredViewAsType(source, R.id.display_otp_sent, "field 'display_otp_sent'", CustomTextView.class);
    // show_hide_image is both a field and a click target, so one lookup is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.show_hide_image, "field 'show_hide_image' and method 'ShowHide_pass'");
    target.show_hide_image = Utils.castView(view, R.id.show_hide_image, "field 'show_hide_image'", ImageView.class);
    showHideView = view;
    // The debouncing listener ignores clicks that arrive while a previous click is still being
    // handled, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ShowHide_pass();
      }
    });
    // redirect_edit_number and submitbtn are only click targets, so their views are kept just for
    // clearing the listeners in unbind.
    view = Utils.findRequiredView(source, R.id.redirect_edit_number, "method 'redirect_edit_number'");
    redirectEditNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redirect_edit_number();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitbtn, "method 'submit'");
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
    // A local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared; a second unbind call throws here.
    EmailUpdateVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_otp = null;
    target.display_otp_sent = null;
    target.show_hide_image = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // target.
    showHideView.setOnClickListener(null);
    showHideView = null;
    redirectEditNumberView.setOnClickListener(null);
    redirectEditNumberView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
