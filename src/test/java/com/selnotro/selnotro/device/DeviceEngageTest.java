/*
 * A Robolectric test walks DeviceEngageActivity through a whole visit. A home with two rooms has
 * three paired fans; the first is passed as history, so only the other two are listed. The test
 * finishes the three-step tour, assigns each listed fan a room by tapping its tag, renames one,
 * saves, and then checks the rooms in the backend. row() and tapTag() read and click views inside
 * the RecyclerView rows.
 */
package com.selnotro.selnotro.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.DeviceEngageActivity;
import com.tuya.smart.home.sdk.TuyaFan;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceEngageTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * first wait until the row has a holder.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Tags are TextViews in tagGroup, one per room (2 here). The first tag whose text equals the
     * room name is clicked; if none matches, the AssertionError names the missing room.
     */
    private static void tapTag(View row, String room) {
        ViewGroup tags = row.findViewById(R.id.tagGroup);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().equals(room)) {
                tags.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tag " + room);
    }

    @Test
    public void newFansGetRoomsAndANameThenSaveMovesThemIn() {
        Fans.backend();
        Fans.signIn("9810000011");
        long home = Fans.home("Bedroom", "Kitchen");
        // An ArrayList, so it travels as a Serializable extra, the same way DeviceConnectTest
        // reads it back with getSerializableExtra.
        ArrayList<String> before = new ArrayList<>();
        before.add(Fans.pair(home, TuyaFan.P1));
        String first = Fans.pair(home, TuyaFan.P2);
        String second = Fans.pair(home, TuyaFan.P1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceEngageActivity.class)
                .putExtra("home_id", home).putExtra("history_connected_devices", before);
        DeviceEngageActivity screen = Robolectric.buildActivity(DeviceEngageActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // 2 rows, not 3: the fan listed in history is left out. Row 0 is the P2 fan paired first
        // after it.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Ceiling Fan 2", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((ViewGroup) row(list, 0).findViewById(R.id.tagGroup)).getChildCount());

        // The first visit's tour: three steps, each ended by a tap on its overlay.
        ViewGroup root = (ViewGroup) screen.getWindow().getDecorView();
        for (int step = 0; step < 3; step++) {
            // Each step's overlay may appear only after earlier work has run, so the test waits
            // for it before tapping. After three steps no overlay is left and "edit_fan_name" is
            // stored as true.
            TestSupport.waitFor(() -> root.getChildAt(root.getChildCount() - 1).getClass().getName().startsWith("unnamed.TourGuide"));
            root.getChildAt(root.getChildCount() - 1).performClick();
        }
        assertFalse(root.getChildAt(root.getChildCount() - 1).getClass().getName().startsWith("unnamed.TourGuide"));
        assertTrue(PrefsManager.getInstance().getBoolean("edit_fan_name"));

        // The first listed fan goes to Kitchen and the second to Bedroom; each wait gives the
        // tap's handling a turn before the next row is read.
        tapTag(row(list, 0), "Kitchen");
        TestSupport.waitFor(() -> true);
        tapTag(row(list, 1), "Bedroom");
        TestSupport.waitFor(() -> true);

        row(list, 1).findViewById(R.id.btn_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_input)).setText("Study Fan");
        rename.findViewById(R.id.dialog_save).performClick();
        TestSupport.waitFor(() -> ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString().equals("Study Fan"));

        // Saving finishes with "Saved". Room 0 (Bedroom) then holds only the second fan under its
        // new name, and room 1 (Kitchen) holds only the first. The size check shows the history
        // fan was moved into neither room.
        screen.findViewById(R.id.save).performClick();
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        HomeBean after = Fans.detail(home);
        assertEquals(second, after.getRooms().get(0).getDeviceList().get(0).getDevId());
        assertEquals("Study Fan", after.getRooms().get(0).getDeviceList().get(0).getName());
        assertEquals(first, after.getRooms().get(1).getDeviceList().get(0).getDevId());
        assertTrue(after.getRooms().get(0).getDeviceList().size() == 1 && after.getRooms().get(1).getDeviceList().size() == 1);
        TestSupport.waitFor(() -> Fans.backendSaw("create-home -> 1"));
        TestSupport.syncsDone();
    }
}
