/*
 * Catches an uncaught exception and builds a plain-text report of the time, locale, app version,
 * device build fields, internal storage figures and stack trace. It logs the report, then asks the
 * user whether to mail it. uncaughtException assembles the text through appendDeviceInfo, and
 * showErrorDialog starts a new thread with its own Looper to show an AlertDialog. Every way out of
 * that dialog, and every failure to show it, ends with the process being killed. The context
 * passed in must be an Activity, and the dialog check reads that Activity through a weak
 * reference.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;

public class ErrorReportHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Read just before the dialog is shown. If the activity has been collected or is finishing,
     * the dialog is skipped and the process is killed.
     */
    private WeakReference<Activity> activityRef;
    private Context context;

    /**
     * Throws ClassCastException when the context is not an Activity, because of the cast on the
     * next line.
     */
    public ErrorReportHandler(Context context) {
        this.context = context;
        activityRef = new WeakReference<>((Activity) this.context);
    }

    private StatFs createDataStatFs() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }

    /**
     * blockSize is widened to long before the multiply. For example, 4096-byte blocks times
     * 1,000,000 blocks gives 4,096,000,000, which would not fit in an int.
     */
    private long getAvailableBytes(StatFs statFs) {
        long blockSize = statFs.getBlockSize();
        return blockSize * statFs.getAvailableBlocks();
    }

    /**
     * Same long arithmetic as getAvailableBytes, but it counts all blocks of the data partition
     * instead of only the free ones.
     */
    private long getTotalBytes(StatFs statFs) {
        long blockSize = statFs.getBlockSize();
        return blockSize * statFs.getBlockCount();
    }

    private void appendDeviceInfo(StringBuilder sb) {
        sb.append("Locale: ").append(Locale.getDefault()).append('\n');
        try {
            PackageInfo pi;
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("Version: ").append(pi.versionName).append('\n');
            sb.append("Package: ").append(pi.packageName).append('\n');
        } catch (Exception e) {
            Log.e("CustomExceptionHandler", "Error", e);
            sb.append("Could not get Version information for ").append(
                    context.getPackageName());
        }
        sb.append("Phone Model: ").append(android.os.Build.MODEL)
                .append('\n');
        sb.append("Android Version: ").append(android.os.Build.VERSION.RELEASE)
                .append('\n');
        sb.append("Board: ").append(android.os.Build.BOARD).append('\n');
        sb.append("Brand: ").append(android.os.Build.BRAND).append('\n');
        sb.append("Device: ").append(android.os.Build.DEVICE).append('\n');
        sb.append("Host: ").append(android.os.Build.HOST).append('\n');
        sb.append("ID: ").append(android.os.Build.ID).append('\n');
        sb.append("Model: ").append(android.os.Build.MODEL).append('\n');
        sb.append("Product: ").append(android.os.Build.PRODUCT).append('\n');
        sb.append("Type: ").append(android.os.Build.TYPE).append('\n');
        // Both storage figures come from one StatFs of the data directory, so they describe the
        // same partition at the same moment, in bytes.
        StatFs internalStats= createDataStatFs();
        sb.append("Total Internal memory: ").append(getTotalBytes(internalStats)).append('\n');
        sb.append("Available Internal memory: ").append(getAvailableBytes(internalStats)).append('\n');

    }

    /**
     * Runs on the thread that threw. All of the building is wrapped in a catch of Throwable, so a
     * failure while reporting is only logged and this method never throws in turn.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable

    ) {
        StringBuilder sb=new StringBuilder();

        try {
            Date curDate = new Date();
            sb.append("Error Report collected on : ").append(curDate.toString())
                    .append('\n');
            sb.append('\n');
            sb.append("Informations :").append('\n');
            appendDeviceInfo(sb);
            sb.append('\n');
            sb.append('\n');
            sb.append("Stack:\n");
            // The stack trace, causes included, is printed into a StringWriter so that it can be
            // appended as text instead of going to stderr.
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            throwable.printStackTrace(printWriter);
            sb.append(result.toString());
            printWriter.close();
            sb.append('\n');
            sb.append("****  End of current Report ***");
            // The full report goes to logcat before the dialog, so it is kept even if the dialog
            // never appears.
            Log.e(ErrorReportHandler.class.getName(), "Error while sendErrorMail" + sb);
            showErrorDialog(sb);

        } catch (Throwable t) {
            Log.e(ErrorReportHandler.class.getName(), "Error while sending error e-mail",
                    t);
        }

    }

    /**
     * The builder is made on the calling thread, then filled and shown from a new thread.
     * Looper.prepare gives that thread a message queue, which dialog code on a non-main thread
     * needs. Looper.loop in the finally block keeps the thread running to handle the dialog's
     * events until the process is killed.
     */
    private void showErrorDialog(final StringBuilder sb) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    new Thread() {
                        @Override
                        public void run(){
                            Looper.prepare();
                            try {
                                alertDialogBuilder.setTitle("Gorilla...!");
                                alertDialogBuilder.setMessage("Something went wrong..");

                                alertDialogBuilder.create();
                                // Cancel kills the process at once and sends nothing.
                                alertDialogBuilder.setNegativeButton(
                                        "Cancel",
                                        (dlg, which) -> exitProcess(dlg, which));
                                // Send Mail hands the report to sendErrorMail, which also ends the
                                // process.
                                alertDialogBuilder.setPositiveButton(
                                        "Send Mail",
                                        (dialog, which) ->
                                                sendErrorMail(sb, dialog, which)
                                );
                                // A close without a button (back or a touch outside) ends the process as Cancel does.
                                alertDialogBuilder.setOnDismissListener(dlg -> exitProcess(dlg, 0));
                                if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                                    alertDialogBuilder.show();
                                } else {
                                    // No screen left to show the report on: end the process rather than freeze.
                                    Process.killProcess(Process.myPid());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The dialog could not be shown (its screen is gone): end the process rather than freeze.
                                Process.killProcess(Process.myPid());
                            } finally {
                                Looper.loop();
                            }
                        }

                // Ignores both arguments; it takes the listener's parameters only so that it can
                // serve as a button and dismiss callback.
                private static void exitProcess(DialogInterface dlg, int which) {
                    Process.killProcess(Process.myPid());
                }

                // Builds an ACTION_SEND intent of type message/rfc822, so that apps handling mail
                // are offered. It carries a fixed recipient, a fixed subject and the report plus
                // two newlines as the body. startActivity hands the intent to the system before
                // the process is killed on the last line.
                private void sendErrorMail(StringBuilder sb, DialogInterface dialog, int which) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    String subject = "Gorilla Log Report";
                    String body = sb+"\n\n";
                    String sendTo = "crash-reports@mail.example";
                    sendIntent.setType("message/rfc822");
                    sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                            new String[] { sendTo });

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                    context.startActivity(sendIntent);

                    Process.killProcess(Process.myPid());
                }
            }.start();
        } catch (Exception ec) {
            ec.printStackTrace();
        }
    }
}
