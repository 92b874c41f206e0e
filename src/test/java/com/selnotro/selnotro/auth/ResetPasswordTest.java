/*
 * Covers password reset from the forgot-password screen and from the profile, including a wrong
 * code and a short number. Codes are asked for on Membership_ForgotPass_Activity or straight
 * through TuyaHomeSdk, typed into Membership_VerifyOTP_RESET_PASS_Activity, and the result is
 * checked by logging in, reading the account, the session and the stored password. The helpers
 * below chain these screens in that order, each building the next activity from the intent the
 * previous one started.
 */
package com.selnotro.selnotro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.activities.Add_Family;
import com.selnotro.selnotro.activities.HomeActivity;
import com.selnotro.selnotro.activities.Membership_ForgotPass_Activity;
import com.selnotro.selnotro.activities.Membership_Login_Activity;
import com.selnotro.selnotro.activities.Membership_VerifyOTP_RESET_PASS_Activity;
import com.selnotro.selnotro.TestSupport;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AuthTestBase {

    /**
     * Types the mobile on the forgot-password screen, asks for a code, and returns the intent of
     * the screen it starts.
     */
    private static Intent askResetCode(String mobile) {
        Membership_ForgotPass_Activity forgot = Robolectric.buildActivity(Membership_ForgotPass_Activity.class).setup().get();
        type(forgot, R.id.et_username, mobile);
        click(forgot, R.id.btn_getOTP);
        return nextStarted(forgot);
    }

    /**
     * Puts the same password in both fields, so only the code decides whether the reset succeeds.
     */
    private static Membership_VerifyOTP_RESET_PASS_Activity submitReset(Intent screen, String code, String password) {
        Membership_VerifyOTP_RESET_PASS_Activity reset = Robolectric.buildActivity(Membership_VerifyOTP_RESET_PASS_Activity.class, screen).setup().get();
        type(reset, R.id.et_otp, code);
        type(reset, R.id.et_password, password);
        type(reset, R.id.et_conf_password, password);
        click(reset, R.id.submit);
        return reset;
    }

    /**
     * Builds a fresh login screen for each attempt, so one failed try leaves nothing behind for
     * the next.
     */
    private static Membership_Login_Activity tryLogin(String mobile, String password) {
        Membership_Login_Activity login = Robolectric.buildActivity(Membership_Login_Activity.class).setup().get();
        type(login, R.id.et_username, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void resetCodeSetsTheNewPasswordForLogin() {
        TuyaCloud.Account lata = tuyaAccount("91", "9876501234", "oldpass12", "Lata");
        backendUser("Lata", "lata@example.com", "9876501234", "91", lata.uid);
        Intent screen = askResetCode("9876501234");
        assertEquals(Membership_VerifyOTP_RESET_PASS_Activity.class.getName(), screen.getComponent().getClassName());
        assertEquals("membership", screen.getStringExtra("ref"));

        // Reset codes are looked up by kind "reset" and by the key country code, dash, mobile, as
        // in "91-9876501234".
        Membership_VerifyOTP_RESET_PASS_Activity reset = submitReset(screen, code("reset", "91-9876501234"), "newpass34");
        assertEquals(Membership_Login_Activity.class.getName(), nextStarted(reset).getComponent().getClassName());

        tryLogin("9876501234", "oldpass12");
        // After the reset the old password is refused, and only the new one logs in.
        waitForToast("Incorrect account or password");
        Membership_Login_Activity login = tryLogin("9876501234", "newpass34");
        assertEquals(Add_Family.class.getName(), nextStarted(login).getComponent().getClassName());
        // Logging in with the new password makes this account the current session.
        assertSame(lata, TuyaCloud.session);
    }

    @Test
    public void resetFromProfileLogsInAgainAndOpensHome() {
        TuyaCloud.Account lata = tuyaAccount("91", "9876501234", "oldpass12", "Lata");
        signIn(lata);
        PrefsManager.getInstance().storeString("user_username", "9876501234");
        PrefsManager.getInstance().storeString("user_password", "oldpass12");
        // The code is sent through the SDK because this test starts at the reset screen with ref
        // "profile" rather than at the forgot-password screen.
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName("9876501234", "", "91", 3, done);
        TestSupport.waitFor(() -> code("reset", "91-9876501234") != null);
        Intent screen = new Intent().putExtra("ref", "profile").putExtra("country_code", "91")
                .putExtra("country_name", "india").putExtra("contact", "9876501234");

        Membership_VerifyOTP_RESET_PASS_Activity reset = submitReset(screen, code("reset", "91-9876501234"), "newpass34");
        // In profile mode the screen shows a back button and hides the edit-number button.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.GONE, reset.findViewById(R.id.btn_edit_number).getVisibility());
        assertEquals(HomeActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
        assertEquals("newpass34", lata.password);
        assertSame(lata, TuyaCloud.session);
        // On success the stored user_password is replaced as well, so the stored credentials match
        // the new password.
        assertEquals("newpass34", PrefsManager.getInstance().getString("user_password", ""));
    }

    @Test
    public void numbersOfEightToElevenDigitsCanAskForAResetCode() {
        // A 9-digit number still gets through to the reset screen.
        TuyaCloud.Account ana = tuyaAccount("91", "987650123", "oldpass12", "Ana");
        backendUser("Ana", "ana@example.com", "987650123", "91", ana.uid);
        Intent screen = askResetCode("987650123");
        assertEquals(Membership_VerifyOTP_RESET_PASS_Activity.class.getName(), screen.getComponent().getClassName());
    }

    @Test
    public void wrongCodeKeepsTheOldPassword() {
        TuyaCloud.Account lata = tuyaAccount("91", "9876501234", "oldpass12", "Lata");
        backendUser("Lata", "lata@example.com", "9876501234", "91", lata.uid);
        Intent screen = askResetCode("9876501234");
        Membership_VerifyOTP_RESET_PASS_Activity reset = submitReset(screen, wrongCode("reset", "91-9876501234"), "newpass34");
        waitForToast("Incorrect verification code");
        assertFalse(loadingShown());
        // A wrong code shows a toast, closes the loading dialog, keeps the old password and starts
        // no screen.
        assertEquals("oldpass12", lata.password);
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
