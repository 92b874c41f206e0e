/*
 * Checks the profile-related screens end to end: changing the email with a bind code, editing the
 * name and picture, the storage permission prompt, and asking a signed-in user with no backend
 * record for an email. Tests first set up the TuyaCloud account and backend records through
 * AuthTestBase, then drive each activity's views and read the resulting account fields, backend
 * profile, toasts and dialogs. Screens that one activity launches for a result are built by the
 * test itself and their results fed back with receiveResult.
 */
package com.selnotro.selnotro.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.Add_Family;
import com.selnotro.selnotro.activities.EmailUpdateActivity;
import com.selnotro.selnotro.activities.EmailUpdateVerificationActivity;
import com.selnotro.selnotro.activities.ManageProfileActivity;
import com.selnotro.selnotro.activities.PermissionsActivity;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsManager;
import unnamed.UserCredentials;
import unnamed.UserProfileResponse;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AuthTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the code-entry screen with the same email and country code "91" that
     * EmailUpdateActivity puts in the intent it launches.
     */
    private static EmailUpdateVerificationActivity verification(String email) {
        Intent intent = new Intent().putExtra("email", email).putExtra("country_code", "91");
        return Robolectric.buildActivity(EmailUpdateVerificationActivity.class, intent).setup().get();
    }

    @Test
    public void emailChangeSendsTheCodeToTheTypedAddressAndBindsIt() {
        TuyaCloud.Account asha = tuyaAccount("91", "9876543210", "garden123", "Asha");
        signIn(asha);
        Intent intent = new Intent().putExtra("email", "old@example.com").putExtra("country_code", "91");
        EmailUpdateActivity update = Robolectric.buildActivity(EmailUpdateActivity.class, intent).setup().get();
        assertEquals("old@example.com", text(update, R.id.et_email_add));
        // The country code extra "91" is shown with a "+" in front.
        assertEquals("+91", text(update, R.id.sCountryCode));

        type(update, R.id.et_email_add, "new@example.com");
        click(update, R.id.btn_send_code);
        // Sending the code launches the verification screen for result with request code 101 and
        // the newly typed address, not the pre-filled one.
        ShadowActivity.IntentForResult next = startedForResult(update);
        assertEquals(101, next.requestCode);
        assertEquals("new@example.com", next.intent.getStringExtra("email"));
        // No bind code exists for the old address, so the code went only to the typed one.
        assertNull(code("bind", "old@example.com"));

        // Robolectric does not really start the launched activity, so the test builds the
        // verification screen itself from the same email.
        EmailUpdateVerificationActivity verify = verification("new@example.com");
        type(verify, R.id.et_otp, code("bind", "new@example.com"));
        click(verify, R.id.submitbtn);
        TestSupport.waitFor(verify::isFinishing);
        assertEquals("new@example.com", asha.email);
        // Passing the verification screen's result code and intent back to the update screen is
        // what makes the update screen finish.
        shadowOf(update).receiveResult(next.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(update.isFinishing());
    }

    @Test
    public void wrongEmailCodeShowsTheErrorAndClosesTheLoadingDialog() {
        TuyaCloud.Account asha = tuyaAccount("91", "9876543210", "garden123", "Asha");
        signIn(asha);
        // The bind code is requested straight through the SDK so this test can start at the
        // verification screen; the wait ensures the code exists before a wrong one is typed.
        TuyaHomeSdk.getUserInstance().sendBindVerifyCodeWithEmail("91", "new@example.com", done);
        TestSupport.waitFor(() -> code("bind", "new@example.com") != null);
        EmailUpdateVerificationActivity verify = verification("new@example.com");
        type(verify, R.id.et_otp, wrongCode("bind", "new@example.com"));
        click(verify, R.id.submitbtn);
        waitForToast("Email update failed.");
        // On failure the loading dialog is closed, the screen stays open and the account's email
        // stays null.
        assertFalse(loadingShown());
        assertFalse(verify.isFinishing());
        assertNull(asha.email);

        // This button only closes the screen; it starts no other activity.
        click(verify, R.id.redirect_edit_number);
        assertTrue(verify.isFinishing());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void profileSaveRenamesUploadsThePictureAndUpdatesTheBackend() throws Exception {
        TuyaCloud.Account asha = tuyaAccount("91", "9876543210", "garden123", "Asha");
        signIn(asha);
        backendUser("Asha", "asha@example.com", "9876543210", "91", asha.uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The public Pictures folder is created ahead of the picture flow, and the storage
        // permissions above are granted so the screen can use external storage.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        File picture = File.createTempFile("avatar", ".png");
        // A real 8 by 8 PNG is written so the picked file can be read as an image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);

        Intent intent = new Intent().putExtra("proifle_image", "").putExtra("full_name", "Asha")
                .putExtra("email", "asha@example.com").putExtra("dob", "01/02/1990");
        ManageProfileActivity profile = Robolectric.buildActivity(ManageProfileActivity.class, intent).setup().get();
        assertEquals("Asha", text(profile, R.id.et_fullname));
        assertEquals("01/02/1990", text(profile, R.id.et_dob));

        click(profile, R.id.btn_edit_image);
        // Item 1 of the image source dialog is the gallery choice, which the ACTION_PICK check
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = startedForResult(profile);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The picked picture comes back as a file URI in the result data, as a gallery would
        // return it.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        type(profile, R.id.et_fullname, "Asha Rao");
        click(profile, R.id.btn_save_profile);

        waitForToast("Profile updated successfully");
        assertTrue(profile.isFinishing());
        assertEquals("Asha Rao", asha.nickName);
        // The uploaded picture ends up on the account as a "file:" address, and the backend
        // profile below must hold the same value.
        assertTrue(asha.headPic.startsWith("file:"));
        UserProfileResponse.UserProfileData saved = backendProfile(asha.uid);
        assertEquals("Asha Rao", saved.getUserName());
        assertEquals(asha.headPic, saved.getProfilePic());
        // The date of birth from the intent is saved unchanged alongside the new name.
        assertEquals("01/02/1990", saved.getDob());
    }

    @Test
    public void permissionsScreenAsksForStorageAndFinishesOnTheAnswer() {
        // The screen asks for both storage permissions as soon as it is set up, before anything is
        // clicked.
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, new Intent().putExtra("TOAST", true)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        assertFalse(screen.isFinishing());
        // Denying both makes the screen show the "Click again" toast and finish.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Click again to access manual", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /**
     * Returns the first dialog that is showing and holds the email field, or null when there is
     * none. That lets waitFor poll until the dialog appears.
     */
    private static Dialog emailDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.edit_user_email_1) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void loggedInUserUnknownToTheBackendIsAskedForAnEmailWhichRegistersThem() {
        TuyaCloud.Account vik = tuyaAccount("91", "9012345678", "garden123", "Vik");
        signIn(vik);
        // These saved credentials give Add_Family the Tuya id, contact, password and country code
        // of the signed-in user, who has no backend record yet.
        UserCredentials saved = new UserCredentials();
        saved.setTuyaId(vik.uid);
        saved.setContact("9012345678");
        saved.setPassword("garden123");
        saved.setCountryCode("91");
        PrefsManager.getInstance().saveUser(saved);

        Robolectric.buildActivity(Add_Family.class, new Intent().putExtra("ref", "adding_fresh")).setup();
        TestSupport.waitFor(() -> emailDialog() != null);
        Dialog ask = emailDialog();
        ((EditText) ask.findViewById(R.id.edit_user_email_1)).setText("vik@example");
        ask.findViewById(R.id.button_done).performClick();
        assertEquals("Please enter valid E-mail Address", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isShowing());

        ((EditText) ask.findViewById(R.id.edit_user_email_1)).setText("vik@example.com");
        ask.findViewById(R.id.button_done).performClick();
        // A valid address closes the dialog once registration has run. The new backend record
        // carries the mobile number, the account's nickname as user name, and the typed email.
        TestSupport.waitFor(() -> !ask.isShowing());
        assertNotNull(backendByMobile("9012345678"));
        assertEquals("Vik", backendProfile(vik.uid).getUserName());
        assertEquals("vik@example.com", backendProfile(vik.uid).getEmail());
    }
}
