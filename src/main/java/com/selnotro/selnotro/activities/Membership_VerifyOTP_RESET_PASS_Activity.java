/*
 * Completes a password reset: the user enters the OTP sent to their phone plus a new password
 * twice, and the Tuya SDK resets the password. The "ref" extra selects one of two flows.
 * "membership" shows the edit-number link and sends the user to the login screen afterwards.
 * "profile" shows a back button and immediately logs in again with the new password, re-saving
 * remember-me credentials if they had been stored. Validation in submit runs before any network
 * call, and the loading indicator is hidden on every terminal callback.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.PrefsManager;

public class Membership_VerifyOTP_RESET_PASS_Activity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    @BindView(R.id.et_otp)
    EditText et_otp;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_conf_password)
    EditText et_conf_password;
    @BindView(R.id.display_otp_sent)
    TextView display_otp_sent;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.show_hide_image)
    ImageView show_hide_image;
    @BindView(R.id.btn_edit_number)
    TextView btn_edit_number;


    /**
     * Empty-string defaults keep the switch in onCreate and the label text from starting with null
     * when no extras bundle arrives.
     */
    private String flowReference = "";
    private String countryCode = "";
    private String contact = "";
    private String countryName = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_membership_reset_pass;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            //NOTE: Getting intent data
            Bundle intentData = getIntent().getExtras();
            if (intentData != null) {
                flowReference = intentData.getString("ref");
                countryCode = intentData.getString("country_code");
                countryName = intentData.getString("country_name");
                contact = intentData.getString("contact");
            } else {
                showToast("Something went wrong!");
                finish();
            }

            // Values other than "membership" and "profile" leave both buttons as the layout
            // defines them.
            switch (flowReference) {
                case "membership":
                    btn_back.setVisibility(View.GONE);
                    btn_edit_number.setVisibility(View.VISIBLE);
                    break;
                case "profile":
                    btn_back.setVisibility(View.VISIBLE);
                    btn_edit_number.setVisibility(View.GONE);
                    break;
            }

            display_otp_sent.setText("OTP has been sent to +" + countryCode + " " + contact);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    @OnClick
    public void ShowHide_pass() {

        try {
            int pos = et_password.getSelectionEnd();
            if(!et_password.getText().toString().isEmpty()) {
                if (et_password.getTransformationMethod() == null) {
                    et_password.setTransformationMethod(new PasswordTransformationMethod());
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_hide));
                } else {
                    et_password.setTransformationMethod(null);
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_show));
                }
                et_password.setSelection(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Something went wrong!");
        }
    }

    @OnClick
    public void goBack() {
        // Used from the profile flow, where the user came from the home screen.
        startActivityAnimated(HomeActivity.class);
        finish();
    }


    @OnClick
    public void redirect_edit_number() {
        startActivityAnimated(Membership_ForgotPass_Activity.class);
        finish();
    }


    @OnClick
    public void submit() {
        try {
            //NOTE: Getting OTP from UI field
            String otp = et_otp.getText().toString().trim();
            //NOTE: Getting password from UI field
            String password = et_password.getText().toString().trim();
            //NOTE: Getting confirm password from UI field
            String confirmPassword = et_conf_password.getText().toString().trim();


            //NOTE: Validate input
            if (otp.length() == 0) {
                showToast("Please enter OTP");
                return;
            }
            //NOTE: Validate input
            if (password.length() < 8) {
                showMessageDialog("Error", "Password should have an at least of 8 characters and minimum of one numeric");
                return;
            }
            // matches needs the whole string to match, so the surrounding ".*" lets the digit
            // appear anywhere.
            if (!password.matches(".*\\d+.*")) {
                showMessageDialog("Error", "Password should have an at least of 8 characters and minimum of one numeric");
                return;
            }
            //NOTE: Validate input
            if (confirmPassword.length() == 0) {
                showToast("Please enter Confirm Password");
                return;
            }
            //NOTE: Validate input
            if (!password.equals(confirmPassword)) {
                showToast("Password didn't match with Confirm Password");
                return;
            }

            //NOTE: Proceeding to reset password
            showLoading("");
            TuyaHomeSdk.getUserInstance().resetPhonePassword(countryCode, contact, otp, password, new IResetPasswordCallback() {
                @Override
                public void onSuccess() {
                    try {

                        //NOTE: Checking whether remember me credentials were stored earlier
                        boolean isRemember = false;
                        // A non-empty saved password is the only sign used; the old username and
                        // password are removed since they no longer match.
                        if (PrefsManager.getInstance().getString("user_password", "").length() > 0) {
                            //NOTE: Removing remember credentials as password is changed
                            isRemember = true;
                            PrefsManager.getInstance().removeKey("user_username");
                            PrefsManager.getInstance().removeKey("user_password");
                        }

                        // Any other reference leaves the loading indicator shown and the screen
                        // open.
                        switch (flowReference) {
                            case "membership":
                                //NOTE: Proceeding to end the process
                                hideLoading();
                                startActivityAnimated(Membership_Login_Activity.class);
                                finish();
                                break;
                            case "profile":
                                //NOTE: Proceeding with login
                                loginAndStoreCredentials(countryCode, countryName, contact, password, isRemember);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                }

                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    hideLoading();
                    //NOTE: Showing toast error message
                    showToast(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }


    /**
     * Logs in with the new password and then either saves all four remember-me keys or removes
     * them, depending on whether they were present before the reset.
     */
    private void loginAndStoreCredentials(final String countryCode, final String countryName, final String contact, final String password, final boolean rememberCredentials) {

        try {
            //NOTE: Proceeding with login
            TuyaHomeSdk.getUserInstance().loginWithPhonePassword(countryCode, contact, password, new ILoginCallback() {
                @Override
                public void onSuccess(User user) {

                    // Reads the name from the SDK's current user, which is set once this success
                    // callback runs.
                    Log.d("chk", "username: " + TuyaHomeSdk.getUserInstance().getUser().getUsername());

                    //NOTE: Storing remember me credentials
                    if (rememberCredentials) {
                        //NOTE: Storing credentials as user has selected it
                        PrefsManager.getInstance().storeString("user_country", countryCode);
                        PrefsManager.getInstance().storeString("user_country_name", countryName);
                        PrefsManager.getInstance().storeString("user_username", contact);
                        PrefsManager.getInstance().storeString("user_password", password);
                    } else {
                        //NOTE: Removing remember me credentials
                        PrefsManager.getInstance().removeKey("user_country");
                        PrefsManager.getInstance().removeKey("user_country_name");
                        PrefsManager.getInstance().removeKey("user_username");
                        PrefsManager.getInstance().removeKey("user_password");
                    }

                    // The loading indicator is hidden only after the credential keys are written,
                    // then the home screen opens.
                    hideLoading();
                    startActivityAnimated(HomeActivity.class);
                    finish();
                }

                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    // If the login fails after a successful reset, the password is already changed
                    // but the user stays on this screen with the error shown.
                    hideLoading();
                    //NOTE: Showing toast error message
                    showToast(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }


    @Override
    public void onConnectionChanged(ConnectionEvent connectionEvent) {
        // Only a loss of connection is acted on; reconnect events are ignored.
        if (!connectionEvent.isConnected()) {
            onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }


    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        // Opens OopsActivity without finishing this screen.
        startActivityAnimated(OopsActivity.class);
    }
}
