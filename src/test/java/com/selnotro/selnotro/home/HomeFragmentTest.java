/*
 * Exercises the dashboard fragment at pager position 0 of HomeActivity. It covers the room list
 * and its device counts, and room and all-devices taps that start DeviceListActivity. It also
 * covers the home-switch popup, which reloads rooms and stores the chosen home id under "HOME" in
 * the "remote" preferences. The remaining tests cover the empty-account path to Add_Family, the
 * three-step first-run tour, and the Bluetooth permission and scan flow. The "tour_data" flags
 * decide whether the tour runs, so each test sets them before opening the activity. The popup is
 * reached through a private field by reflection, and the tour overlay is found by walking the
 * window's decor view.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.Add_Family;
import com.selnotro.selnotro.activities.DeviceConnectActivity;
import com.selnotro.selnotro.activities.DeviceListActivity;
import com.selnotro.selnotro.activities.HomeActivity;
import com.selnotro.selnotro.activities.ManageHomeActivity;
import com.selnotro.selnotro.fragments.HomeFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentListAdapter;

/** Job 2: the home dashboard (tab 0). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void syncs() {
        // Runs after every test so the background syncs the dashboard starts are finished before
        // the next test builds its world.
        TestSupport.syncsDone();
    }

    private static void tour(boolean done) {
        // commit() writes synchronously, so both flags are stored before the activity reads them;
        // true skips the tour, false forces it.
        RuntimeEnvironment.getApplication().getSharedPreferences("tour_data", Context.MODE_PRIVATE).edit()
                .putBoolean("initial_tour", done).putBoolean("first_add_click", done).commit();
    }

    private static HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
    }

    private static Fragment dashboard(HomeActivity activity) {
        // The cast assumes the pager's adapter is a FragmentListAdapter; position 0 is the
        // dashboard.
        return ((FragmentListAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static long remoteHome() {
        // Yields 0 when the key was never written, which is the value the second Bluetooth test
        // waits to see replaced.
        return RuntimeEnvironment.getApplication().getSharedPreferences("remote", Context.MODE_PRIVATE).getLong("HOME", 0);
    }

    private static PopupWindow popup(Fragment fragment) throws Exception {
        // Reads the private homePopup field by name, so renaming that field in HomeFragment makes
        // these tests fail with NoSuchFieldException.
        Field f = HomeFragment.class.getDeclaredField("homePopup");
        f.setAccessible(true);
        return (PopupWindow) f.get(fragment);
    }

    @Test
    public void listsRoomsOpensThemAndSwitchesHomes() throws Exception {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000011", "Asha"));
        long villa = HomeWorld.home("Villa", "Bedroom", "Kitchen");
        long farm = HomeWorld.home("Farm", "Barn");
        HomeWorld.fan(villa, "Ceiling Fan 1", "Bedroom");
        // A null room name leaves this fan outside every room, so it counts only toward the home's
        // total.
        HomeWorld.fan(villa, "Ceiling Fan 2", null);
        tour(true);
        HomeActivity activity = open();
        Fragment fragment = dashboard(activity);
        RecyclerView rooms = fragment.getView().findViewById(R.id.recyclerView);
        // Three rows means one all-devices row plus the two rooms of the first home, which is the
        // one shown and stored as the remote home.
        TestSupport.waitFor(() -> rooms.getAdapter().getItemCount() == 3);
        assertEquals("Villa", ((TextView) fragment.getView().findViewById(R.id.spinner_home)).getText().toString());
        assertEquals(villa, remoteHome());
        View all = HomeWorld.row(rooms, 0);
        assertEquals("All Devices", text(all, R.id.title));
        // Worked count: both fans belong to the home, giving "2 ceiling fans" on the all row; the
        // bedroom holds one fan, giving "1 ceiling fan"; the kitchen holds none, giving "No
        // devices".
        assertEquals("2 ceiling fans", text(all, R.id.subtitle));
        assertEquals("Bedroom", text(HomeWorld.row(rooms, 1), R.id.title));
        assertEquals("1 ceiling fan", text(HomeWorld.row(rooms, 1), R.id.subtitle));
        assertEquals("No devices", text(HomeWorld.row(rooms, 2), R.id.subtitle));

        HomeWorld.row(rooms, 1).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("single", list.getStringExtra("ref"));
        assertEquals(villa, list.getLongExtra("home_id", 0));
        assertEquals(HomeWorld.roomId(villa, "Bedroom"), list.getLongExtra("room_id", 0));
        assertEquals("Bedroom", list.getStringExtra("room_name"));
        // The all row sends ref "all" with only the home id, while a room row sends "single" with
        // the room id and name as well.
        all.performClick();
        list = shadowOf(activity).getNextStartedActivity();
        assertEquals("all", list.getStringExtra("ref"));
        assertEquals(villa, list.getLongExtra("home_id", 0));

        HomeWorld.click(fragment.getView().findViewById(R.id.btn_spinner_home));
        ListView homes = popup(fragment).getContentView().findViewById(R.id.flavorlist);
        // Two homes plus a trailing "Home Management" entry at position 2, which opens
        // ManageHomeActivity instead of switching homes.
        assertEquals(3, homes.getAdapter().getCount());
        assertEquals("Home Management", ((Map<?, ?>) homes.getAdapter().getItem(2)).get("name"));
        // Position 1 selects the second home: its list shrinks to the all row plus its one room,
        // and its id replaces the stored remote home.
        homes.performItemClick(homes.getAdapter().getView(1, null, homes), 1, 1);
        TestSupport.waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        assertEquals("Farm", ((TextView) fragment.getView().findViewById(R.id.spinner_home)).getText().toString());
        assertEquals("Barn", text(HomeWorld.row(rooms, 1), R.id.title));
        assertEquals(farm, remoteHome());

        HomeWorld.click(fragment.getView().findViewById(R.id.btn_spinner_home));
        homes = popup(fragment).getContentView().findViewById(R.id.flavorlist);
        homes.performItemClick(homes.getAdapter().getView(2, null, homes), 2, 2);
        assertEquals(ManageHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The connect button carries the currently selected home, so after the switch it passes
        // the second home's id.
        HomeWorld.click(fragment.getView().findViewById(R.id.connectDevice));
        Intent connect = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceConnectActivity.class.getName(), connect.getComponent().getClassName());
        assertEquals(farm, connect.getLongExtra("home_id", 0));
    }

    @Test
    public void withoutHomesItAsksForOne() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000012", "Ravi"));
        // No home exists for this account, so the dashboard toasts, starts Add_Family with ref
        // "adding_fresh" and finishes the activity.
        HomeActivity activity = open();
        TestSupport.waitFor(() -> ShadowToast.showedToast("Please add Home"));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Add_Family.class.getName(), add.getComponent().getClassName());
        assertEquals("adding_fresh", add.getStringExtra("ref"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFirstRunTourShowsThreeStepsThenConnects() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000013", "Mira"));
        long villa = HomeWorld.home("Villa", "Bedroom");
        tour(false);
        HomeActivity activity = open();
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // Each step is a fresh overlay added to the decor view, and a click on it advances the
        // tour. The click on the last step starts DeviceConnectActivity for the shown home,
        // finishes the activity and sets "first_add_click".
        for (String title : new String[]{"Switch Families", "Devices", "New Fan"}) {
            TestSupport.waitFor(() -> overlay(root) != null);
            View step = overlay(root);
            assertTrue(shows(step, title));
            step.performClick();
        }
        Intent connect = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceConnectActivity.class.getName(), connect.getComponent().getClassName());
        assertEquals(villa, connect.getLongExtra("home_id", 0));
        assertTrue(activity.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("tour_data", Context.MODE_PRIVATE)
                .getBoolean("first_add_click", false));
    }

    @Test
    public void afterThePermissionsAreGrantedANearbyFanIsFoundOverBluetooth() {
        HomeWorld.start();
        // start() granted location and Bluetooth; denying them again makes the dashboard request
        // them, with fine location first, and no scan may begin before the grant.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        HomeWorld.signIn(HomeWorld.account("9810000014", "Asha"));
        HomeWorld.home("Villa", "Bedroom");
        tour(true);
        HomeActivity activity = open();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        assertTrue(shadowOf(bluetooth.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted.
        int[] granted = new int[asked.requestedPermissions.length];
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        List<ScanCallback> scans = new ArrayList<>(shadowOf(bluetooth.getBluetoothLeScanner()).getScanCallbacks());
        assertEquals(1, scans.size());
        BluetoothDevice nearby = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(nearby).setName("Selnotro Fan");
        // One result goes to the only registered callback; afterwards the scanner has no
        // callbacks, so finding a device stops the scan and opens a dialog.
        scans.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(nearby, null, -50, 0));
        assertTrue(shadowOf(bluetooth.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        AlertDialog found = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's open_web button must start an ACTION_VIEW intent carrying the expected web
        // address.
        found.findViewById(R.id.open_web).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://portal.example", web.getDataString());
    }

    @Test
    public void bluetoothAskedAloneStartsTheScanAfterTheGrantAndTheScanEndsWithTheView() {
        HomeWorld.start();
        // Only the two Bluetooth permissions are denied here, so location stays granted and the
        // request lists just those two, with BLUETOOTH_CONNECT second.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        HomeWorld.signIn(HomeWorld.account("9810000015", "Asha"));
        HomeWorld.home("Villa", "Bedroom");
        tour(true);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, asked.requestedPermissions[1]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // new int[2] matches the two requested permissions, all reported granted.
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[2]);
        assertEquals(1, shadowOf(bluetooth.getBluetoothLeScanner()).getScanCallbacks().size());
        // Waits until the dashboard has stored a remote home, so its loading has finished before
        // the activity is torn down.
        TestSupport.waitFor(() -> remoteHome() != 0);
        // Taking the activity through pause, stop and destroy must remove the scan callback, so
        // the scan ends with the view's lifecycle.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(bluetooth.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    private static View overlay(ViewGroup root) {
        // Walks from the last child backwards so the most recently added overlay is found; views
        // are matched by class-name prefix rather than by type.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i).getClass().getName().startsWith("unnamed.TourGuide")) {
                return root.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // Depth-first search of the view tree for a TextView whose text equals the given string
        // exactly.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
