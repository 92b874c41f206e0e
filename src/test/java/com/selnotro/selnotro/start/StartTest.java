/*
 * Drives the app's start flow under Robolectric. It covers the splash screen's delayed routing,
 * the choice between membership and guest, storing the country list only once, and switching to
 * the Oops screen while offline. Main-looper time is fake, so the tests advance it with idle or
 * idleFor instead of waiting, and they read started activities, dialogs and toasts through
 * Robolectric shadows. Each SplashActivity is built through its whole lifecycle, so anything it
 * posts on resume is already queued before the clock moves.
 */
package com.selnotro.selnotro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.EndActivity;
import com.selnotro.selnotro.activities.Membership_Home_Activity;
import com.selnotro.selnotro.activities.OopsActivity;
import com.selnotro.selnotro.activities.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SplashActivity splashAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing fake time by 2000 ms runs the tasks the splash posted for up to two seconds
        // ahead, including its delayed routing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    @Test
    public void loggedOutStartOffersMembershipOrGuest() {
        SplashActivity splash = splashAfterDelay();
        // The routing shows a dialog instead of starting a screen, so the shadow is the only way
        // to reach it.
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(choice.isShowing());
        choice.findViewById(R.id.tv_member).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Membership_Home_Activity.class.getName(), next.getComponent().getClassName());
        // Choosing membership also finishes the splash, so it does not stay under the new screen.
        assertTrue(splash.isFinishing());

        // A fresh splash is built because the first has finished; the guest path is checked on it.
        splash = splashAfterDelay();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_continue).performClick();
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EndActivity.class.getName(), next.getComponent().getClassName());

        // EndActivity is built from the very intent the splash started, so it gets the same
        // extras.
        EndActivity end = Robolectric.buildActivity(EndActivity.class, next).setup().get();
        View close = end.findViewById(android.R.id.content);
        // The close control is found only by position, as the last child of the root view inside
        // the content frame, so reordering that layout breaks this test.
        ViewGroup screen = (ViewGroup) ((ViewGroup) close).getChildAt(0);
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        assertTrue(end.isFinishing());
    }

    @Test
    public void startStoresTheCountryListOnce() {
        splashAfterDelay();
        // The country list is stored after the splash starts, not during setup, so the test polls
        // until tuya_countries holds at least one entry.
        TestSupport.waitFor(() -> PrefsManager.getInstance().getJsonArray("tuya_countries").length() > 0);
        // A one-entry marker list replaces it; if the next start stored the list again, the length
        // would no longer be 1.
        PrefsManager.getInstance().putString("tuya_countries", "[{\"c\":\"1\",\"n\":\"Kept\"}]");
        splashAfterDelay();
        try {
            // The real-time sleep gives any background work from the second start time to finish,
            // and the idle then runs whatever it posted before the length is checked.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PrefsManager.getInstance().getJsonArray("tuya_countries").length());
    }

    @Test
    public void lostConnectionOpensOopsUntilItIsBack() {
        ActivityController<SplashActivity> splashScreen = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = splashScreen.get();
        ConnectivityManager cm = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The connectivity shadow now reports a disconnected Wi-Fi network, and the broadcast
        // prompts receivers to read that state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the splash's receiver on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OopsActivity.class.getName(), next.getComponent().getClassName());
        // Pausing the splash mirrors the Oops screen covering it.
        splashScreen.pause();

        OopsActivity oops = Robolectric.buildActivity(OopsActivity.class, next).setup().get();
        oops.findViewById(R.id.btn_retry).performClick();
        // While offline, retry only shows a toast and leaves the Oops screen open.
        assertEquals("Waiting for connection...", ShadowToast.getTextOfLatestToast());
        assertTrue(!oops.isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);
        // The second of fake time lets any queued work see the restored network before retry is
        // pressed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        oops.findViewById(R.id.btn_retry).performClick();
        assertTrue(oops.isFinishing());

        // Back on the splash, the routing runs once: the one posted before the Oops screen covered it is dropped.
        splashScreen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // getShownDialogs keeps every dialog shown in this test, so exactly one AlertDialog means
        // the choice appeared once after resume, not twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }
}
