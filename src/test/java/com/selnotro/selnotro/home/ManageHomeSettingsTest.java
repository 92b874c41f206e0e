/*
 * Drives ManageHomeSettingsActivity against the simulated cloud and backend built by HomeWorld,
 * checking what the screen shows, which screens it starts with which extras, and how renaming,
 * relocating, leaving and removing a home reach both stores. Each test calls HomeWorld.start(),
 * signs an account in, creates a home, and opens the screen through open(), which first waits for
 * the member list to load. Results are read from the cloud copy once the UI has settled. The
 * backend copy is polled with TestSupport.waitFor rather than asserted at once. The map test
 * reaches MapActivity's private geocoder by reflection so it can feed fake addresses.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.auth.HostMap;
import com.selnotro.selnotro.activities.Add_Member;
import com.selnotro.selnotro.activities.ManageHomeSettingsActivity;
import com.selnotro.selnotro.activities.MapActivity;
import com.selnotro.selnotro.activities.ManageRoomActivity;
import com.selnotro.selnotro.activities.SelectCityActivity;
import com.google.android.gms.maps.model.LatLng;
import com.tuya.smart.home.sdk.TuyaCloud;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.MemberEntry;

/** Job 6: one home's settings, and the rules for changing, leaving and removing it. */
@RunWith(RobolectricTestRunner.class)
public class ManageHomeSettingsTest {

    /**
     * JUnit runs this after every test, failing ones included, so TestSupport.syncsDone is reached
     * whatever the outcome.
     */
    @After
    public void syncs() {
        TestSupport.syncsDone();
    }

    /**
     * The extras home_id and home_name are what the screen is opened with, and setup() takes it
     * through the whole start-up lifecycle. Waiting for at least one member row means callers see
     * loaded data. Tests that need both members wait again for a count of 2.
     */
    private static ManageHomeSettingsActivity open(long homeId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageHomeSettingsActivity.class)
                .putExtra("home_id", homeId).putExtra("home_name", name);
        ManageHomeSettingsActivity activity = Robolectric.buildActivity(ManageHomeSettingsActivity.class, intent).setup().get();
        RecyclerView members = activity.findViewById(R.id.recyclerview_members);
        TestSupport.waitFor(() -> members.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the activity window's whole view tree, so any view id on the screen can be read.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Answers the latest confirmation with the button (AlertDialog hands the click over through the looper). */
    private static void answer(int button) {
        // Only the most recently created dialog is reachable, so call this straight after the
        // click that shows the confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        HomeWorld.settle(10);
    }

    @Test
    public void showsTheHomeRenamesRelocatesAndRemovesIt() {
        HomeWorld.start();
        TuyaCloud.Account me = HomeWorld.account("9810000051", "Asha");
        TuyaCloud.Account guest = HomeWorld.account("9810000052", "Ravi");
        HomeWorld.signIn(me);
        long villa = HomeWorld.home("Villa", "Bedroom", "Kitchen");
        // Joining with false makes the guest a non-admin, which is why its row hides the role
        // label and the backend records it as "0".
        HomeWorld.join(villa, guest, false);
        HomeWorld.mirrored(villa);
        ManageHomeSettingsActivity activity = open(villa, "Villa");
        // Two rooms were passed to HomeWorld.home, giving "2 Room(s)". "Delhi" is the home's
        // location at creation, the same value the map test expects to survive.
        assertEquals("2 Room(s)", text(activity, R.id.display_roomcounts));
        assertEquals("Delhi", text(activity, R.id.display_location));
        RecyclerView members = activity.findViewById(R.id.recyclerview_members);
        // Row 0 is the signed-in admin; its account is shown as the number prefixed with "91-".
        View mine = HomeWorld.row(members, 0);
        assertEquals("Asha", text(mine, R.id.member_name));
        assertEquals("91-9810000051", text(mine, R.id.member_account));
        assertEquals("Administrator", text(mine, R.id.member_role));
        assertEquals(View.GONE, HomeWorld.row(members, 1).findViewById(R.id.member_role).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_add_member).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_leave_home).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_rm_home).getVisibility());
        // The backend member map is keyed by uid with role strings: "0" for this guest, and "1"
        // for the owner in the leave test.
        TestSupport.waitFor(() -> "0".equals(HomeWorld.backendMembers(villa).get(guest.uid)));

        // The rename dialog holds its own text field and OK button. The cloud name is checked only
        // after the title changes, and the backend is polled separately.
        HomeWorld.click(activity.findViewById(R.id.btn_modify_name));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.dialog_edittext_field)).setText("Villa Nova");
        rename.findViewById(R.id.dialog_edittext_ok_btn).performClick();
        TestSupport.waitFor(() -> text(activity, R.id.display_homename).equals("Villa Nova"));
        assertEquals("Villa Nova", HomeWorld.cloudHome(villa).name);
        TestSupport.waitFor(() -> "Villa Nova".equals(HomeWorld.backendHome(villa).get("name")));

        // Relocating goes through SelectCityActivity with ref "edit" and the already renamed name.
        // A RESULT_OK carrying result_locality updates the label directly when the result is
        // delivered.
        HomeWorld.click(activity.findViewById(R.id.btn_modify_location));
        Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("edit", city.getStringExtra("ref"));
        assertEquals(villa, city.getLongExtra("home_id", 0));
        assertEquals("Villa Nova", city.getStringExtra("home_name"));
        shadowOf(activity).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("result_locality", "Mumbai"));
        assertEquals("Mumbai", text(activity, R.id.display_location));

        HomeWorld.click(activity.findViewById(R.id.btn_manage_room));
        Intent rooms = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageRoomActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals(villa, rooms.getLongExtra("home_id", 0));
        // An admin adding a member opens Add_Member with ref "add". Tapping the guest's row opens
        // it with ref "edit" and the member as a serializable MemberEntry.
        HomeWorld.click(activity.findViewById(R.id.btn_add_member));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Add_Member.class.getName(), add.getComponent().getClassName());
        assertEquals("add", add.getStringExtra("ref"));
        HomeWorld.row(members, 1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("edit", edit.getStringExtra("ref"));
        assertEquals(guest.uid, ((MemberEntry) edit.getSerializableExtra("member_bean")).getUid());

        // Confirming removal shows the toast, finishes the screen and deletes the home from the
        // cloud, and from the backend once the poll sees it gone.
        HomeWorld.click(activity.findViewById(R.id.btn_rm_home));
        answer(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> ShadowToast.showedToast("Family removed successfully"));
        assertTrue(activity.isFinishing());
        assertNull(HomeWorld.cloudHome(villa));
        TestSupport.waitFor(() -> HomeWorld.backendHome(villa) == null);
    }

    @Test
    public void anEmptyNameIsRefused() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000053", "Asha"));
        long villa = HomeWorld.home("Villa", "Bedroom");
        ManageHomeSettingsActivity activity = open(villa, "Villa");
        HomeWorld.click(activity.findViewById(R.id.btn_modify_name));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.dialog_edittext_field)).setText("  ");
        rename.findViewById(R.id.dialog_edittext_ok_btn).performClick();
        assertEquals("Please enter Family Name", ShadowToast.getTextOfLatestToast());
        // settle(100) gives any rename that was wrongly started time to land before both names are
        // checked unchanged.
        HomeWorld.settle(100);
        assertEquals("Villa", HomeWorld.cloudHome(villa).name);
        assertEquals("Villa", text(activity, R.id.display_homename));
    }

    @Test
    public void onlyAdminsChangeTheHome() {
        HomeWorld.start();
        TuyaCloud.Account owner = HomeWorld.account("9810000054", "Asha");
        TuyaCloud.Account guest = HomeWorld.account("9810000055", "Ravi");
        HomeWorld.signIn(owner);
        long villa = HomeWorld.home("Villa", "Bedroom");
        HomeWorld.join(villa, guest, false);
        // The guest is now the signed-in user, so the screen loads in its non-admin form.
        HomeWorld.signIn(guest);
        ManageHomeSettingsActivity activity = open(villa, "Villa");
        TestSupport.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview_members)).getAdapter().getItemCount() == 2);
        // A non-admin cannot add members or remove the home, but can still leave.
        assertFalse(activity.findViewById(R.id.btn_add_member).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_rm_home).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_leave_home).getVisibility());
        // For a non-admin, tapping a member row starts no activity.
        HomeWorld.row(activity.findViewById(R.id.recyclerview_members), 0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The rename dialog is still offered. The cloud refuses the change, the screen shows
        // "Failed renaming!" and the name stays "Villa".
        HomeWorld.click(activity.findViewById(R.id.btn_modify_name));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.dialog_edittext_field)).setText("Mine now");
        rename.findViewById(R.id.dialog_edittext_ok_btn).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("Failed renaming!"));
        assertEquals("Villa", HomeWorld.cloudHome(villa).name);
    }

    @Test
    public void theOnlyAdminCannotLeaveButAMemberCan() {
        HomeWorld.start();
        TuyaCloud.Account owner = HomeWorld.account("9810000056", "Asha");
        TuyaCloud.Account guest = HomeWorld.account("9810000057", "Ravi");
        HomeWorld.signIn(owner);
        long villa = HomeWorld.home("Villa", "Bedroom");
        HomeWorld.join(villa, guest, false);
        HomeWorld.mirrored(villa);
        ManageHomeSettingsActivity mine = open(villa, "Villa");
        // With the owner as the only admin, leaving shows a "Cannot leave family" dialog.
        // Answering negative keeps both members and the screen open.
        HomeWorld.click(mine.findViewById(R.id.btn_leave_home));
        assertEquals("Cannot leave family", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, HomeWorld.cloudHome(villa).members.size());
        assertFalse(mine.isFinishing());

        HomeWorld.signIn(guest);
        ManageHomeSettingsActivity theirs = open(villa, "Villa");
        // Waiting for the guest's backend entry first means the later check that the entry is gone
        // cannot pass before it ever existed.
        TestSupport.waitFor(() -> "0".equals(HomeWorld.backendMembers(villa).get(guest.uid)));
        HomeWorld.click(theirs.findViewById(R.id.btn_leave_home));
        answer(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> ShadowToast.showedToast("Left from Family successfully"));
        assertTrue(theirs.isFinishing());
        assertNull(HomeWorld.cloudMember(villa, guest));
        TestSupport.waitFor(() -> !HomeWorld.backendMembers(villa).containsKey(guest.uid));
        // The owner's backend entry stays, with role "1".
        assertEquals("1", HomeWorld.backendMembers(villa).get(owner.uid));
    }

    @Test
    public void anOwnerLeavingHandsOwnershipToAnotherAdmin() {
        HomeWorld.start();
        TuyaCloud.Account owner = HomeWorld.account("9810000058", "Asha");
        TuyaCloud.Account admin = HomeWorld.account("9810000059", "Ravi");
        HomeWorld.signIn(owner);
        long villa = HomeWorld.home("Villa", "Bedroom");
        // Joining with true adds a second admin, so the owner may leave. Afterwards the owner is
        // gone from the cloud and the other admin's role is 2.
        HomeWorld.join(villa, admin, true);
        ManageHomeSettingsActivity activity = open(villa, "Villa");
        TestSupport.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview_members)).getAdapter().getItemCount() == 2);
        HomeWorld.click(activity.findViewById(R.id.btn_leave_home));
        answer(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> ShadowToast.showedToast("Left from Family successfully"));
        assertNull(HomeWorld.cloudMember(villa, owner));
        assertEquals(2, HomeWorld.cloudMember(villa, admin).role);
    }

    @Test
    public void closingTheScreenStopsItsLocationUpdates() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000050", "Asha"));
        long villa = HomeWorld.home("Villa", "Bedroom");
        // Built through a controller instead of open(), so the test can run the pause, stop and
        // destroy steps itself.
        ActivityController<ManageHomeSettingsActivity> screen = Robolectric.buildActivity(ManageHomeSettingsActivity.class,
                new Intent().putExtra("home_id", villa).putExtra("home_name", "Villa")).setup();
        RecyclerView members = screen.get().findViewById(R.id.recyclerview_members);
        TestSupport.waitFor(() -> members.getAdapter().getItemCount() > 0);
        ShadowLocationManager location = shadowOf((LocationManager) screen.get().getSystemService(Context.LOCATION_SERVICE));
        // The screen registers exactly one location listener while it starts. Destroying it must
        // leave none with the shadow location manager.
        assertEquals(1, location.getLocationUpdateListeners().size());
        screen.pause().stop().destroy();
        assertTrue(location.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aMapSpotWithoutAnAddressIsNotSavedUnderThePreviousPlace() throws Exception {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000049", "Asha"));
        long villa = HomeWorld.home("Villa", "Bedroom");
        Intent edit = new Intent().putExtra("ref", "edit").putExtra("latt", 12.97).putExtra("long", 77.59)
                .putExtra("home_id", villa).putExtra("home_name", "Villa");
        MapActivity screen = Robolectric.buildActivity(MapActivity.class, edit).setup().get();
        // The geocoder is private to MapActivity, so reflection fetches it and Robolectric's
        // shadow supplies the address results.
        Field field = MapActivity.class.getDeclaredField("geocoder");
        field.setAccessible(true);
        Address mysuru = new Address(Locale.US);
        mysuru.setLocality("Mysuru");
        Geocoder geocoder = (Geocoder) field.get(screen);
        shadowOf(geocoder).setFromLocation(Collections.singletonList(mysuru));
        // HostMap stands in for the map handed to onMapReady. Each panTo moves the camera, and the
        // screen looks up the new spot's address.
        HostMap host = new HostMap();
        screen.onMapReady(host.map);
        host.panTo(new LatLng(12.31, 76.65));
        TestSupport.waitFor(() -> text(screen, R.id.display_data).equals("Mysuru"));

        shadowOf(geocoder).setFromLocation(Collections.emptyList()); // open water
        host.panTo(new LatLng(11.5, 74.2));
        // An empty result shows "No address found" in place of the earlier "Mysuru".
        TestSupport.waitFor(() -> text(screen, R.id.display_data).equals("No address found"));
        // Done then refuses with "Bad Address!", and the cloud keeps "Delhi" rather than saving
        // the new spot under the previous place's name.
        HomeWorld.click(screen.findViewById(R.id.btn_done));
        assertEquals("Bad Address!", ShadowToast.getTextOfLatestToast());
        assertEquals("Delhi", HomeWorld.cloudHome(villa).geoName);
    }
}
