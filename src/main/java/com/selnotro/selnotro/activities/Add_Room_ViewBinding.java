/*
 * Connects Add_Room to its layout. The constructor looks up the name field and the tag view and
 * assigns them straight into Add_Room's fields. It also sends clicks on the back and done buttons
 * to GoBack and Done through debouncing listeners. unbind reverses all of this, nulling the fields
 * and listeners, and throws if it is called a second time.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cunoraz.tagview.TagView;
import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Add_Room_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as the already-cleared check.
   */
  private Add_Room target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View backView;

  private View doneView;

  @UiThread
  public Add_Room_ViewBinding(final Add_Room target, View source) {
    this.target = target;

    View view;
    target.et_roomname = Utils.findRequiredViewAsType(source, R.id.et_roomname, "field 'et_roomname'", EditText.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tagGroup, "field 'tagGroup'", TagView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'GoBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GoBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'Done'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Done();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Add_Room target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_roomname = null;
    target.tagGroup = null;

    backView.setOnClickListener(null);
    backView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
