/*
 * Connects the profile screen's inflated views to a ProfileFragment. The constructor stores three
 * views in the fragment's fields, then attaches a click listener to eleven views, each calling one
 * handler method on the fragment. The clicked views are also kept in this object's own fields, so
 * that unbind can later detach every listener and null out both the fragment's fields and its own.
 * The constructor must run once after the layout is inflated, and unbind at most once after that.
 */
package com.selnotro.selnotro.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnotro.selnotro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound marker: unbind nulls it and refuses to run again when it is already null.
   */
  private ProfileFragment target;

  /**
   * Each clickable view is held here only so unbind can remove its listener; these private fields
   * are never handed to the fragment.
   */
  private View viewAlexaSkill;

  private View viewChangePassword;

  private View viewEditProfile;

  private View viewDisplayEmail;

  private View viewGoogleAssistant;

  private View viewManageHome;

  private View viewOwnersManual;

  private View viewHelp;

  private View viewDeactivateAccount;

  private View viewAbout;

  private View viewLogOut;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view in turn, before it is copied into that
    // view's own field.
    View view;
    // Butter Knife's required lookups throw when the id is absent from source, and the quoted text
    // names the field or method in that error. The typed variant also checks the view's class.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.display_name = Utils.findRequiredViewAsType(source, R.id.display_name, "field 'display_name'", TextView.class);
    target.display_email = Utils.findRequiredViewAsType(source, R.id.display_email, "field 'display_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_profile, "method 'EditProfile'");
    viewEditProfile = view;
    // The anonymous listeners capture the final target parameter, so each view keeps the fragment
    // reachable until unbind clears the listener. The debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.EditProfile();
      }
    });
    // This is the same view already stored in target.display_email, so the email text is both
    // displayed and clickable to change the email.
    view = Utils.findRequiredView(source, R.id.display_email, "method 'ChangeEmail'");
    viewDisplayEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ChangeEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.alexa_skill, "method 'openAlexaSkill'");
    viewAlexaSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openAlexaSkill();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_assistant, "method 'openGoogleAssistantLink'");
    viewGoogleAssistant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openGoogleAssistantLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_home, "method 'ManageHome'");
    viewManageHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ManageHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "method 'ChangePassword'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_manual, "method 'OwnersManual'");
    viewOwnersManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OwnersManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'Help'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.Help();
      }
    });
    view = Utils.findRequiredView(source, R.id.deactivate_account, "method 'DeactivateAcccount'");
    viewDeactivateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.DeactivateAcccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_selnotro, "method 'showAbout'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out, "method 'LogOut'");
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.LogOut();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_image = null;
    target.display_name = null;
    target.display_email = null;

    // Removing the listeners drops the views' references to the fragment; nulling the fields then
    // releases the views held here.
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewDisplayEmail.setOnClickListener(null);
    viewDisplayEmail = null;
    viewAlexaSkill.setOnClickListener(null);
    viewAlexaSkill = null;
    viewGoogleAssistant.setOnClickListener(null);
    viewGoogleAssistant = null;
    viewManageHome.setOnClickListener(null);
    viewManageHome = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewOwnersManual.setOnClickListener(null);
    viewOwnersManual = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewDeactivateAccount.setOnClickListener(null);
    viewDeactivateAccount = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
  }
}
