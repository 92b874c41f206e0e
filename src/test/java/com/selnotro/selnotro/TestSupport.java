/*
 * Holds test-wide state across the tests in one JVM: a single backend server, started lazily and
 * reset for each test. It also reaches two static fields in other classes by reflection,
 * ButterKnife's click gate and HomeSyncHelper's semaphore, so each test starts with clicks enabled
 * and the sync lock free.
 */
package com.selnotro.selnotro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import unnamed.HomeSyncHelper;

/** Shared by the tests: the backend stand-in beside the app, and waiting for main-looper callbacks. */
public final class TestSupport {
    /**
     * Static, so the server outlives a single test, and later calls only reset it instead of
     * binding the port again.
     */
    private static BackendServer backend;

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in on the port of the app's base_url once, and clears its state. Also undoes what an
     * earlier test may have left behind when it ended before the main looper ran its last tasks: ButterKnife's click
     * debounce switched off, and the backend mirror's lock (HomeSyncHelper) held by a sync that never got its answer.
     */
    public static BackendServer backend() {
        enableClicks();
        Semaphore lock = syncLock();
        // Draining and then releasing leaves exactly one permit whatever count remained: 0 from a
        // held lock or 2 from a late release both become 1, which syncsDone expects.
        lock.drainPermits();
        lock.release();
        if (backend == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            // The port comes from the base_url resource, so the server listens where HomeApiClient
            // sends its requests.
            backend = BackendServer.start(Uri.parse(url).getPort());
        }
        backend.reset();
        return backend;
    }

    /** Runs the main looper until the condition holds: Retrofit and the Tuya stand-in answer there. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. idle() runs only tasks already due, so the 20 ms sleep
        // gives other threads time to post their answers before the next poll.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop once ten seconds pass without
                // the condition holding.
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Turns ButterKnife's shared click debounce back on (a posted task does that after each bound click). */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target is null. A missing field surfaces as an
            // AssertionError wrapping NoSuchFieldException.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the backend mirror (HomeSyncHelper) has no home sync running or waiting. */
    public static void syncsDone() {
        Semaphore lock = syncLock();
        // A sync of an earlier test that answers late gives back a permit on top of the one reset here.
        waitFor(() -> lock.availablePermits() >= 1 && !lock.hasQueuedThreads());
    }

    private static Semaphore syncLock() {
        try {
            Field lock = HomeSyncHelper.class.getDeclaredField("syncLock");
            lock.setAccessible(true);
            // Returns the app's own Semaphore object, so draining or releasing it changes the lock
            // that HomeSyncHelper uses.
            return (Semaphore) lock.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
