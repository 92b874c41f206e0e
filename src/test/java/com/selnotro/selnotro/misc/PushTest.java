/*
 * Covers Firebase push handling. MyFirebaseMessagingService turns data messages into system
 * notifications whose taps open HomeActivity on the notifications page. FirebaseIDService keeps a
 * refreshed token in a static field, and HomeActivity then sends that token to the backend.
 * Notifications are read back from the shadow NotificationManager, and the backend's stored token
 * is read reflectively. firebaseWithToken must run before the ID service is started, so that a
 * token is already held.
 */
package com.selnotro.selnotro.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.HomeActivity;
import com.selnotro.selnotro.services.FirebaseIDService;
import com.selnotro.selnotro.services.MyFirebaseMessagingService;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns every notification posted in this test's application.
     */
    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Builds a data-only message of type Offers whose title and text travel in the title and mymsg
     * keys.
     */
    private static RemoteMessage push(String title, String msg) {
        return new RemoteMessage.Builder("selnotro@fcm.googleapis.com")
                .addData("type", "Offers").addData("title", title).addData("mymsg", msg).build();
    }

    /**
     * Firebase bound to this test's application (its statics outlive the application of an earlier test), with a
     * token that Firebase already holds for this app.
     */
    private void firebaseWithToken(String token) throws Exception {
        FirebaseApp.clearInstancesForTest();
        // The static zzb is cleared as well, so that no state from an earlier test's application
        // survives.
        Field store = FirebaseInstanceId.class.getDeclaredField("zzb");
        store.setAccessible(true);
        store.set(null, null);
        FirebaseApp.initializeApp(app);
        FirebaseOptions options = FirebaseApp.getInstance().getOptions();
        // The sender is the GCM sender id, or else the second colon-separated part of the
        // application id: for "1:1234:android:abc" that is "1234".
        String sender = options.getGcmSenderId() != null ? options.getGcmSenderId() : options.getApplicationId().split(":")[1];
        // Stores the token with a current timestamp under the key built from the sender, so
        // Firebase treats it as already held.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + sender + "|*", new JSONObject().put("token", token).put("appVersion", "28")
                        .put("timestamp", System.currentTimeMillis()).toString()).commit();
    }

    @Test
    public void dataPushPostsANotificationThatOpensTheNotificationsTab() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A message without data posts nothing.
        service.onMessageReceived(new RemoteMessage.Builder("selnotro@fcm.googleapis.com").build());
        assertTrue(posted().isEmpty());

        service.onMessageReceived(push("Festive offer", "20% off on ceiling fans"));
        assertEquals(1, posted().size());
        Notification shown = posted().get(0);
        assertEquals("Festive offer", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("20% off on ceiling fans", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent that the PendingIntent wraps, which must name
        // HomeActivity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, HomeActivity.class), tap.getComponent());

        // The user is signed in before HomeActivity starts from the tapped intent, and that intent
        // must select page 3 of the pager.
        MiscFixture.signedInUser("Asha Rao", "asha@example.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void theRefreshedTokenIsKeptAndHomeSendsIt() throws Exception {
        String uid = MiscFixture.signedInUser("Asha Rao", "asha@example.com");
        firebaseWithToken("fcm-token-1");
        Robolectric.buildService(FirebaseIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        assertEquals("fcm-token-1", FirebaseIDService.fcmToken);

        Robolectric.buildActivity(HomeActivity.class).setup();
        // The upload is asynchronous, so the test polls the backend's stored token for this uid
        // until it matches.
        TestSupport.waitFor(() -> "fcm-token-1".equals(pushToken(uid)));
    }

    @Test
    public void eachNotificationKeepsItsOwnTap() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("First", "one"));
        // Keeps the two posts at least two milliseconds apart.
        Thread.sleep(2);
        service.onMessageReceived(push("Second", "two"));
        assertEquals(2, posted().size());
        PendingIntent first = posted().get(0).contentIntent;
        PendingIntent second = posted().get(1).contentIntent;
        // Each notification needs its own PendingIntent. Sending the first cancels only that one,
        // as a one-shot intent does, while the second stays live.
        assertNotEquals(first, second);
        first.send();
        assertTrue(shadowOf(first).isCanceled());
        assertTrue(!shadowOf(second).isCanceled());
    }

    /** The token the backend stand-in holds for the user (it has no endpoint that returns it). */
    private static String pushToken(String tuyaId) {
        try {
            Field users = BackendServer.class.getDeclaredField("users");
            users.setAccessible(true);
            for (Object user : ((Map<?, ?>) users.get(MiscFixture.backend)).values()) {
                Field id = user.getClass().getDeclaredField("tuyaId");
                Field token = user.getClass().getDeclaredField("mobileToken");
                id.setAccessible(true);
                token.setAccessible(true);
                if (tuyaId.equals(id.get(user))) {
                    return (String) token.get(user);
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
