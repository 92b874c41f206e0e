/*
 * Shows the signed-in user's profile and routes the account menu. Each onResume posts the SDK
 * user's uid to get-profile; an answer with response info 1 goes through showProfile, which stores
 * it in profile, and later taps read that field for their extras. Password reset, log out and
 * account cancellation go through the Tuya user SDK behind the shared progress dialog, and the
 * last two restart at the membership screen. Guide PDFs are copied from assets into internal
 * storage before View_PDF opens.
 */
package com.selnotro.selnotro.fragments;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnotro.selnotro.R;
import com.selnotro.selnotro.activities.AboutActivity;
import com.selnotro.selnotro.activities.EmailUpdateActivity;
import com.selnotro.selnotro.activities.HelplistActivity;
import com.selnotro.selnotro.activities.ManageHomeActivity;
import com.selnotro.selnotro.activities.ManageProfileActivity;
import com.selnotro.selnotro.activities.Membership_Home_Activity;
import com.selnotro.selnotro.activities.Membership_VerifyOTP_RESET_PASS_Activity;
import com.selnotro.selnotro.activities.PermissionsActivity;
import com.selnotro.selnotro.activities.View_PDF;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.BaseFragment;
import unnamed.PrefsManager;
import unnamed.HomeApiClient;
import unnamed.UserCredentials;
import unnamed.UserProfileResponse;

/**
 * Profile tab: the user's picture, name and email from the backend, and the account menu.
 */
public class ProfileFragment extends BaseFragment {
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.display_name)
    TextView display_name;
    @BindView(R.id.display_email)
    TextView display_email;

    /**
     * Null until get-profile answers; EditProfile passes it on to ManageProfileActivity.
     */
    UserProfileResponse.UserProfileData profile;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_profile;
    }

    /**
     * The profile is fetched again every time the page is shown, so edits made in
     * ManageProfileActivity appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProfile();
    }

    private void loadProfile() {
        try {
            Map<String, String> param = new HashMap<>();
            // If reading the SDK user throws, the catch below only prints it and nothing is
            // requested.
            param.put("tuya_user_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
            HomeApiClient.getHomeApi().getProfile(param).enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                    // Only response info 1 reaches showProfile; any other value or an unsuccessful
                    // reply leaves the shown values and profile as they were.
                    if (response.isSuccessful() && response.body().getResponse().getResponseInfo() == 1) {
                        showProfile(response.body().getResponse().getData());
                    }
                }

                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable throwable) {
                    Log.e("chk", "get-profile: " + throwable.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showProfile(UserProfileResponse.UserProfileData data) {
        // The answer may arrive after the view is gone.
        if (!isAttached() || display_name == null) return;
        // display_name is null once the bindings are cleared in onDestroyView, so the check above
        // stops late answers; profile is set only after it passes.
        profile = data;
        display_name.setText(data.getUserName());
        display_email.setText(data.getEmail());
        // The placeholder avatar shows until the picture loads or if it fails; ALL keeps both the
        // downloaded and the resized image in the disk cache.
        Glide.with(getActivity()).load(data.getProfilePic()).placeholder(R.drawable.ic_avatar_placeholder)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(profile_image);
    }

    /**
     * Before get-profile has answered the screen gets no extras, and it says so and closes.
     */
    @OnClick(R.id.edit_profile)
    void EditProfile() {
        if (profile == null) {
            navigateTo(ManageProfileActivity.class);
            return;
        }
        Bundle extras = new Bundle();
        // All four values come from the last get-profile answer, so they match what the screen
        // shows.
        extras.putString("proifle_image", profile.getProfilePic());
        extras.putString("full_name", profile.getUserName());
        extras.putString("email", profile.getEmail());
        extras.putString("dob", profile.getDob());
        navigateToWithExtras(ManageProfileActivity.class, extras);
    }

    /**
     * A tap on the shown e-mail opens its change, with the saved country code.
     */
    @OnClick(R.id.display_email)
    void ChangeEmail() {
        UserCredentials user = PrefsManager.getInstance().getUser();
        if (user == null) return;
        Bundle extras = new Bundle();
        // The address is read from the shown text, so before get-profile answers it is whatever
        // the layout holds.
        extras.putString("email", display_email.getText().toString());
        extras.putString("country_code", user.getCountryCode());
        navigateToWithExtras(EmailUpdateActivity.class, extras);
    }

    @OnClick(R.id.alexa_skill)
    void openAlexaSkill() {
        openPdf("alexa", "alexa-setup-page.pdf");
    }

    @OnClick(R.id.google_assistant)
    void openGoogleAssistantLink() {
        openPdf("google", "google-home-assistant-setup-page.pdf");
    }

    @OnClick(R.id.manage_home)
    void ManageHome() {
        navigateTo(ManageHomeActivity.class);
    }

    /**
     * Sends a reset code to the saved number, then opens the reset screen in its "profile" flow.
     */
    @OnClick(R.id.change_password)
    void ChangePassword() {
        UserCredentials user = PrefsManager.getInstance().getUser();
        // With no saved user the tap does nothing and no code is sent.
        if (user == null) return;
        showProgress("");
        // The code goes to the saved contact with the saved country code; the progress dialog
        // stays up until the SDK answers either way.
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(user.getContact(), "", user.getCountryCode(), 3,
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        hideProgress();
                        Bundle extras = new Bundle();
                        extras.putString("ref", "profile");
                        extras.putString("country_code", user.getCountryCode());
                        // country_name is empty when get-profile has not answered yet.
                        extras.putString("country_name", profile != null ? profile.getCountry() : "");
                        extras.putString("contact", user.getContact());
                        navigateToWithExtras(Membership_VerifyOTP_RESET_PASS_Activity.class, extras);
                    }

                    @Override
                    public void onError(String code, String error) {
                        hideProgress();
                        showToast(error);
                    }
                });
    }

    /**
     * Without both storage permissions PermissionsActivity asks for them, and the next tap opens the manual.
     */
    @OnClick(R.id.owner_manual)
    void OwnersManual() {
        if (!PermissionsActivity.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Bundle extras = new Bundle();
            extras.putBoolean("TOAST", true);
            navigateToWithExtras(PermissionsActivity.class, extras);
            return;
        }
        openPdf("owners_manual", "selnotro_manual.pdf");
    }

    @OnClick(R.id.btn_help)
    void Help() {
        navigateTo(HelplistActivity.class);
    }

    /**
     * Asks first; only OK cancels the account.
     */
    @OnClick(R.id.deactivate_account)
    void DeactivateAcccount() {
        // The dialog is cancelable, so Back or a tap outside closes it without cancelling
        // anything.
        new AlertDialog.Builder(getActivity())
                .setTitle("Deactivate account")
                .setMessage("Your account will be cancelled. Continue?")
                .setPositiveButton("OK", (dialog, which) -> cancelAccount())
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void cancelAccount() {
        showProgress("");
        TuyaHomeSdk.getUserInstance().cancelAccount(new IResultCallback() {
            @Override
            public void onSuccess() {
                hideProgress();
                // A cancelled account ends like a log out, at the membership screen with the old
                // task cleared.
                leaveAccount();
            }

            @Override
            public void onError(String code, String error) {
                hideProgress();
                showToast(error);
            }
        });
    }

    /**
     * AboutActivity closes with finishAfterTransition, so it is opened with a scene transition.
     */
    @OnClick(R.id.about_selnotro)
    void showAbout() {
        startActivity(new Intent(getActivity(), AboutActivity.class),
                ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
    }

    @OnClick(R.id.log_out)
    void LogOut() {
        showProgress("");
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                hideProgress();
                leaveAccount();
            }

            @Override
            public void onError(String code, String error) {
                hideProgress();
                // On an error the user stays signed in here and sees the SDK's message.
                showToast(error);
            }
        });
    }

    /**
     * Starts over at the membership screen in a new task.
     */
    private void leaveAccount() {
        // The flags set by navigateToNewTaskRoot empty the task, so Back cannot return to screens
        // of the signed-out account.
        navigateToNewTaskRoot(Membership_Home_Activity.class);
    }

    /**
     * View_PDF reads these files from internal storage; the copies shipped in assets are put there
     * the first time they are asked for.
     */
    private void openPdf(String ref, String fileName) {
        // getFilesDir is this app's private directory, so a copy persists across launches and is
        // made only once.
        File file = new File(getActivity().getFilesDir(), fileName);
        try {
            // An existing file is never refreshed from assets; a changed asset reaches only
            // installs without the old copy.
            if (!file.exists()) {
                try (InputStream in = getActivity().getAssets().open(fileName);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop; each pass
                    // writes only the n bytes actually read into the 8 KB buffer.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A failed copy is only printed and the viewer still opens; View_PDF receives only ref,
        // not fileName.
        Bundle extras = new Bundle();
        extras.putString("ref", ref);
        navigateToWithExtras(View_PDF.class, extras);
    }
}
