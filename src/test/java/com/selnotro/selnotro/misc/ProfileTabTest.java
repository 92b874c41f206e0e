/*
 * Drives ProfileFragment in a plain host activity. profileTab signs a user in, gives the backend a
 * file URL for an avatar and waits for the name to load. Each test then taps a menu entry through
 * next and checks the started intent. The tests cover the menu targets and their extras, the
 * storage-permission gate before the owner's manual, log out, and the two-step account
 * deactivation dialog. The last two also check the Tuya session and TuyaCloud.ACCOUNTS.
 */
package com.selnotro.selnotro.misc;

import static com.selnotro.selnotro.misc.MiscFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.AboutActivity;
import com.selnotro.selnotro.activities.EmailUpdateActivity;
import com.selnotro.selnotro.activities.HelplistActivity;
import com.selnotro.selnotro.activities.ManageHomeActivity;
import com.selnotro.selnotro.activities.ManageProfileActivity;
import com.selnotro.selnotro.activities.Membership_Home_Activity;
import com.selnotro.selnotro.activities.Membership_VerifyOTP_RESET_PASS_Activity;
import com.selnotro.selnotro.activities.PermissionsActivity;
import com.selnotro.selnotro.activities.View_PDF;
import com.selnotro.selnotro.fragments.ProfileFragment;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.HomeApiClient;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    /**
     * Call this at most once per test, because Files.copy without options throws if avatar.png
     * already exists.
     */
    private FragmentActivity profileTab() throws Exception {
        String uid = MiscFixture.signedInUser("Asha Rao", "asha@example.com");
        File avatar = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar.png");
        Files.copy(new File("src/main/res/drawable/ic_notif_award.png").toPath(), avatar.toPath());
        Map<String, String> form = new HashMap<>();
        form.put("tuya_user_id", uid);
        form.put("user_profile_pic", "file://" + avatar.getPath());
        // The update reply is not checked; the picture assertion later shows whether the update
        // took.
        HomeApiClient.getHomeApi().updateProfile(form).execute();
        FragmentActivity host = MiscFixture.host(new ProfileFragment());
        // Waiting for a nonempty display_name ensures the profile reply has been applied before
        // tests read the screen.
        TestSupport.waitFor(() -> ((TextView) host.findViewById(R.id.display_name)).length() > 0);
        return host;
    }

    private Intent next(FragmentActivity host, int menuId) {
        click(host.findViewById(menuId));
        // peek leaves the intent queued while polling, and get then removes it, so each call
        // consumes exactly one started activity.
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void profileShowsTheUserAndItsMenuOpensEachScreen() throws Exception {
        FragmentActivity host = profileTab();
        assertEquals("Asha Rao", ((TextView) host.findViewById(R.id.display_name)).getText().toString());
        assertEquals("asha@example.com", ((TextView) host.findViewById(R.id.display_email)).getText().toString());
        CircleImageView picture = host.findViewById(R.id.profile_image);
        assertEquals("file://" + new File(host.getFilesDir(), "avatar.png").getPath(), MiscDrawables.glideModel(picture));

        Intent edit = next(host, R.id.edit_profile);
        assertEquals(ManageProfileActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the backend's profile values, including the date of birth that
        // MiscFixture registered.
        assertEquals("Asha Rao", edit.getStringExtra("full_name"));
        assertEquals("asha@example.com", edit.getStringExtra("email"));
        assertEquals("1990-04-12", edit.getStringExtra("dob"));
        assertTrue(edit.getStringExtra("proifle_image").endsWith("avatar.png"));

        assertEquals(ManageHomeActivity.class.getName(), next(host, R.id.manage_home).getComponent().getClassName());
        Intent reset = next(host, R.id.change_password);
        assertEquals(Membership_VerifyOTP_RESET_PASS_Activity.class.getName(), reset.getComponent().getClassName());
        // The reset screen gets ref "profile" plus the phone and country code saved by
        // MiscFixture.
        assertEquals("profile", reset.getStringExtra("ref"));
        assertEquals(MiscFixture.PHONE, reset.getStringExtra("contact"));
        assertEquals(MiscFixture.CC, reset.getStringExtra("country_code"));

        // These are parallel arrays with one index per entry. For i = 0 the test taps alexa_skill,
        // expects ref "alexa", and expects a nonempty alexa-setup-page.pdf in the files directory
        // once the viewer has been started.
        int[] pdfs = {R.id.alexa_skill, R.id.google_assistant};
        String[] refs = {"alexa", "google"};
        String[] files = {"alexa-setup-page.pdf", "google-home-assistant-setup-page.pdf"};
        for (int i = 0; i < pdfs.length; i++) {
            Intent pdf = next(host, pdfs[i]);
            assertEquals(View_PDF.class.getName(), pdf.getComponent().getClassName());
            assertEquals(refs[i], pdf.getStringExtra("ref"));
            assertTrue(new File(host.getFilesDir(), files[i]).length() > 0);
        }
        assertEquals(HelplistActivity.class.getName(), next(host, R.id.btn_help).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), next(host, R.id.about_selnotro).getComponent().getClassName());
    }

    @Test
    public void emailLineOpensTheEmailChangeForTheShownAddress() throws Exception {
        Intent change = next(profileTab(), R.id.display_email);
        assertEquals(EmailUpdateActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("asha@example.com", change.getStringExtra("email"));
        assertEquals(MiscFixture.CC, change.getStringExtra("country_code"));
    }

    @Test
    public void ownersManualAsksForStorageFirstThenOpens() throws Exception {
        FragmentActivity host = profileTab();
        // Without storage permission, the manual entry routes to PermissionsActivity with TOAST
        // set. Once both permissions are granted, the same tap opens View_PDF.
        Intent ask = next(host, R.id.owner_manual);
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        assertTrue(ask.getBooleanExtra("TOAST", false));

        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent manual = next(host, R.id.owner_manual);
        assertEquals(View_PDF.class.getName(), manual.getComponent().getClassName());
        assertEquals("owners_manual", manual.getStringExtra("ref"));
    }

    @Test
    public void logOutEndsTheSessionAndReturnsToTheMembershipStart() throws Exception {
        Intent start = next(profileTab(), R.id.log_out);
        assertEquals(Membership_Home_Activity.class.getName(), start.getComponent().getClassName());
        // A bitwise test: the flag being set proves the task is cleared, whatever other flags are
        // present.
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());
    }

    @Test
    public void deactivateAsksThenCancelsTheAccount() throws Exception {
        FragmentActivity host = profileTab();
        // The first pass cancels: the negative button must dismiss the dialog and leave the user
        // signed in.
        click(host.findViewById(R.id.deactivate_account));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());

        click(host.findViewById(R.id.deactivate_account));
        // The second pass confirms. Deletion finishes asynchronously, so the test waits for the
        // membership screen to start before checking the session and the cloud's accounts.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(Membership_Home_Activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());
        assertTrue(TuyaCloud.ACCOUNTS.isEmpty());
    }
}
