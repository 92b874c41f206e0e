/*
 * Gives the account tests one shared toolkit. Some helpers drive screens: click, type, idle, and
 * wait for toasts and started activities. Others seed the Tuya cloud directly through its static
 * account table and session. A third group seeds or queries the backend synchronously through the
 * app's own HomeApi. Every test gets a reset backend from the @Before method, and every wait goes
 * through TestSupport.waitFor so main-looper callbacks run.
 */
package com.selnotro.selnotro.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selnotro.selnotro.TestSupport;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.HomeApiClient;
import unnamed.UserProfileResponse;
import unnamed.UserResponse;

/** What the account tests share: a fresh backend and Tuya cloud, and the few steps a user takes. */
abstract class AuthTestBase {

    /** A fresh backend (the app start gives a fresh Tuya cloud). */
    @Before
    public void freshBackend() {
        TestSupport.backend();
    }

    /** Clicks the view (ButterKnife's debouncing handler is re-armed on the main looper). */
    static void click(Activity activity, int id) {
        // performClick runs the listener at once. idle() then drains the main looper, so posted
        // work such as the debounce reset has run before the next step.
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen has started another one and returns its intent. */
    static Intent nextStarted(Activity activity) {
        // peek leaves the intent queued so the wait can poll repeatedly. getNext then removes it,
        // so a later call sees the following start.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen it started for a result (taken off both of Robolectric's lists). */
    static ShadowActivity.IntentForResult startedForResult(Activity activity) {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Robolectric records a start-for-result on both the plain list and the for-result list.
        // Removing it from the plain list too keeps a later nextStarted from returning this same
        // intent.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static void waitForToast(String text) {
        // Only the most recent toast is compared, so a matching toast that has been replaced by
        // another does not satisfy the wait.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static boolean loadingShown() {
        // Looks only at the most recently created dialog, so a loading dialog counts only while it
        // is the latest one.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** The last code the Tuya stand-in "sent" for the purpose and target: its SMS (or mail) is a log line. */
    static String code(String purpose, String target) {
        String code = null;
        // Each match overwrites code, so the last matching log line wins. The result is null when
        // no line matches.
        for (ShadowLog.LogItem sms : ShadowLog.getLogsForTag("TuyaSms")) {
            if (sms.msg.startsWith("to " + target + " purpose " + purpose + " code ")) {
                // Takes the last six characters. For example, a line ending in code 482913 yields
                // 482913.
                code = sms.msg.substring(sms.msg.length() - 6);
            }
        }
        return code;
    }

    /** Any code other than the one that was sent. */
    static String wrongCode(String purpose, String target) {
        // If the sent code is 000000 this returns 111111, otherwise 000000. With no code sent,
        // code() returns null and equals throws NullPointerException.
        return code(purpose, target).equals("000000") ? "111111" : "000000";
    }

    /** An SDK callback that expects success. */
    static final IResultCallback done = new IResultCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String code, String error) {
            // Any reported error fails the test with the SDK's message.
            throw new AssertionError(error);
        }
    };

    /** A Tuya account, as an earlier sign-up would have left it. */
    static TuyaCloud.Account tuyaAccount(String countryCode, String phone, String password, String nickName) {
        TuyaCloud.Account a = new TuyaCloud.Account();
        // The uid is built from the phone, so 9988776655 gives ay9988776655. The tests pass it to
        // the backend as tuya_id so both records name the same user.
        a.uid = "ay" + phone;
        a.countryCode = countryCode;
        a.phone = phone;
        a.password = password;
        a.nickName = nickName;
        // Keyed as country code, dash, phone, for example 44-7700900123. This is the same form
        // that code() matches as its target.
        TuyaCloud.ACCOUNTS.put(countryCode + "-" + phone, a);
        return a;
    }

    /** Signs the account in, as a finished log-in would have. */
    static void signIn(TuyaCloud.Account a) {
        TuyaCloud.session = a;
        // Sets the session and a new sid directly, without going through the SDK's login.
        TuyaCloud.sid = TuyaCloud.newSid();
    }

    /** A home of the signed-in user, made through the SDK. */
    static long tuyaHome(String name) {
        // The one-element array lets the anonymous callback hand the id back. 0 means the SDK has
        // not answered yet.
        long[] id = {0};
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", new ArrayList<>(), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                id[0] = bean.getHomeId();
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        // createHome answers on the main looper, so the wait idles it until onSuccess stores a
        // non-zero id.
        TestSupport.waitFor(() -> id[0] != 0);
        return id[0];
    }

    /** A user the backend knows, registered through its own API. */
    static void backendUser(String name, String email, String mobile, String countryCode, String tuyaId) {
        Map<String, String> form = new HashMap<>();
        form.put("user_name", name);
        form.put("user_email", email);
        form.put("user_pass", "unused1");
        form.put("user_mobile_no", mobile);
        form.put("user_dob", "");
        form.put("user_country", "india");
        form.put("user_country_id", countryCode);
        form.put("tuya_id", tuyaId);
        // Call.execute runs synchronously on the test thread and bypasses the main-thread callback
        // executor, so the user exists by the time this returns.
        execute(() -> HomeApiClient.getHomeApi().register(form).execute());
    }

    /** What the backend answers for the mobile number: null when it does not know it. */
    static UserResponse.UserData backendByMobile(String mobile) {
        Map<String, String> form = new HashMap<>();
        form.put("user_mobile_no", mobile);
        UserResponse r = execute(() -> HomeApiClient.getHomeApi().checkUserByMobileNo(form).execute().body());
        // A responseInfo of 1 marks a match, and any other value maps to null. A null body would
        // throw NullPointerException here.
        return r.getResponse().getResponseInfo() == 1 ? r.getResponse().getData() : null;
    }

    /** The backend's profile of the Tuya user: null when it does not know them. */
    static UserProfileResponse.UserProfileData backendProfile(String tuyaId) {
        Map<String, String> form = new HashMap<>();
        form.put("tuya_user_id", tuyaId);
        UserProfileResponse r = execute(() -> HomeApiClient.getHomeApi().getProfile(form).execute().body());
        // Same rule as backendByMobile: only a responseInfo of 1 yields the profile.
        return r.getResponse().getResponseInfo() == 1 ? r.getResponse().getData() : null;
    }

    /**
     * Lets a lambda throw IOException. execute rethrows it as UncheckedIOException, so the helpers
     * need no throws clause.
     */
    interface Io<T> {
        T run() throws IOException;
    }

    static <T> T execute(Io<T> call) {
        try {
            return call.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * What Google's sign-in screen (the host's part) hands back for the account: the library reads it with
     * Auth.GoogleSignInApi.getSignInResultFromIntent. The account is made by the library's own JSON reader.
     */
    static Intent googleResult(String givenName, String familyName, String email) {
        try {
            // expirationTime is one hour past now in epoch seconds, written as a string.
            JSONObject json = new JSONObject()
                    .put("id", "g-" + email).put("email", email).put("givenName", givenName)
                    .put("familyName", familyName).put("displayName", givenName + " " + familyName)
                    .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                    .put("obfuscatedIdentifier", "o-" + email).put("grantedScopes", new JSONArray().put("email"));
            // The reader is found by its shape rather than its name: a static method that takes
            // one String and returns GoogleSignInAccount. The first such method from getMethods is
            // used.
            for (Method m : GoogleSignInAccount.class.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == GoogleSignInAccount.class
                        && Arrays.equals(m.getParameterTypes(), new Class<?>[]{String.class})) {
                    return new Intent().putExtra("googleSignInAccount", (GoogleSignInAccount) m.invoke(null, json.toString()));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached only when no public method has that shape.
        throw new AssertionError("no JSON reader in GoogleSignInAccount");
    }
}
