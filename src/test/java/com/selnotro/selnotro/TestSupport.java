package com.selnotro.selnotro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Shared by the tests: the backend stand-in beside the app, and waiting for main-looper callbacks. */
public final class TestSupport {
    private static BackendServer backend;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in on the port of the app's base_url once, and clears its state. Also re-enables
     * ButterKnife's click debounce, which a test that ended right after a click leaves switched off.
     */
    public static BackendServer backend() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (backend == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            backend = BackendServer.start(Uri.parse(url).getPort());
        }
        backend.reset();
        return backend;
    }

    /** Runs the main looper until the condition holds: Retrofit and the Tuya stand-in answer there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
