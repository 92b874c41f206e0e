/*
 * Builds a shared world for the device tests, so each test can set up an account, a home and
 * paired fans before opening a screen. backend() tees System.out into an in-memory buffer so that
 * backendSaw can search the output printed after the last reset. signIn writes an account into
 * TuyaCloud's static tables and dp reads a fan's value back from them, both under the TuyaCloud
 * class lock. home, detail and pair drive asynchronous SDK calls and block in TestSupport.waitFor
 * until a callback fills a one-element array. phoneOnWifi, slide and settle act on the Robolectric
 * Wi-Fi service, a view and the main looper.
 */
package com.selnotro.selnotro.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.selnotro.selnotro.TestSupport;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaFan;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.HomeSyncHelper;

/** The world the device screens meet: a signed-in user, a home, paired fans, the phone's Wi-Fi, the backend's log. */
final class Fans {
    /**
     * Created once, by the first backend() call, and shared by every later test in the JVM. Until
     * then it is null, so calling backendSaw before any backend() throws a NullPointerException on
     * its synchronized block.
     */
    private static ByteArrayOutputStream backendLog;

    private Fans() {
    }

    /**
     * Starts (or clears) the backend stand-in and records what it prints from now on. A home sync whose
     * answer arrived after its test ended would hold HomeSyncHelper's static lock for good (the main looper
     * is emptied between tests), so that lock is freed at the start.
     */
    static void backend() {
        TestSupport.backend();
        // The tee is installed only the first time. Installing it again would capture the previous
        // tee as out, and every byte would then be written more than once.
        if (backendLog == null) {
            backendLog = new ByteArrayOutputStream();
            PrintStream out = System.out;
            // Each byte goes to the earlier System.out and into the buffer. The PrintStream is
            // created with autoflush on, so each println reaches both at once.
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public synchronized void write(int b) {
                    out.write(b);
                    backendLog.write(b);
                }
            }, true));
        }
        // The buffer is cleared under its own lock, so a reset never interleaves with a read in
        // backendSaw. Output printed before this call is dropped, so later searches see only the
        // current test's lines.
        synchronized (backendLog) {
            backendLog.reset();
        }
    }

    /** Whether the backend has answered a request to the path with the given result, e.g. "delete-device -> 1". */
    static boolean backendSaw(String line) {
        synchronized (backendLog) {
            // A plain substring search over everything captured since the last reset, with
            // "backend: " put in front of the given text.
            return backendLog.toString().contains("backend: " + line);
        }
    }

    /** An account of the stand-in cloud, signed in. */
    static TuyaCloud.Account signIn(String phone) {
        // Holds the same lock that dp takes, so the account table and the session fields change
        // together. For example, signIn("9810000041") stores the key "91-9810000041" with uid
        // "ay9810000041" and sid "sid9810000041".
        synchronized (TuyaCloud.class) {
            TuyaCloud.Account a = new TuyaCloud.Account();
            a.uid = "ay" + phone;
            a.countryCode = "91";
            a.phone = phone;
            a.password = "secret";
            a.nickName = "User " + phone;
            TuyaCloud.ACCOUNTS.put("91-" + phone, a);
            TuyaCloud.session = a;
            TuyaCloud.sid = "sid" + phone;
            return a;
        }
    }

    /** A new home of the signed-in user with the given rooms. */
    static long home(String... rooms) {
        // The one-element array lets the anonymous callback hand the bean out. waitFor polls until
        // onSuccess has filled the array, while onError fails the test instead.
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Villa", 77.2, 28.6, "Delhi", Arrays.asList(rooms),
                callback(home));
        TestSupport.waitFor(() -> home[0] != null);
        return home[0].getHomeId();
    }

    static HomeBean detail(long homeId) {
        // Works the same way as home(): waits until the detail callback has filled slot 0.
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(callback(home));
        TestSupport.waitFor(() -> home[0] != null);
        return home[0];
    }

    /**
     * onSuccess stores the bean in slot 0, which the callers poll. onError throws an
     * AssertionError carrying the code and message, so no caller goes on with a null bean.
     */
    private static ITuyaHomeResultCallback callback(HomeBean[] into) {
        return new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                into[0] = bean;
            }

            @Override
            public void onError(String code, String message) {
                throw new AssertionError(code + " " + message);
            }
        };
    }

    /** Pairs a fan of the product into the home through the SDK, as the connect screen does; its device id. */
    static String pair(long homeId, String productId) {
        // Pairing has two asynchronous stages: first an activator token for the home, then an
        // EZ-mode activation that uses it.
        String[] token = new String[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String t) {
                token[0] = t;
            }

            @Override
            public void onFailure(String code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        // The token must be present before the builder is made, because setToken reads token[0] at
        // that moment.
        TestSupport.waitFor(() -> token[0] != null);
        String[] devId = new String[1];
        // Hands productId to the activation through a JVM-wide system property. It is cleared in
        // finally, so a failed wait leaves no product set for later pairings.
        System.setProperty("tuya.activator.product", productId);
        try {
            // Fixed SSID, password and a timeout of 60 are used. onStep is ignored, and only
            // onActiveSuccess yields the device id that is returned.
            TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder().setSsid("HomeNet")
                    .setContext(RuntimeEnvironment.getApplication()).setPassword("wifi-pass")
                    .setActivatorModel(ActivatorModelEnum.TY_EZ).setTimeOut(60).setToken(token[0])
                    .setListener(new ITuyaSmartActivatorListener() {
                        @Override
                        public void onError(String code, String message) {
                            throw new AssertionError(code + " " + message);
                        }

                        @Override
                        public void onActiveSuccess(DeviceBean bean) {
                            devId[0] = bean.getDevId();
                        }

                        @Override
                        public void onStep(String step, Object data) {
                        }
                    })).start();
            // The wait stays inside try, so the property is still set while the activation runs.
            TestSupport.waitFor(() -> devId[0] != null);
        } finally {
            System.clearProperty("tuya.activator.product");
        }
        return devId[0];
    }

    /** The fan's data point as the stand-in fan holds it now. */
    static Object dp(String devId, String dp) {
        synchronized (TuyaCloud.class) {
            TuyaFan fan = TuyaCloud.FANS.get(devId);
            // Returns null both when no fan has that id and when the fan holds no value for that
            // data point.
            return fan == null ? null : fan.dps.get(dp);
        }
    }

    /** Connects the phone to the Wi-Fi network (the platform reports the name quoted). */
    static void phoneOnWifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The quotes are added around the name, matching how the platform reports an SSID.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** A tap of the user on the seek bar at the given step (the thumb jumps there, then the finger lifts). */
    static void slide(SeekBar bar, int value) {
        // This is the track width without padding. It is zero before layout, which is why the
        // method fails at once rather than tapping at a wrong spot.
        int width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        if (width <= 0) {
            throw new AssertionError("seek bar not laid out");
        }
        // Maps the step linearly onto the track. For example, padding left 20, width 300, min 0,
        // max 4 and value 2 give x = 20 + 600/4 = 170.
        float x = bar.getPaddingLeft() + width * (value - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Only DOWN and UP are sent, with no MOVE, and both use the same downTime t. The UP event
        // is stamped 50 ms later.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lets the screens' delayed work run (listeners come back 500 ms after a redraw, switches 700 ms after a publish). */
    static void settle() {
        // 800 ms is past both delays named above. idleFor advances the looper's clock and runs
        // what falls due, rather than waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }
}
