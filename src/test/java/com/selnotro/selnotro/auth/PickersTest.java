/*
 * Drives the country, city and map pickers through Robolectric and checks what each one returns in
 * its result intent. In edit mode it also checks what the picker writes to the home stored in
 * TuyaCloud. Each test builds the activity with setup(), acts on its views through the
 * AuthTestBase helpers, then polls with TestSupport.waitFor for work that completes later. The
 * country test writes the list into PrefsManager before building the picker, because the picker
 * fills its list when it is set up.
 */
package com.selnotro.selnotro.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.MapActivity;
import com.selnotro.selnotro.activities.SelectCityActivity;
import com.selnotro.selnotro.activities.SelectCountry;
import com.tuya.smart.home.sdk.TuyaCloud;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class PickersTest extends AuthTestBase {

    /** A finger tap on the row at the position (the list reacts to touches, not clicks). */
    private static void tapRow(RecyclerView list, int position) {
        // Idling for 100 ms lets the RecyclerView lay out and bind its rows first;
        // findViewHolderForAdapterPosition returns null for a row that is not bound, and the next
        // line would then throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The row's left and top are relative to the list, so the centre computed here is already
        // in the coordinates that list.dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down event at the same point after 50 ms, so the list reads it
        // as a short tap rather than a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the touch handler posted, so the caller can check the result right away.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countryPickerFiltersAndReturnsTheTappedCountry() throws Exception {
        // Each entry has a code "c" and a name "n". "IND" matches India and Indonesia but not
        // United Kingdom, which is where the count of 2 below comes from.
        PrefsManager.getInstance().putString("tuya_countries",
                "[{\"c\":\"91\",\"n\":\"India\"},{\"c\":\"44\",\"n\":\"United Kingdom\"},{\"c\":\"62\",\"n\":\"Indonesia\"}]");
        SelectCountry picker = Robolectric.buildActivity(SelectCountry.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // The filter's worker-thread step leaves the shown list alone until its result is published.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(((Filterable) list.getAdapter()).getFilter(), "IND");
        assertEquals(3, list.getAdapter().getItemCount());

        type(picker, R.id.searchbox, "IND");
        // Typing starts the filter asynchronously, so the test polls until the publish step has
        // cut the list to 2.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The filtered order is India then Indonesia, so position 1 gives code "62" and name
        // "Indonesia".
        tapRow(list, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("62", shadowOf(picker).getResultIntent().getStringExtra("code"));
        assertEquals("Indonesia", shadowOf(picker).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void cityPickerListsFiltersAddsAndReturnsACity() {
        // With ref "insert" the picker only hands the city back and saves nothing.
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, new Intent().putExtra("ref", "insert")).setup().get();
        ListView list = picker.findViewById(R.id.list);
        // The adapter is attached after setup, so the test waits for it before counting the
        // built-in list of 34 cities.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(34, list.getAdapter().getCount());
        assertEquals("Agra", list.getAdapter().getItem(0));

        EditText search = picker.findViewById(R.id.et_name);
        search.requestFocus();
        search.setText("Ko");
        // "Ko" leaves two cities, with Kochi first.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Kochi", list.getAdapter().getItem(0));

        click(picker, R.id.add_city);
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) add.findViewById(R.id.et_city)).setText(" Shimla ");
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("Shimla", search.getText().toString());
        click(picker, R.id.btn_done);
        assertTrue(picker.isFinishing());
        assertEquals("Shimla", shadowOf(picker).getResultIntent().getStringExtra("result_locality"));
    }

    @Test
    public void cityPickerInEditModeSavesTheCityToTheHome() {
        signIn(tuyaAccount("91", "9876543210", "garden123", "Asha"));
        long homeId = tuyaHome("Villa");
        Intent edit = new Intent().putExtra("ref", "edit").putExtra("home_id", homeId).putExtra("home_name", "Villa");
        SelectCityActivity picker = Robolectric.buildActivity(SelectCityActivity.class, edit).setup().get();
        ListView list = picker.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // The row at position 3 of the list is Bengaluru, as the asserts below confirm; it is
        // clicked with id 3.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        click(picker, R.id.btn_done);

        // In edit mode Done saves to the home before finishing, so the test waits on isFinishing
        // instead of checking at once.
        TestSupport.waitFor(picker::isFinishing);
        assertEquals("Bengaluru", shadowOf(picker).getResultIntent().getStringExtra("result_locality"));
        assertEquals("Bengaluru", TuyaCloud.HOMES.get(homeId).geoName);
    }

    @Test
    public void mapStartsAtTheGivenPlaceAndSavesThePickedLocality() throws Exception {
        signIn(tuyaAccount("91", "9876543210", "garden123", "Asha"));
        long homeId = tuyaHome("Villa");
        // Granting fine location is what lets onMapReady turn on the my-location layer, which
        // host.myLocation shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The extras "latt" and "long" give the starting camera target of 12.97, 77.59.
        Intent edit = new Intent().putExtra("ref", "edit").putExtra("latt", 12.97).putExtra("long", 77.59)
                .putExtra("home_id", homeId).putExtra("home_name", "Villa");
        MapActivity screen = Robolectric.buildActivity(MapActivity.class, edit).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SupportMapFragment);
        // The geocoder is a private field, so it is reached by reflection. Its shadow then returns
        // the one fixed Address for any reverse lookup, whatever point the map stops at.
        Field geocoder = MapActivity.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address mysuru = new Address(Locale.US);
        mysuru.setLocality("Mysuru");
        mysuru.setSubLocality("Gokulam");
        shadowOf((Geocoder) geocoder.get(screen)).setFromLocation(Collections.singletonList(mysuru));

        HostMap host = new HostMap();
        // HostMap's map is handed to onMapReady directly; host records the camera and my-location
        // state the activity sets, so the starting zoom of 12 can be checked.
        screen.onMapReady(host.map);
        assertEquals(new LatLng(12.97, 77.59), host.camera.target);
        assertEquals(12f, host.camera.zoom, 0f);
        assertTrue(host.myLocation);
        host.panTo(new LatLng(12.31, 76.65));
        // After panning, the shown text is the locality and the sub-locality joined by a newline.
        TestSupport.waitFor(() -> text(screen, R.id.display_data).equals("Mysuru\nGokulam"));

        click(screen, R.id.btn_done);
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Mysuru", shadowOf(screen).getResultIntent().getStringExtra("result_locality"));
        TuyaCloud.Home home = TuyaCloud.HOMES.get(homeId);
        assertEquals("Mysuru", home.geoName);
        // The saved coordinates are the panned point, 12.31 and 76.65, not the starting 12.97 and
        // 77.59 from the intent.
        assertEquals(12.31, home.lat, 0);
        assertEquals(76.65, home.lon, 0);
    }
}
