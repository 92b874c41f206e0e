/*
 * Drives the login screen end to end under Robolectric, covering password, one-time-code and
 * Google sign-in, against the backend server and the in-memory Tuya cloud. Each test seeds a Tuya
 * account and a matching backend user, then acts through the AuthTestBase helpers. It then checks
 * which screen starts next, which Tuya session is set and what PrefsManager stores.
 */
package com.selnotro.selnotro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.activities.Add_Family;
import com.selnotro.selnotro.activities.HomeActivity;
import com.selnotro.selnotro.activities.Membership_Login_Activity;
import com.selnotro.selnotro.activities.Membership_VerifyOTP_Activity;
import com.selnotro.selnotro.activities.SelectCountry;
import com.tuya.smart.home.sdk.TuyaCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AuthTestBase {

    /**
     * setup() brings the screen to resumed, so its fields already show any remembered values when
     * a test reads them.
     */
    private static Membership_Login_Activity login() {
        return Robolectric.buildActivity(Membership_Login_Activity.class).setup().get();
    }

    /** Opens the login screen, picks the country in SelectCountry and comes back to it. */
    private static Membership_Login_Activity pickCountry(String code, String name) {
        ActivityController<Membership_Login_Activity> screen = Robolectric.buildActivity(Membership_Login_Activity.class).setup();
        Membership_Login_Activity login = screen.get();
        click(login, R.id.btn_country);
        ShadowActivity.IntentForResult pick = startedForResult(login);
        assertEquals(SelectCountry.class.getName(), pick.intent.getComponent().getClassName());
        // The picker must be started for a result with request code 909.
        assertEquals(909, pick.requestCode);
        // Paused and stopped before the result, then restarted and resumed after it, in the order
        // Android uses. Any lifecycle code that runs after a result therefore sees it as it would
        // on a device.
        screen.pause().stop();
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("code", code).putExtra("name", name));
        screen.restart().resume();
        return login;
    }

    @Test
    public void passwordLoginWithPickedCountryRemembersTheForm() {
        // The uid is passed as tuya_id, so the backend and Tuya records name the same user.
        TuyaCloud.Account tom = tuyaAccount("44", "7700900123", "garden123", "Tom");
        backendUser("Tom", "tom@example.com", "7700900123", "44", tom.uid);
        Membership_Login_Activity login = pickCountry("44", "United Kingdom");
        assertEquals("+44", ((TextView) login.findViewById(R.id.btn_country)).getText().toString());

        type(login, R.id.et_username, "7700900123");
        type(login, R.id.et_password, "garden123");
        // Ticking remember is what makes the second screen below refill the form.
        click(login, R.id.cb_remember);
        click(login, R.id.btn_login);
        Intent next = nextStarted(login);
        // This account has no home, so a successful login leads to Add_Family, while the
        // one-time-code test with a home reaches HomeActivity.
        assertEquals(Add_Family.class.getName(), next.getComponent().getClassName());
        // assertSame requires the very account object that was seeded, not an equal copy.
        assertSame(tom, TuyaCloud.session);
        assertEquals("7700900123", PrefsManager.getInstance().getUser().getContact());

        // A fresh screen reads the stored preferences, so number, password, tick and country all
        // come back.
        Membership_Login_Activity again = login();
        assertEquals("7700900123", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
        assertEquals("garden123", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remember)).isChecked());
        assertEquals("+44", ((TextView) again.findViewById(R.id.btn_country)).getText().toString());
    }

    @Test
    public void countryPickedOnARememberedFormIsTheOneShownAndUsed() {
        TuyaCloud.Account ravi = tuyaAccount("62", "81234567890", "garden123", "Ravi");
        backendUser("Ravi", "ravi@example.com", "81234567890", "62", ravi.uid);
        // Seeds a remembered form with country 91 for the same number. The test then shows the
        // picked 62 wins over 91, both on screen and in the login that signs the account in.
        PrefsManager.getInstance().storeString("user_country", "91");
        PrefsManager.getInstance().storeString("user_country_name", "india");
        PrefsManager.getInstance().storeString("user_username", "81234567890");
        PrefsManager.getInstance().storeString("user_password", "garden123");
        PrefsManager.getInstance().storeBoolean("user_remember", true);

        Membership_Login_Activity login = pickCountry("62", "Indonesia");
        assertEquals("+62", ((TextView) login.findViewById(R.id.btn_country)).getText().toString());
        click(login, R.id.btn_login);
        assertEquals(Add_Family.class.getName(), nextStarted(login).getComponent().getClassName());
        assertSame(ravi, TuyaCloud.session);
    }

    @Test
    public void otpLoginOpensHomeForAUserWithAHome() {
        TuyaCloud.Account ravi = tuyaAccount("91", "9988776655", "garden123", "Ravi");
        backendUser("Ravi", "ravi@example.com", "9988776655", "91", ravi.uid);
        // Signing in is needed only so tuyaHome can create the home. The session is then cleared
        // so the screen starts signed out.
        signIn(ravi);
        tuyaHome("Villa");
        TuyaCloud.session = null;

        Membership_Login_Activity login = login();
        type(login, R.id.et_username, "9988776655");
        click(login, R.id.btn_login_with_otp);
        Intent otp = nextStarted(login);
        assertEquals(Membership_VerifyOTP_Activity.class.getName(), otp.getComponent().getClassName());
        // The code is looked up for the target 91-9988776655, which joins the country code and the
        // number passed here.
        assertEquals("login", otp.getStringExtra("ref"));
        assertEquals("9988776655", otp.getStringExtra("contact"));

        Membership_VerifyOTP_Activity verify = Robolectric.buildActivity(Membership_VerifyOTP_Activity.class, otp).setup().get();
        type(verify, R.id.et_otp, code("login", "91-9988776655"));
        click(verify, R.id.submit);
        Intent next = nextStarted(verify);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the string true, so getStringExtra reads it.
        assertEquals("true", next.getStringExtra("entering"));
        assertSame(ravi, TuyaCloud.session);
    }

    @Test
    public void googleSignInOfKnownEmailSendsLoginCodeToItsMobile() {
        TuyaCloud.Account ravi = tuyaAccount("62", "81234567890", "garden123", "Ravi");
        backendUser("Ravi", "ravi@example.com", "81234567890", "62", ravi.uid);
        Membership_Login_Activity login = login();
        click(login, R.id.btn_login_with_google);
        ShadowActivity.IntentForResult google = startedForResult(login);
        assertEquals(7, google.requestCode);
        // The email matches the seeded backend user, whose mobile and country code then drive the
        // code request checked below.
        shadowOf(login).receiveResult(google.intent, Activity.RESULT_OK, googleResult("Ravi", "Kumar", "ravi@example.com"));

        Intent otp = nextStarted(login);
        assertEquals(Membership_VerifyOTP_Activity.class.getName(), otp.getComponent().getClassName());
        assertEquals("81234567890", otp.getStringExtra("contact"));
        assertEquals("62", otp.getStringExtra("country_code"));
        // A non-null code proves a login code was sent to 62-81234567890, though this test never
        // enters it.
        assertNotNull(code("login", "62-81234567890"));
    }

    @Test
    public void unknownNumberIsTold() {
        Membership_Login_Activity login = login();
        type(login, R.id.et_username, "9000000001");
        type(login, R.id.et_password, "garden123");
        click(login, R.id.btn_login);
        // The backend has no user with this number, so the screen shows this toast and no session
        // is set.
        waitForToast("User not exist");
        assertNull(TuyaCloud.session);
    }

    @Test
    public void wrongPasswordShowsTheSdkMessage() {
        TuyaCloud.Account tom = tuyaAccount("91", "9000000002", "garden123", "Tom");
        backendUser("Tom", "tom@example.com", "9000000002", "91", tom.uid);
        Membership_Login_Activity login = login();
        type(login, R.id.et_username, "9000000002");
        type(login, R.id.et_password, "garden124");
        click(login, R.id.btn_login);
        // The toast carries the SDK's error text unchanged.
        waitForToast("Incorrect account or password");
        // After the error, the loading dialog must be gone and no next screen may have started.
        assertFalse(loadingShown());
        assertNull(TuyaCloud.session);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
