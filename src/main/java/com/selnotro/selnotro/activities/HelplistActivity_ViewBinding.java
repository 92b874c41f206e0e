/*
 * Binds HelplistActivity's recyclerView and toolbar_title fields from the source view and routes
 * btn_back clicks, through a debouncing listener, to goBack. A missing view or wrong type makes
 * the Utils lookups throw with the quoted description. unbind nulls the fields and the listener
 * and drops the activity reference.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelplistActivity_ViewBinding implements Unbinder {
  private HelplistActivity target;

  private View backView;

  public HelplistActivity_ViewBinding(final HelplistActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // btn_back has no field of its own; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be nulled after this.target is cleared; calling unbind twice
    // throws.
    HelplistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
