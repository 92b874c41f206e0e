/*
 * Collects sign-up details from the form, checks them locally in signup, then calls
 * checkAccountExists with the contact number and this activity as the ToggleListener. onToggled
 * shows an "already exist" message when its state is true and otherwise sends a sign-up code and
 * opens the OTP screen with every entered value. A Google path runs alongside: LoginWithGoogle
 * starts the sign-in screen under request 56, onActivityResult hands the result to
 * handleGoogleSignInResult, and verifyGoogleAccount looks the email up on the backend to either
 * open the Google sign-up screen or fill in the phone fields and send a login code. The country
 * picker returns under request 909 and updates countryCode and countryName, which both
 * code-sending paths read.
 */
package com.selnotro.selnotro.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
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
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.DisconnectionListener;
import unnamed.ConnectionEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.HomeApiClient;
import unnamed.HomeApi;
import unnamed.BaseActivity;
import unnamed.UserResponse;
import unnamed.ToggleListener;

/**
 * Implements the connectivity listener interfaces so disconnection can open OopsActivity,
 * OnConnectionFailedListener for enableAutoManage, and ToggleListener to receive the
 * account-exists answer.
 */
public class Membership_Signup_Activity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, ConnectionEventListener, ConnectionListener, DisconnectionListener, ToggleListener {

    @BindView(R.id.et_fullname)
    EditText et_fullname;

    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.et_contact)
    EditText et_contact;

    @BindView(R.id.et_dob)
    EditText et_dob;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.et_conf_password)
    EditText et_conf_password;

    @BindView(R.id.btn_country)
    TextView btn_country;

    @BindView(R.id.show_hide_image)
    ImageView show_hide_image;

    @BindView(R.id.cb_pp)
    CheckBox cb_pp;

    /**
     * Starts at the current time. The date picker opens at whatever this holds when it is shown,
     * and is capped at today.
     */
    final Calendar calendar = Calendar.getInstance();

    /**
     * Set from the trimmed field text at the start of every signup call, before validation;
     * sendSignupOtp's success callback reads them later to build the OTP screen's extras, so
     * signup must have run first.
     */
    private String fullName,
            email,
            contact,
            dob,
            password;

    private GoogleApiClient googleApiClient;

    /**
     * Defaults apply until a country is picked (request 909) or a Google account's stored country
     * is loaded; shown with a leading plus, e.g. "+91".
     */
    private String countryCode = "91",
            countryName="india";

    /**
     * Starts true, so the privacy check passes unless the checkbox is toggled off; remember keeps
     * it in step with cb_pp.
     */
    private boolean privacyChecked = true;

    /**
     * Backend client used only by verifyGoogleAccount for the email lookup.
     */
    private HomeApi apiClient2 = HomeApiClient.getHomeApi();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_membership_signup;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked only when the field loses focus: a length outside 8 to 11 characters marks an
        // inline error, e.g. 7 digits fails and 10 passes; signup repeats the same range check, so
        // the error is advisory.
        et_contact.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(et_contact.getText().toString().length()<8 || et_contact.getText().toString().length()>11)
                    {
                        et_contact.setError(Membership_Signup_Activity.this.getString(R.string.mobile_no_err));
                    }
                }
            }
        });

        // isValidEmail is inherited; the inline error only marks the field, and signup validates
        // the address again before submitting.
        et_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!isValidEmail(et_email.getText().toString()))
                    {
                        et_email.setError(Membership_Signup_Activity.this.getString(R.string.invalid_email));
                    }
                }
            }
        });

        // Shows the default code before any picker result arrives.
        btn_country.setText("+"+countryCode);

        // The sign-in options and the GoogleApiClient are built here once per activity instance.
        // LoginWithGoogle relies on googleApiClient already being set.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and routes
        // connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API,gso)
                .build();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity for the connectivity callbacks on each resume, so
        // onConnectionChanged, onConnected and onDisconnected can fire for this screen.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    /**
     * signup reads only privacyChecked, never the checkbox view, so this callback is what keeps
     * the two in agreement.
     */
    @OnCheckedChanged(R.id.cb_pp)
    public void remember(CompoundButton button, boolean checked) {
        Log.d("chk","checked "+String.valueOf(checked));
        privacyChecked = checked;
    }


    @OnClick(R.id.et_dob)
    public void PickNewDate()
    {
        DatePickerDialog DatePicker =new DatePickerDialog(this,R.style.DatePickerTheme, dateSetListener,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        DatePicker.show();
    }


    /**
     * Created with the instance, before onCreate, so it already exists when PickNewDate hands it
     * to the dialog.
     */
    DatePickerDialog.OnDateSetListener dateSetListener =  (view, year, monthOfYear, dayOfMonth) -> updateDobFromPicker(view, year, monthOfYear, dayOfMonth);


    @OnClick(R.id.show_hide_image)
    public void ShowHide_pass()
    {
        try
        {
            // The caret position is saved before switching the transformation method and restored
            // afterwards, so the cursor stays where the user left it.
            int pos =  et_password.getSelectionEnd();
            if(!et_password.getText().toString().isEmpty())
            {
                // A null transformation means the text is visible, so it is masked and the hide
                // icon shown; otherwise masking is removed. An empty field is left untouched.
                if(et_password.getTransformationMethod()==null)
                {
                    et_password.setTransformationMethod(new PasswordTransformationMethod());
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_hide));
                }
                else
                {
                    et_password.setTransformationMethod(null);
                    show_hide_image.setImageDrawable(getDrawable(R.drawable.ic_show));
                }
                et_password.setSelection(pos);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            showToast("Something went wrong!");
        }
    }


    @OnClick(R.id.view_pp)
    public void ViewPrivacyPolicy()
    {
        try
        {
            Bundle bnd = new Bundle();
            bnd.putString("ref","privacy_policy");
            // The ref extra "privacy_policy" is how View_PDF is told which document to open.
            startActivityAnimatedWithExtras(View_PDF.class,bnd);
        }catch (Exception e)
        {
            e.printStackTrace();
            showToast("Something went wrong!");
        }

    }


    @OnClick(R.id.btn_go_to_login)
    public void redirect_login()
    {
        startActivityAnimated(Membership_Login_Activity.class);
        // finish removes this screen, so going back from login does not return here.
        finish();
    }




    @OnClick(R.id.btn_country)
    public void selectCountry()
    {
        // Request code 909 is matched in onActivityResult, which reads the "code" and "name"
        // extras.
        startActivityForResultCode(SelectCountry.class, 909);
    }


    @OnClick(R.id.btn_signup)
    public void signup()
    {
        hideKeyboard();

        fullName = et_fullname.getText().toString().trim();
        email = et_email.getText().toString().trim();
        contact = et_contact.getText().toString().trim();
        dob = et_dob.getText().toString().trim();
        password = et_password.getText().toString().trim();
        String confPassword = et_conf_password.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure with one message; e.g. with
        // both name and email empty, only the name message appears.
        if(fullName.length()==0)
        {
            showToast("Please enter Full Name");
            return;
        }

        if(email.length()==0)
        {
            showToast("Please enter E-mail Address");
            return;
        }

        if(!isValidEmail(email))
        {
            showToast("Please enter valid E-mail Address");
            return;
        }

        if(countryCode.length()==0)
        {
            showToast("Please select Country Code");
            return;
        }

        // Same 8 to 11 character range as the focus check, applied to the trimmed number.
        if(contact.length()<8 || contact.length()>11)
        {
            showToast(getString(R.string.mobile_no_err));
            return;
        }

        // Date of birth is optional; an empty value passes on as an empty string.
        if(dob.length()==0)
        {
            dob="";
        }

        // Both password rules share one dialog text: at least 8 characters, then at least one
        // digit anywhere; e.g. "abcdefgh" fails the digit check and "abcdefg1" passes.
        if(password.length()<8)
        {
            showMessageDialog("Error","Password should have an at least of 8 characters and minimum of one numeric");
            return;
        }

        if (!password.matches(".*\\d+.*"))
        {
            showMessageDialog("Error","Password should have an at least of 8 characters and minimum of one numeric");
            return;
        }

        if(confPassword.length()==0)
        {
            showToast("Please enter Confirm Password");
            return;
        }

        // Both values were trimmed, so surrounding spaces do not cause a mismatch.
        if(!password.equals(confPassword))
        {
            showToast("Password didn't match with Confirm Password");
            return;
        }

        if(!privacyChecked)
        {
            showToast("Please tick privacy policy checkbox");
            return;
        }

       // Reached only when every check passes; passes this activity, which implements
       // ToggleListener, with type 1.
       checkAccountExists(contact,this,1);
    }


    /**
     * Asks the home SDK to send a code for contact under countryCode with type 1; sendLoginOtp
     * makes the same call with type 2.
     */
    private void sendSignupOtp()
    {
        showLoading("");

        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(contact, "", countryCode,1, new IResultCallback() {
            @Override
            public void onSuccess() {
                hideLoading();

                Bundle bnd = new Bundle();

                // commit writes the "signup" flag in "tour_data" synchronously, before the OTP
                // screen is started.
                SharedPreferences.Editor prefsEditor = getSharedPreferences("tour_data", MODE_PRIVATE).edit();
                prefsEditor.putBoolean("signup", true);
                prefsEditor.commit();

                // Passes ref "register" and every sign-up value, including the password, as extras
                // to the OTP screen.
                bnd.putString("ref","register");
                bnd.putString("full_name",fullName);
                bnd.putString("email",email);
                bnd.putString("country_code",countryCode);
                bnd.putString("country_name",countryName);
                bnd.putString("contact",contact);
                bnd.putString("dob",dob);
                bnd.putString("password",password);
                startActivityAnimatedWithExtras(Membership_VerifyOTP_Activity.class,bnd);

            }
            @Override
            public void onError(String code, String error) {
                Log.e("chk","code: "+code+" ## error: "+error);
                hideLoading();
                // Shows the SDK's own error text rather than a fixed message.
                Toast.makeText(Membership_Signup_Activity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Picker months are 0-based like Calendar.MONTH, so they are stored directly; e.g. year 1990,
     * month 4, day 7 formats as 07/05/1990. Writing into calendar also makes the next PickNewDate
     * open on this date.
     */
    private void updateDobFromPicker(DatePicker view, int year, int month, int day)
    {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        et_dob.setText(format.format(calendar.getTime()));
    }

    @Override
    public void onConnectionChanged(ConnectionEvent connectionEvent) {
        // Only a disconnected event is acted on; connected events are ignored here.
        if(!connectionEvent.isConnected())
        {
            onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle","connected");
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle","di-connected");
        // Any disconnection sends the user to OopsActivity.
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Part of GoogleApiClient.OnConnectionFailedListener; every call shows the same connection message.
        showToast("Please Check Your internet Connection");
    }



    @OnClick(R.id.btn_login_with_google)
    public void LoginWithGoogle()
    {
        try
        {
            // Builds the sign-in intent from googleApiClient, drops any live connection, starts
            // sign-in under request 56, then connects again; any exception is only printed.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            if(googleApiClient != null)
            {
                if(googleApiClient.isConnected())
                {
                    googleApiClient.disconnect();
                }
            }
            startActivityForResult(signInIntent, 56);
            googleApiClient.connect();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 56 is handled whatever the resultCode, leaving success or failure to the sign-in
        // result itself.
        if(requestCode == 56)
        {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        }

        // Country results count only with RESULT_OK; a missing extras Bundle leaves code and name
        // unchanged.
        if(requestCode==909 && resultCode== RESULT_OK)
        {
            try
            {
                Bundle bnd = data.getExtras();
                if(bnd!=null)
                {
                    countryCode = bnd.getString("code");
                    countryName = bnd.getString("name");

                    btn_country.setText("+"+countryCode);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }


    private void handleGoogleSignInResult(GoogleSignInResult result)
    {
        try
        {
            Log.d("Google", "handleSignInResult:" + result.isSuccess());
            Log.d("Google", "status message:" + result.getStatus());
            // Success with an account moves on to verifyGoogleAccount, success without one does
            // nothing, and any other status shows a failure toast.
            if (result.isSuccess())
            {

                GoogleSignInAccount acct = result.getSignInAccount();
                if(acct!=null)
                {
                    Log.d("chk_gmail_credentials",acct.toString());
                    verifyGoogleAccount(acct);
                }


            } else
            {
                showToast("Login Failed !");
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    private void verifyGoogleAccount(GoogleSignInAccount gAcct)
    {
        try
        {
            String fullName = gAcct.getGivenName();

            // The family name is appended unless it is null or the literal text "null"; e.g. given
            // "Ana" and family "Ruiz" gives "Ana Ruiz".
            if(gAcct.getFamilyName()!=null && !gAcct.getFamilyName().equalsIgnoreCase("null"))
            {
                fullName += " "+gAcct.getFamilyName();
            }

            String email = gAcct.getEmail();

            // Without an email there is nothing to look up, so the flow stops here.
            if (email == null)
            {
                showToast("Invalid Email !");
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("user_email", email);



            // fullName is reassigned above, so it is copied to an effectively final local that the
            // anonymous callback can capture.
            String finalFullname = fullName;
            apiClient2.checkUserByEmail(map).enqueue(new Callback() {
                @Override
                public void onResponse(Call apiCall, Response apiResponse)
                {


                    if (apiResponse.isSuccessful() && apiResponse != null)
                    {
                        UserResponse useRes = (UserResponse) apiResponse.body();
                        // responseInfo 0 opens the Google sign-up screen with name and email; 1
                        // loads the stored phone and country and starts the login code; any other
                        // value does nothing.
                        if(useRes.getResponse().getResponseInfo()==0)
                        {
                            Bundle bnd = new Bundle();
                            bnd.putString("full_name", finalFullname);
                            bnd.putString("email", email);
                            startActivityAnimatedWithExtras(Membership_SignupWithGoogleActivity.class, bnd);


                        } else if(useRes.getResponse().getResponseInfo()==1)
                        {
                            fillAccountFromResponse(useRes);
                        }
                    }
                }

                @Override
                public void onFailure(Call apiCall, Throwable throwable)
                {
                    // Network-level failure only; an unsuccessful HTTP response falls through
                    // onResponse silently.
                    showToast("Failed to verify with Selnotro !");
                }
            });




        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    private void fillAccountFromResponse(UserResponse useRes)
    {
        try
        {
            // countryCode is overwritten from the stored account while countryName keeps its
            // current value, and both go to the OTP screen.
            countryCode = useRes.getResponse().getData().getUserCountryId();
            btn_country.setText("+"+countryCode);
            et_contact.setText(useRes.getResponse().getData().getUserMobileNo());

            // Runs the contact checks on the filled-in values before any code is sent.
            validateContactForLogin();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Repeats the country and 8 to 11 length checks; on failure it returns before the loader is
     * shown.
     */
    private void validateContactForLogin()
    {
        if(countryCode.length()==0)
        {
            showToast("Please select Country Code");
            return;
        }

        if(et_contact.getText().toString().length()<8 || et_contact.getText().toString().length()>11)
        {
            showToast(getString(R.string.mobile_no_err));
            return;
        }

        // The loader shown here is hidden in sendLoginOtp's callbacks or its catch block.
        showLoading("");
        sendLoginOtp();
    }

    private void sendLoginOtp()
    {
        try
        {
            // Reads the number from et_contact rather than the contact field, because this path
            // never runs signup; type 2 is passed instead of sign-up's 1.
            TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(et_contact.getText().toString(), "", countryCode, 2, new IResultCallback() {
                @Override
                public void onSuccess() {
                    hideLoading();

                    // Same "signup" flag as the sign-up path, committed before the OTP screen
                    // opens.
                    SharedPreferences.Editor prefsEditor = getSharedPreferences("tour_data", MODE_PRIVATE).edit();
                    prefsEditor.putBoolean("signup", true);
                    prefsEditor.commit();

                    Bundle bnd = new Bundle();
                    // The login ref carries only country and contact, with no name, email or
                    // password.
                    bnd.putString("ref","login");
                    bnd.putString("country_code",countryCode);
                    bnd.putString("country_name",countryName);
                    bnd.putString("contact",et_contact.getText().toString());
                    startActivityAnimatedWithExtras(Membership_VerifyOTP_Activity.class,bnd);

                }
                @Override
                public void onError(String code, String error) {
                    Log.e("chk","code: "+code+" ## error: "+error);
                    hideLoading();

                    // Shows a fixed message; the SDK's code and error text go only to the log.
                    Toast.makeText(Membership_Signup_Activity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
            hideLoading();
        }

    }

    @Override
    public void onToggled(boolean state, int type) {
        if(state)
        {
            showToast("Mobile number already exist");
        }
        else
        {
            sendSignupOtp();
        }
    }
}
