/*
 * Collects the email verification code and binds the new email to the Tuya account. The email and
 * country code come from the intent sent by EmailUpdateActivity. submit checks the entered code,
 * shows loading and calls bindEmailWithOtp with the current session id. On success it returns
 * RESULT_OK with "status" true, which makes the calling screen finish as well. While resumed, a
 * lost network connection opens OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomEditText;
import com.selnotro.selnotro.widgets.CustomTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import unnamed.DisconnectionListener;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.BaseActivity;
import unnamed.HomeApi;
import unnamed.HomeApiClient;

public class EmailUpdateVerificationActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    @BindView(R.id.et_otp)
    CustomEditText et_otp;
    @BindView(R.id.display_otp_sent)
    CustomTextView display_otp_sent;
    @BindView(R.id.show_hide_image)
    ImageView show_hide_image;
    private String otpCode = "";
    private String email,countryCode;
    private HomeApi homeApi = HomeApiClient.getHomeApi();


    /**
     * The "91" set here is replaced in onCreate by the intent extra, which is null when the extra
     * is absent.
     */
    public EmailUpdateVerificationActivity() {
        countryCode="91";
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.otp_verification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email=getIntent().getStringExtra("email");
        countryCode=getIntent().getStringExtra("country_code");
        display_otp_sent.setText("Verification code has been sent to "+email);
    }


    /**
     * Registers for connectivity callbacks on each resume; a disconnection leads to
     * onDisconnected.
     */
    @Override
    public void onResume() {
        super.onResume();
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    /**
     * A null transformation method means the code is shown in plain text, so this switches between
     * masked and plain and swaps the icon. The caret position is saved before the switch and
     * restored after it. An empty field is left unchanged.
     */
    @OnClick
    public void ShowHide_pass() {
        try {
            int cursorPosition = et_otp.getSelectionEnd();
            if(!et_otp.getText().toString().isEmpty()) {
                if (et_otp.getTransformationMethod() == null) { //hide
                    et_otp.setTransformationMethod(new PasswordTransformationMethod());
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_hide));
                } else {
                    et_otp.setTransformationMethod(null);
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_show));//show
                }
                et_otp.setSelection(cursorPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Something went wrong!");
        }
    }

    /**
     * Returns to the previous screen, where the email can be edited again.
     */
    @OnClick
    public void redirect_edit_number() {
        super.onBackPressed();
        finish();
    }

    /**
     * An entry that is empty after trimming only shows a toast. Otherwise loading stays visible
     * until bindEmailWithOtp's error callback hides it or its success callback finishes the
     * screen.
     */
    @OnClick
    public void submit() {
        try{

            String otp = this.et_otp.getText().toString().trim();

            if(otp.length() == 0){
                Toast.makeText(this, "Please enter Verification code", Toast.LENGTH_LONG).show();
            }else{
                showLoading("");
                bindEmailWithOtp(otp);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * Only a change to disconnected is acted on; reconnection events are ignored here.
     */
    @Override
    public void onConnectionChanged(ConnectionEvent event) {
        if (!event.isConnected()) {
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
        startActivityAnimated(OopsActivity.class);
    }

    private void bindEmailWithOtp(String verificationCode) {
        // The session id comes from the logged-in user, so this needs an active login; if
        // getUser() returns null the call throws, and submit's catch hides the loading.
        TuyaHomeSdk.getUserInstance().bindEmail(countryCode, email, verificationCode, TuyaHomeSdk.getUserInstance().getUser().getSid(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                hideLoading();
                Toast.makeText(getApplicationContext(), "Email update failed.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                // The "status" extra set to true is what EmailUpdateActivity checks before
                // finishing itself.
                Intent i = new Intent();
                i.putExtra("status",true);
                setResult(RESULT_OK, i);
                finish();
            }
        });

    }
}
