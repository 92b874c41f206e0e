/*
 * Connects ManageProfileActivity to its inflated layout. The constructor looks up the three bound
 * views in the given root and sets debouncing click listeners that call the activity's four
 * handlers. unbind undoes both steps. The activity's view fields are valid only between
 * construction and unbind, and unbind may run only once.
 */
package com.selnotro.selnotro.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ManageProfileActivity_ViewBinding implements Unbinder {
  private ManageProfileActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View dobView;

  private View backView;

  private View editImageView;

  private View saveProfileView;

  public ManageProfileActivity_ViewBinding(final ManageProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or has another type.
    target.et_fullname = Utils.findRequiredViewAsType(source, R.id.et_fullname, "field 'et_fullname'", EditText.class);
    // et_dob is both a field and a click target, so it is looked up once, cast for the field and
    // given the PickNewDate listener.
    view = Utils.findRequiredView(source, R.id.et_dob, "field 'et_dob' and method 'PickNewDate'");
    target.et_dob = Utils.castView(view, R.id.et_dob, "field 'et_dob'", EditText.class);
    dobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PickNewDate();
      }
    });
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_image, "method 'EditProfileImage'");
    editImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EditProfileImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_profile, "method 'SaveProfile'");
    saveProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SaveProfile();
      }
    });
  }

  @Override
  public void unbind() {
    ManageProfileActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the links between the views and the activity.
    target.et_fullname = null;
    target.et_dob = null;
    target.profile_image = null;

    dobView.setOnClickListener(null);
    dobView = null;
    backView.setOnClickListener(null);
    backView = null;
    editImageView.setOnClickListener(null);
    editImageView = null;
    saveProfileView.setOnClickListener(null);
    saveProfileView = null;
  }
}
