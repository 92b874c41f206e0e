/*
 * Signs a user in by mobile number, with either a password or a one-time code, or starts from a
 * Google account. The password and OTP buttons validate the form and call checkAccountExists with
 * request type 2 or 1, and onToggled then routes to loginWithPassword or sendLoginOtp. Google
 * sign-in returns through onActivityResult with code 7, and the account's email is looked up
 * through HomeApi. A known user gets country and mobile filled in and goes down the OTP path,
 * while an unknown one is sent to the Google signup screen. A successful password login saves
 * credentials in PrefsManager and opens Add_Family or HomeActivity, depending on whether the
 * account has any homes.
 */
package com.selnotro.selnotro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DisconnectionListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.gms.auth.api.Auth;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import unnamed.HomeApi;
import unnamed.PrefsManager;
import unnamed.HomeApiClient;
import unnamed.ToggleListener;
import unnamed.UserCredentials;
import unnamed.UserResponse;

public class Membership_Login_Activity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, ConnectionEventListener, ConnectionListener, DisconnectionListener, ToggleListener {
    /**
     * Both fields are captured when a login button is clicked and read later by the SDK callbacks,
     * so they hold whatever the form had at that click.
     */
    private String username;
    private String password;
    private String countryCode = "91";
    private String countryName = "india";
    /**
     * Mirrors the checkbox through remember. It is read only after a successful password login, to
     * decide whether the remembered keys are stored or removed.
     */
    private boolean rememberMe = false;
    private boolean prefilled = false;

    private GoogleApiClient googleApiClient;

    /**
     * The HomeApi service used for the Google email lookup in verifyGoogleAccount.
     */
    private HomeApi apiService = HomeApiClient.getHomeApi();

    @BindView(R.id.cb_remember)
    CheckBox cb_remember;
    @BindView(R.id.btn_country)
    TextView btn_country;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.show_hide_image)
    ImageView show_hide_image;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the forgot-password screen, which checks on every keystroke, this one checks the
        // 8–11 length only when the field loses focus.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_username.getText().toString().length() < 8 || et_username.getText().toString().length() > 11) {
                        et_username.setError(getString(R.string.mobile_no_err));
                    }
                }
            }
        });

        btn_country.setText("+" + countryCode);

        // Email is requested because verifyGoogleAccount cannot continue without it; a null email
        // stops the flow with a toast.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle. Connection
        // failures it cannot resolve arrive in onConnectionFailed, because this activity is passed
        // as the listener.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
    }

    @Override public void onResume() {
        super.onResume();
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);

        // Remembered values fill the form once, so a country picked later is the one shown and used.
        if (prefilled) return;
        prefilled = true;
        // Remembered values are applied only when a stored password is non-empty. The checkbox
        // state is restored separately below from "user_remember".
        if (PrefsManager.getInstance().getString("user_password", "").length() > 0) {
            countryCode = PrefsManager.getInstance().getString("user_country", "91");
            countryName = PrefsManager.getInstance().getString("user_country_name", "india");
            btn_country.setText("+" + countryCode);
            et_username.setText(PrefsManager.getInstance().getString("user_username", ""));
            et_password.setText(PrefsManager.getInstance().getString("user_password", ""));
        }

        // setChecked fires the listener bound to remember whenever the state changes, which keeps
        // rememberMe in step with the restored value.
        if (PrefsManager.getInstance().getBoolean("user_remember", false)) {
            cb_remember.setChecked(true);
        } else {
            cb_remember.setChecked(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked for the Google result. handleSignInResult decides success from
        // the result itself and shows "Login Failed !" otherwise.
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }

        // 909 matches the code used in selectCountry; the country changes only on RESULT_OK with
        // extras present.
        if (requestCode == 909 && resultCode == Activity.RESULT_OK) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    countryCode = bundle.getString("code");
                    countryName = bundle.getString("name");
                    btn_country.setText("+" + countryCode);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @OnClick(R.id.btn_country) public void selectCountry() {
        startActivityForResultCode(SelectCountry.class, 909);
    }

    @OnCheckedChanged(R.id.cb_remember) public void remember(CompoundButton compoundButton, boolean checked) {
        Log.d("chk", "checked " + String.valueOf(checked));
        rememberMe = checked;
    }

    @OnClick(R.id.show_hide_image) public void ShowHide_pass() {
        try {
            // Switching the transformation method can move the caret, so its position is saved
            // here and restored after the switch.
            int cursor_position = et_password.getSelectionEnd();
            // An empty password field makes the button do nothing, so the icon only changes when
            // there is text.
            if (!et_password.getText().toString().isEmpty()) {
                // A null transformation means the password is currently shown in plain text, so
                // this branch masks it and shows the hide icon.
                if (et_password.getTransformationMethod() == null) {
                    et_password.setTransformationMethod(new PasswordTransformationMethod());
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_hide));
                } else {
                    et_password.setTransformationMethod(null);
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_show));
                }
                et_password.setSelection(cursor_position);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showToast("Something went wrong!");
        }
    }

    @OnClick(R.id.btn_signup) public void redirect_signup() {
        startActivityAnimated(Membership_Signup_Activity.class);
        finish();
    }

    @OnClick(R.id.btn_forgot_password) public void redirect_forgot_password() {
        startActivityAnimated(Membership_ForgotPass_Activity.class);
        finish();
    }

    @OnClick(R.id.btn_login) public void login() {
        try {
            hideKeyboard();

            username = et_username.getText().toString().trim();
            // The password is trimmed, so leading or trailing spaces typed by the user are never
            // sent to the SDK.
            password = et_password.getText().toString().trim();

            // The checks run in order and stop at the first failure: country, then mobile length
            // (8–11), then a non-empty password.
            if (countryCode.length() == 0) {
                showToast("Please select Country Code");
            } else if (username.length() < 8 || username.length() > 11) {
                showToast(getString(R.string.mobile_no_err));
            } else if (password.length() == 0) {
                showToast("Please enter Password");
            } else {

                // Request type 2 makes onToggled call loginWithPassword once the account is
                // reported as existing.
                checkAccountExists(username, this, 2);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.btn_login_with_otp) public void LoginWithOTP() {
        // This method is also reached from applyAccountInfo, so it re-reads the field that method
        // has just filled.
        username = et_username.getText().toString().trim();

        if (countryCode.length() == 0) {
            showToast("Please select Country Code");
        } else if (username.length() < 8 || username.length() > 11) {
            showToast(getString(R.string.mobile_no_err));
        } else {

            // Request type 1 makes onToggled send a login code through sendLoginOtp.
            checkAccountExists(username, this, 1);

        }
    }

    @OnClick(R.id.btn_login_with_google) public void LoginWithGoogle() {
        try {
            // The sign-in intent is built first. Any live connection is then dropped, the sign-in
            // screen is launched with request code 7, and connect is called again.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            if (googleApiClient != null && googleApiClient.isConnected()) {
                googleApiClient.disconnect();
            }
            startActivityForResult(signInIntent, 7);
            googleApiClient.connect();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A successful result with no account object does nothing at all: no toast and no navigation.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try {
            Log.d("Google", "handleSignInResult:" + result.isSuccess());
            Log.d("Google", "status message:" + result.getStatus());
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    Log.d("chk_gmail_credentials", account.toString());
                    verifyGoogleAccount(account);
                }
            } else {
                showToast("Login Failed !");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void verifyGoogleAccount(GoogleSignInAccount account) {
        try {
            // The family name is appended only when it is neither null nor the text "null". Given
            // name A with a null family name gives "A"; given name A with family name B gives "A
            // B".
            final String dispName = account.getGivenName() + (account.getFamilyName() == null || account.getFamilyName().equalsIgnoreCase("null") ? "" : " " + account.getFamilyName());
            final String email = account.getEmail();

            if (email == null) {
                showToast("Invalid Email !");
            } else {

                // The lookup sends only the email, under the key "user_email".
                Map<String, String> credentials = new HashMap<>();
                credentials.put("user_email", email);

                apiService.checkUserByEmail(credentials).enqueue(new Callback() {
                    @SuppressWarnings("ConstantConditions") @Override public void onResponse(Call call, Response response) {
                        if (response.isSuccessful() && response != null) {
                            UserResponse userResponse = (UserResponse) response.body();

                            // responseInfo 0 means no matching user, so the Google signup screen
                            // opens with name and email. 1 means a match, which goes to
                            // applyAccountInfo. Any other value, or an unsuccessful response, does
                            // nothing.
                            if (userResponse.getResponse().getResponseInfo() == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("full_name", dispName);
                                bundle.putString("email", email);

                                startActivityAnimatedWithExtras(Membership_SignupWithGoogleActivity.class, bundle);

                            } else if (userResponse.getResponse().getResponseInfo() == 1) {

                                applyAccountInfo(userResponse);

                            }
                        }
                    }

                    @Override public void onFailure(Call call, Throwable t) {
                        showToast("Failed to verify with Selnotro !");
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the country and mobile from the server record, then runs the same OTP path as the
     * button. The server's number therefore still passes the 8–11 length check and the account
     * check. countryName is not updated here, so the earlier value goes on to the verification
     * screen.
     */
    private void applyAccountInfo(UserResponse userResponse) {
        try {

            countryCode = userResponse.getResponse().getData().getUserCountryId();
            btn_country.setText("+" + countryCode);
            et_username.setText(userResponse.getResponse().getData().getUserMobileNo());

            LoginWithOTP();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reached only from onToggled, right after showLoading. Every ending hides the loader:
     * home-list success, either SDK error, or an exception thrown while starting the login.
     */
    private void loginWithPassword() {
        try {
            TuyaHomeSdk.getUserInstance().loginWithPhonePassword(
                    countryCode,
                    username,
                    password,
                    new ILoginCallback() {
                        @Override
                        public void onSuccess(User user) {
                            Log.d("chk", "username: " + TuyaHomeSdk.getUserInstance().getUser().getUsername());

                            // The home list is fetched before anything is saved, so credentials
                            // are stored only after both the login and this query succeed.
                            TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
                                @Override
                                public void onSuccess(List<HomeBean> homeBeans) {
                                    try {
                                        UserCredentials userCredentials = new UserCredentials();
                                        userCredentials.setTuyaId(user.getUid());
                                        userCredentials.setContact(username);
                                        userCredentials.setPassword(password);
                                        userCredentials.setCountryCode(countryCode);

                                        // saveUser runs on every successful login. The remember
                                        // keys below are written or removed depending on the
                                        // checkbox.
                                        PrefsManager.getInstance().saveUser(userCredentials);

                                        if (rememberMe) {
                                            PrefsManager.getInstance().storeString("user_country", countryCode);
                                            PrefsManager.getInstance().storeString("user_country_name", countryName);
                                            PrefsManager.getInstance().storeString("user_username", username);
                                            PrefsManager.getInstance().storeString("user_password", password);
                                            // "user_remember" is stored in both branches, so the
                                            // next onResume restores the checkbox to match this
                                            // login.
                                            PrefsManager.getInstance().storeBoolean("user_remember", rememberMe);
                                        } else {
                                            // Removing "user_password" also stops onResume from
                                            // prefilling the form next time, because the prefill
                                            // depends on that key being non-empty.
                                            PrefsManager.getInstance().removeKey("user_country");
                                            PrefsManager.getInstance().removeKey("user_country_name");
                                            PrefsManager.getInstance().removeKey("user_username");
                                            PrefsManager.getInstance().removeKey("user_password");
                                            PrefsManager.getInstance().storeBoolean("user_remember", rememberMe);
                                        }

                                        hideLoading();

                                        Bundle bundle = new Bundle();

                                        // An account with no homes goes to Add_Family with ref
                                        // "adding_fresh". Otherwise HomeActivity opens with
                                        // entering set to "true".
                                        if (homeBeans.size() == 0) {
                                            bundle.putString("ref", "adding_fresh");
                                            startActivityAnimatedWithExtras(Add_Family.class, bundle);
                                        } else {
                                            bundle.putString("entering", "true");
                                            startActivityAnimatedWithExtras(HomeActivity.class, bundle);
                                        }

                                        // finishAffinity closes this activity and those beneath it
                                        // in the task, so Back from the next screen does not
                                        // return to the login flow.
                                        finishAffinity();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(String errorContext, String errorData) {
                                    Log.e("chk", "code: " + errorContext + " ## error: " + errorData);
                                    hideLoading();
                                    showToast(errorData);
                                }
                            });
                        }

                        @Override
                        public void onError(String errorContext, String errorData) {
                            Log.e("chk", "code: " + errorContext + " ## error: " + errorData);
                            hideLoading();
                            showToast(errorData);
                        }
                    }
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoading();
        }

    }

    /**
     * Called from onToggled after showLoading. Unlike the forgot-password screen, this screen
     * stays open on success, so Back from code entry returns here.
     */
    private void sendLoginOtp() {
        try {
            TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(
                    username,
                    "",
                    countryCode,
                    2,
                    new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            hideLoading();

                            Bundle bundle = new Bundle();
                            bundle.putString("ref", "login");
                            bundle.putString("country_code", countryCode);
                            bundle.putString("country_name", countryName);
                            bundle.putString("contact", username);
                            // "ACTION" is false and "ref" is "login"; these are the values
                            // Membership_VerifyOTP_Activity receives from this screen.
                            bundle.putBoolean("ACTION", false);

                            startActivityAnimatedWithExtras(Membership_VerifyOTP_Activity.class, bundle);
                        }

                        @Override
                        public void onError(String errorContext, String errorData) {
                            Log.e("chk", "code: " + errorContext + " ## error: " + errorData);
                            hideLoading();
                            // Unlike the other SDK error paths, this one shows a fixed message
                            // instead of errorData.
                            Toast.makeText(Membership_Login_Activity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoading();
        }
    }

    /**
     * A disconnected event goes to onDisconnected, so either listener path opens OopsActivity.
     */
    @Override public void onConnectionChanged(ConnectionEvent connectionEvent) {
        if (!connectionEvent.isConnected()) {
            onDisconnected();
        }
    }

    @Override public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        startActivityAnimated(OopsActivity.class);
    }

    @Override public int getLayoutResId() {
        return R.layout.activitiy_membership_login;
    }

    @Override public boolean isFullScreen() {
        return false;
    }

    /**
     * Called by the auto-managed Google client when it cannot connect; it shows a toast and
     * changes no state.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        showToast("Please Check Your internet Connection");
    }

    @Override
    public void onToggled(boolean result, int requestTypeId) {
        // A true result for any id other than 1 or 2 does nothing, and no loader is shown for it.
        if (result) {
            if (requestTypeId == 1) {
                showLoading("");
                sendLoginOtp();
            } else if (requestTypeId == 2) {
                showLoading("");
                loginWithPassword();
            }
        } else {
            showToast("User not exist");
        }
    }
}
