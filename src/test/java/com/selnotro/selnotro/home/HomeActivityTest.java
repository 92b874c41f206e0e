/*
 * Drives HomeActivity under Robolectric to check its shell. The pager must hold four fragments in
 * a fixed order, and the bottom bar and the pager must stay in step in both directions. The
 * floating button adds a fragment tagged "GAO", and back first returns to tab 0, then asks before
 * finishing. A "notification" ref opens tab 3, and a missing session sends the user to the login
 * screen. Each test seeds accounts, homes and fans through HomeWorld before the activity is built,
 * because setup reads the session and picks the first tab.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.activities.HomeActivity;
import com.selnotro.selnotro.activities.Membership_Login_Activity;
import com.selnotro.selnotro.fragments.ContactFragment;
import com.selnotro.selnotro.fragments.HomeFragment;
import com.selnotro.selnotro.fragments.NotificationsFragment;
import com.selnotro.selnotro.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentListAdapter;

/** Job 1: the main shell with its four tabs, the remote button, back and the session check. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * setup() runs create, start and resume, so the session check and the initial tab choice have
     * already happened when the activity is returned.
     */
    private static HomeActivity open(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    }

    /**
     * The bar's children are indexed like the pager pages, so child 2 is the third tab; the
     * selected state is what marks the active tab.
     */
    private static boolean barShows(HomeActivity activity, int tab) {
        ViewGroup bar = activity.findViewById(R.id.bottom_navigation);
        return bar.getChildAt(tab).isSelected();
    }

    @Test
    public void tabsFollowTheBarAndBackReturnsHomeThenAsks() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000001", "Asha"));
        long home = HomeWorld.home("Villa", "Bedroom");
        HomeWorld.fan(home, "Ceiling Fan 1", "Bedroom");
        HomeActivity activity = open(intent());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        FragmentListAdapter pages = (FragmentListAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof HomeFragment);
        assertTrue(pages.getItem(1) instanceof ProfileFragment);
        assertTrue(pages.getItem(2) instanceof ContactFragment);
        assertTrue(pages.getItem(3) instanceof NotificationsFragment);
        assertEquals(0, pager.getCurrentItem());

        ViewGroup bar = activity.findViewById(R.id.bottom_navigation);
        bar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(barShows(activity, 2));
        // Lets the delayed work queued by the tab switch run before the pager is moved from its
        // own side.
        HomeWorld.settle(600);
        // Moving the pager directly checks that syncing also runs from the pager to the bar, not
        // only from bar clicks.
        pager.setCurrentItem(1);
        assertTrue(barShows(activity, 1));

        activity.findViewById(R.id.floatingActionButton).performClick();
        HomeWorld.settle(600);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GAO"));

        // From tab 1 the first back press only returns to tab 0; the exit dialog appears on the
        // second press, made while already on tab 0.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(barShows(activity, 0));
        activity.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) ask.findViewById(R.id.dialogMsg)).getText().toString());
        ask.findViewById(R.id.yesBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNotificationOpensItsTabAndNoSessionGoesToLogin() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000002", "Ravi"));
        HomeWorld.home("Villa", "Bedroom");
        HomeActivity fromPush = open(intent().putExtra("ref", "notification"));
        assertEquals(3, ((ViewPager) fromPush.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(barShows(fromPush, 3));

        // Clearing the session before the second activity is built makes its setup take the
        // expired path: a toast, the login screen, then finish.
        HomeWorld.signOut();
        HomeActivity expired = open(intent());
        assertTrue(ShadowToast.showedToast("Session Expired, Please login..."));
        Intent next = shadowOf(expired).getNextStartedActivity();
        assertEquals(Membership_Login_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(expired.isFinishing());
    }
}
