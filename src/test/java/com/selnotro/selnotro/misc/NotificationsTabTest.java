/*
 * Tests the notifications tab in two ways. Against the backend, a freshly registered user's
 * welcome notice is listed, opened and cleared. Directly on NotificationAdapter, fed parsed JSON,
 * binding decides the date text, icon size, description and the link a tap opens. The backend test
 * reads the user's notices through HomeApiClient before and after the screen acts, so the screen
 * and the backend must agree.
 */
package com.selnotro.selnotro.misc;

import static com.selnotro.selnotro.misc.MiscFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selnotro.selnotro.R;
import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.fragments.NotificationsFragment;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NotificationAdapter;
import unnamed.NotificationResponse;
import unnamed.HomeApiClient;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTabTest {

    /**
     * Fetches the user's notices from the backend synchronously with execute; the list comes back
     * empty once they have been cleared.
     */
    private static List<NotificationResponse.NotificationItem> unread(String uid) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("tuya_id", uid);
        return HomeApiClient.getHomeApi().getAllNotifications(form).execute().body().getResponse().getData();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationsListTheUsersNoticesAndClearAllEmptiesIt() throws Exception {
        String uid = MiscFixture.signedInUser("Asha Rao", "asha@example.com");
        // A new user starts with one notice, and get(0) throws if the backend added none.
        NotificationResponse.NotificationItem welcome = unread(uid).get(0);

        FragmentActivity host = MiscFixture.host(new NotificationsFragment());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // The adapter arrives after the backend answers, and row 0 exists only once the list has
        // laid it out.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(welcome.getSubject(), text(row, R.id.title));
        assertEquals(welcome.getContent(), text(row, R.id.description));
        // Rebuilds the shown date from the stored one: "2024-03-05 17:45:00" becomes "05 Mar 2024,
        // 05:45 PM", with a 12-hour clock and English month names.
        String shown = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(welcome.getCreatedDate()));
        assertEquals(shown, text(row, R.id.date));
        ImageView icon = row.findViewById(R.id.icon);
        assertEquals(R.drawable.ic_notif_bell, MiscDrawables.glideModel(icon));
        assertEquals(View.GONE, host.findViewById(R.id.recyclerview_placeholder).getVisibility());
        row.findViewById(R.id.container).performClick();
        assertEquals(welcome.getUrl(), shadowOf(host).getNextStartedActivity().getDataString());
        assertTrue(welcome.getUrl().startsWith("http"));

        click(host.findViewById(R.id.btn_clear_all));
        // Clearing is asynchronous, and the placeholder turning visible marks that the reply has
        // been handled.
        TestSupport.waitFor(() -> host.findViewById(R.id.recyclerview_placeholder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(unread(uid).isEmpty());
    }

    /**
     * Wraps a JSON array in the response envelope with response_info 1 and parses it with Gson, so
     * the items get the same field mapping as server replies.
     */
    private static List<NotificationResponse.NotificationItem> items(String json) {
        return new Gson().fromJson("{\"response\":{\"response_info\":1,\"data\":" + json + "}}",
                NotificationResponse.class).getResponse().getData();
    }

    @Test
    public void rowsOpenTheirLinkAndARecycledRowGetsBackItsIcon() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotificationAdapter adapter = new NotificationAdapter(host, items("["
                + "{\"notification_subject\":\"Survey\",\"notification_content\":\"Tell us\",\"created_dt\":\"2024-03-05 17:45:00\","
                + "\"notification_url\":\"https://example.com/survey\",\"type\":\"Poll\"},"
                + "{\"notification_subject\":\"Feedback\",\"notification_content\":\"https://example.com/feedback\","
                + "\"created_dt\":\"2024-03-05 17:45:00\",\"notification_url\":\"\",\"type\":\"ask_feedback\"}]"));
        // The holder is created for view type 1 in a bare FrameLayout and bound by hand, so one
        // holder can be rebound to show recycling.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 1);
        ImageView icon = row.itemView.findViewById(R.id.icon);
        // Records the icon's width before any bind, to compare against the bound and rebound
        // sizes.
        int size = icon.getLayoutParams().width;

        adapter.onBindViewHolder(row, 0);
        assertEquals("05 Mar 2024, 05:45 PM", text(row.itemView, R.id.date));
        // Binding the Poll row changes the icon's width.
        assertNotEquals(size, icon.getLayoutParams().width);
        row.itemView.findViewById(R.id.container).performClick();
        assertEquals("https://example.com/survey", shadowOf(host).getNextStartedActivity().getDataString());

        // Rebinding the same holder to the feedback row must restore the original width and a zero
        // left margin. That row's empty notification_url makes the tap open the link held in its
        // content, while its description shows fixed text.
        adapter.onBindViewHolder(row, 1);
        assertEquals("Tap here to give feedback", text(row.itemView, R.id.description));
        assertEquals(size, icon.getLayoutParams().width);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) icon.getLayoutParams()).leftMargin);
        row.itemView.findViewById(R.id.container).performClick();
        assertEquals("https://example.com/feedback", shadowOf(host).getNextStartedActivity().getDataString());
    }
}
