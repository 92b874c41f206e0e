/*
 * Common base for the app's screens: onCreate installs the crash handler, builds the network
 * monitor, places the subclass layout from getLayoutResId into a shared frame and binds its views,
 * and the lifecycle binds and unbinds the monitor in onStart and onStop and releases views in
 * onDestroy. Subclasses also get one reusable loading dialog, toasts, navigation helpers and
 * message dialogs. A backend check by mobile number drives two flows: checkAccountExists reports
 * yes or no to a listener, and promptEmailIfMissing asks for an e-mail and registers the user when
 * the check answers 0.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.activities.Membership_Login_Activity;
import com.selnotro.selnotro.widgets.GifDecoderView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base activity class which handles
 * common tasks of the application
 * like toast messages
 * dialogs
 * navigation
 * etc..
 */
public abstract class BaseActivity extends AppCompatActivity implements ClickCallbacks {
    /**
     * Set by the bind at the end of onCreate; onDestroy unbinds through it, so subclasses must
     * call super.onCreate.
     */
    private Unbinder butterKnifeUnbinder;
    /**
     * Attached to NetworkMonitorLog in onStart and detached in onStop, so monitor messages reach
     * logcat only while the screen is started.
     */
    private LogcatLogger logHandler;
    /**
     * Created on the first showLoading and reused by later calls.
     */
    private Dialog loadingDialog;
    /**
     * Built in onCreate; the add listener helpers register with it, so they work only after
     * super.onCreate has run.
     */
    protected NetworkMonitor networkMonitor;

    static {
        // Runs once when the class loads, before any subclass inflates a layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Report uncaught exceptions to the user
        Thread.setDefaultUncaughtExceptionHandler(new ErrorReportHandler(this));
        logHandler = new LogcatLogger();

        // createNetworkMonitor is protected, so a subclass can build a monitor with other listener
        // kinds.
        networkMonitor = createNetworkMonitor();
        // Hide Notification Bar
        if (isFullScreen()) {
            // requestWindowFeature must run before setContentView below; Android throws if a
            // window feature is requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // This layout holds the layout stub
        setContentView(R.layout.activity_base);

        // This stub loads the actual activity layout
        ViewStub stub = findViewById(R.id.layout_stub);
        stub.setLayoutResource(getLayoutResId());
        stub.inflate();
        // Binding waits until the stub has inflated the subclass layout, so its views can be
        // found.
        butterKnifeUnbinder = ButterKnife.bind(this);

        // getSupportActionBar is used without a null check, so a subclass returning true needs a
        // theme with an action bar.
        if (shouldShowHomeUp()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected NetworkMonitor createNetworkMonitor() {
        return
                new NetworkMonitor.Builder()
                        .withConnectionListeners()
                        .withDisconnectionListeners()
                        .withConnectionEventListeners()
                        .build(this);
    }

    protected void addConnectionListener(ConnectionListener connectionListener) {
        networkMonitor.register(connectionListener);
    }

    protected void addDisconnectionListener(DisconnectionListener disconnectionListener) {
        networkMonitor.register(disconnectionListener);
    }

    protected void addConnectionEventListener(ConnectionEventListener connectionEventListener) {
        networkMonitor.register(connectionEventListener);
    }

    public abstract boolean isFullScreen();

    public abstract int getLayoutResId();

    /**
     * message is never shown; each call re-sets the content view and restarts the GIF on the same
     * dialog, a missing GIF asset is only printed, and since the dialog can't be cancelled only
     * hideLoading closes it.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(BaseActivity.this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.loading);
        GifDecoderView gifDecoderView = loadingDialog.findViewById(R.id.icon);
        try {
            gifDecoderView.playGif(getAssets().open("loading.gif"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when no dialog was made or it is already closed, so onStop can call it
        // every time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public Context getAppContext() {
        return this.getApplicationContext();
    }

    /**
     * Navigates to the activity with a scene transition
     *
     * @param cls       the activity class
     */
    public void startActivityAnimated(
            Class cls) {
        // A null class is ignored without any message, as in the other navigation helpers.
        if (cls != null) {
            Intent intent = new Intent(this, cls);

            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(this).
                            toBundle());
        }
    }

    public void startActivityAnimatedWithExtras(Class cls, Bundle bundle) {
        if (cls != null) {
            Intent intent = new Intent(this, cls);
            intent.putExtras(bundle);
            startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation(this).
                            toBundle());
        }
    }

    /**
     * Navigates to the activity without a transition animation
     *
     * @param cls
     */
    public void startActivityNewTask(Class cls) {
        // Only FLAG_ACTIVITY_NO_ANIMATION is added; no task flag is set, so the screen opens in
        // the current task.
        if (cls != null)
            startActivity(new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

    /**
     * Launches the activity class for the result
     *
     * @param cls         the class to open
     * @param requestCode the request code for delegation
     */
    protected void startActivityForResultCode(Class cls, int requestCode) {
        // The result arrives in onActivityResult under requestCode.
        if (cls != null)
            startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Launches the activity class for the result
     *
     * @param cls         the class to open
     * @param requestCode the request code for delegation
     * @param bundle      the intent bundle
     */
    protected void startActivityForResultWithExtras(Class cls, int requestCode, Bundle bundle) {
        if (cls != null) {
            Intent intent = new Intent(this, cls);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        }
    }

    protected boolean shouldShowHomeUp() {
        return false;
    }

    public static boolean isValidEmail(String target) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        if (pattern.matcher(target).matches()) {
            return true;
        } else {
            return false;
        }
    }

    public void hideKeyboard() {
        // Check if a view has focus:
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void showConfirmDialog(String title, String message, final ClickCallbacks.ClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // The builder is not cancelable, so only Ok or Cancel closes it, and the listener runs
        // only for Ok.
        builder.setPositiveButton("Ok", (dialog, which) -> onConfirmClicked(clickListener, dialog, which));
        builder.setNegativeButton("Cancel", BaseActivity::onCancelClicked);
        builder.setCancelable(false);
        builder.show();
    }

    private static void onConfirmClicked(final ClickCallbacks.ClickListener clickListener, final DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            // The dialog is dismissed before the listener runs, and an exception from the listener
            // is only printed.
            clickListener.onClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onCancelClicked(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder;
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only for layout params; attachToRoot false keeps the view out
        // of it, and the builder shows it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog1, viewGroup, false);
        builder = new AlertDialog.Builder(this);
        TextView textViewTitle = dialogView.findViewById(R.id.dialog_title);
        TextView textViewMessage = dialogView.findViewById(R.id.dialog_info);
        Button buttonOk = dialogView.findViewById(R.id.button_ok);
        textViewTitle.setText(title);
        textViewMessage.setText(message);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        // The button is wired after create so its handler can dismiss this very dialog, the only
        // way out since it can't be cancelled.
        buttonOk.setOnClickListener(view -> onMessageDialogOk(alertDialog, view));
        alertDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
        alertDialog.show();
    }

    private static void onMessageDialogOk(AlertDialog alertDialog, View view1) {
        // Close the dialog.
        alertDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen in front reports a crash, also after going back from one that has closed.
        Thread.setDefaultUncaughtExceptionHandler(new ErrorReportHandler(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The log handler is attached before bind so messages from binding already reach logcat.
        NetworkMonitorLog.attach(logHandler);
        networkMonitor.bind();
    }

    @Override
    public void onStop() {
        // The loading dialog is closed first so it can't stay up while the screen is hidden;
        // unbind and detach then undo onStart in reverse order.
        hideLoading();
        networkMonitor.unbind();
        NetworkMonitorLog.detach(logHandler);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the views bound in onCreate before the activity is torn down.
        butterKnifeUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Forwards monitor log calls to logcat under one tag; only the first argument is written and
     * any others are dropped.
     */
    static class LogcatLogger implements NetworkMonitorLog.LogHandler {
        private LogcatLogger() {
        }

        @Override
        public void error(Object... varArgs) {
            Log.e("MerlinLogHandle", varArgs[0].toString());
        }


        @Override
        public void warn(Object... varArgs) {
            Log.w("MerlinLogHandle", varArgs[0].toString());

        }


        @Override
        public void debug(Object... varArgs) {
            Log.d("MerlinLogHandle", varArgs[0].toString());

        }
    }

    public void handleSessionExpired() {
        showToast("Session Expired, Please login...");
        startActivityAnimated(Membership_Login_Activity.class);
        // finish removes this screen so Back from the login screen does not return to it.
        finish();
    }

    /**
     * The listener gets true for response info 1 and false for any other value, with requestCode
     * passed back so one listener can tell its calls apart; after an unsuccessful reply or a
     * network failure it is never called.
     */
    public void checkAccountExists(String user_mobile_no, ToggleListener toggleListener, int requestCode) {
        try {
            HomeApi homeApi = HomeApiClient.getHomeApi();
            Map<String, String> options = new HashMap<>();
            options.put("user_mobile_no", user_mobile_no);
            homeApi.checkUserByMobileNo(options).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.isSuccessful() && response != null) {
                        if (response.body().getResponse().getResponseInfo() == 1) {
                            toggleListener.onToggled(true, requestCode);
                        } else {
                            toggleListener.onToggled(false, requestCode);
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable ex) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the saved contact; only response info 0 opens the e-mail dialog, while other answers,
     * failures or a missing saved user do nothing.
     */
    public void promptEmailIfMissing() {
        try {
            HomeApi homeApi = HomeApiClient.getHomeApi();
            UserCredentials userCredentials = PrefsManager.getInstance().getUser();
            if(userCredentials == null)
                return;
            Map<String, String> options = new HashMap<>();
            options.put("user_mobile_no", userCredentials.getContact());
            homeApi.checkUserByMobileNo(options).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.isSuccessful() && response != null) {
                        if (response.body().getResponse().getResponseInfo() == 0) {
                            // runOnUiThread keeps building the dialog on the main thread.
                            runOnUiThread(() -> showEmailDialogOnUi(homeApi));
                        }
                    }
                }

                private void showEmailDialogOnUi(HomeApi homeApi) {
                    showEmailDialog(homeApi);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable ex) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog can't be cancelled and closes only when registerUser gets response info 1, so it
     * stays up through invalid input and server refusals.
     */
    private void showEmailDialog(HomeApi homeApi) {
        try {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            final View dialogView = getLayoutInflater().inflate(R.layout.custom_dialog3, null);
            alertDialog.setView(dialogView);
            final AlertDialog dialog = alertDialog.create();
            dialog.setCancelable(false);
            TextView button = dialogView.findViewById(R.id.button_done);
            final EditText epEmail = dialogView.findViewById(R.id.edit_user_email_1);
            button.setOnClickListener(view -> onEmailSubmitted(epEmail, dialog, homeApi, view));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEmailSubmitted(EditText epEmail, AlertDialog dialog, HomeApi homeApi, View v) {
        try {
            String email = epEmail.getText().toString().trim();
            // An invalid address only shows a toast and leaves the dialog open for another try.
            if (!isValidEmail(email)) {
                showToast("Please enter valid E-mail Address");
            } else {
                registerUser(dialog, homeApi, email);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers with the SDK nickname and uid plus the saved password, contact and country code;
     * on response info 1 the dialog is dismissed, otherwise the server's message, a generic error
     * or the failure message is toasted.
     */
    protected void registerUser(AlertDialog dialog, HomeApi homeApi, String email) {
        try {
            UserCredentials userCredentials = PrefsManager.getInstance().getUser();
            Map<String, String> options = new HashMap<>();
            options.put("user_name", TuyaHomeSdk.getUserInstance().getUser().getNickName());
            options.put("user_email", email);
            options.put("user_pass", userCredentials.getPassword());
            options.put("user_mobile_no", userCredentials.getContact());
            options.put("mobile_type", "android");
            options.put("user_country_id", userCredentials.getCountryCode());
            options.put("tuya_id", TuyaHomeSdk.getUserInstance().getUser().getUid());

            homeApi.register(options).enqueue(new Callback<MessageResponse>() {
                @Override
                public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                    if (response.isSuccessful() && response != null) {
                        MessageResponse body = response.body();
                        if (body.getResponse().getResponseInfo() == 1) {
                            dialog.dismiss();
                        } else {
                            showToast(body.getResponse().getResponseMessage());
                        }
                    } else {
                        showToast("Something went wrong!");
                    }
                }

                @Override
                public void onFailure(Call<MessageResponse> call, Throwable ex) {
                    showToast(ex.getMessage());
                }
            });
        } catch (Exception e) {
            // An exception while building the request, such as when no user is saved, is printed
            // and its message toasted.
            e.printStackTrace();
            showToast(e.getMessage());
        }
    }
}
