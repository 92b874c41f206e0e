/*
 * Tests the room list of one home. Each row shows a room's name and, when the room has devices, a
 * count. The toolbar menu switches an edit mode that reveals and hides the rows' delete buttons. A
 * row tap opens ManageRoomSettingsActivity, and the add button opens Add_Room. Removing a room
 * after its confirmation deletes it from the cloud and the backend, but its devices stay in the
 * home.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.Add_Room;
import com.selnotro.selnotro.activities.ManageRoomActivity;
import com.selnotro.selnotro.activities.ManageRoomSettingsActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the rooms of a home. */
@RunWith(RobolectricTestRunner.class)
public class ManageRoomTest {

    @After
    public void syncs() {
        TestSupport.syncsDone();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRoomsEditsRemovesAddsAndOpensThem() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000071", "Asha"));
        long villa = HomeWorld.home("Villa", "Bedroom", "Kitchen");
        String fan = HomeWorld.fan(villa, "Ceiling Fan 1", "Bedroom");
        HomeWorld.mirrored(villa);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageRoomActivity.class).putExtra("home_id", villa);
        ManageRoomActivity activity = Robolectric.buildActivity(ManageRoomActivity.class, intent).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        assertEquals("Bedroom", text(HomeWorld.row(rooms, 0), R.id.title));
        // Bedroom holds the one fan, giving "1 Device(s)". Kitchen has none, so its subtitle is
        // hidden entirely.
        assertEquals("1 Device(s)", text(HomeWorld.row(rooms, 0), R.id.subtitle));
        assertEquals(View.GONE, HomeWorld.row(rooms, 1).findViewById(R.id.subtitle).getVisibility());

        // The menu text flips between "Edit" and "Done". The settle waits let the delete buttons
        // finish showing or hiding before their visibility is read.
        TextView menu = activity.findViewById(R.id.btn_toolbar_menu);
        HomeWorld.click(menu);
        assertEquals("Done", menu.getText().toString());
        HomeWorld.settle(600);
        assertEquals(View.VISIBLE, HomeWorld.row(rooms, 0).findViewById(R.id.delete_button).getVisibility());
        HomeWorld.click(menu);
        assertEquals("Edit", menu.getText().toString());
        HomeWorld.settle(1500);
        assertEquals(View.GONE, HomeWorld.row(rooms, 0).findViewById(R.id.delete_button).getVisibility());

        HomeWorld.row(rooms, 1).findViewById(R.id.rowLayout).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageRoomSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(villa, settings.getLongExtra("home_id", 0));
        assertEquals(HomeWorld.roomId(villa, "Kitchen"), settings.getLongExtra("room_id", 0));
        assertEquals("Kitchen", settings.getStringExtra("room_name"));

        HomeWorld.click(activity.findViewById(R.id.btn_add_room));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(Add_Room.class.getName(), add.getComponent().getClassName());
        assertEquals("adding_again", add.getStringExtra("ref"));
        assertEquals(villa, add.getLongExtra("home_id", 0));

        // The id string is taken while the room still exists, so the backend can be checked for
        // its absence afterwards.
        String bedroom = String.valueOf(HomeWorld.roomId(villa, "Bedroom"));
        HomeWorld.row(rooms, 0).findViewById(R.id.remove_button).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove Room", shadowOf(ask).getTitle().toString());
        assertEquals("Do you want to remove the Room from family?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast("Room removed successfully"));
        TestSupport.waitFor(() -> rooms.getAdapter().getItemCount() == 1);
        assertEquals("Kitchen", text(HomeWorld.row(rooms, 0), R.id.title));
        // The home drops to one room, but Bedroom's fan stays in the home's device list, in the
        // cloud and in the backend.
        assertEquals(1, HomeWorld.cloudHome(villa).rooms.size());
        assertTrue(HomeWorld.cloudHome(villa).devIds.contains(fan));
        TestSupport.waitFor(() -> !((Map<?, ?>) HomeWorld.backendHome(villa).get("rooms")).containsKey(bedroom));
        assertTrue(((Map<?, ?>) HomeWorld.backendHome(villa).get("devices")).containsKey(fan));
    }

    @Test
    public void leavingEditModeHidesTheButtonsOfAListLongerThanTheScreen() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000072", "Asha"));
        // Twenty rooms are more than the screen shows: position 0 has a view holder and position
        // 19 has none. Edit mode must still hide the buttons of the rows that are bound.
        String[] names = new String[20];
        for (int i = 0; i < names.length; i++) {
            names[i] = "Room " + (i + 1);
        }
        long villa = HomeWorld.home("Villa", names);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageRoomActivity.class).putExtra("home_id", villa);
        ManageRoomActivity activity = Robolectric.buildActivity(ManageRoomActivity.class, intent).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rooms.getAdapter().getItemCount() == 20 && rooms.findViewHolderForAdapterPosition(0) != null);
        assertNull(rooms.findViewHolderForAdapterPosition(19));

        TextView menu = activity.findViewById(R.id.btn_toolbar_menu);
        HomeWorld.click(menu);
        HomeWorld.settle(600);
        assertEquals(View.VISIBLE, rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).getVisibility());
        HomeWorld.click(menu);
        HomeWorld.settle(1500);
        assertEquals(View.GONE, rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).getVisibility());
    }
}
