/*
 * Connects MapActivity to its layout. The constructor assigns display_data and attaches debouncing
 * click listeners that call goBack and done. unbind clears the field and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.selnotro.selnotro.activities;

import android.view.View;

import butterknife.Unbinder;

import com.selnotro.selnotro.widgets.CustomTextView;
import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Both view fields keep clickable views so unbind can remove their listeners.
   */
  private View view2131361906;

  private View view2131361914;

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.display_data = Utils.findRequiredViewAsType(source, R.id.display_data, "field 'display_data'", CustomTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    view2131361906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'done'");
    view2131361914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.display_data = null;

    view2131361906.setOnClickListener(null);
    view2131361906 = null;
    view2131361914.setOnClickListener(null);
    view2131361914 = null;
  }
}
