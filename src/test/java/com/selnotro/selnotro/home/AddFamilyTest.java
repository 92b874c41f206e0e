/*
 * Tests Add_Family, which creates a home, together with its welcome tour and the city picker it
 * opens. The tests act through HomeWorld and TestSupport and read the tour flags from the
 * "tour_data" preferences. Started child activities are checked through the shadow's next started
 * intent and answered with receiveResult, as Add_Room or SelectCityActivity would answer. The
 * created home is checked twice: in TuyaCloud.HOMES and in the backend mirror, which arrives later
 * and is therefore waited for.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.Add_Family;
import com.selnotro.selnotro.activities.Add_Room;
import com.selnotro.selnotro.activities.HomeActivity;
import com.selnotro.selnotro.activities.SelectCityActivity;
import com.tuya.smart.home.sdk.TuyaCloud;

import java.util.Map;

import cn.refactor.library.SmoothCheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3: creating a home with its rooms, and the welcome tour. */
@RunWith(RobolectricTestRunner.class)
public class AddFamilyTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void syncs() {
        TestSupport.syncsDone();
    }

    private static Add_Family open(String ref) {
        // The "ref" extra selects the screen's mode, and setup() takes the activity through to
        // resumed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Add_Family.class).putExtra("ref", ref);
        return Robolectric.buildActivity(Add_Family.class, intent).setup().get();
    }

    private static SharedPreferences tour() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tour_data", Context.MODE_PRIVATE);
    }

    private static void addRoom(Add_Family activity, String name) {
        // Checks that the add button asks for Add_Room in "adding_fresh" mode, then feeds the name
        // back as that screen's OK result.
        HomeWorld.click(activity.findViewById(R.id.btn_add_room));
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Add_Room.class.getName(), asked.getComponent().getClassName());
        assertEquals("adding_fresh", asked.getStringExtra("ref"));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("result", name));
    }

    @Test
    public void createsTheHomeWithTheCheckedRoomsAndMirrorsIt() {
        HomeWorld.start();
        TuyaCloud.Account me = HomeWorld.account("9810000021", "Asha");
        HomeWorld.signIn(me);
        Add_Family activity = open("adding_fresh");
        // Declining the welcome dialog with its negative button sets all three tour flags, so no
        // tour runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        HomeWorld.settle(10);
        assertTrue(tour().getBoolean("initial_tour", false));
        assertTrue(tour().getBoolean("first", false));
        assertTrue(tour().getBoolean("family_tour", false));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_back).getVisibility());

        HomeWorld.click(activity.findViewById(R.id.et_familylocation));
        Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("insert", city.getStringExtra("ref"));
        shadowOf(activity).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("result_locality", "Pune"));
        assertEquals("Pune", ((EditText) activity.findViewById(R.id.et_familylocation)).getText().toString());

        // Validation runs in order: the name is checked first, and rooms only once a name is
        // present.
        HomeWorld.click(activity.findViewById(R.id.btn_done));
        assertEquals("Please enter Family Name", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_familyname)).setText("Villa");
        HomeWorld.click(activity.findViewById(R.id.btn_done));
        assertEquals("At least one room required", ShadowToast.getTextOfLatestToast());

        addRoom(activity, "Bedroom");
        addRoom(activity, "Kitchen");
        addRoom(activity, "Garage");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.smartDevRooms).getVisibility());
        RecyclerView rooms = activity.findViewById(R.id.recycler_view_rooms);
        View garage = HomeWorld.row(rooms, 2);
        assertEquals("Garage", ((TextView) garage.findViewById(R.id.title)).getText().toString());
        // Clicking a row unchecks it. Garage is therefore left out, and the created home has two
        // rooms.
        garage.performClick();
        assertFalse(((SmoothCheckBox) garage.findViewById(R.id.checkbox)).isChecked());

        HomeWorld.click(activity.findViewById(R.id.btn_done));
        TestSupport.waitFor(() -> ShadowToast.showedToast("Family added successfully"));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("true", home.getStringExtra("entering"));
        assertTrue(activity.isFinishing());

        // The test made only one home, so the first key is the one created.
        long id = TuyaCloud.HOMES.keySet().iterator().next();
        TuyaCloud.Home made = HomeWorld.cloudHome(id);
        assertEquals("Villa", made.name);
        assertEquals("Pune", made.geoName);
        assertEquals(2, made.rooms.size());
        assertEquals("Bedroom", made.rooms.get(0).name);
        assertEquals("Kitchen", made.rooms.get(1).name);
        // The backend mirror is written after the cloud home, so the test waits for it. The
        // creator is listed in the mirror's members with "1".
        TestSupport.waitFor(() -> HomeWorld.backendHome(id) != null);
        Map<String, Object> mirror = HomeWorld.backendHome(id);
        assertEquals("Villa", mirror.get("name"));
        assertEquals("Pune", mirror.get("location"));
        assertEquals(2, ((Map<?, ?>) mirror.get("rooms")).size());
        assertEquals("1", HomeWorld.backendMembers(id).get(me.uid));
    }

    @Test
    public void theWelcomeTourShowsTwoStepsAndIsNotOfferedAgain() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000022", "Ravi"));
        Add_Family activity = open("adding_fresh");
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Welcome", shadowOf(welcome).getTitle().toString());
        // Accepting the tour sets "first" but leaves "initial_tour" false.
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeWorld.settle(10);
        assertTrue(tour().getBoolean("first", false));
        assertFalse(tour().getBoolean("initial_tour", false));
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // Each tap on the newest overlay advances the tour. "family_tour" stays false until the
        // second step is dismissed.
        for (int step = 0; step < 2; step++) {
            assertFalse(tour().getBoolean("family_tour", false));
            View overlay = root.getChildAt(root.getChildCount() - 1);
            assertTrue(overlay.getClass().getName().startsWith("unnamed.TourGuide"));
            overlay.performClick();
        }
        assertTrue(tour().getBoolean("family_tour", false));
        assertFalse(root.getChildAt(root.getChildCount() - 1).getClass().getName().startsWith("unnamed.TourGuide"));
    }

    @Test
    public void aCityAddedBeforeTheCityListArrivesIsChosen() {
        HomeWorld.start();
        SelectCityActivity picker;
        AlertDialog add;
        // The city is added while no city list has arrived. Once the lock is released and the list
        // can load, the city must still be the one returned.
        synchronized (HomeWorld.backend) { // the backend answers no request meanwhile: no city list yet
            picker = Robolectric.buildActivity(SelectCityActivity.class, new Intent().putExtra("ref", "insert")).setup().get();
            TestSupport.enableClicks();
            picker.findViewById(R.id.add_city).performClick();
            add = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) add.findViewById(R.id.et_city)).setText("Shimla");
            add.findViewById(R.id.tv_add).performClick();
        }
        assertFalse(add.isShowing());
        HomeWorld.click(picker.findViewById(R.id.btn_done));
        assertEquals("Shimla", shadowOf(picker).getResultIntent().getStringExtra("result_locality"));
    }
}
