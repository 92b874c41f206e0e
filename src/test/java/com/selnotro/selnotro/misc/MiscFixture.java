/*
 * Builds shared state for the misc tests through the Tuya SDK and the app's own clients.
 * signedInUser registers a phone account, stores its credentials in PrefsManager and records the
 * user on a fresh BackendServer, while home and fan create a home and pair a device into it. Each
 * helper blocks on TestSupport.waitFor until its SDK callback fills an AtomicReference, and every
 * SDK error callback throws AssertionError. signedInUser must run before anything that reads
 * backend or expects a logged-in user. host and click drive fragments and taps on the main looper.
 */
package com.selnotro.selnotro.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import com.selnotro.selnotro.TestSupport;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import unnamed.PrefsManager;
import unnamed.HomeApiClient;
import unnamed.UserCredentials;

/** Sets up the stand-ins for the misc tests: a signed-in Tuya user known to the backend, homes and fans. */
final class MiscFixture {
    /**
     * Country code and phone are used for every account, and ProfileTabTest compares intent extras
     * against them.
     */
    static final String CC = "91";
    static final String PHONE = "9876543210";
    /**
     * This field is null before the first signedInUser call and is replaced by each later call;
     * PushTest reads its users reflectively.
     */
    static BackendServer backend;

    private MiscFixture() {
    }

    /** Signs a new Tuya account up and in, saves it as the app does after login, and registers it with the backend. */
    static String signedInUser(String name, String email) throws Exception {
        backend = TestSupport.backend();
        AtomicReference<User> user = new AtomicReference<>();
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(PHONE, "", CC, 1, new Fail());
        // The code is taken from the last log line tagged TuyaSms, so the test waits until such a
        // line has been written.
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("TuyaSms").isEmpty());
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("TuyaSms");
        // Keeps the six digits after a trailing " code ": for "... code 482913" the result is
        // "482913". A line that does not match is returned whole.
        String code = sms.get(sms.size() - 1).msg.replaceAll(".* code (\\d{6})$", "$1");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone(CC, PHONE, "secret123", code, new IRegisterCallback() {
            @Override
            public void onSuccess(User u) {
                user.set(u);
            }

            @Override
            public void onError(String c, String m) {
                throw new AssertionError(m);
            }
        });
        TestSupport.waitFor(() -> user.get() != null);
        // Saving the credentials as the login flow does lets screens that read PrefsManager find
        // this user.
        UserCredentials saved = new UserCredentials();
        saved.setTuyaId(user.get().getUid());
        saved.setContact(PHONE);
        saved.setPassword("secret123");
        saved.setCountryCode(CC);
        PrefsManager.getInstance().saveUser(saved);

        // tuya_id ties the backend record to the Tuya uid. ProfileTabTest expects the date of
        // birth set here in the edit-profile intent.
        Map<String, String> form = new HashMap<>();
        form.put("user_name", name);
        form.put("user_email", email);
        form.put("user_pass", "secret123");
        form.put("user_mobile_no", PHONE);
        form.put("user_dob", "1990-04-12");
        form.put("user_country", "India");
        form.put("user_country_id", CC);
        form.put("mobile_type", "android");
        form.put("tuya_id", user.get().getUid());
        // A response_info of 1 is the success value; any other value fails the setup.
        assertEquals(1, HomeApiClient.getHomeApi().register(form).execute().body().getResponse().getResponseInfo().intValue());
        return user.get().getUid();
    }

    static HomeBean home(String name) {
        AtomicReference<HomeBean> home = new AtomicReference<>();
        // The home is created with latitude and longitude 0, the city Pune and no rooms, and is
        // returned once the callback sets it.
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "Pune", new ArrayList<>(), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home.set(bean);
            }

            @Override
            public void onError(String c, String m) {
                throw new AssertionError(m);
            }
        });
        TestSupport.waitFor(() -> home.get() != null);
        return home.get();
    }

    /** Pairs a new fan into the home, as DeviceConnect does. */
    static DeviceBean fan(long homeId) {
        AtomicReference<DeviceBean> fan = new AtomicReference<>();
        // Pairing takes two steps. The home's activator token is fetched first, and the multi
        // activator is built with that token and started only inside that success callback. The
        // fan is returned once onActiveSuccess fires.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder().setSsid("home-wifi")
                        .setPassword("wifi-pass").setToken(token).setTimeOut(100).setListener(new ITuyaSmartActivatorListener() {
                            @Override
                            public void onError(String c, String m) {
                                throw new AssertionError(m);
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean bean) {
                                fan.set(bean);
                            }

                            @Override
                            public void onStep(String step, Object data) {
                            }
                        })).start();
            }

            @Override
            public void onFailure(String c, String m) {
                throw new AssertionError(m);
            }
        });
        TestSupport.waitFor(() -> fan.get() != null);
        return fan.get();
    }

    /** Shows the fragment in a plain resumed activity. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously. Idling the main looper then runs whatever
        // its lifecycle posted, before the caller reads views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * A click as the user makes it. ButterKnife's debounced listeners share one static switch that a posted task
     * turns back on; a test that ended before the main looper ran it would leave every later click ignored.
     */
    static void click(android.view.View view) {
        // Clicks are switched back on before the tap. The looper is idled after it, so the click
        // handlers and the posted re-enable task have both run.
        TestSupport.enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Callback for calls whose success carries no data: success is ignored and an error fails the
     * test.
     */
    static class Fail implements IResultCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String c, String m) {
            throw new AssertionError(m);
        }
    }
}
