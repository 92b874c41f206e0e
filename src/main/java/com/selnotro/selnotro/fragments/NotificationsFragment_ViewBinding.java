/*
 * Connects NotificationsFragment's list and placeholder text to the inflated layout and makes the
 * clear-all button call ClearAll; unbind undoes this once, and clearAllView is kept only so its
 * listener can be removed then.
 */
package com.selnotro.selnotro.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextView;

/**
 * Binding implementation for com.selnotro.selnotro.fragments.NotificationsFragment
 *
 */
public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  private View clearAllView;

  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerview_placeholder = Utils.findRequiredViewAsType(source, R.id.recyclerview_placeholder, "field 'recyclerview_placeholder'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_all, "method 'ClearAll'");
    clearAllView = view;
    // The debouncing listener ignores a tap that comes while an earlier one is still being
    // handled, so a double tap runs ClearAll only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClearAll();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerview_placeholder = null;

    clearAllView.setOnClickListener(null);
    clearAllView = null;
  }
}
