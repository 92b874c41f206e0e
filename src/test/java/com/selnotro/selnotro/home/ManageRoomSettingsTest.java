/*
 * Tests the room settings screen, which splits the home's devices into two lists. Devices already
 * in the room are in one list; devices in other rooms or in no room are in the other. Tapping a
 * device's icon moves it between the lists, and the cloud is checked only after Done commits the
 * moves. Renaming the room through its dialog reaches the backend before Done is pressed. A device
 * that can no longer be added makes Done fail with a toast, and the screen stays open.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.ManageRoomSettingsActivity;
import com.tuya.smart.home.sdk.TuyaCloud;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the devices and the name of one room. */
@RunWith(RobolectricTestRunner.class)
public class ManageRoomSettingsTest {

    @After
    public void syncs() {
        TestSupport.syncsDone();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) HomeWorld.row(list, position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void movesDevicesRenamesTheRoomAndSaves() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000081", "Asha"));
        // Fan One is in Bedroom, Fan Two in Kitchen and Fan Three in no room. Opening Bedroom
        // therefore gives 1 engaged device and 2 available ones.
        long villa = HomeWorld.home("Villa", "Bedroom", "Kitchen");
        String fan1 = HomeWorld.fan(villa, "Fan One", "Bedroom");
        String fan2 = HomeWorld.fan(villa, "Fan Two", "Kitchen");
        String fan3 = HomeWorld.fan(villa, "Fan Three", null);
        HomeWorld.mirrored(villa);
        long bedroom = HomeWorld.roomId(villa, "Bedroom");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageRoomSettingsActivity.class)
                .putExtra("home_id", villa).putExtra("room_id", bedroom).putExtra("room_name", "Bedroom");
        ManageRoomSettingsActivity activity = Robolectric.buildActivity(ManageRoomSettingsActivity.class, intent).setup().get();
        RecyclerView in = activity.findViewById(R.id.recyclerView_engaged);
        RecyclerView out = activity.findViewById(R.id.recyclerView_available);
        TestSupport.waitFor(() -> in.getAdapter().getItemCount() == 1 && out.getAdapter().getItemCount() == 2);
        assertEquals("Bedroom", ((TextView) activity.findViewById(R.id.display_roomname)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.devices_in).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.devices_not_in).getVisibility());
        assertEquals("Fan One", title(in, 0));
        assertEquals("Fan Two", title(out, 0));
        assertEquals("Fan Three", title(out, 1));

        // Tapping available row 0 (Fan Two) makes 2 engaged devices. Tapping engaged row 0 (Fan
        // One) sends it back, leaving Fan Two alone engaged and 2 available.
        HomeWorld.row(out, 0).findViewById(R.id.icon).performClick();
        assertEquals(2, in.getAdapter().getItemCount());
        HomeWorld.row(in, 0).findViewById(R.id.icon).performClick();
        assertEquals(1, in.getAdapter().getItemCount());
        assertEquals("Fan Two", title(in, 0));
        assertEquals(2, out.getAdapter().getItemCount());

        // Tapping the room name opens a dialog with a name field and a yes button. The backend's
        // rooms map is keyed by the room id as a string.
        HomeWorld.click(activity.findViewById(R.id.display_roomname));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.name)).setText("Master Bedroom");
        rename.findViewById(R.id.yes).performClick();
        TestSupport.waitFor(() -> ((TextView) activity.findViewById(R.id.display_roomname)).getText().toString().equals("Master Bedroom"));
        TestSupport.waitFor(() -> "Master Bedroom".equals(((Map<?, ?>) HomeWorld.backendHome(villa).get("rooms")).get(String.valueOf(bedroom))));

        HomeWorld.click(activity.findViewById(R.id.btn_done));
        TestSupport.waitFor(activity::isFinishing);
        // After Done, Bedroom (room 0) holds only Fan Two and Kitchen (room 1) is empty. The home
        // still lists all three devices, so moving a device removes none.
        assertEquals(Arrays.asList(fan2), HomeWorld.cloudHome(villa).rooms.get(0).devIds);
        assertTrue(HomeWorld.cloudHome(villa).rooms.get(1).devIds.isEmpty());
        assertEquals(3, HomeWorld.cloudHome(villa).devIds.size());
        // In the backend, only Fan Two gets Bedroom's id as tuya_room_id; Fan One and Fan Three
        // have none.
        TestSupport.waitFor(() -> String.valueOf(bedroom).equals(device(villa, fan2).get("tuya_room_id")));
        assertEquals(null, device(villa, fan1).get("tuya_room_id"));
        assertEquals(null, device(villa, fan3).get("tuya_room_id"));
    }

    @Test
    public void aDeviceThatCannotBeAddedKeepsTheScreenOpen() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000082", "Asha"));
        long villa = HomeWorld.home("Villa", "Bedroom");
        String gone = HomeWorld.fan(villa, "Fan One", null);
        HomeWorld.fan(villa, "Fan Two", null);
        HomeWorld.mirrored(villa);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageRoomSettingsActivity.class)
                .putExtra("home_id", villa).putExtra("room_id", HomeWorld.roomId(villa, "Bedroom")).putExtra("room_name", "Bedroom");
        ManageRoomSettingsActivity activity = Robolectric.buildActivity(ManageRoomSettingsActivity.class, intent).setup().get();
        RecyclerView out = activity.findViewById(R.id.recyclerView_available);
        TestSupport.waitFor(() -> out.getAdapter().getItemCount() == 2);
        HomeWorld.row(out, 0).findViewById(R.id.icon).performClick();
        // After the first tap moves Fan One out, Fan Two becomes row 0, so the same position is
        // tapped twice to move both fans.
        HomeWorld.row(out, 0).findViewById(R.id.icon).performClick();
        // Fan One leaves the family from another phone before Save: its add fails, the last one succeeds.
        synchronized (TuyaCloud.class) {
            // The device is dropped after it was moved but before Save, so the screen still tries
            // to add it.
            HomeWorld.cloudHome(villa).devIds.remove(gone);
        }

        HomeWorld.click(activity.findViewById(R.id.btn_done));
        TestSupport.waitFor(() -> ShadowToast.showedToast("Failed to add device to room!"));
        // The pause gives the screen time to finish if it were going to, so the check that it has
        // not finished means something.
        HomeWorld.settle(100);
        assertFalse(activity.isFinishing());
    }

    /**
     * The backend's devices map is keyed by device id, and each entry is a map of string fields
     * such as tuya_room_id.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> device(long homeId, String devId) {
        return ((Map<String, Map<String, String>>) HomeWorld.backendHome(homeId).get("devices")).get(devId);
    }
}
