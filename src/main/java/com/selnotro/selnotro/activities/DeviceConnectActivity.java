/*
 * Connects a new Wi-Fi device to a home. On create it loads the IDs of the home's existing devices
 * on a background thread and starts a Bluetooth LE scan of up to ten seconds, showing an info
 * dialog if a device with a matching name is seen. The first time the window gains focus, it runs
 * a four-step guided tour over the SSID field, change-network button, password field and connect
 * button. On later resumes it fills in the SSID from the current Wi-Fi once location permission is
 * held. ConnectNow fetches an activator token and starts an EZ-mode activator whose callbacks this
 * class receives; on success it opens DeviceEngageActivity with the earlier device IDs.
 */
package com.selnotro.selnotro.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.tuya.smart.android.device.utils.WiFiUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import androidx.core.content.ContextCompat;
import unnamed.TooltipEnterAnimation;
import unnamed.TooltipExitAnimation;
import unnamed.OverlayExitAnimation;
import unnamed.HomeSyncHelper;
import unnamed.RingShape;
import unnamed.OverlayEnterAnimation;
import unnamed.TourGuide;
import unnamed.TourTooltip;

/**
 * Acts as its own activator listener and as the network listener that is registered in onResume.
 */
public class DeviceConnectActivity extends BaseActivity implements ITuyaSmartActivatorListener, ConnectionEventListener, ConnectionListener, DisconnectionListener {

    /**
     * Static, so it is shared by all instances; onCreate resets it, and the ten-second timeout
     * reads it to skip a second stopScan after a match.
     */
    private static boolean deviceFound;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    @BindView(R.id.et_username) EditText et_username;
    @BindView(R.id.et_password) EditText et_password;
    @BindView(R.id.showHide) ImageView showHide;
    @BindView(R.id.btn_connect) ConstraintLayout btn_connect;
    @BindView(R.id.btn_text) TextView btn_text;
    @BindView(R.id.btn_drawable) ImageView btn_drawable;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.btn_change) TextView btn_change;
    //  Bluetooth
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    private ScanCallback scanCallback;
    long homeId = 0;
    /**
     * Request code for the system "enable Bluetooth" prompt, matched in onActivityResult.
     */
    int enableBluetoothRequest = 120;
    /**
     * The multi-device activator started in startActivator, which reports to this activity's
     * onError, onActiveSuccess and onStep.
     */
    ITuyaActivator activator;
    /**
     * Captured together with password in ConnectNow before the token request, so startActivator,
     * which runs later from the token callback, uses the values the user confirmed.
     */
    private String ssid = "";
    private String password = "";
    /**
     * Filled by fetchHomeDevices from a background SDK callback; onActiveSuccess reads its size
     * and passes it on, so it holds whatever had loaded before pairing finished.
     */
    private List<String> deviceIds = new ArrayList<>();

    /**
     * Locks the connect button and swaps its icon for a spinner while the Bluetooth scan runs;
     * showReadyState undoes each of these changes.
     */
    private void showConnectingState() {
        btn_connect.setClickable(false);
        btn_drawable.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        btn_text.setText("Please Wait...");
    }

    private void showReadyState() {
        btn_connect.setClickable(true);
        btn_drawable.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        btn_text.setText("Connect to the fan");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // reset
        deviceFound = false;

        Bundle resultData = getIntent().getExtras();

        if (resultData != null) {
            // getLong gives 0 when "home_id" is absent, which ConnectNow rejects with "Home not
            // found!".
            homeId = resultData.getLong("home_id");
        } else {
            // With no extras, homeId keeps 0, so ConnectNow later shows "Home not found!".
            showToast("Something went wrong!");
            finishAfterTransition();
        }

        // Thread to get Home devices
        new Thread(() -> fetchHomeDevices()).start();

        // May return early to ask for Bluetooth permissions or to enable Bluetooth; both paths
        // call it again from their result callbacks.
        startBluetoothScan();
    }

    /**
     * Called on every focus change; the stored flag limits the tour to the first call that finds
     * it unset.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        prefs = getSharedPreferences("tour_data", MODE_PRIVATE);
        // The flag is set before the tour shows, so later focus changes skip the tour even if it
        // is left unfinished.
        boolean initialTour = prefs.getBoolean("initial_tour", false);

        if (!initialTour) {

            prefsEditor = prefs.edit();
            prefsEditor.putBoolean("initial_tour", true);
            // commit writes to storage before returning, unlike apply.
            prefsEditor.commit();

            TourTooltip tourTooltip = new TourTooltip.Builder(getAppContext())
                    .setTitle("Wi-Fi")
                    .setTitleStyle(R.style.TourTitle)
                    .setDescriptionRes(R.string.tour_ssid)
                    .setTextStyle(R.style.TourText)
                    .build();

            // Each step's onAction builds the next step, giving the order SSID field,
            // change-network button, password field, connect button.
            new TourGuide(getWindow().getDecorView())
                    .highlight(findViewById(R.id.et_username), new RingShape(), false)
                    .setOverlayColor(getResources().getColor(R.color.tour_overlay))
                    .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())
                    .setTooltip(tourTooltip, new TooltipEnterAnimation(), new TooltipExitAnimation())
                    .setCallback(new TourGuide.Callback() {
                        @Override
                        public void onAction() {

                            TourTooltip tourTooltip = new TourTooltip.Builder(getAppContext())
                                    .setTitle("Change Network")
                                    .setTitleStyle(R.style.TourTitle)
                                    .setDescriptionRes(R.string.tour_change_wifi)
                                    .setTextStyle(R.style.TourText)
                                    .build();

                            new TourGuide(getWindow().getDecorView())
                                    .highlight(findViewById(R.id.btn_change), new RingShape(), false)
                                    .setOverlayColor(getResources().getColor(R.color.tour_overlay))
                                    .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())
                                    .setTooltip(tourTooltip, new TooltipEnterAnimation(), new TooltipExitAnimation())
                                    .setCallback(new TourGuide.Callback() {
                                        @Override
                                        public void onAction() {

                                            TourTooltip tourTooltip = new TourTooltip.Builder(getAppContext())
                                                    .setTitle("Wi-Fi")
                                                    .setTitleStyle(R.style.TourTitle)
                                                    .setDescriptionRes(R.string.tour_password)
                                                    .setTextStyle(R.style.TourText)
                                                    .build();

                                            new TourGuide(getWindow().getDecorView())
                                                    .highlight(findViewById(R.id.et_password), new RingShape(), false)
                                                    .setOverlayColor(getResources().getColor(R.color.tour_overlay))
                                                    .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())
                                                    .setTooltip(tourTooltip, new TooltipEnterAnimation(), new TooltipExitAnimation())
                                                    .setCallback(new TourGuide.Callback() {
                                                        @Override
                                                        public void onAction() {

                                                            TourTooltip tourTooltip = new TourTooltip.Builder(getAppContext())
                                                                    .setTitle("Connect")
                                                                    .setTitleStyle(R.style.TourTitle)
                                                                    .setDescription("Click here to connect the device. Your smart phone must be connected to the Wi-Fi network.")
                                                                    .setTextStyle(R.style.TourText)
                                                                    .build();

                                                            new TourGuide(getWindow().getDecorView())
                                                                    .highlight(findViewById(R.id.btn_connect), new RingShape(), false)
                                                                    .setOverlayColor(getResources().getColor(R.color.tour_overlay))
                                                                    .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())
                                                                    .setTooltip(tourTooltip, new TooltipEnterAnimation(), new TooltipExitAnimation())
                                                                    .setCallback(new TourGuide.Callback() {
                                                                        @Override
                                                                        public void onAction() {
                                                                            // Ending the tour leaves this screen: HomeActivity
                                                                            // starts as a new task and this activity finishes.
                                                                            startActivityNewTask(HomeActivity.class);
                                                                            finish();
                                                                        }
                                                                    })
                                                                    .show();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    })
                                    .show();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);

        prefs = getSharedPreferences("tour_data", MODE_PRIVATE);
        // The SSID is filled only once the tour flag is set; the first resume comes before window
        // focus, so on the very first visit the field stays empty until a later resume.
        prefsEditor = prefs.edit();

        // check if intro tour done...
        if (prefs.getBoolean("initial_tour", false)) {

            // check location permission and fill SSID
            checkLocationAndFillSsid();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 1000 is the request code used by checkLocationAndFillSsid.
        if (requestCode == 1000) {

            // location
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fillCurrentSsid();
            } else {
                // When location is refused, the dialog's action moves focus to the SSID field for
                // manual entry.
                showConfirmDialog("Info", "Failed to read SSID!\nPlease enter Wi-Fi SSID manually...", () -> focusUsernameField());
            }
        } else if (requestCode == 2 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Bluetooth scan/connect granted (asked in startBluetoothScan): start the scan now.
            startBluetoothScan();
        }
    }

    private void focusUsernameField() {
        et_username.requestFocus();
    }

    /**
     * Called from onResume after the tour; it either fills the SSID directly or asks for location
     * first, with the answer handled in onRequestPermissionsResult.
     */
    private void checkLocationAndFillSsid() {

        // check location
        if (ContextCompat.checkSelfPermission(DeviceConnectActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is requested only when neither fine nor coarse location is held, and the
            // request asks for fine location only.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        } else {
            // fill current SSID
            fillCurrentSsid();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == enableBluetoothRequest) {
            Log.d("BLESCAN", "Result Code = " + resultCode);
            // Refusing to turn Bluetooth on closes the screen.
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Cannot Scan Devices without Bluetooth", Toast.LENGTH_SHORT).show();
                finish();
            } else if (resultCode == RESULT_OK) {
                // Bluetooth is now on, so the retry reaches the scan branch.
                startBluetoothScan();
            }
        }
    }

    private void startBluetoothScan() {

        // The permission request applies from Android 12 (API S) on; below that, a missing
        // BLUETOOTH_CONNECT grant falls through to the scan.
        if (ContextCompat.checkSelfPermission(DeviceConnectActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(DeviceConnectActivity.this, new String[]{
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 2);
                return;
            }
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // When Bluetooth is off, the user is asked to turn it on, and the scan waits for
        // onActivityResult.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            Toast.makeText(this, "Bluetooth Activation required for device scanning", Toast.LENGTH_SHORT).show();
            startActivityForResult(enableBleIntent, enableBluetoothRequest);
        } else {

            leScanner = bluetoothAdapter.getBluetoothLeScanner();

            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    // getName can be null for devices that advertise no name, hence the null check
                    // below.
                    String deviceHeader = result.getDevice().getName();

                    // Matches any advertised name that contains either fragment.
                    if (deviceHeader != null && (deviceHeader.contains("AcmeFan") || deviceHeader.contains("HSJ"))) {
                        Log.d("BLESCAN", result.getDevice().getName() + " - " + result.getDevice().getAddress());

                        // show device found dialog
                        showDeviceFoundDialog();
                        deviceFound = true;
                        // Stops the scan after the first match and restores the connect button.
                        stopScanning();
                    }
                    super.onScanResult(callbackType, result);
                }
            };

            beginScan();

            // Caps the scan at 10000 ms; if a match already stopped it, deviceFound skips a second
            // stop.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!deviceFound)
                        stopScanning();
                }
            }, 10000);
        }
    }

    private void beginScan() {
        showConnectingState();
        Log.d("BLESCAN", "START PROCESS");
        // The same scanCallback must be passed to stopScan to end this scan.
        leScanner.startScan(scanCallback);
    }

    /**
     * Also restores the connect button, undoing what beginScan set.
     */
    private void stopScanning() {
        showReadyState();
        leScanner.stopScan(scanCallback);
        Log.d("BLESCAN", "STOP SCAN");
    }

    private void openWebsite() {
        // Opens the fixed site in a browser; it is called from the device-found dialog.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.fan-vendor.example"));
        startActivity(browserIntent);
    }

    /**
     * Built from a custom layout with a website button and an OK button over the dialog_bg
     * background.
     */
    private void showDeviceFoundDialog() {

        // show messageDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // inflate custom layout..
        View view = getLayoutInflater().inflate(R.layout.dialog_device_info, null);

        Button btn_website = view.findViewById(R.id.btn_website);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        builder.setView(view);
        // Not cancelable, so only the OK button dismisses it; the website button leaves it open.
        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();
        btn_website.setOnClickListener(v -> onOpenWebsiteClick(v));
        btn_ok.setOnClickListener(v -> onMessageDialogOk(alertDialog, v));
        alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
        alertDialog.show();
    }

    private void onOpenWebsiteClick(View v) {
        openWebsite();
    }

    private static void onMessageDialogOk(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Runs on the thread started in onCreate; SDK callbacks that touch the UI post to the main
     * thread with runOnUiThread, and any failure shows a message and closes the screen.
     */
    private void fetchHomeDevices() {

        try {

            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {

                    try {

                        Log.d("chk", "rs with homeId: " + bean.getHomeId());

                        // Collects each existing device ID; onActiveSuccess later passes whether
                        // this list is empty to HomeSyncHelper.syncFirstFlag.
                        for (int i = 0; i < bean.getDeviceList().size(); i++) {
                            DeviceBean d = bean.getDeviceList().get(i);
                            deviceIds.add(d.getDevId());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reading the device list failed, so a generic message is shown and the
                        // screen closes.
                        runOnUiThread(() -> showErrorAndFinish());
                    }
                }

                private void showErrorAndFinish() {
                    showToast("Something went wrong!");
                    finish();
                }

                @Override
                public void onError(String errorCode, String error) {
                    Log.e("chk", "code: " + errorCode + " ## error:" + error);
                    // Shows the SDK's error text, then closes the screen.
                    runOnUiThread(() -> showErrorAndFinish(error));
                }

                private void showErrorAndFinish(String error) {
                    showToast(error);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> showGenericError());
        }
    }

    /**
     * Used when newHomeInstance or getHomeDetail throws before any callback.
     */
    private void showGenericError() {
        showToast("Something went wrong!");
        finish();
    }

    private void showWifiHint() {

        prefs = getSharedPreferences("tour_data", MODE_PRIVATE);

        // The Wi-Fi note is shown only once the tour flag is set.
        if (prefs.getBoolean("initial_tour", false)) {

            try {

                showMessageDialog("Note", "Please ensure you have an active Wi-Fi router and your smart phone is connected to it.");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void fillCurrentSsid() {

        // A local value, separate from the ssid field that ConnectNow fills.
        String ssid = "";

        try {

            showLoading("");

            // fetch Wi-Fi SSID
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

            String currentSsid;

            if (wifiManager != null) {
                // Quote characters become spaces and are trimmed, so an SSID reported as
                // \"Office\" becomes Office.
                currentSsid = WiFiUtil.getSSID(wifiManager).replace('"', ' ').trim();
            } else {
                showWifiHint();
                currentSsid = "";
            }

            // Android reports this placeholder when the app may not read the SSID; the hint is
            // shown and the field is left as it is.
            if (currentSsid.equalsIgnoreCase("<unknown ssid>")) {
                showWifiHint();
            } else {
                ssid = currentSsid;
            }

            // An empty result never clears text the user already typed.
            if (ssid.length() > 0) {
                et_username.setText(ssid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including exceptions, so the loading view opened above is
            // removed.
            hideLoading();
        }
    }

    @OnClick
    public void ShowHide_pass() {

        try {

            int pos = et_password.getSelectionEnd();

            // With an empty field, nothing toggles.
            if (!et_password.getText().toString().isEmpty()) {
                // A null transformation means the text is shown plainly, so this branch masks it
                // again and the icon follows.
                if (et_password.getTransformationMethod() == null) {
                    et_password.setTransformationMethod(new PasswordTransformationMethod());
                    showHide.setImageDrawable(getDrawable(R.drawable.ic_hide));
                } else {
                    et_password.setTransformationMethod(null);
                    showHide.setImageDrawable(getDrawable(R.drawable.ic_show));
                }
                // Restores the cursor position saved before the change so it stays where it was.
                et_password.setSelection(pos);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showToast("Something went wrong!");
        }
    }

    @OnClick
    public void GoBack() {
        finishAfterTransition();
    }

    @OnClick
    public void ChangeNetwork() {

        try {
            // Opens the system Wi-Fi picker; a failure to start it is only logged.
            Intent intent = new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void ConnectNow() {

        try {

            hideKeyboard();
            showLoading("");

            ssid = et_username.getText().toString().trim();
            // Both values are trimmed, so leading or trailing spaces in a password are dropped.
            password = et_password.getText().toString().trim();

            // Checks run in the order SSID, password, home ID; each failure hides the loading view
            // opened above.
            if (ssid.length() == 0) {
                showToast("Connect Wi-Fi or Type Wi-Fi name manually");
                hideLoading();
            } else if (password.length() == 0) {
                showToast("Please enter Password");
                hideLoading();
            } else if (homeId == 0) {
                showToast("Home not found!");
                hideLoading();
            } else {

                // home selected
                // get activator token
                TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {

                    @Override
                    public void onSuccess(String token) {
                        // The loading view stays visible from here until the activator calls
                        // onError or onActiveSuccess.
                        startActivator(token);
                    }

                    @Override
                    public void onFailure(String code, String error) {

                        Log.e("chk", "code: " + code + " ## error: " + error);

                        hideLoading();

                        // This error code gets an explanatory dialog; any other code shows the
                        // SDK's message as a toast.
                        if (code.equalsIgnoreCase("PERMISSION_DENIED")) {
                            showMessageDialog("PERMISSION DENIED", "You are not admin for this Home! Please ask the owner to update you as admin.");
                        } else {
                            showToast(error);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void startActivator(String token) {

        try {

            // Uses the SSID and password captured in ConnectNow, EZ pairing mode, a timeout of 60,
            // the token just fetched and this activity as listener.
            activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                    .setSsid(ssid)
                    .setContext(getApplicationContext())
                    .setPassword(password)
                    .setActivatorModel(ActivatorModelEnum.TY_EZ)
                    .setTimeOut(60)
                    .setToken(token)
                    .setListener(this));

            activator.start();

        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    // Connection Callbacks

    @Override
    public void onError(String code, String error) {
        // Activator failure; whatever the code, the user sees "No device found".
        Log.e("chk", "code: " + code + " ## error:" + error);
        hideLoading();
        Log.d("NODEVICE", "No device found");
        showToast("No device found ");
    }

    @Override
    public void onActiveSuccess(DeviceBean deviceBean) {
        Log.d("chk", "connecting success " + deviceBean.getDevId());

        // Resyncs the home and passes whether the home had no devices before this one.
        HomeSyncHelper.syncHomeDetail(homeId);
        HomeSyncHelper.syncFirstFlag(deviceIds.size() == 0);

        hideLoading();

        Bundle extras = new Bundle();

        extras.putLong("home_id", homeId);
        // The cast holds because deviceIds is an ArrayList, which implements Serializable.
        extras.putSerializable("history_connected_devices", (Serializable) deviceIds);

        startActivityAnimatedWithExtras(DeviceEngageActivity.class, extras);
        // This screen is finished so that back navigation from the next one skips it.
        finish();
    }

    @Override
    public void onStep(String s, Object o) {
        // Progress steps are only logged.
        Log.d("chk", "step: " + s + " obj: " + o);
    }

    @Override
    public void onConnectionChanged(ConnectionEvent event) {
        // Only a loss of connection is handled; it opens OopsActivity without finishing this
        // screen.
        if (!event.isConnected()) {
            onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_device_connect;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
