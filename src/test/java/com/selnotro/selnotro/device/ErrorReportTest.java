/*
 * Robolectric tests exercise the app's default uncaught-exception handler, which is in place once
 * a DeviceListActivity has opened. Each test calls the handler directly with a made-up exception
 * and checks one of three outcomes. Choosing to send the report starts a mail intent and ends the
 * process; a crash with no live screen ends the process with no dialog; cancelling the dialog also
 * ends the process. restore() puts back the handler saved before the screen opened, so the app's
 * handler does not carry into other test classes.
 */
package com.selnotro.selnotro.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.selnotro.selnotro.TestSupport;
import com.selnotro.selnotro.activities.DeviceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {
    /**
     * Read before the screen is built, so it is the handler from before the app installed its own.
     */
    private Thread.UncaughtExceptionHandler before;
    /**
     * Kept as a controller so the closed-screen test can finish and destroy the activity before
     * the crash.
     */
    private ActivityController<DeviceListActivity> screen;

    @Before
    public void openAScreen() {
        before = Thread.getDefaultUncaughtExceptionHandler();
        Fans.backend();
        Fans.signIn("9810000051");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class)
                .putExtra("ref", "all").putExtra("home_id", Fans.home("Bedroom"));
        screen = Robolectric.buildActivity(DeviceListActivity.class, intent).setup();
        TestSupport.waitFor(() -> true);
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void aCrashShowsTheReportDialogAndSendMailHandsTheReportToMail() {
        // The handler is called directly rather than an exception being thrown, so the test thread
        // keeps running and can inspect the dialog.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("fan controller broke"));
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Gorilla...!", shadowOf(dialog).getTitle().toString());
        assertEquals("Something went wrong..", shadowOf(dialog).getMessage().toString());

        // The positive button starts a "message/rfc822" send intent and then kills the process,
        // which ShadowProcess records instead of exiting. The report body has a header line, the
        // package name, the exception's toString and a closing marker.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
        Intent mail = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"crash-reports@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Gorilla Log Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report.startsWith("Error Report collected on : "));
        assertTrue(report.contains("Package: com.selnotro.selnotro"));
        assertTrue(report.contains("java.lang.IllegalStateException: fan controller broke"));
        assertTrue(report.contains("****  End of current Report ***"));
    }

    @Test
    public void aCrashAfterItsScreenClosedEndsTheProcessInsteadOfFreezing() {
        // With the activity finished and destroyed there is nothing to show a dialog on, so the
        // handler kills the process and no alert dialog is ever created.
        screen.get().finish();
        screen.pause().stop().destroy();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("late"));
        TestSupport.waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aReportDialogClosedWithoutAButtonEndsTheProcess() {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("back"));
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Cancelling the dialog, which is what the back key does, also kills the process, so
        // closing the dialog without a button never leaves the app running.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        TestSupport.waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
    }
}
