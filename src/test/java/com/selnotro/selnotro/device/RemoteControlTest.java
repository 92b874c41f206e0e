/*
 * Drives RemoteControlFragment inside a Host activity against fans paired through Fans. Each test
 * starts with Fans.backend and signIn, then showRemote stores the home id in the "remote"
 * preferences before showing the dialog. Actions are followed by TestSupport.waitFor on a fan's
 * value from Fans.dp, or on a view state, and then by Fans.settle, so that delayed listener work
 * has run before the next step. The tests cover choosing a fan, the power, LED and timer controls,
 * and the case of a home with no fans.
 */
package com.selnotro.selnotro.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.tuya.smart.home.sdk.TuyaFan;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.wefika.horizontalpicker.HorizontalPicker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.RemoteControlFragment;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    /** Hosts the remote as HomeActivity does: a fragment activity that is the remote's Communicator. */
    public static class Host extends AppCompatActivity implements RemoteControlFragment.Communicator {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate, because AppCompat needs its theme in place when the
            // activity's window is set up.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private static RemoteControlFragment showRemote(long homeId) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commit() writes synchronously, so "HOME" is stored before the fragment is shown and
        // reads it.
        host.getSharedPreferences("remote", Context.MODE_PRIVATE).edit().putLong("HOME", homeId).commit();
        RemoteControlFragment remote = new RemoteControlFragment();
        remote.show(host.getSupportFragmentManager(), "GAO");
        TestSupport.waitFor(() -> true);
        return remote;
    }

    /** Every value of the data point that the fan reports, as any listener of it hears them. */
    private static List<Object> reportsOf(String fan, String dp) {
        // The list fills only as reports arrive, so the caller must register before acting.
        // Reports that lack the data point are skipped, and a report that is not valid JSON fails
        // the test.
        List<Object> values = new ArrayList<>();
        TuyaHomeSdk.newDeviceInstance(fan).registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String json) {
                try {
                    JSONObject report = new JSONObject(json);
                    if (report.has(dp)) {
                        values.add(report.get(dp));
                    }
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onRemoved(String devId) {
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
            }
        });
        return values;
    }

    @Test
    public void remotePicksAFanOfTheStoredHomeAndControlsIt() {
        Fans.backend();
        Fans.signIn("9810000041");
        long home = Fans.home("Bedroom");
        // The first fan's id is not kept. The tests control the second fan, which is reached by
        // pressing next.
        Fans.pair(home, TuyaFan.P1);
        String second = Fans.pair(home, TuyaFan.P2);
        RemoteControlFragment remote = showRemote(home);
        View view = remote.requireView();
        HorizontalPicker picker = view.findViewById(R.id.device_picker);
        SwitchCompat power = view.findViewById(R.id.onOff);
        TestSupport.waitFor(() -> picker.getValues() != null && power.isEnabled());
        // The picker lists the fans in pairing order.
        assertArrayEquals(new CharSequence[]{"Ceiling Fan 1", "Ceiling Fan 2"}, picker.getValues());
        // At the first fan, prev is dimmed to 0.4 and next is at full alpha.
        assertEquals(0.4f, view.findViewById(R.id.prev_button).getAlpha(), 0.01);
        assertEquals(1f, view.findViewById(R.id.next_button).getAlpha(), 0.01);

        view.findViewById(R.id.next_button).performClick();
        // The second fan is the last, so next dims. The wait also covers the power switch being
        // enabled again once that fan is loaded.
        TestSupport.waitFor(() -> view.findViewById(R.id.next_button).getAlpha() < 0.5 && power.isEnabled());
        assertEquals(1f, view.findViewById(R.id.prev_button).getAlpha(), 0.01);
        Fans.settle();

        power.performClick();
        // The click must reach the second fan as true on data point "1".
        TestSupport.waitFor(() -> Boolean.TRUE.equals(Fans.dp(second, "1")));
        Fans.settle();
        assertTrue(power.isChecked());
        assertTrue(view.findViewById(R.id.sleep).isEnabled());

        // A report of the fan made elsewhere (another phone) reaches the remote.
        ITuyaDevice elsewhere = TuyaHomeSdk.newDeviceInstance(second);
        // Publishing through a separate device instance shows that data point 15, reported from
        // outside the remote, turns on its LED switch.
        elsewhere.publishDps("{\"15\":true}", new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(message);
            }
        });
        SwitchCompat led = view.findViewById(R.id.led);
        TestSupport.waitFor(led::isChecked);
        Fans.settle();

        // Registered before the slide, so both timer reports are captured in order.
        List<Object> timer = reportsOf(second, "102");
        // Step 2 is published as 120 on data point "102", and the label then reads "2 Hour(s)".
        Fans.slide(view.findViewById(R.id.timer_seek), 2);
        TestSupport.waitFor(() -> Integer.valueOf(120).equals(Fans.dp(second, "102")));
        Fans.settle();
        TextView label = view.findViewById(R.id.timer_label);
        assertEquals("2 Hour(s)", label.getText().toString());
        assertTrue(((SwitchCompat) view.findViewById(R.id.timer)).isChecked());
        view.findViewById(R.id.timer).performClick();
        TestSupport.waitFor(() -> Integer.valueOf(0).equals(Fans.dp(second, "102")));
        Fans.settle();
        // Exactly two reports arrive, 120 then 0, with no extra report from the screen's redraws.
        assertEquals(List.of(120, 0), timer);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Reload closes the dialog and stores recent_device as 1, the picker index of the second
        // fan.
        view.findViewById(R.id.reloadText).performClick();
        TestSupport.waitFor(() -> remote.getDialog() == null || !remote.getDialog().isShowing());
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("remote", Context.MODE_PRIVATE).getInt("recent_device", 0));
    }

    @Test
    public void remoteOfAHomeWithoutFansClosesWithItsToast() {
        Fans.backend();
        Fans.signIn("9810000042");
        RemoteControlFragment remote = showRemote(Fans.home("Bedroom"));
        // A home with no fans gets this toast, and the fragment is then removed.
        TestSupport.waitFor(() -> "No devices connected!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(remote.isAdded());
    }
}
