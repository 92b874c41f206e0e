/*
 * Connects ContactFragment to its layout: the constructor finds each required view, assigns the
 * fragment's fields, and routes spinner selections and button clicks to the fragment's methods. It
 * also keeps its own references to the views that carry listeners, so unbind can detach those
 * listeners after nulling the fragment's fields. unbind works once; a second call finds the target
 * already cleared and throws.
 */
package com.selnotro.selnotro.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binding implementation for com.selnotro.selnotro.fragments.ContactFragment
 *
 */
public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  private View spinnerHomeView;

  private View spinnerFanView;

  private View callView;

  private View emailView;

  /**
   * The send button has no field in the fragment; it is found only to attach its click handler.
   */
  private View sendView;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // A missing view stops binding with an error that names both the field and the method that
    // need it.
    view = Utils.findRequiredView(source, R.id.spinner_home, "field 'spinner_home' and method 'spinnerItemSelected_home'");
    target.spinner_home = Utils.castView(view, R.id.spinner_home, "field 'spinner_home'", Spinner.class);
    spinnerHomeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // The parent is cast to Spinner for the handler's first parameter; the position goes on to
        // index the fragment's homes list.
        target.spinnerItemSelected_home(Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected_home", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_fan, "field 'spinner_fan' and method 'spinnerItemSelected_fan'");
    target.spinner_fan = Utils.castView(view, R.id.spinner_fan, "field 'spinner_fan'", Spinner.class);
    spinnerFanView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.spinnerItemSelected_fan(Utils.castParam(parent, "onItemSelected", 0, "spinnerItemSelected_fan", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'callSupport'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", Button.class);
    callView = view;
    // Butter Knife's debouncing listener drops a click that follows another too closely, so a fast
    // double tap opens the dialer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.callSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'sendEmail'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", Button.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_service, "method 'SendService'");
    sendView = view;
    // The same debouncing helps keep a double tap on send from posting the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.SendService();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call sees no target and throws.
    this.target = null;

    target.spinner_home = null;
    target.spinner_fan = null;
    target.et_comment = null;
    target.call = null;
    target.email = null;

    ((AdapterView<?>) spinnerHomeView).setOnItemSelectedListener(null);
    spinnerHomeView = null;
    ((AdapterView<?>) spinnerFanView).setOnItemSelectedListener(null);
    spinnerFanView = null;
    callView.setOnClickListener(null);
    callView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
