/*
 * Tests Add_Member in add mode and in edit mode. In edit mode the screen is opened with the exact
 * intent that a member row in ManageHomeSettingsActivity starts. Results are checked in TuyaCloud
 * through HomeWorld.cloudMember and in the backend mirror through HomeWorld.backendMembers, which
 * updates later and is therefore waited for. Rows follow join order: row 0 is the signed-in user,
 * whose own entry is read-only.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.Add_Member;
import com.selnotro.selnotro.activities.ManageHomeSettingsActivity;
import com.selnotro.selnotro.activities.SelectCountry;
import com.tuya.smart.home.sdk.TuyaCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 7: adding, editing and removing a member of a home. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberTest {

    @After
    public void syncs() {
        TestSupport.syncsDone();
    }

    private static Add_Member open(Intent intent) {
        return Robolectric.buildActivity(Add_Member.class, intent).setup().get();
    }

    /** The member's row in the home's settings opens Add_Member as the app does; the intent it starts. */
    private static Intent editIntent(long homeId, int row) {
        // Builds the settings screen and waits until the list shows every cloud member, so the row
        // index is valid. It then returns the intent that the row's click started.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageHomeSettingsActivity.class)
                .putExtra("home_id", homeId).putExtra("home_name", "Villa");
        ManageHomeSettingsActivity settings = Robolectric.buildActivity(ManageHomeSettingsActivity.class, intent).setup().get();
        RecyclerView members = settings.findViewById(R.id.recyclerview_members);
        TestSupport.waitFor(() -> members.getAdapter().getItemCount() == HomeWorld.cloudHome(homeId).members.size());
        HomeWorld.row(members, row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addsAnAccountByCountryCodeAndPhone() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000061", "Asha"));
        TuyaCloud.Account ravi = HomeWorld.account("9810000062", "Ravi");
        long villa = HomeWorld.home("Villa", "Bedroom");
        Add_Member activity = open(new Intent(RuntimeEnvironment.getApplication(), Add_Member.class)
                .putExtra("ref", "add").putExtra("home_id", villa));
        TextView code = activity.findViewById(R.id.btn_country_code);
        assertEquals("+91", code.getText().toString());
        HomeWorld.click(code);
        Intent country = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCountry.class.getName(), country.getComponent().getClassName());
        // The picker's result "1" is shown as "+1". The account is stored under 91, so with "+1"
        // the lookup finds no account.
        shadowOf(activity).receiveResult(country, Activity.RESULT_OK, new Intent().putExtra("code", "1"));
        assertEquals("+1", code.getText().toString());
        type(activity, R.id.et_membername, "Ravi");
        type(activity, R.id.et_username, "9810000062");
        ((SwitchCompat) activity.findViewById(R.id.btn_asAdmin)).setChecked(true);
        HomeWorld.click(activity.findViewById(R.id.btn_done));
        TestSupport.waitFor(() -> ShadowToast.showedToast("The account does not exist"));
        assertNull(HomeWorld.cloudMember(villa, ravi));

        // Setting the button's text alone makes the second attempt succeed, which shows the code
        // is read from that text.
        code.setText("+91");
        HomeWorld.click(activity.findViewById(R.id.btn_done));
        TestSupport.waitFor(() -> ShadowToast.showedToast("Member added successfully"));
        assertTrue(activity.isFinishing());
        assertEquals("Ravi", HomeWorld.cloudMember(villa, ravi).nickName);
        assertTrue(HomeWorld.cloudMember(villa, ravi).admin);
    }

    @Test
    public void editsAMemberAndRemovesAnother() {
        HomeWorld.start();
        TuyaCloud.Account me = HomeWorld.account("9810000063", "Asha");
        TuyaCloud.Account ravi = HomeWorld.account("9810000064", "Ravi");
        TuyaCloud.Account mira = HomeWorld.account("9810000065", "Mira");
        HomeWorld.signIn(me);
        long villa = HomeWorld.home("Villa", "Bedroom");
        HomeWorld.join(villa, ravi, true);
        HomeWorld.join(villa, mira, true);
        HomeWorld.mirrored(villa);

        // Row 1 is Ravi and row 2 is Mira, the order in which they joined.
        Add_Member edit = open(editIntent(villa, 1));
        assertEquals("Ravi", ((EditText) edit.findViewById(R.id.et_membername)).getText().toString());
        // The edit form shows the code without the plus sign, unlike the "+91" in add mode, and it
        // locks the phone field.
        assertEquals("91", ((TextView) edit.findViewById(R.id.btn_country_code)).getText().toString());
        assertEquals("9810000064", ((EditText) edit.findViewById(R.id.et_username)).getText().toString());
        assertFalse(edit.findViewById(R.id.et_username).isEnabled());
        assertTrue(((SwitchCompat) edit.findViewById(R.id.btn_asAdmin)).isChecked());
        type(edit, R.id.et_membername, "Ravi Kumar");
        ((SwitchCompat) edit.findViewById(R.id.btn_asAdmin)).setChecked(false);
        HomeWorld.click(edit.findViewById(R.id.btn_done));
        TestSupport.waitFor(() -> ShadowToast.showedToast("Member updated successfully"));
        assertEquals("Ravi Kumar", HomeWorld.cloudMember(villa, ravi).nickName);
        assertFalse(HomeWorld.cloudMember(villa, ravi).admin);

        Intent miraIntent = editIntent(villa, 2);
        // The test waits until the mirror lists Mira, so that her removal is seen to reach the
        // mirror rather than being trivially absent.
        TestSupport.waitFor(() -> "1".equals(HomeWorld.backendMembers(villa).get(mira.uid)));
        Add_Member remove = open(miraIntent);
        assertEquals(View.VISIBLE, remove.findViewById(R.id.btn_leave_home).getVisibility());
        HomeWorld.click(remove.findViewById(R.id.btn_leave_home));
        TestSupport.waitFor(() -> ShadowToast.showedToast("Removed from Family successfully"));
        assertNull(HomeWorld.cloudMember(villa, mira));
        TestSupport.waitFor(() -> !HomeWorld.backendMembers(villa).containsKey(mira.uid));
        // The removal leaves the owner's "1" entry in the mirror.
        assertEquals("1", HomeWorld.backendMembers(villa).get(me.uid));
    }

    @Test
    public void theSignedInUsersOwnEntryIsReadOnly() {
        HomeWorld.start();
        HomeWorld.signIn(HomeWorld.account("9810000066", "Asha"));
        long villa = HomeWorld.home("Villa", "Bedroom");
        Add_Member own = open(editIntent(villa, 0));
        // Every field and the done button are disabled, and the leave button is hidden.
        for (int id : new int[]{R.id.et_membername, R.id.btn_country_code, R.id.et_username, R.id.btn_asAdmin, R.id.btn_done}) {
            assertFalse(own.findViewById(id).isEnabled());
        }
        assertEquals(View.GONE, own.findViewById(R.id.btn_leave_home).getVisibility());
    }
}
