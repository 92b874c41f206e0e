/*
 * Exercises sign-up: by phone, through Google with a mobile added afterwards, the field checks,
 * the birth-date picker, and a number the backend already has. Each path goes from
 * Membership_Signup_Activity to an OTP screen built from the intent it started. The code typed
 * there is read back by key, and the test then checks the TuyaCloud account and, after waiting,
 * the backend profile. The helpers fill the form with valid values so that each test only breaks
 * what it means to test.
 */
package com.selnotro.selnotro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.Add_Family;
import com.selnotro.selnotro.activities.Membership_SignupWithGoogleActivity;
import com.selnotro.selnotro.activities.Membership_Signup_Activity;
import com.selnotro.selnotro.activities.Membership_VerifyOTP_Activity;
import com.tuya.smart.home.sdk.TuyaCloud;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserProfileResponse;

@RunWith(RobolectricTestRunner.class)
public class SignupTest extends AuthTestBase {

    /**
     * Fills every field with values that pass the checks, so a test changes one field to reach one
     * message.
     */
    private static Membership_Signup_Activity filledSignup(String contact) {
        Membership_Signup_Activity signup = Robolectric.buildActivity(Membership_Signup_Activity.class).setup().get();
        type(signup, R.id.et_fullname, "Asha Rao");
        type(signup, R.id.et_email, "asha@example.com");
        type(signup, R.id.et_contact, contact);
        type(signup, R.id.et_password, "garden123");
        type(signup, R.id.et_conf_password, "garden123");
        return signup;
    }

    /** Types the code the Tuya stand-in sent and submits it; returns the screen the app goes to. */
    private static Intent submitCode(Intent otpScreen, String code) {
        Membership_VerifyOTP_Activity verify = Robolectric.buildActivity(Membership_VerifyOTP_Activity.class, otpScreen).setup().get();
        type(verify, R.id.et_otp, code);
        click(verify, R.id.submit);
        return nextStarted(verify);
    }

    @Test
    public void phoneSignupRegistersWithTuyaAndBackendThenOpensAddFamily() {
        Membership_Signup_Activity signup = filledSignup("9876543210");
        click(signup, R.id.btn_signup);

        Intent otp = nextStarted(signup);
        assertEquals(Membership_VerifyOTP_Activity.class.getName(), otp.getComponent().getClassName());
        assertEquals("register", otp.getStringExtra("ref"));
        assertEquals("Asha Rao", otp.getStringExtra("full_name"));
        // The country code defaults to "91" without the test choosing one.
        assertEquals("91", otp.getStringExtra("country_code"));

        // Register codes are looked up by kind "register" and by country code, dash, mobile.
        Intent next = submitCode(otp, code("register", "91-9876543210"));
        assertEquals(Add_Family.class.getName(), next.getComponent().getClassName());
        assertEquals("adding_fresh", next.getStringExtra("ref"));
        TuyaCloud.Account account = TuyaCloud.ACCOUNTS.get("91-9876543210");
        assertEquals("garden123", account.password);
        assertEquals("Asha Rao", account.nickName);
        // The backend profile is written after the Add_Family screen is started, so the test waits
        // for it.
        TestSupport.waitFor(() -> backendProfile(account.uid) != null);
        UserProfileResponse.UserProfileData profile = backendProfile(account.uid);
        assertEquals("Asha Rao", profile.getUserName());
        assertEquals("asha@example.com", profile.getEmail());
    }

    @Test
    public void googleSignupOfUnknownEmailCollectsMobileAndRegisters() {
        Membership_Signup_Activity signup = Robolectric.buildActivity(Membership_Signup_Activity.class).setup().get();
        click(signup, R.id.btn_login_with_google);
        ShadowActivity.IntentForResult google = startedForResult(signup);
        // The Google sign-in is launched for result with request code 56.
        assertEquals(56, google.requestCode);
        shadowOf(signup).receiveResult(google.intent, Activity.RESULT_OK, googleResult("Meera", "Iyer", "meera@example.com"));

        Intent complete = nextStarted(signup);
        assertEquals(Membership_SignupWithGoogleActivity.class.getName(), complete.getComponent().getClassName());
        // The first and last name from the Google result are joined with a space into the full
        // name.
        assertEquals("Meera Iyer", complete.getStringExtra("full_name"));
        Membership_SignupWithGoogleActivity withGoogle = Robolectric.buildActivity(Membership_SignupWithGoogleActivity.class, complete).setup().get();
        type(withGoogle, R.id.et_username, "9123456780");
        type(withGoogle, R.id.et_password, "river2024");
        click(withGoogle, R.id.btn_signup);

        Intent otp = nextStarted(withGoogle);
        // The OTP screen gets ref "registerWithGoogle" and carries the Google email through to
        // registration.
        assertEquals("registerWithGoogle", otp.getStringExtra("ref"));
        assertEquals("meera@example.com", otp.getStringExtra("email"));
        Intent next = submitCode(otp, code("register", "91-9123456780"));
        assertEquals(Add_Family.class.getName(), next.getComponent().getClassName());
        TuyaCloud.Account account = TuyaCloud.ACCOUNTS.get("91-9123456780");
        assertEquals("Meera Iyer", account.nickName);
        TestSupport.waitFor(() -> backendProfile(account.uid) != null);
        assertEquals("meera@example.com", backendProfile(account.uid).getEmail());
    }

    @Test
    public void fieldRulesStopTheSignupWithTheirMessages() {
        Membership_Signup_Activity signup = filledSignup("9876543210");
        type(signup, R.id.et_fullname, "");
        click(signup, R.id.btn_signup);
        assertEquals("Please enter Full Name", ShadowToast.getTextOfLatestToast());

        type(signup, R.id.et_fullname, "Asha Rao");
        type(signup, R.id.et_email, "asha@example");
        click(signup, R.id.btn_signup);
        assertEquals("Please enter valid E-mail Address", ShadowToast.getTextOfLatestToast());

        type(signup, R.id.et_email, "asha@example.com");
        // Seven digits are rejected, while the eleven digits used next pass.
        type(signup, R.id.et_contact, "1234567");
        click(signup, R.id.btn_signup);
        assertEquals(signup.getString(R.string.mobile_no_err), ShadowToast.getTextOfLatestToast());

        type(signup, R.id.et_contact, "12345678901");
        type(signup, R.id.et_password, "gardenpath");
        // A password with no digit is reported in a dialog rather than a toast, and the dialog is
        // dismissed so the next click can show a toast.
        click(signup, R.id.btn_signup);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertTrue(((TextView) error.findViewById(R.id.dialog_info)).getText().toString().contains("one numeric"));
        error.dismiss();

        type(signup, R.id.et_password, "garden123");
        type(signup, R.id.et_conf_password, "garden124");
        click(signup, R.id.btn_signup);
        assertEquals("Password didn't match with Confirm Password", ShadowToast.getTextOfLatestToast());

        type(signup, R.id.et_conf_password, "garden123");
        // The privacy box starts ticked, so this click unticks it.
        click(signup, R.id.cb_pp);
        click(signup, R.id.btn_signup);
        assertEquals("Please tick privacy policy checkbox", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signup).getNextStartedActivity());
        // No TuyaSms log entry shows that no code was sent after any failed attempt.
        assertTrue(ShadowLog.getLogsForTag("TuyaSms").isEmpty());
    }

    /** Opens the birth-date picker on the screen. */
    private static DatePickerDialog birthDatePicker(Activity screen) {
        // Clicking the date field opens a DatePickerDialog, which is the latest dialog shown.
        click(screen, R.id.et_dob);
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void birthDateCanBeCorrectedToALaterDay() {
        Membership_Signup_Activity signup = Robolectric.buildActivity(Membership_Signup_Activity.class).setup().get();
        DatePickerDialog picker = birthDatePicker(signup);
        // Months are zero-based, so month 2 is March and the field shows "05/03/1990" as day,
        // month, year.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05/03/1990", ((TextView) signup.findViewById(R.id.et_dob)).getText().toString());

        picker = birthDatePicker(signup);
        // Reopening the picker after the first choice still allows a later date, 20 July 1995
        // (month 6), so the first pick is not used as the maximum.
        assertTrue(picker.getDatePicker().getMaxDate() >= new GregorianCalendar(1995, 6, 20).getTimeInMillis());
        picker.updateDate(1995, 6, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("20/07/1995", ((TextView) signup.findViewById(R.id.et_dob)).getText().toString());
    }

    @Test
    public void numberTheBackendKnowsIsRefused() {
        backendUser("Someone", "someone@example.com", "9876543210", "91", "ay1");
        Membership_Signup_Activity signup = filledSignup("9876543210");
        click(signup, R.id.btn_signup);
        waitForToast("Mobile number already exist");
        assertNull(shadowOf(signup).getNextStartedActivity());
        // A number the backend already knows stops sign-up before any register code is made.
        assertNull(code("register", "91-9876543210"));
    }
}
