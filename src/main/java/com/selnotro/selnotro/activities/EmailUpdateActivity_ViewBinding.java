/*
 * Connects clicks on the sCountryCode view to EmailUpdateActivity.selectCountry through a
 * debouncing listener that drops clicks arriving in quick succession. unbind removes that listener
 * and drops the activity reference.
 */
package com.selnotro.selnotro.activities;

import android.view.View;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmailUpdateActivity_ViewBinding implements Unbinder {
  private EmailUpdateActivity target;

  private View selectCountryView;

  public EmailUpdateActivity_ViewBinding(final EmailUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sCountryCode, "method 'selectCountry'");
    selectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCountry();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
  }
}
