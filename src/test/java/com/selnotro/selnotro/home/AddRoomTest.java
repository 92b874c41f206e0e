/*
 * Tests Add_Room in its two modes, both chosen by the "ref" extra. In "adding_fresh" mode the name
 * is only returned as the activity result. In "adding_again" mode it is added to an existing home
 * and mirrored to the backend. A blank name is refused, and the home is left unchanged.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.Add_Room;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 4: naming a room, typed or from a suggestion; returned to Add_Family or added to a home. */
@RunWith(RobolectricTestRunner.class)
public class AddRoomTest {

    @After
    public void syncs() {
        TestSupport.syncsDone();
    }

    private static Add_Room open(Intent extras) {
        // The caller's extras are copied onto an explicit Add_Room intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Add_Room.class).putExtras(extras);
        return Robolectric.buildActivity(Add_Room.class, intent).setup().get();
    }

    @Test
    public void aSuggestionIsReturnedOrATypedNameIsAddedToTheHome() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000031", "Asha"));
        Add_Room fresh = open(new Intent().putExtra("ref", "adding_fresh"));
        ViewGroup tags = fresh.findViewById(R.id.tagGroup);
        // There are six suggestion tags, and the third is Kitchen. Tapping it fills the name
        // field.
        assertEquals(6, tags.getChildCount());
        assertEquals("Kitchen", ((TextView) tags.getChildAt(2)).getText().toString());
        tags.getChildAt(2).performClick();
        assertEquals("Kitchen", ((EditText) fresh.findViewById(R.id.et_roomname)).getText().toString());
        // In fresh mode the name only goes back in the result, and the activity finishes.
        HomeWorld.click(fresh.findViewById(R.id.btn_done));
        assertEquals(Activity.RESULT_OK, shadowOf(fresh).getResultCode());
        assertEquals("Kitchen", shadowOf(fresh).getResultIntent().getStringExtra("result"));
        assertTrue(fresh.isFinishing());

        long villa = HomeWorld.home("Villa", "Bedroom");
        Add_Room again = open(new Intent().putExtra("ref", "adding_again").putExtra("home_id", villa));
        ((EditText) again.findViewById(R.id.et_roomname)).setText("  Study ");
        HomeWorld.click(again.findViewById(R.id.btn_done));
        TestSupport.waitFor(() -> ShadowToast.showedToast("Room added successfully"));
        assertTrue(again.isFinishing());
        assertEquals("Study", HomeWorld.cloudHome(villa).rooms.get(1).name);
        TestSupport.waitFor(() -> HomeWorld.backendHome(villa) != null
                && ((Map<?, ?>) HomeWorld.backendHome(villa).get("rooms")).containsValue("Study"));
    }

    @Test
    public void anEmptyNameIsRefused() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000032", "Ravi"));
        long villa = HomeWorld.home("Villa", "Bedroom");
        Add_Room again = open(new Intent().putExtra("ref", "adding_again").putExtra("home_id", villa));
        ((EditText) again.findViewById(R.id.et_roomname)).setText("   ");
        HomeWorld.click(again.findViewById(R.id.btn_done));
        assertEquals("Please enter Room Name", ShadowToast.getTextOfLatestToast());
        // Any late asynchronous work is given time to run, and the home must still have only
        // Bedroom.
        HomeWorld.settle(100);
        assertEquals(1, HomeWorld.cloudHome(villa).rooms.size());
        assertTrue(!again.isFinishing());
    }
}
