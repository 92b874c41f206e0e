/*
 * Connects Add_Family's annotated fields and click handlers to the views under a given root. The
 * constructor looks up each required view by id, casts it and stores it on the target. For
 * clickable views it also keeps the view, so unbind can later remove its listener. Every click
 * passes through a debouncing listener to the matching Add_Family method, and unbind clears both
 * sides.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Add_Family_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null here means the bindings were already
   * cleared.
   */
  private Add_Family target;

  /**
   * Kept only to detach its listener, because btn_done has no field on the target, only the done()
   * handler.
   */
  private View doneView;

  private View familyLocationView;

  private View addRoomView;

  private View btnBackView;

  public Add_Family_ViewBinding(final Add_Family target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception raised when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'goBack'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    // Debouncing ignores a click that arrives while an earlier one is still pending, so a quick
    // double tap runs goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.smartDevRooms = Utils.findRequiredViewAsType(source, R.id.smartDevRooms, "field 'smartDevRooms'", TextView.class);
    target.et_familyname = Utils.findRequiredViewAsType(source, R.id.et_familyname, "field 'et_familyname'", EditText.class);
    // The location field opens the city picker when tapped, so it is bound both as a field and as
    // a click target.
    view = Utils.findRequiredView(source, R.id.et_familylocation, "field 'et_familylocation' and method 'ModifyFamilyLocation'");
    target.et_familylocation = Utils.castView(view, R.id.et_familylocation, "field 'et_familylocation'", EditText.class);
    familyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ModifyFamilyLocation();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_rooms, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_room, "field 'btn_add_room' and method 'AddRoom'");
    target.btn_add_room = Utils.castView(view, R.id.btn_add_room, "field 'btn_add_room'", Button.class);
    addRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AddRoom();
      }
    });
    target.fam_details = Utils.findRequiredViewAsType(source, R.id.fam_details, "field 'fam_details'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'done'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    Add_Family target = this.target;
    // The target is read and cleared first, so a second unbind throws instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.smartDevRooms = null;
    target.et_familyname = null;
    target.et_familylocation = null;
    target.recyclerView = null;
    target.btn_add_room = null;
    target.fam_details = null;

    // Removing the listeners stops the views from keeping a reference to the target after
    // unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    familyLocationView.setOnClickListener(null);
    familyLocationView = null;
    addRoomView.setOnClickListener(null);
    addRoomView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
