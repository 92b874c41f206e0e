/*
 * Checks the backend mirror that opening the dashboard triggers. Every home of the user must
 * appear in the backend with its members, rooms and devices. A fan's statistics are posted once,
 * and a second open only logs a successful last-sync check without posting again. The file also
 * checks that the backend response types parse with Gson and survive Java serialization, and that
 * the panel-info cache answers unusable product lists right away. HomeWorld reads the backend's
 * private maps for the comparisons.
 */
package com.selnotro.selnotro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.HomeActivity;
import com.tuya.sdk.home.model.ProductPanelInfoCacheModel;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.SerializableStatusResponse;
import unnamed.SyncResponse;

/** Job 10: the backend mirror of the homes, and the fans' daily statistics. */
@RunWith(RobolectricTestRunner.class)
public class HomeSyncTest {

    @After
    public void syncs() {
        // Lets every sync started by the dashboard finish so none carries into the next test.
        TestSupport.syncsDone();
    }

    private static void openDashboard() {
        // Only "initial_tour" is set, which keeps the tour from covering the dashboard; the built
        // activity is not kept because only its side effects matter.
        RuntimeEnvironment.getApplication().getSharedPreferences("tour_data", Context.MODE_PRIVATE).edit()
                .putBoolean("initial_tour", true).commit();
        Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
    }

    @Test
    public void everyHomeIsMirroredAndAFanReportsItsStatisticsOncePerDay() {
        HomeWorld.start();
        TuyaCloud.Account me = HomeWorld.account("9810000091", "Asha");
        HomeWorld.signIn(me);
        long villa = HomeWorld.home("Villa", "Bedroom", "Kitchen");
        long farm = HomeWorld.home("Farm", "Barn");
        String fan = HomeWorld.fan(villa, "Ceiling Fan 1", "Bedroom");
        boolean[] on = {false};
        // Publishes data to the fan before the dashboard opens so the cloud holds values for the
        // statistics upload. The callback sets the flag the test waits on, and any error fails the
        // test.
        TuyaHomeSdk.newDeviceInstance(fan).publishDps("{\"1\":true,\"3\":3}", new IResultCallback() {
            @Override
            public void onSuccess() {
                on[0] = true;
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(message);
            }
        });
        TestSupport.waitFor(() -> on[0]);

        openDashboard();
        // Both homes must be mirrored, not only the one the dashboard shows.
        TestSupport.waitFor(() -> HomeWorld.backendHome(villa) != null && HomeWorld.backendHome(farm) != null);
        TestSupport.waitFor(() -> HomeWorld.backendPowerValues(fan).size() == 1);
        // Waits for the remaining syncs before reading, so the mirror copied next is complete.
        TestSupport.syncsDone();
        Map<String, Object> mirror = HomeWorld.backendHome(villa);
        // Members map a uid to an admin flag kept as a string; the account that made the home is
        // stored as "1".
        assertEquals("1", ((Map<?, ?>) mirror.get("members")).get(me.uid));
        // Two rooms, the ones given when the home was made.
        assertEquals(2, ((Map<?, ?>) mirror.get("rooms")).size());
        @SuppressWarnings("unchecked")
        Map<String, String> device = ((Map<String, Map<String, String>>) mirror.get("devices")).get(fan);
        assertEquals("Ceiling Fan 1", device.get("device_name"));
        // Room ids are stored as strings of the cloud room ids.
        assertEquals(String.valueOf(HomeWorld.roomId(villa, "Bedroom")), device.get("tuya_room_id"));
        assertEquals(TuyaCloud.FANS.get(fan).dps.get("109"), device.get("tuya_serial_no"));
        Map<String, String> stats = HomeWorld.backendPowerValues(fan).get(0);
        assertEquals(String.valueOf(TuyaCloud.FANS.get(fan).dps.get("103")), stats.get("power_type_one"));
        // The value must also be positive, so a zero reading would not count as a report.
        assertTrue(Integer.parseInt(stats.get("power_type_one")) > 0);
        assertEquals(me.uid, stats.get("user_id"));

        openDashboard();
        // The second open must log its sync check as a success under "chk_send". The test then
        // waits a further second of wall time and still expects one statistics entry, proving
        // nothing was posted again.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("chk_send").stream()
                .anyMatch(l -> l.msg.equals("last sync date rs +success")));
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, HomeWorld.backendPowerValues(fan).size());
    }

    @Test
    public void theBackendsAnswersCanBeSerialized() throws Exception {
        // Writing the parsed objects to an ObjectOutputStream throws NotSerializableException if
        // any nested response type is not Serializable.
        Gson gson = new Gson();
        SyncResponse sync = gson.fromJson("{\"response\":{\"response_info\":1,\"response_message\":\"success\","
                + "\"data\":{\"last_sync\":\"01/02/2024\"}}}", SyncResponse.class);
        SerializableStatusResponse status = gson.fromJson("{\"response\":{\"response_info\":1,\"response_message\":\"success\"}}",
                SerializableStatusResponse.class);
        assertEquals("01/02/2024", sync.getResponse().getData().getLastSync());
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream())) {
            out.writeObject(sync);
            out.writeObject(status);
        }
    }

    @Test
    public void panelInfoOfNoUsableProductIsAnsweredAtOnce() {
        List<List<ProductPanelInfoBean>> answers = new ArrayList<>();
        ITuyaDataCallback<List<ProductPanelInfoBean>> callback = new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
            @Override
            public void onSuccess(List<ProductPanelInfoBean> result) {
                answers.add(result);
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(message);
            }
        };
        // An empty list, and products built from an empty string and from null, must each produce
        // an empty answer. The assertions follow with no wait, so the callback must run before the
        // call returns.
        new ProductPanelInfoCacheModel().getAllProductPanelInfo(new ArrayList<>(), callback);
        new ProductPanelInfoCacheModel().getAllProductPanelInfo(Arrays.asList(new ProductBean(""), new ProductBean(null)), callback);
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).isEmpty());
        assertTrue(answers.get(1).isEmpty());
    }
}
