/*
 * A Robolectric test drives DeviceListActivity in its two modes. "ref" "all" lists every fan in a
 * home; "single" lists one room, named by "room_id" and "room_name". The test covers edit mode and
 * renaming, the tap that opens DeviceControlActivity, and an empty room that fills in once the
 * screen resumes. open() builds a screen from the given extras without waiting, so each caller
 * waits for its own list.
 */
package com.selnotro.selnotro.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.DeviceControlActivity;
import com.selnotro.selnotro.activities.DeviceListActivity;
import com.tuya.smart.home.sdk.TuyaFan;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    private static DeviceListActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class).putExtras(extras);
        return Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get();
    }

    /**
     * Returns null-dereferencing if the row has no holder yet, which is why every call follows a
     * wait for that position.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsAHomeOrARoomRenamesAndOpensTheControls() {
        Fans.backend();
        Fans.signIn("9810000021");
        long home = Fans.home("Bedroom", "Kitchen");
        String fan1 = Fans.pair(home, TuyaFan.P1);
        String fan2 = Fans.pair(home, TuyaFan.P2);
        HomeBean detail = Fans.detail(home);
        long bedroom = detail.getRooms().get(0).getRoomId();
        // A one-element array, because the anonymous callbacks can only capture effectively final
        // locals but need to flip a flag. The second callback reuses it by setting it back to
        // false, which is why that wait checks !moved[0].
        boolean[] moved = {false};
        // Moves fan2 into Bedroom through the SDK's room instance before any screen opens; onError
        // throws with the backend's message.
        TuyaHomeSdk.newRoomInstance(bedroom).addDevice(fan2, new IResultCallback() {
            @Override
            public void onSuccess() {
                moved[0] = true;
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(message);
            }
        });
        TestSupport.waitFor(() -> moved[0]);

        // In "all" mode both fans are listed, the menu is visible and the edit buttons start
        // INVISIBLE.
        DeviceListActivity all = open(new Intent().putExtra("ref", "all").putExtra("home_id", home));
        RecyclerView list = all.findViewById(R.id.recyclerView_devices);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Ceiling Fan 1", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.btn_edit).getVisibility());
        TextView menu = all.findViewById(R.id.btn_toolbar_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());

        // The menu toggles edit mode: the first tap shows the edit buttons and relabels the menu
        // "Done"; the second tap hides them and restores "Edit".
        menu.performClick();
        TestSupport.waitFor(() -> row(list, 0).findViewById(R.id.btn_edit).getVisibility() == View.VISIBLE);
        assertEquals("Done", menu.getText().toString());
        row(list, 0).findViewById(R.id.btn_edit).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.rename_input)).setText("Hall Fan");
        // The dialog's positive button applies the new name to the row and to the backend.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString().equals("Hall Fan"));
        assertEquals("Hall Fan", Fans.detail(home).getDeviceList().get(0).getName());
        Fans.settle();
        menu.performClick();
        TestSupport.waitFor(() -> row(list, 0).findViewById(R.id.btn_edit).getVisibility() == View.INVISIBLE);
        assertEquals("Edit", menu.getText().toString());

        // Outside edit mode, tapping a row opens the control screen with the home id, the fan id
        // and its current name, here the renamed "Hall Fan".
        row(list, 0).performClick();
        Intent control = shadowOf(all).getNextStartedActivity();
        assertEquals(DeviceControlActivity.class.getName(), control.getComponent().getClassName());
        assertEquals(home, control.getLongExtra("home_id", 0));
        assertEquals(fan1, control.getStringExtra("device_id"));
        assertEquals("Hall Fan", control.getStringExtra("device_name"));

        // In "single" mode the toolbar title shows "room_name", and only the fan moved into
        // Bedroom is listed.
        DeviceListActivity room = open(new Intent().putExtra("ref", "single").putExtra("home_id", home)
                .putExtra("room_id", bedroom).putExtra("room_name", "Bedroom"));
        RecyclerView roomList = room.findViewById(R.id.recyclerView_devices);
        TestSupport.waitFor(() -> roomList.getAdapter().getItemCount() == 1 && roomList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Bedroom", ((TextView) room.findViewById(R.id.title)).getText().toString());
        assertEquals("Ceiling Fan 2", ((TextView) row(roomList, 0).findViewById(R.id.title)).getText().toString());

        long kitchen = detail.getRooms().get(1).getRoomId();
        ActivityController<DeviceListActivity> screen = Robolectric.buildActivity(DeviceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class).putExtra("ref", "single")
                        .putExtra("home_id", home).putExtra("room_id", kitchen).putExtra("room_name", "Kitchen")).setup();
        DeviceListActivity empty = screen.get();
        // An empty room shows the placeholder and hides the menu with GONE, not INVISIBLE.
        TestSupport.waitFor(() -> empty.findViewById(R.id.placeholder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.btn_toolbar_menu).getVisibility());

        // A fan moved into the room meanwhile shows when the screen comes back, without the placeholder.
        TuyaHomeSdk.newRoomInstance(kitchen).addDevice(fan1, new IResultCallback() {
            @Override
            public void onSuccess() {
                moved[0] = false;
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(message);
            }
        });
        TestSupport.waitFor(() -> !moved[0]);
        screen.pause().resume();
        TestSupport.waitFor(() -> empty.findViewById(R.id.btn_toolbar_menu).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.placeholder).getVisibility());
    }
}
