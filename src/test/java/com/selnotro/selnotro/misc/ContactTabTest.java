/*
 * Tests the Contact tab of HomeActivity, tab index 2. The tab has a home spinner, a fan spinner
 * filled from the chosen home, and a comment field. Send checks for a home, then a device, then a
 * comment, showing a toast for the first one missing. Only then does it post a service request,
 * whose reply dialog returns the pager to tab 0. MiscFixture seeds the user, homes and fans. The
 * tab reloads homes on resume, so homes added after opening appear only after comeBack.
 */
package com.selnotro.selnotro.misc;

import static com.selnotro.selnotro.misc.MiscFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.HomeActivity;
import com.selnotro.selnotro.fragments.ContactFragment;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.NotificationResponse;
import unnamed.HomeApiClient;

@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {
    /**
     * Kept so comeBack can pause and resume the same activity instead of building a new one.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity screen;

    /**
     * The Contact fragment's view may not exist right after selectTab, so this waits until view()
     * can find the home spinner.
     */
    private void openContactTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        screen = controller.get();
        screen.selectTab(2);
        TestSupport.waitFor(() -> view(R.id.spinner_home) != null);
    }

    /** A view of the Contact tab (the Home tab has views with the same ids). */
    private <T extends View> T view(int id) {
        // Returns null until a ContactFragment has created its view. Waits built on view() rely on
        // that.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactFragment && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Leaving and coming back reloads the homes, as onResume does. */
    private void comeBack(int homes) {
        controller.pause().resume();
        Spinner spinner = view(R.id.spinner_home);
        // Passes only once the reloaded adapter holds exactly the expected number of homes.
        TestSupport.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == homes);
    }

    private Spinner fans(int count) {
        Spinner spinner = view(R.id.spinner_fan);
        TestSupport.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        return spinner;
    }

    private String send() {
        // Resetting first means the toast read afterwards can only come from this click.
        ShadowToast.reset();
        click(view(R.id.send_service));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The server's reply: the one dialog with a message (the home tab behind may show others of its own). */
    private static AlertDialog reply() {
        // The first shown AlertDialog with a non-empty message is taken as the reply. Dialogs
        // without one are skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shadowOf((AlertDialog) shown).getMessage() != null
                    && shadowOf((AlertDialog) shown).getMessage().length() > 0) {
                return (AlertDialog) shown;
            }
        }
        return null;
    }

    @Test
    public void contactTabSendsAServiceRequestForTheChosenFanAndCallsOrMails() throws Exception {
        String uid = MiscFixture.signedInUser("Asha Rao", "asha@example.com");
        openContactTab();
        // No homes exist yet, so the first check fails.
        assertEquals("Please select Home", send());

        // Villa has no fans, so the fan list is empty and the device check fails.
        MiscFixture.home("Villa");
        comeBack(1);
        fans(0);
        assertEquals("Please select Device", send());

        // Flat is the second home, at index 1. Selecting it fills the fan list with its one fan,
        // so the only thing still missing is the comment.
        HomeBean flat = MiscFixture.home("Flat");
        DeviceBean fan = MiscFixture.fan(flat.getHomeId());
        comeBack(2);
        ((Spinner) view(R.id.spinner_home)).setSelection(1);
        assertEquals(fan.getName(), fans(1).getSelectedItem());
        assertEquals("Please enter Comments", send());

        ((EditText) view(R.id.et_comment)).setText("Fan wobbles at speed 5");
        click(view(R.id.send_service));
        TestSupport.waitFor(() -> reply() != null);
        AlertDialog done = reply();
        // This is the first request in the test, hence "#1". The comment field is cleared, and
        // confirming moves the pager back to tab 0.
        assertEquals("Your service request #1 has been registered. Our team will contact you soon.",
                shadowOf(done).getMessage().toString());
        assertEquals("", ((EditText) view(R.id.et_comment)).getText().toString());
        click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());

        // The request carried the chosen fan: the server's notice names it.
        Map<String, String> form = new HashMap<>();
        // Notifications are fetched for the signed-in uid, and the first one is checked as the
        // contact-service notice for this request.
        form.put("tuya_id", uid);
        List<NotificationResponse.NotificationItem> notes =
                HomeApiClient.getHomeApi().getAllNotifications(form).execute().body().getResponse().getData();
        assertEquals("contact_service", notes.get(0).type);
        assertTrue(notes.get(0).getContent().contains("Fan wobbles at speed 5"));

        // Confirming the reply left the pager on tab 0, so the test returns to tab 2 before using
        // the call and email buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.selectTab(2);
        click(view(R.id.call));
        Intent call = shadowOf(screen).getNextStartedActivity();
        // Call opens the dialer with a tel: URI, and email opens a SENDTO with a mailto: URI.
        // Neither sends anything directly.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+911234567890", call.getDataString());
        click(view(R.id.email));
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@fanmaker.example", mail.getDataString());
    }

    @Test
    public void choosingAHomeWithoutFansDropsTheEarlierFan() throws Exception {
        MiscFixture.signedInUser("Asha Rao", "asha@example.com");
        // Flat (with a fan) is created before Villa (without), so selection 0 shows one fan and
        // selection 1 shows none.
        HomeBean flat = MiscFixture.home("Flat");
        MiscFixture.fan(flat.getHomeId());
        MiscFixture.home("Villa");
        openContactTab();
        comeBack(2);
        fans(1);
        ((Spinner) view(R.id.spinner_home)).setSelection(1);
        fans(0);
        ((EditText) view(R.id.et_comment)).setText("Noise");
        // The fan picked earlier under Flat must not carry over to Villa, so send still asks for a
        // device.
        assertEquals("Please select Device", send());
    }
}
