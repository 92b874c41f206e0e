/*
 * Builds the state the home screens read and lets tests inspect what those screens leave behind.
 * Accounts, sessions, fans and members are written straight into TuyaCloud's static tables under a
 * lock on TuyaCloud.class. Homes and home details go through TuyaHomeSdk calls that are awaited
 * with TestSupport.waitFor. start() stores the backend server from TestSupport in a static field,
 * so it must run first in every test; the backend's private maps are then read by reflection and
 * copied under its own lock. The remaining helpers drive the main looper so clicks, delays and
 * list layouts take effect.
 */
package com.selnotro.selnotro.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.selnotro.TestSupport;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaFan;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import unnamed.HomeSyncHelper;

/** The world the home screens meet: accounts and homes in the Tuya stand-in, and what the backend stand-in holds. */
final class HomeWorld {
    /**
     * Set by start(); the backend readers lock on it, so they throw a NullPointerException if
     * start() has not run.
     */
    static BackendServer backend;

    private HomeWorld() {
    }

    /** Clears the backend stand-in (the Tuya stand-in starts empty in every test); the phone has granted location and Bluetooth. */
    static void start() {
        backend = TestSupport.backend();
        // Only fine location and the two Bluetooth permissions are granted; tests that need a
        // permission request deny them again after this call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    /** An account of the stand-in cloud (country code 91). */
    static TuyaCloud.Account account(String phone, String nickName) {
        // Every access to TuyaCloud's static tables in this helper takes the same class lock, so
        // the writes here and the reads below do not interleave.
        synchronized (TuyaCloud.class) {
            TuyaCloud.Account a = new TuyaCloud.Account();
            a.uid = "uid" + phone;
            a.countryCode = "91";
            a.phone = phone;
            a.password = "secret";
            a.nickName = nickName;
            // The key joins country code and phone with a dash, so a second account with the same
            // phone replaces the first.
            TuyaCloud.ACCOUNTS.put("91-" + phone, a);
            return a;
        }
    }

    static void signIn(TuyaCloud.Account a) {
        synchronized (TuyaCloud.class) {
            TuyaCloud.session = a;
            // The session and sid are set together, and signOut clears both.
            TuyaCloud.sid = "sid" + a.phone;
        }
    }

    static void signOut() {
        synchronized (TuyaCloud.class) {
            TuyaCloud.session = null;
            TuyaCloud.sid = null;
        }
    }

    /** A new home of the signed-in user, made through the SDK. */
    static long home(String name, String... rooms) {
        HomeBean[] home = new HomeBean[1];
        // Creates the home at coordinates 0, 0 with the rooms in the given order; the callback
        // fills the array slot that the wait below polls.
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "Delhi", Arrays.asList(rooms), into(home));
        TestSupport.waitFor(() -> home[0] != null);
        return home[0].getHomeId();
    }

    static HomeBean detail(long homeId) {
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(into(home));
        TestSupport.waitFor(() -> home[0] != null);
        return home[0];
    }

    /**
     * Linear search by exact name: the first match wins when two rooms share a name, and no match
     * ends in an AssertionError.
     */
    static long roomId(long homeId, String name) {
        synchronized (TuyaCloud.class) {
            for (TuyaCloud.Room r : TuyaCloud.HOMES.get(homeId).rooms) {
                if (r.name.equals(name)) {
                    return r.id;
                }
            }
        }
        throw new AssertionError("no room " + name);
    }

    /** A paired fan of the home, in the given room (or in none when roomName is null); its device id. */
    static String fan(long homeId, String name, String roomName) {
        synchronized (TuyaCloud.class) {
            String devId = "dev" + TuyaCloud.newId();
            TuyaCloud.FANS.put(devId, new TuyaFan(devId, TuyaFan.P2, name, homeId));
            TuyaCloud.Home h = TuyaCloud.HOMES.get(homeId);
            h.devIds.add(devId);
            // Room names are compared with equals on the room side, so a null roomName matches no
            // room, and the fan joins every room with that name.
            for (TuyaCloud.Room r : h.rooms) {
                if (r.name.equals(roomName)) {
                    r.devIds.add(devId);
                }
            }
            return devId;
        }
    }

    /** The account joins the home as a member, as addMember would make it. */
    static long join(long homeId, TuyaCloud.Account a, boolean admin) {
        synchronized (TuyaCloud.class) {
            TuyaCloud.Member m = new TuyaCloud.Member();
            m.id = TuyaCloud.newId();
            m.account = a;
            m.nickName = a.nickName;
            m.admin = admin;
            // The role follows the admin flag: 1 for an admin, 0 otherwise.
            m.role = admin ? 1 : 0;
            TuyaCloud.HOMES.get(homeId).members.add(m);
            return m.id;
        }
    }

    /** The home as Add_Family leaves it: mirrored to the backend. */
    static void mirrored(long homeId) {
        // Runs the same sync Add_Family would run, then waits until the backend holds the home and
        // no sync is still pending.
        HomeSyncHelper.syncHomeDetail(homeId);
        TestSupport.waitFor(() -> backendHome(homeId) != null);
        TestSupport.syncsDone();
    }

    static TuyaCloud.Home cloudHome(long homeId) {
        synchronized (TuyaCloud.class) {
            return TuyaCloud.HOMES.get(homeId);
        }
    }

    static TuyaCloud.Member cloudMember(long homeId, TuyaCloud.Account a) {
        synchronized (TuyaCloud.class) {
            TuyaCloud.Home h = TuyaCloud.HOMES.get(homeId);
            // Returns null for an unknown home instead of throwing.
            return h == null ? null : TuyaCloud.member(h, a);
        }
    }

    /** The backend's copy of a home: "name", "location", "members" (uid -> is_admin), "rooms" (id -> name), "devices". */
    @SuppressWarnings("unchecked")
    static Map<String, Object> backendHome(long homeId) {
        try {
            synchronized (backend) {
                Map<String, Object> homes = (Map<String, Object>) field(backend, "homes");
                Object h = homes.get(String.valueOf(homeId));
                if (h == null) {
                    return null;
                }
                // Map fields are copied into new LinkedHashMaps so callers read them outside the
                // lock without seeing later changes. The copy is one level deep, and other values
                // are returned as they are.
                Map<String, Object> copy = new LinkedHashMap<>();
                for (String f : new String[]{"name", "location", "members", "rooms", "devices"}) {
                    Object v = field(h, f);
                    copy.put(f, v instanceof Map ? new LinkedHashMap<>((Map<String, Object>) v) : v);
                }
                return copy;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> backendMembers(long homeId) {
        Map<String, Object> h = backendHome(homeId);
        return h == null ? null : (Map<String, String>) h.get("members");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> backendPowerValues(String devId) {
        try {
            synchronized (backend) {
                Map<String, List<Map<String, String>>> all = (Map<String, List<Map<String, String>>>) field(backend, "powerValues");
                // A device that never reported yields an empty list; the returned list is a copy
                // made under the backend lock.
                return new ArrayList<>(all.getOrDefault(devId, new ArrayList<>()));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // Only fields declared on the object's own class are found, not inherited ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Lets the screens' delayed work run (debounces, slide animations). */
    static void settle(long millis) {
        // Advances the main looper's clock by the given time, running every posted task that falls
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A tap of the user. Butterknife's click debounce is let go first: its re-enabling runnable is lost
     * when an earlier test ended before the main looper ran it.
     */
    static void click(View view) {
        settle(10);
        TestSupport.enableClicks();
        view.performClick();
    }

    /** The row view at the position, after the list has laid it out. */
    static View row(RecyclerView list, int position) {
        TestSupport.waitFor(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                // Lays the whole list out at once: rows below the small test screen, and lists that
                // Robolectric stops laying out once a screen was opened with a scene transition.
                int width = list.getWidth() > 0 ? list.getWidth() : 1080;
                list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ITuyaHomeResultCallback into(HomeBean[] home) {
        // The callback fills slot 0 of the array that the callers poll, and any error fails the
        // test with the code and the message.
        return new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(code + " " + message);
            }
        };
    }
}
