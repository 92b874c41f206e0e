/*
 * Ties ManageHomeActivity's annotated fields and click methods to the views under a given root.
 * The constructor looks up each required view, stores it in the activity's field, and sets click
 * listeners for the add-family and back buttons. unbind undoes this once: it nulls the fields and
 * removes the listeners.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageHomeActivity_ViewBinding implements Unbinder {
  private ManageHomeActivity target;

  private View addFamilyView;
  private View backButtonView;

  public ManageHomeActivity_ViewBinding(final ManageHomeActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", CustomTextViewBold.class);
    // One lookup serves both the field and the click method, so the view is found once, cast to
    // Button, and kept in addFamilyView for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_add_family, "field 'btn_add_family' and method 'AddFamily'");
    target.btn_add_family = Utils.castView(view, R.id.btn_add_family, "field 'btn_add_family'", Button.class);
    addFamilyView = view;
    // The debouncing listener ignores a quick repeat tap, so a double tap does not start
    // Add_Family twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.AddFamily();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The back button has no field in the activity; only the view is kept, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    ManageHomeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.btn_add_family = null;
    target.recyclerView = null;

    // Each listener holds the activity, so removing them stops the views from keeping it
    // reachable.
    addFamilyView.setOnClickListener(null);
    addFamilyView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
