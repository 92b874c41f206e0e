/*
 * Tests the home list screen, which loads the signed-in account's homes into a list. Tapping a
 * home opens ManageHomeSettingsActivity with its id and name. The add button opens Add_Family with
 * ref "adding_again". With no homes at all, the screen shows a toast and starts Add_Family with
 * ref "adding_fresh" by itself.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.Add_Family;
import com.selnotro.selnotro.activities.ManageHomeActivity;
import com.selnotro.selnotro.activities.ManageHomeSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the list of homes. */
@RunWith(RobolectricTestRunner.class)
public class ManageHomeTest {

    /**
     * The full lifecycle runs here, but loading the list is asynchronous, so each test waits for
     * the row count it needs.
     */
    private static ManageHomeActivity open() {
        return Robolectric.buildActivity(ManageHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManageHomeActivity.class)).setup().get();
    }

    @Test
    public void listsTheHomesOpensOneAndAddsAnother() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000041", "Asha"));
        HomeWorld.home("Villa", "Bedroom");
        long farm = HomeWorld.home("Farm", "Barn");
        ManageHomeActivity activity = open();
        assertEquals("Home Management", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView homes = activity.findViewById(R.id.recycler_view);
        // Rows follow creation order: Villa is row 0 and Farm is row 1, so the tap on row 1 must
        // carry Farm's id and name.
        TestSupport.waitFor(() -> homes.getAdapter().getItemCount() == 2);
        assertEquals("Villa", ((TextView) HomeWorld.row(homes, 0).findViewById(R.id.title)).getText().toString());
        HomeWorld.row(homes, 1).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageHomeSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(farm, settings.getLongExtra("home_id", 0));
        assertEquals("Farm", settings.getStringExtra("home_name"));

        HomeWorld.click(activity.findViewById(R.id.btn_add_family));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Add_Family.class.getName(), add.getComponent().getClassName());
        assertEquals("adding_again", add.getStringExtra("ref"));
    }

    @Test
    public void withoutHomesItOpensAddFamily() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000042", "Ravi"));
        ManageHomeActivity activity = open();
        // No click is made here: the empty list alone leads to the toast and the Add_Family start.
        TestSupport.waitFor(() -> ShadowToast.showedToast("No Home found!"));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Add_Family.class.getName(), add.getComponent().getClassName());
        assertEquals("adding_fresh", add.getStringExtra("ref"));
    }
}
