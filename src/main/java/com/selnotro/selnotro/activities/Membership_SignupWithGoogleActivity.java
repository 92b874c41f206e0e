/*
 * Runs the phone-and-password step of a sign-up that already carries a full name and email in its
 * launch extras. signup checks the country code, an 8–11 character number, an 8+ character
 * password containing a digit and the privacy flag, then calls checkAccountExists with this
 * activity as listener. onToggled either reports a duplicate number or calls sendVerifyCode, whose
 * success stores a sign-up flag in preferences and opens the OTP screen with every collected
 * value. selectCountry and onActivityResult share request code 909 to update countryCode and
 * countryName, which signup and sendVerifyCode then read.
 */
package com.selnotro.selnotro.activities;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import unnamed.BaseActivity;
import unnamed.ToggleListener;

public class Membership_SignupWithGoogleActivity extends BaseActivity implements ToggleListener {


    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.show_hide_image)
    ImageView show_hide_image;
    @BindView(R.id.btn_country)
    TextView btn_country;
    @BindView(R.id.cb_pp)
    CheckBox cb_pp;

    /**
     * contact and password are captured by signup and read again later by sendVerifyCode's success
     * callback.
     */
    private String contact, password, alphabet = "0123456789qwertyuiopasdfghjklzxcvbnm";
    /**
     * Defaults shown on the country button until a selection arrives in onActivityResult; with
     * these values the button reads "+91".
     */
    private String countryCode = "91", countryName = "india";
    /**
     * Mirrors cb_pp through remember; signup refuses to continue while it is false.
     */
    private boolean privacyAccepted = true;

    /**
     * Taken from the launch extras in onCreate and forwarded unchanged to the OTP screen; they
     * stay null when the activity starts without extras.
     */
    private String fullName, email;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_membership_signup_google;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btn_country.setText("+" + countryCode);

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fullName = bundle.getString("full_name");
                email = bundle.getString("email");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Validates only when the field loses focus, with the same bounds as signup: 7 characters
        // set the error, 10 do not.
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

    }

    @OnCheckedChanged
    public void remember(CompoundButton checkbox, boolean checked) {
        Log.d("chk", "checked " + String.valueOf(checked));
        privacyAccepted = checked;
    }

    @OnClick
    public void ShowHide_pass() {
        try {
            // Changing the transformation moves the cursor, so the selection end is saved here and
            // restored afterwards.
            int pos = et_password.getSelectionEnd();
            if (!et_password.getText().toString().isEmpty()) {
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
    public void selectCountry() {
        // 909 is the request code onActivityResult checks for the chosen country.
        startActivityForResultCode(SelectCountry.class, 909);
    }

    @OnClick
    public void ViewPrivacyPolicy() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ref", "privacy_policy");
            startActivityAnimatedWithExtras(View_PDF.class, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Something went wrong!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes or a cancelled picker are ignored and the previous
        // country stays. For example, a result with code "44" makes the button read "+44".
        if (requestCode == 909 && resultCode == RESULT_OK) {
            try {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    countryCode = bundle.getString("code");
                    countryName = bundle.getString("name");
                    btn_country.setText("+" + countryCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick
    public void redirect_login() {
        startActivityAnimated(Membership_Login_Activity.class);
        // finish removes this screen, so going back from login does not return here.
        finish();
    }

    @OnClick
    public void signup() {
        hideKeyboard();
        // Only the password is trimmed; the number is checked at the length typed, spaces
        // included.
        contact = et_username.getText().toString();
        password = et_password.getText().toString().trim();

        if (countryCode.length() == 0) {
            showToast("Please select Country Code");
            return;
        }

        // For example, "98765432" (8 characters) passes, while "9876543" or a 12-character number
        // is rejected.
        if (contact.length() < 8 || contact.length() > 11) {
            showToast(getString(R.string.mobile_no_err));
            return;
        } else {
            // Both password failures show the same message: "abcdefg" fails on length, "abcdefgh"
            // passes length but fails the digit pattern, "abcdefg1" passes both. Trimming happens
            // first, so "  abc1234  " counts as 7 characters.
            if (password.length() < 8) {
                showMessageDialog("Error", "Password should have an at least of 8 characters and minimum of one numeric");
            } else if (!password.matches(".*\\d+.*")) {
                showMessageDialog("Error", "Password should have an at least of 8 characters and minimum of one numeric");
            } else if (!privacyAccepted) {
                showToast("Please tick privacy policy checkbox");
            } else {
                // Passes this activity, which implements ToggleListener, so the answer of the
                // account lookup is handled in onToggled.
                checkAccountExists(contact, this, 1);
            }
        }
    }

    /**
     * Requests a verification code for contact with the selected country code; the loading
     * indicator stays up until one of the callbacks hides it.
     */
    private void sendVerifyCode() {
        showLoading("");
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(contact, "", countryCode, 1, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e("chk", "code: " + code + " ## error: " + error);
                hideLoading();
                // The SDK's own error text is what the user sees.
                Toast.makeText(Membership_SignupWithGoogleActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                try {
                    hideLoading();
                    SharedPreferences tour_data = getSharedPreferences("tour_data", MODE_PRIVATE);
                    SharedPreferences.Editor editor = tour_data.edit();
                    // commit writes synchronously, so the flag is saved before the OTP screen
                    // starts.
                    editor.putBoolean("signup", true);
                    editor.commit();

                    // Passes all collected sign-up values to the OTP screen, with ref
                    // "registerWithGoogle" and the date of birth set to empty.
                    Bundle bundle = new Bundle();
                    bundle.putString("ref", "registerWithGoogle");
                    bundle.putString("full_name", fullName);
                    bundle.putString("email", email);
                    bundle.putString("country_code", countryCode);
                    bundle.putString("country_name", countryName);
                    bundle.putString("contact", contact);
                    bundle.putString("dob", "");
                    bundle.putString("password", password);
                    startActivityAnimatedWithExtras(Membership_VerifyOTP_Activity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Callback for the lookup started in signup: true means the number is already registered and
     * the flow stops; false continues by sending the code.
     */
    @Override
    public void onToggled(boolean status, int from) {
        if (status) {
            showToast("Mobile number already exist");
        } else {
            sendVerifyCode();
        }
    }
}
