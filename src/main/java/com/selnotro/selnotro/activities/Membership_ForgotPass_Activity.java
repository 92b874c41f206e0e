/*
 * Lets a user request a password-reset code for a mobile number. get_otp checks the number's
 * length, then calls BaseActivity's checkAccountExists with request type 1. onToggled sends the
 * code through the Tuya user SDK only when the result is true. On success, the country code,
 * country name and number go to the reset-verification screen and this screen closes. Connection
 * listeners registered in onResume open OopsActivity whenever the connection drops.
 */
package com.selnotro.selnotro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.ToggleListener;

public class Membership_ForgotPass_Activity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener, ToggleListener {
    /**
     * Set only in get_otp and read later inside sendOtp's callback. A send therefore always
     * follows a get_otp call whose length check passed.
     */
    private String mobileNumber;
    /**
     * These defaults show on the country button until SelectCountry returns a choice. After that,
     * the result bundle's "code" and "name" replace both.
     */
    private String countryCode = "91";
    private String countryName = "india";

    @BindView(R.id.btn_country)
    TextView btn_country;
    @BindView(R.id.et_username)
    EditText et_username;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only afterTextChanged does any work; the other two callbacks are required by
        // TextWatcher.
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same 8–11 character range that get_otp enforces, so 7 characters marks
                // the field and 10 does not. The error only decorates the field and never disables
                // the button.
                if (s.length() < 8 || s.length() > 11) {
                    et_username.setError(getString(R.string.mobile_no_err));
                }
            }
        });

        btn_country.setText("+" + countryCode);
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, not just once in onCreate, so the three connection callbacks are
        // in place whenever the screen is visible.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 909 is the request code that selectCountry starts SelectCountry with. A cancelled pick,
        // or any other request, leaves the current country untouched.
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

    @OnClick(R.id.btn_signUp) public void redirect_signup() {
        startActivityAnimated(Membership_Signup_Activity.class);
        finish();
    }

    @OnClick(R.id.btn_login) public void redirect_login() {
        startActivityAnimated(Membership_Login_Activity.class);
        finish();
    }

    @OnClick(R.id.btn_getOTP) public void get_otp() {
        mobileNumber = et_username.getText().toString().trim();

        // The checks run in order; the first one that fails shows its toast and nothing is sent.
        if (countryCode.length() == 0) {
            showToast("Please select Country Code");
        } else if (mobileNumber.length() < 8 || mobileNumber.length() > 11) {
            showToast("Please enter correct Mobile Number");
        } else {

            // The activity passes itself as the listener. The outcome comes back through
            // onToggled, which on a true result calls sendOtp.
            checkAccountExists(mobileNumber, this, 1);

        }
    }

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
        return R.layout.activity_membership_forgot_password;
    }

    @Override public boolean isFullScreen() {
        return false;
    }

    /**
     * showLoading is paired with hideLoading on every exit: SDK success, SDK error, or an
     * exception thrown while starting the request.
     */
    public void sendOtp() {
        try {
            showLoading("");

            TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(
                    mobileNumber,
                    "",
                    countryCode,
                    3,
                    new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            hideLoading();

                            Bundle bundle = new Bundle();
                            // These extras carry the chosen country and the number to the
                            // reset-verification screen. "ref" marks that this request came from
                            // the membership flow.
                            bundle.putString("ref", "membership");
                            bundle.putString("country_code", countryCode);
                            bundle.putString("country_name", countryName);
                            bundle.putString("contact", mobileNumber);

                            startActivityAnimatedWithExtras(Membership_VerifyOTP_RESET_PASS_Activity.class, bundle);
                            // Finishing removes this screen from the back stack, so Back from the
                            // verification screen does not return here.
                            finish();
                        }

                        @Override
                        public void onError(String errorContext, String errorData) {
                            Log.e("chk", "code: " + errorContext + " ## error: " + errorData);
                            hideLoading();
                            // The SDK's own error text is shown directly to the user.
                            showToast(errorData);
                        }
                    }
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void onToggled(boolean result, int requestTypeId) {
        // A false result means the account check found no user, so no code is sent.
        if (result) {
            sendOtp();
        } else {
            showToast("Mobile number not exist");
        }
    }
}
