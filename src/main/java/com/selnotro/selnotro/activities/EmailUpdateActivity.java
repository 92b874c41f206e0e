/*
 * Lets the user change the account email. It reads the current email and country code from the
 * launching intent, lets the user pick a country through SelectCountry and edit the address, then
 * asks the Tuya user API to send a bind verification code. On success it opens
 * EmailUpdateVerificationActivity for a result, and closes itself when that result carries a
 * "status" extra of true. The email and countryCode fields are shared by the send request, the
 * country picker result and the extras passed forward.
 */
package com.selnotro.selnotro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomEditText;
import com.selnotro.selnotro.widgets.CustomTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import unnamed.BaseActivity;

public class EmailUpdateActivity extends BaseActivity {

    /**
     * email is first the intent value and is replaced by the trimmed field text at send time;
     * countryCode stays null when the intent has no "country_code" extra and no country has been
     * picked.
     */
    String email,countryCode;
    CustomTextView countryCodeView;

    /**
     * Bound to clicks on the sCountryCode view; request code 909 is what onActivityResult matches
     * to read the picked country.
     */
    @OnClick
    public void selectCountry() {
        startActivityForResultCode(SelectCountry.class, 909);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        email=getIntent().getStringExtra("email");
        countryCodeView = findViewById(R.id.sCountryCode);
        countryCode=getIntent().getStringExtra("country_code");
        CustomEditText emailView=findViewById(R.id.et_email_add);
        findViewById(R.id.btn_send_code).setOnClickListener(this::onSendCodeClicked);
        emailView.setText(email);
        // The check runs only when the field loses focus, and it only puts an error message on the
        // field.
        emailView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!isValidEmail(emailView.getText().toString())) {
                        emailView.setError(getString(R.string.setting_invalid_email));
                    }
                }
            }
        });
        // The stored code has no sign, so "+" is prefixed for display, for example "91" becomes
        // "+91".
        if (countryCode!=null) {
            countryCodeView.setText("+" + countryCode);
        }

    }

    private void onSendCodeClicked(View v) {
        // The text is read again at click time, so edits made after onCreate are the ones sent;
        // surrounding spaces are trimmed.
        email = ((CustomEditText) findViewById(R.id.et_email_add)).getText().toString().trim();
        sendVerificationCode();
    }

    private void sendVerificationCode() {
        // The loading indicator is shown before the asynchronous call, and each callback branch
        // hides it again.
        showLoading("");

        // On success the same email and countryCode are handed to the verification screen, which
        // is started with request code 101 so its result comes back here.
        TuyaHomeSdk.getUserInstance().sendBindVerifyCodeWithEmail(countryCode, email, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                hideLoading();
                Toast.makeText(getApplicationContext(), "Otp verification failed.", Toast.LENGTH_SHORT).show();
                Log.e("chk","code: "+code+" ## error: "+error);
            }

            @Override
            public void onSuccess() {
                hideLoading();
                    Intent intent = new Intent(getApplicationContext(), EmailUpdateVerificationActivity.class);
                    intent.putExtra("email", email);
                    intent.putExtra("country_code", countryCode);
                    startActivityForResult(intent, 101);
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data, data.getExtras() throws, and the catch below absorbs it, leaving the
        // previous country code in place.
        if (requestCode == 909) { // country selection result
            if (resultCode == RESULT_OK) {
                try {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        countryCode = bundle.getString("code");
                        countryCodeView.setText("+" + countryCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Any other request code, here 101 from the verification screen, closes this screen
            // only when the returned intent has "status" set to true.
            if(data!=null && data.getBooleanExtra("status",false)){
                finish();
            }
        }

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.email_update;
    }

}
