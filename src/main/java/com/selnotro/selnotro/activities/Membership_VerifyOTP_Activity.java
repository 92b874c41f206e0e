/*
 * Verifies a one-time code sent to a phone number, then either registers a new account or logs an
 * existing one in through the Tuya user SDK. onCreate reads the country, contact, flow reference
 * and optional signup details from the launching intent. submit picks a path by the flow
 * reference. Registration stores credentials, starts a background post of the signup data to the
 * app's own server and updates the nickname. Every successful path ends in navigateAfterLogin,
 * which queries the user's homes and opens the matching screen. The loading indicator is shown in
 * submit and hidden on each terminal callback.
 */
package com.selnotro.selnotro.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DisconnectionListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.HomeApi;
import unnamed.PrefsManager;
import unnamed.HomeApiClient;
import unnamed.UserCredentials;

/**
 * Implements the three connection listener interfaces so that BaseActivity can report network
 * changes here; a lost connection always leads to OopsActivity.
 */
public class Membership_VerifyOTP_Activity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    @BindView(R.id.et_otp)
    EditText et_otp;
    @BindView(R.id.display_otp_sent)
    TextView display_otp_sent;
    @BindView(R.id.show_hide_image)
    ImageView show_hide_image;


    /**
     * Filled only from intent extras in onCreate; email, fullName, dateOfBirth and password stay
     * null unless the launching screen supplied them, which only registration flows need.
     */
    private String contact;
    private String email;
    private String fullName;
    private String dateOfBirth;
    private String password;
    /**
     * Selects the submit route: "register" and "registerWithGoogle" register, and any other value
     * logs in with the OTP.
     */
    private String flowReference = "";
    /**
     * These defaults apply only when no extras bundle arrives; with a bundle, getString overwrites
     * them, including with null for a missing key.
     */
    private String countryName = "india";
    private String countryCode = "91";
    /**
     * Shared by sendRegistrationToServer and submitSignupDetails, which both enqueue calls from a
     * background thread.
     */
    private HomeApi apiService = HomeApiClient.getHomeApi();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_membership_verify_otp;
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
            // Keys that are always read are required by every flow; the containsKey checks leave
            // the remaining fields null for login.
            if (intentData != null) {
                flowReference = intentData.getString("ref");
                countryName = intentData.getString("country_name");
                countryCode = intentData.getString("country_code");
                contact = intentData.getString("contact");

                if (intentData.containsKey("full_name"))
                    fullName = intentData.getString("full_name");
                if (intentData.containsKey("email"))
                    email = intentData.getString("email");
                if (intentData.containsKey("dob"))
                    dateOfBirth = intentData.getString("dob");
                if (intentData.containsKey("password"))
                    password = intentData.getString("password");
            } else {
                Toast.makeText(Membership_VerifyOTP_Activity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                finish();
            }

            // With countryCode "91" the label begins "OTP has been sent to +91 " followed by the
            // contact, so the code is expected without its own plus sign.
            display_otp_sent.setText("OTP has been sent to +" + countryCode + " " + contact);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, not once in onCreate, so the activity is hooked
        // again after returning from another screen.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    @OnClick
    public void ShowHide_pass() {

        try {
            // The selection end is saved before the transformation changes and restored
            // afterwards, so the cursor stays where the user left it.
            int pos = et_otp.getSelectionEnd();
            if(!et_otp.getText().toString().isEmpty()) {
                // A null transformation means the text is currently shown in clear, so this branch
                // masks it.
                if (et_otp.getTransformationMethod() == null) {
                    et_otp.setTransformationMethod(new PasswordTransformationMethod());
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_hide));
                } else {
                    et_otp.setTransformationMethod(null);
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_show));
                }
                et_otp.setSelection(pos);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Something went wrong!");
        }
    }


    @OnClick
    public void redirect_edit_number() {
        super.onBackPressed();
        finish();
    }


    @OnClick
    public void submit() {
        try {
            //NOTE: Getting OTP from UI field
            String otp = et_otp.getText().toString().trim();
            //NOTE: Validate input
            if (otp.length() == 0) {
                Toast.makeText(this, "Please enter OTP", Toast.LENGTH_LONG).show();
                return;
            }

            // Shown before the asynchronous SDK call; the error callbacks and navigateAfterLogin
            // are responsible for hiding it.
            showLoading("");
            if (flowReference.equals("register")) {
                // The second argument tells finishRegistration which server payload to send: 1 for
                // the plain signup form, 2 for the Google signup.
                registerWithOtp(otp, 1);
            } else if (flowReference.equals("registerWithGoogle")) {
                registerWithOtp(otp, 2);
            } else {
                loginWithOtp(otp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }


    /**
     * Creates the Tuya account from the phone number, the password carried in the intent and the
     * OTP; registration type is passed through unchanged.
     */
    private void registerWithOtp(String otp, int registrationType) {

        try {
            //NOTE: Proceeding to register user on tuya cloud
            TuyaHomeSdk.getUserInstance().registerAccountWithPhone(countryCode, contact, password, otp, new IRegisterCallback() {
                @Override
                public void onSuccess(User user) {
                    //NOTE: Storing basic info to USer model
                    UserCredentials localUserCredentials = new UserCredentials();
                    // The Tuya user id plus the local contact, password and country code are saved
                    // together so later screens can rebuild the session.
                    localUserCredentials.setTuyaId(user.getUid());
                    localUserCredentials.setContact(contact);
                    localUserCredentials.setPassword(password);
                    localUserCredentials.setCountryCode(countryCode);
                    PrefsManager.getInstance().saveUser(localUserCredentials);

                    //NOTE: Proceeding to other tasks
                    finishRegistration(registrationType);
                }

                @Override
                public void onError(String code, String error) {
                    // On failure the loading indicator is dropped and the SDK's message is shown;
                    // the user stays on this screen to retry.
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    hideLoading();
                    Toast.makeText(Membership_VerifyOTP_Activity.this, error, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }


    /**
     * Runs after a successful Tuya registration, so the SDK already has a current user whose id
     * the server posts read.
     */
    private void finishRegistration(int registrationType) {
        try {
            // The server post runs on its own thread and is not awaited; navigation below proceeds
            // whatever the post's outcome.
            if (registrationType == 1) {
                //NOTE: Proceeding to send registration details to server
                new Thread(() -> sendRegistrationToServer()).start();
            } else {
                //NOTE: Proceeding to submit signup details on server
                new Thread(() -> submitSignupDetails()).start();
            }

            //NOTE: Re-updating full name on tuya
            TuyaHomeSdk.getUserInstance().reRickName(fullName, new IReNickNameCallback() {
                // Both outcomes of the nickname update call navigateAfterLogin, so a failed rename
                // never blocks the user from continuing.
                @Override
                public void onSuccess() {
                    navigateAfterLogin();
                }

                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    navigateAfterLogin();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }


    /**
     * Posts the Google-signup details through sendPasswordMail; the keys here ("email",
     * "password", "mobile") differ from those in sendRegistrationToServer and carry no date of
     * birth.
     */
    private void submitSignupDetails() {
        try {
            //NOTE: Creating post data
            Map<String, String> postData = new HashMap<>();
            postData.put("user_name", fullName);
            postData.put("email", email);
            postData.put("password", password);
            postData.put("mobile", contact);
            postData.put("mobile_type", "android");
            // When Firebase has no token yet, an empty string is sent instead of omitting the key.
            if (FirebaseInstanceId.getInstance().getToken() == null) {
                postData.put("mobile_token", "");
            } else {
                postData.put("mobile_token", FirebaseInstanceId.getInstance().getToken());
            }
            postData.put("user_country", countryName);
            postData.put("user_country_id", countryCode);
            postData.put("tuya_id", TuyaHomeSdk.getUserInstance().getUser().getUid());

            // The response is only logged; nothing in the UI depends on it.
            apiService.sendPasswordMail(postData).enqueue(new Callback() {
                @Override
                public void onResponse(Call apiCall, Response apiResponse) {
                    Log.e("success response", apiResponse.message());
                }

                @Override
                public void onFailure(Call apiCall, Throwable error) {
                    Log.e("error response", String.valueOf(error.getMessage()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the plain signup form, including the date of birth, with "user_"-prefixed keys; both
     * callbacks are empty, so the result is neither logged nor surfaced.
     */
    private void sendRegistrationToServer() {
        try {
            //NOTE: Creating post data
            Map<String, String> postData = new HashMap<>();
            postData.put("user_name", fullName);
            postData.put("user_email", email);
            postData.put("user_pass", password);
            postData.put("user_mobile_no", contact);
            postData.put("user_dob", dateOfBirth);
            postData.put("mobile_type", "android");
            if (FirebaseInstanceId.getInstance().getToken() == null) {
                postData.put("mobile_token", "");
            } else {
                postData.put("mobile_token", FirebaseInstanceId.getInstance().getToken());
            }
            postData.put("user_country", countryName);
            postData.put("user_country_id", countryCode);
            postData.put("tuya_id", TuyaHomeSdk.getUserInstance().getUser().getUid());

            apiService.register(postData).enqueue(new Callback() {
                @Override
                public void onResponse(Call apiCall, Response apiResponse) {
                }

                @Override
                public void onFailure(Call apiCall, Throwable error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Signs in with phone and OTP; no password exists on this path, which is why an empty one is
     * stored.
     */
    private void loginWithOtp(String otp) {

        try {
            //NOTE: Proceeding with login
            TuyaHomeSdk.getUserInstance().loginWithPhone(countryCode, contact, otp, new ILoginCallback() {
                @Override
                public void onSuccess(User user) {

                    // The inner try keeps an exception while saving credentials from escaping the
                    // SDK callback; in that case navigation does not happen.
                    try {

                        //NOTE: Storing basic info to USer model
                        UserCredentials localUserCredentials = new UserCredentials();
                        localUserCredentials.setTuyaId(user.getUid());
                        localUserCredentials.setContact(contact);
                        localUserCredentials.setPassword("");
                        localUserCredentials.setCountryCode(countryCode);
                        PrefsManager.getInstance().saveUser(localUserCredentials);

                        navigateAfterLogin();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error:" + error);
                    hideLoading();
                    showToast(error);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }


    /**
     * Final step for both login and registration: clears remember-me keys, asks Tuya for the
     * user's homes and routes accordingly.
     */
    private void navigateAfterLogin() {

        try {


            //Removing any stored remember me credentials
            PrefsManager.getInstance().removeKey("user_country");
            // All four remember-me keys are removed together so no partial set of saved
            // credentials remains.
            PrefsManager.getInstance().removeKey("user_country_name");
            PrefsManager.getInstance().removeKey("user_username");
            PrefsManager.getInstance().removeKey("user_password");

            //NOTE: Check Home exists or not --> Redirect

            TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
                @Override
                public void onSuccess(List<HomeBean> list) {
                    hideLoading();

                    // A "signup" flag set elsewhere marks a fresh signup; when true, it and the
                    // four tour flags are all reset to false in "tour_data".
                    SharedPreferences loc_sp = getSharedPreferences("tour_data",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = loc_sp.edit();

                    if(loc_sp.getBoolean("signup",false)){

                        editor.putBoolean("signup",false);
                        editor.commit();

                        editor.putBoolean("first", false);
                        editor.commit();

                        editor.putBoolean("initial_tour", false);
                        editor.commit();

                        editor.putBoolean("family_tour", false);
                        editor.commit();

                        editor.putBoolean("first_add_click", false);
                        editor.commit();
                    }

                    Bundle bundle = new Bundle();

                    // Zero homes opens Add_Family with ref "adding_fresh" so the user creates one;
                    // one or more homes opens HomeActivity with entering "true".
                    if (list.size() == 0) {
                        bundle.putString("ref", "adding_fresh");
                        Intent mIntent = new Intent(Membership_VerifyOTP_Activity.this, Add_Family.class);
                        mIntent.putExtras(bundle);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                    } else {
                        bundle.putString("entering","true");
                        Intent mIntent = new Intent(Membership_VerifyOTP_Activity.this, HomeActivity.class);
                        mIntent.putExtras(bundle);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mIntent);
                    }

                    // Closes this activity and the ones below it in the task, so Back from the
                    // destination does not return to the login flow.
                    finishAffinity();
                }

                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    hideLoading();
                    //NOTE: display toast error message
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
        // Any disconnect, whether from the event or the direct callback, opens OopsActivity
        // without finishing this screen.
        startActivityAnimated(OopsActivity.class);
    }
}
