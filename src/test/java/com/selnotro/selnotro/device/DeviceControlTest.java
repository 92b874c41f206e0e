/*
 * Robolectric tests drive DeviceControlActivity for two fan products and for a fan of another
 * product. Each control is clicked or slid, then toggle() or slide() waits until Fans reports the
 * expected value on the matching data point, and Fans.settle() runs before the screen is checked.
 * The two products write different points and value types. For P1, speed is a string on "3", with
 * boost writing "6" to that same point. For P2, speed is an integer on "3" and boost, LED and
 * sleep are booleans on their own points. Both use "102" for the timer.
 */
package com.selnotro.selnotro.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.DeviceControlActivity;
import com.tuya.smart.home.sdk.TuyaFan;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.HomeSyncHelper;

@RunWith(RobolectricTestRunner.class)
public class DeviceControlTest {
    /**
     * Home created in world(); passed as "home_id" so rename and remove act on this home's device
     * list.
     */
    private long home;

    @Before
    public void world() {
        Fans.backend();
        Fans.signIn("9810000031");
        home = Fans.home("Bedroom");
    }

    /**
     * Returns the controller rather than the activity so a test can drive the lifecycle itself, as
     * the boost test does with pause, stop and destroy. The "device_name" extra becomes the
     * toolbar title.
     */
    private ActivityController<DeviceControlActivity> open(String fan, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceControlActivity.class)
                .putExtra("home_id", home).putExtra("device_id", fan).putExtra("device_name", name);
        ActivityController<DeviceControlActivity> screen = Robolectric.buildActivity(DeviceControlActivity.class, intent).setup();
        TestSupport.waitFor(() -> true);
        Fans.settle();
        return screen;
    }

    /** Clicks the control, waits until the fan holds the value and the screen has redrawn from its report. */
    private static void toggle(DeviceControlActivity screen, int id, String fan, String dp, Object value) {
        screen.findViewById(id).performClick();
        // Uses equals on the expected value, so its type must match what the screen writes. For P1
        // the speed is the string "4"; passing the integer 4 would never match, and the wait would
        // not end.
        TestSupport.waitFor(() -> value.equals(Fans.dp(fan, dp)));
        Fans.settle();
    }

    private static void slide(DeviceControlActivity screen, int id, int step, String fan, String dp, Object value) {
        // Fans.slide moves the seek bar to the given step; the wait then works as in toggle().
        Fans.slide(screen.findViewById(id), step);
        TestSupport.waitFor(() -> value.equals(Fans.dp(fan, dp)));
        Fans.settle();
    }

    private static boolean on(DeviceControlActivity screen, int id) {
        return ((SwitchCompat) screen.findViewById(id)).isChecked();
    }

    /**
     * Returns an empty string while the label is hidden, so a switched-off timer is checked as "".
     */
    private static String timerText(DeviceControlActivity screen) {
        TextView label = screen.findViewById(R.id.display_timer_value);
        return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
    }

    @Test
    public void firstProductControlsRenameAndRemove() {
        String fan = Fans.pair(home, TuyaFan.P1);
        // The home is synced, and the backend has recorded the create, before the screen opens;
        // syncsDone makes sure no sync is still running.
        HomeSyncHelper.syncHomeDetail(home);
        TestSupport.waitFor(() -> Fans.backendSaw("create-home -> 1"));
        TestSupport.syncsDone();
        DeviceControlActivity screen = open(fan, "Ceiling Fan 1").get();
        assertEquals("Ceiling Fan 1", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        // The fan starts off, and sleep mode stays disabled until power (btn_onOff, point "1") is
        // turned on.
        assertFalse(on(screen, R.id.btn_onOff));
        assertFalse(screen.findViewById(R.id.btn_sleep_mode).isEnabled());

        toggle(screen, R.id.btn_onOff, fan, "1", true);
        assertTrue(on(screen, R.id.btn_onOff));
        assertTrue(screen.findViewById(R.id.btn_sleep_mode).isEnabled());
        slide(screen, R.id.sb_speed, 4, fan, "3", "4");
        assertEquals(4, ((BubbleSeekBar) screen.findViewById(R.id.sb_speed)).getProgress());
        // Boost writes "6" to the speed point but leaves the slider at 4; switching boost off
        // writes "4" back.
        toggle(screen, R.id.btn_boost, fan, "3", "6");
        assertTrue(on(screen, R.id.btn_boost));
        assertEquals(4, ((BubbleSeekBar) screen.findViewById(R.id.sb_speed)).getProgress());
        toggle(screen, R.id.btn_boost, fan, "3", "4");
        assertFalse(on(screen, R.id.btn_boost));
        toggle(screen, R.id.btn_led, fan, "9", true);
        assertTrue(on(screen, R.id.btn_led));
        toggle(screen, R.id.btn_sleep_mode, fan, "2", "Sleep");
        assertTrue(on(screen, R.id.btn_sleep_mode));
        // Turning the timer on writes 60 to "102" and also sets point "2" to "Normal", turning
        // sleep mode off. Here 60 shows as "1 Hour(s)", slider step 4 gives 360 and "6 Hour(s)",
        // and 0 hides the label.
        toggle(screen, R.id.btn_timer, fan, "102", 60);
        assertEquals("Normal", Fans.dp(fan, "2"));
        assertFalse(on(screen, R.id.btn_sleep_mode));
        assertTrue(on(screen, R.id.btn_timer));
        assertEquals("1 Hour(s)", timerText(screen));
        slide(screen, R.id.sb_timer, 4, fan, "102", 360);
        assertEquals("6 Hour(s)", timerText(screen));
        toggle(screen, R.id.btn_timer, fan, "102", 0);
        assertEquals("", timerText(screen));

        // The toolbar menu opens the rename dialog. OK updates both the title and the backend
        // name.
        screen.findViewById(R.id.btn_toolbar_menu).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name_dialog)).setText("Porch Fan");
        rename.findViewById(R.id.bn_ok_rename_dialog).performClick();
        TestSupport.waitFor(() -> "Porch Fan".equals(((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString()));
        assertEquals("Porch Fan", Fans.detail(home).getDeviceList().get(0).getName());

        // Confirming removal finishes the screen with a toast, empties the home and records the
        // backend delete.
        screen.findViewById(R.id.removeDevice).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Remove Device", ((TextView) confirm.findViewById(R.id.tv_message_dialog_title)).getText().toString());
        confirm.findViewById(R.id.bn_ok_dialog).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Device removed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(Fans.detail(home).getDeviceList().isEmpty());
        TestSupport.waitFor(() -> Fans.backendSaw("delete-device -> 1"));
    }

    @Test
    public void secondProductPublishesItsOwnPoints() {
        String fan = Fans.pair(home, TuyaFan.P2);
        DeviceControlActivity screen = open(fan, "Ceiling Fan 1").get();
        toggle(screen, R.id.btn_onOff, fan, "1", true);
        // P2 speed is the integer 3, not a string. Boost uses its own point "115", so the speed
        // point keeps 3 through boost on and off.
        slide(screen, R.id.sb_speed, 3, fan, "3", 3);
        toggle(screen, R.id.btn_boost, fan, "115", true);
        assertTrue(on(screen, R.id.btn_boost));
        assertEquals(3, ((BubbleSeekBar) screen.findViewById(R.id.sb_speed)).getProgress());
        toggle(screen, R.id.btn_boost, fan, "115", false);
        assertFalse(on(screen, R.id.btn_boost));
        assertEquals(3, Fans.dp(fan, "3"));
        toggle(screen, R.id.btn_led, fan, "15", true);
        assertTrue(on(screen, R.id.btn_led));
        toggle(screen, R.id.btn_sleep_mode, fan, "113", true);
        assertTrue(on(screen, R.id.btn_sleep_mode));
        toggle(screen, R.id.btn_sleep_mode, fan, "113", false);
        // For P2, sliding the timer alone turns the timer switch on: step 2 writes 120, shown as
        // "2 Hour(s)". No toast is shown at any point in this run.
        slide(screen, R.id.sb_timer, 2, fan, "102", 120);
        assertEquals("2 Hour(s)", timerText(screen));
        assertTrue(on(screen, R.id.btn_timer));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boostOnAtOpeningStillRestoresTheRememberedSpeed() {
        String fan = Fans.pair(home, TuyaFan.P1);
        ActivityController<DeviceControlActivity> first = open(fan, "Ceiling Fan 1");
        toggle(first.get(), R.id.btn_onOff, fan, "1", true);
        slide(first.get(), R.id.sb_speed, 2, fan, "3", "2");
        toggle(first.get(), R.id.btn_boost, fan, "3", "6");
        // Destroying the screen while boost is on leaves "2" in the "iot_pref" preferences under
        // the fan id. That is the speed set before boost, not the "6" boost wrote.
        first.pause().stop().destroy();
        assertEquals("2", RuntimeEnvironment.getApplication().getSharedPreferences("iot_pref", Context.MODE_PRIVATE).getString(fan, null));

        // On reopening, the speed point still holds "6", so the boost switch is on. The slider is
        // restored to 2 from the stored value, and boost off writes "2".
        DeviceControlActivity again = open(fan, "Ceiling Fan 1").get();
        assertTrue(on(again, R.id.btn_boost));
        assertEquals(2, ((BubbleSeekBar) again.findViewById(R.id.sb_speed)).getProgress());
        toggle(again, R.id.btn_boost, fan, "3", "2");
        assertFalse(on(again, R.id.btn_boost));
    }

    @Test
    public void aFanOfAnotherProductIsRemoved() {
        // A product id that is neither P1 nor P2: opening the control screen removes the fan and
        // finishes with the same toast and backend delete as a manual removal.
        String fan = Fans.pair(home, "x1otherproduct00");
        HomeSyncHelper.syncHomeDetail(home);
        TestSupport.waitFor(() -> Fans.backendSaw("create-home -> 1"));
        TestSupport.syncsDone();
        DeviceControlActivity screen = open(fan, "Ceiling Fan 1").get();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Device removed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(Fans.detail(home).getDeviceList().isEmpty());
        TestSupport.waitFor(() -> Fans.backendSaw("delete-device -> 1"));
    }
}
