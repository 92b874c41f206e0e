/*
 * Robolectric tests drive DeviceConnectActivity down four paths: a Wi-Fi connect that hands off to
 * DeviceEngageActivity, three failing connects that each show their own message, the first-run
 * tour that ends in HomeActivity, and a Bluetooth scan that finds a fan. Each test starts from
 * world(), which sets up Fans' backend, signs the owner in and creates one home. open() then
 * builds the screen with that home id. Tests that need the connect form call tourDone() first,
 * because without the stored flag the screen starts its tour (see the tour test).
 */
package com.selnotro.selnotro.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.DeviceConnectActivity;
import com.selnotro.selnotro.activities.DeviceEngageActivity;
import com.selnotro.selnotro.activities.HomeActivity;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaFan;

import java.util.Collections;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceConnectTest {
    /**
     * Kept so the failure test can make the owner the current TuyaCloud session again after a
     * guest has signed in.
     */
    private TuyaCloud.Account owner;
    /**
     * Id returned by Fans.home; passed to every screen as the "home_id" extra and used to read the
     * home back through Fans.detail.
     */
    private long home;

    @Before
    public void world() {
        Fans.backend();
        owner = Fans.signIn("9810000001");
        home = Fans.home("Bedroom");
    }

    /**
     * Writes the same preference flag the tour test shows being set when the tour finishes, so
     * screens opened afterwards skip the overlay steps. commit() writes synchronously, so the flag
     * is stored before the activity is built.
     */
    private static void tourDone() {
        RuntimeEnvironment.getApplication().getSharedPreferences("tour_data", Context.MODE_PRIVATE)
                .edit().putBoolean("initial_tour", true).commit();
    }

    /**
     * setup() takes the activity through create, start and resume. The always-true waitFor returns
     * after a single check, which gives the screen's first work a turn before the caller reads
     * views.
     */
    private static DeviceConnectActivity open(long homeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceConnectActivity.class).putExtra("home_id", homeId);
        DeviceConnectActivity screen = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> true);
        return screen;
    }

    @Test
    public void connectPairsAFanIntoTheHomeSyncsItAndOpensTheRoomsScreen() {
        // A fan already in the home before this connect; the engage screen must receive its id as
        // the only "history_connected_devices" entry so it can tell this fan apart from the newly
        // paired one.
        String before = Fans.pair(home, TuyaFan.P1);
        tourDone();
        // With location granted and the phone on "HomeNet", the screen pre-fills the SSID field
        // with that network name, which is checked next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Fans.phoneOnWifi("HomeNet");
        DeviceConnectActivity screen = open(home);

        EditText ssid = screen.findViewById(R.id.et_username);
        assertEquals("HomeNet", ssid.getText().toString());
        EditText password = screen.findViewById(R.id.et_password);
        password.setText("wifi-pass");
        ImageView eye = screen.findViewById(R.id.showHide);
        // The eye icon toggles visibility: the first click clears the transformation method
        // (password shown, ic_show), and the second click restores one (hidden, ic_hide).
        eye.performClick();
        assertNull(password.getTransformationMethod());
        assertEquals(R.drawable.ic_show, shadowOf(eye.getDrawable()).getCreatedFromResId());
        // Idles the main looper so work posted by the click finishes before the next click or the
        // connect.
        shadowOf(Looper.getMainLooper()).idle();
        eye.performClick();
        assertTrue(password.getTransformationMethod() != null);
        assertEquals(R.drawable.ic_hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idle();

        // Connecting finishes this screen and starts the engage screen. The home then holds 2
        // fans: the earlier one plus the one paired now.
        screen.findViewById(R.id.btn_connect).performClick();
        TestSupport.waitFor(() -> screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceEngageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(home, next.getLongExtra("home_id", 0));
        assertEquals(Collections.singletonList(before), next.getSerializableExtra("history_connected_devices"));
        assertEquals(2, Fans.detail(home).getDeviceList().size());
        // The backend must record both entries before syncsDone, so no background sync is still
        // running when the test ends.
        TestSupport.waitFor(() -> Fans.backendSaw("create-home -> 1") && Fans.backendSaw("device-information -> 1"));
        TestSupport.syncsDone();
    }

    @Test
    public void noHomeNonAdminAndFailedPairingEachShowTheirMessage() {
        // Home id 0 produces the "Home not found!" toast directly on the click, so it is asserted
        // without waiting.
        tourDone();
        DeviceConnectActivity screen = open(0);
        ((EditText) screen.findViewById(R.id.et_username)).setText("HomeNet");
        ((EditText) screen.findViewById(R.id.et_password)).setText("wifi-pass");
        screen.findViewById(R.id.btn_connect).performClick();
        assertEquals("Home not found!", ShadowToast.getTextOfLatestToast());

        // A member who is not an administrator of the home gets no pairing token.
        TuyaCloud.Account guest = Fans.signIn("9810000002");
        // Direct edits of TuyaCloud's static HOMES and session here always hold the
        // TuyaCloud.class monitor. This one adds the signed-in guest as an ordinary member of the
        // home.
        synchronized (TuyaCloud.class) {
            TuyaCloud.Member member = new TuyaCloud.Member();
            member.account = guest;
            member.id = TuyaCloud.newId();
            TuyaCloud.HOMES.get(home).members.add(member);
        }
        screen = open(home);
        ((EditText) screen.findViewById(R.id.et_username)).setText("HomeNet");
        ((EditText) screen.findViewById(R.id.et_password)).setText("wifi-pass");
        screen.findViewById(R.id.btn_connect).performClick();
        // The permission-denied dialog appears after a round trip, so the test waits until it is
        // both created and showing.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("PERMISSION DENIED", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_info)).getText().toString().startsWith("You are not admin for this Home!"));
        // A refused token means nothing was paired: the home's device list is still empty.
        assertEquals(0, Fans.detail(home).getDeviceList().size());

        // The owner dismisses the home while the fan is being paired: no fan joins.
        synchronized (TuyaCloud.class) {
            TuyaCloud.session = owner;
        }
        screen = open(home);
        ((EditText) screen.findViewById(R.id.et_username)).setText("HomeNet");
        ((EditText) screen.findViewById(R.id.et_password)).setText("wifi-pass");
        screen.findViewById(R.id.btn_connect).performClick();
        synchronized (TuyaCloud.class) {
            // The home is deleted right after the click, while pairing is under way. The run must
            // end with the "No device found " toast (trailing space included) and no fan in
            // TuyaCloud.FANS.
            TuyaCloud.deleteHome(TuyaCloud.HOMES.get(home));
        }
        TestSupport.waitFor(() -> "No device found ".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TuyaCloud.FANS.isEmpty());
    }

    @Test
    public void firstRunTourWalksItsFourStepsThenOpensHome() {
        // No tourDone() here, and windowFocusChanged(true) gives the window focus, after which the
        // tour starts. Each step's overlay is the last child of the decor view; clicking it moves
        // to the next step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceConnectActivity.class).putExtra("home_id", home);
        DeviceConnectActivity screen = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup()
                .windowFocusChanged(true).get();
        ViewGroup root = (ViewGroup) screen.getWindow().getDecorView();
        for (int step = 0; step < 4; step++) {
            View overlay = root.getChildAt(root.getChildCount() - 1);
            assertTrue(overlay.getClass().getName().startsWith("unnamed.TourGuide"));
            overlay.performClick();
        }
        // After the fourth step the screen finishes, opens HomeActivity and stores initial_tour as
        // true.
        assertTrue(screen.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.getSharedPreferences("tour_data", Context.MODE_PRIVATE).getBoolean("initial_tour", false));
    }

    @Test
    public void grantingTheBluetoothPermissionsStartsTheScanThatFindsAFan() {
        tourDone();
        DeviceConnectActivity screen = open(home);
        assertEquals("Connect to the fan", ((TextView) screen.findViewById(R.id.btn_text)).getText().toString());
        // The adapter is enabled before the permission result is delivered, so the result can go
        // on to start the scan.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        // Delivers the grant directly with request code 2, as the system would after the prompt.
        // The label switches to "Please Wait..." and exactly one LE scan callback is registered.
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Please Wait...", ((TextView) screen.findViewById(R.id.btn_text)).getText().toString());
        Set<ScanCallback> scans = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks();
        assertEquals(1, scans.size());

        // A fan advertising nearby: the scan stops and the "device found" dialog offers the website.
        BluetoothDevice nearby = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(nearby).setName("AcmeFan-01");
        // One advertisement with RSSI -50 is enough: the label returns to "Connect to the fan" and
        // the found-device dialog opens. Its website button starts an ACTION_VIEW intent for the
        // vendor's site.
        scans.iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(nearby, null, -50, 0));
        assertEquals("Connect to the fan", ((TextView) screen.findViewById(R.id.btn_text)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_website).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://app.fan-vendor.example", web.getDataString());
    }
}
