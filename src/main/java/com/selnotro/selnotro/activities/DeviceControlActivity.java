/*
 * Shows one device's current state on switches and two seek bars, and sends the user's changes to
 * that device as data points (dps). The launching intent supplies the home id, device id and name.
 * The home's device list then supplies this device's product id and dp values into the shared dps
 * map, which updateUi renders. Each control handler builds a small dp map, and publishDps sends it
 * as JSON. The device listener registered in onResume merges reported dps back into the same map
 * and renders again. Two product ids are handled, each with its own dp keys and value types; a
 * device with any other product id is removed from the home. The last real speed is kept in
 * PrefsManager under the device id, so it can be restored after boost or power-off.
 */
package com.selnotro.selnotro.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.widgets.CustomTextView;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.selnotro.selnotro.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.xw.repo.BubbleSeekBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.HomeSyncHelper;
import unnamed.PrefsManager;

/**
 * Also registers as a connection, disconnection and connection-event listener in onResume, so a
 * lost network connection opens OopsActivity.
 */
public class DeviceControlActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    /**
     * Power, boost, LED, sleep-mode and timer switches. Their change listeners are set only
     * through attachListeners and cleared by detachListeners.
     */
    @BindView(R.id.btn_onOff)
    SwitchCompat btn_onOff, btn_boost, btn_led, btn_sleep_mode, btn_timer;

    @BindView(R.id.sb_speed)
    BubbleSeekBar sb_speed, sb_timer;

    @BindView(R.id.toolbar_title)
    CustomTextViewBold toolbar_title;

    @BindView(R.id.display_timer_value)
    CustomTextView display_timer_value;

    @BindView(R.id.removeDevice)
    Button removeDevice;

    /**
     * Filled from the intent extras in onCreate. productId stays empty until the home detail load
     * finds this device.
     */
    long homeId = 0;
    String deviceId = "", deviceName = "", productId = "";

    /**
     * Device handle for deviceId. Every publish, rename, remove and dp-listener call goes through
     * it.
     */
    ITuyaDevice device;
    /**
     * Last known dp values keyed by dp id string. The home detail load replaces the whole map,
     * onDpUpdate overwrites single keys, and updateUi and the speed seek bar read it.
     */
    Map<String, Object> dps = new HashMap<>();

    /**
     * Built once by initListeners after the first home load, then kept in fields so
     * attachListeners and detachListeners can swap them on and off the views.
     */
    CompoundButton.OnCheckedChangeListener onOffListener, boostListener, ledListener, sleepListener, timerListener;
    BubbleSeekBar.OnProgressChangedListener speedChangeListener, timerChangeListener;

    /**
     * Last real (non-boost) speed as a string. It is shown on the speed bar while boost is on and
     * sent back to the device when boost is switched off.
     */
    String speed = "0";
    /**
     * Set in updateUi's finally block. Once it is true, onStart no longer fetches the home detail.
     */
    boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // With no extras the activity finishes, but finish() only schedules the close, so the
            // title and device handle below are still set from the empty defaults.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                homeId = bundle.getLong("home_id");
                deviceId = bundle.getString("device_id");
                deviceName = bundle.getString("device_name");
            } else {
                showToast("Something went wrong!");
                finish();
            }

            toolbar_title.setText(deviceName);
            device = TuyaHomeSdk.newDeviceInstance(deviceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The home detail is fetched only until one render has completed, so a failed or missing
        // load is retried on the next onStart.
        if (!loaded) {
            loadHomeDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connection listeners and the dp listener are added on every resume. The listener is removed
        // again in onPause.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);

        registerDevListener();
    }

    @Override
    public void onPause() {
        // The dp listener is removed before the activity pauses, so dp reports are not handled
        // while the screen is hidden.
        unregisterDevListener();
        super.onPause();
    }

    private void loadHomeDetail() {
        try {
            showLoading("");
            // The whole home is fetched and then searched for this device, since the dps and the
            // product id both come from the home's device list.
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    Log.d("chk", "map" + bean);

                    // Devices are matched by id, and the loop stops at the first match.
                    for (DeviceBean b : bean.getDeviceList()) {
                        if (b.getDevId().equals(deviceId)) {
                            productId = b.getProductId();
                            dps = b.getDps();
                            Log.d("sync", "dps: " + dps);

                            // For this product, dp "3" is a string and "6" means boost is on, so
                            // the real speed is read from prefs instead, with "3" as the default.
                            // For example, dps {"3":"6"} with "5" stored gives speed "5".
                            if(productId.equals("vyi7ct3rfr8xv4iu")){
                               if(((String) dps.get("3")).equalsIgnoreCase("6")){
                                   speed = PrefsManager.getInstance().getString(deviceId, "3");
                               }else{
                                   speed = (String) dps.get("3");
                               }
                            }else if(productId.equals("8eznhdpldozvmtkk")){
                                // For the other product, boost has its own boolean dp "115" and dp
                                // "3" is numeric. For example, {"3":4,"115":false} gives speed
                                // "4", while "115" true reads prefs instead.
                                if((Boolean) dps.get("115")){
                                    speed = PrefsManager.getInstance().getString(deviceId, "3");
                                }else{
                                    speed = String.valueOf(dps.get("3"));
                                }

                            }else {
                                // Any other product id is removed from the home. The screen closes
                                // whether the removal succeeds or fails, and on success the local
                                // sync record is dropped too.
                                showLoading("Non-Selnotro Device. Removing...");
                                ITuyaDevice iTuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
                                iTuyaDevice.removeDevice(new IResultCallback() {
                                    @Override
                                    public void onError(String errorCode, String errorMessage) {
                                        hideLoading();
                                        showToast("Error removing device : " + errorMessage);
                                        finish();
                                    }
                                    @Override
                                    public void onSuccess() {
                                        HomeSyncHelper.removeDevice(deviceId);
                                        hideLoading();
                                        showToast("Device removed successfully");
                                        finish();
                                    }
                                });
                            }

                            // While the device is off, the remembered speed replaces the dp value
                            // so the speed bar shows the last speed used. Dp "1" must be present
                            // as a Boolean for this cast.
                            if((boolean) dps.get("1") == false){
                                speed = PrefsManager.getInstance().getString(deviceId, "3");
                            }

                            // updateUi hides the loading, marks the screen loaded and schedules
                            // the listeners to attach 500 ms later.
                            updateUi();
                            break;
                        }
                    }

                    // Runs even when no device in the list matches deviceId. In that case updateUi
                    // is never called, so the loading is hidden here and the listeners built below
                    // are never attached.
                    if (!loaded) {
                        hideLoading();
                        showToast("Failed to load Devices Status!");
                    }
                    // Runs synchronously right after updateUi, so the listener fields are filled
                    // before the delayed attach runs.
                    initListeners();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e("chk", "code: " + errorCode + " ## error: " + errorMsg);

                    hideLoading();
                    showToast("Failed to load Devices Status!");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void registerDevListener() {
        try {

            device.registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String val, String dps) {
                    Log.d("listener", "DpUpdate called :: val= " + val + " :: " + dps);

                    try {
                        // Only the known dp keys are copied into the shared map, and unknown keys
                        // are ignored. The parameter shadows the field, which is why the field is
                        // reached through DeviceControlActivity.this.
                        JSONObject json = new JSONObject(dps);

                        if (json.has("1")) {
                            DeviceControlActivity.this.dps.put("1", json.get("1"));
                        }

                        if (json.has("2")) {
                            DeviceControlActivity.this.dps.put("2", json.get("2"));
                        }

                        if (json.has("3")) {
                            DeviceControlActivity.this.dps.put("3", json.get("3"));
                            // For this product the boost value "6" is not stored, so prefs keep
                            // the last real speed. A report of {"3":"6"} leaves speed unchanged,
                            // while {"3":"2"} stores "2".
                            if(productId.equals("vyi7ct3rfr8xv4iu")){
                                if(!json.getString("3").equalsIgnoreCase("6")){
                                    speed = json.getString("3");
                                    PrefsManager.getInstance().storeString(deviceId, speed);
                                }

                            } else {
                                // The other product reports speed as an int, which is stored as
                                // its decimal string, so 4 becomes "4".
                                speed = String.valueOf(json.getInt("3"));
                                PrefsManager.getInstance().storeString(deviceId, speed);
                            }
                        }

                        if (json.has("9")) {
                            DeviceControlActivity.this.dps.put("9", json.get("9"));
                        }

                        if (json.has("15")) {
                            DeviceControlActivity.this.dps.put("15", json.get("15"));
                        }

                        if (json.has("115")) {
                            DeviceControlActivity.this.dps.put("115", json.get("115"));
                        }

                        if (json.has("102")) {
                            DeviceControlActivity.this.dps.put("102", json.get("102"));
                        }

                        if (json.has("113")) {
                            DeviceControlActivity.this.dps.put("113", json.get("113"));
                        }

                        // The screen is redrawn only when at least one known dp changed. A report
                        // holding only other keys changes nothing.
                        if (json.has("1") || json.has("2") || json.has("3") || json.has("9") ||
                                json.has("102") || json.has("15") || json.has("115") || json.has("113")) {
                            updateUi();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRemoved(String val) {
                    Log.d("listener", "Removed called :: val= " + val);
                }

                @Override
                public void onStatusChanged(String val, boolean val2) {
                    Log.d("listener", "StatusChanged called :: val= " + val + " ## " + String.valueOf(val2));
                }

                @Override
                public void onNetworkStatusChanged(String val, boolean val2) {
                    Log.d("listener", "NetworkStatusChanged called :: val= " + val + " ## " + String.valueOf(val2));
                }

                @Override
                public void onDevInfoUpdate(String val) {
                    Log.d("listener", "DevInfoUpdate called :: val= " + val);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterDevListener() {
        try {
            // Removes the listener registered in registerDevListener. A failure is only logged.
            device.unRegisterDevListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void goBack() {
        // Closes this screen, returning to the previous activity.
        finish();
    }

    @OnClick
    public void toolbarMenu() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.rename_dialog, viewGroup, false);

            TextView title = dialogView.findViewById(R.id.tv_rename_dialog_title);
            EditText edit = dialogView.findViewById(R.id.et_name_dialog);
            Button dialogButton = dialogView.findViewById(R.id.bn_ok_rename_dialog);
            Button dialogButton2 = dialogView.findViewById(R.id.bn_cancel_rename_dialog);

            title.setText("Change Device Name");
            edit.setText(deviceName);
            edit.setHint("Enter name");
            edit.setSelection(deviceName.length());

            builder.setView(dialogView);
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();

            dialogButton.setOnClickListener(v -> renameDevice(alertDialog, edit, v));
            dialogButton2.setOnClickListener(v -> dismissRenameDialog(alertDialog, v));
            
            // getWindow() returns a window once create() has run, so the background can be set
            // before show().
            alertDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renameDevice(AlertDialog alertDialog, EditText edit, View v) {
        // The dialog closes before the input is checked, so an empty or all-space name only shows
        // a toast, and the dialog must be opened again.
        try {
            alertDialog.dismiss();
            showLoading("");

            final String newName = edit.getText().toString().trim();
            if(newName.length() == 0){
                showToast("Please enter Device Name");
                hideLoading();
                return;
            }

            // The local name and the toolbar title change only after the device confirms the
            // rename, so a failed rename leaves both as they were.
            device.renameDevice(newName, new IResultCallback() {
                @Override
                public void onSuccess() {
                    hideLoading();

                    deviceName = newName;
                    toolbar_title.setText(newName);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e("chk", "code: " + errorCode + " ## error:" + errorMsg);

                    hideLoading();
                    showToast("Failed renaming!");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            alertDialog.dismiss();
            hideLoading();
        }
    }

    /**
     * Closes the rename dialog without changing anything.
     */
    private static void dismissRenameDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }


    @OnClick
    public void RemoveDevice() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.message_dialog, viewGroup, false);

            TextView title = dialogView.findViewById(R.id.tv_message_dialog_title);
            TextView ms = dialogView.findViewById(R.id.tv_message_dialog_message);
            Button dialogButton = dialogView.findViewById(R.id.bn_ok_dialog);
            Button dialogButton2 = dialogView.findViewById(R.id.bn_cancel_dialog);

            title.setText("Remove Device");
            ms.setText("Do you want to remove the Device from family?");

            builder.setView(dialogView);
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();

            dialogButton.setOnClickListener(v -> removeDeviceConfirmed(alertDialog, v));
            dialogButton2.setOnClickListener(v -> dismissRemoveDialog(alertDialog, v));

            alertDialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeDeviceConfirmed(AlertDialog alertDialog, View v){
        try {
            alertDialog.dismiss();
            showLoading("");

            // On success the local sync record is dropped too and the screen closes. On failure
            // the screen stays open with a toast.
            device.removeDevice(new IResultCallback() {
                @Override
                public void onSuccess() {
                    HomeSyncHelper.removeDevice(deviceId);

                    hideLoading();
                    showToast("Device removed successfully");
                    finish();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e("chk", "code: " + errorCode + " ## error: " + errorMsg);

                    hideLoading();
                    showToast("Failed to Remove!");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            alertDialog.dismiss();
            hideLoading();
        }
    }

    private static void dismissRemoveDialog(AlertDialog alertDialog, View v){
        // Closes the removal dialog and keeps the device.
        alertDialog.dismiss();
    }

    /**
     * Only builds the listener objects. They take effect once attachListeners puts them on the
     * views.
     */
    protected void initListeners() {
        try {

            onOffListener = (compoundButton, isChecked) -> handleOnOffChanged(compoundButton, isChecked);

            speedChangeListener = new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                    Log.d("chk", "speed changing to " + String.valueOf(i));
                    try {
                        HashMap<String, Object> updatedDps = new HashMap<>();
                        if ((boolean) dps.get("1") == false) {
                            updatedDps.put("1", true);
                        }

                        updatedDps = putSpeed(updatedDps, productId, String.valueOf(i));

                        JSONObject update = new JSONObject(updatedDps);
                        // The "speed" action matches no branch in publishDps, so no control's
                        // clickability changes afterwards.
                        publishDps("speed", update);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

                }
            };

            boostListener = (compoundButton, isChecked) -> handleBoostChanged(compoundButton, isChecked);

            ledListener = (compoundButton, isChecked) -> handleLedChanged(compoundButton, isChecked);

            sleepListener = (compoundButton, isChecked) -> handleSleepChanged(compoundButton, isChecked);

            timerListener = (compoundButton, isChecked) -> handleTimerChanged(compoundButton, isChecked);

            timerChangeListener = new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                    Log.d("chk", "timer changing to " + String.valueOf(i));
                    try {
                        HashMap<String, Object> updateDps = new HashMap<>();
                        // Maps the bar position to timer minutes: 1 gives 60, 2 gives 120, 3 gives
                        // 180, and 4 gives 360 rather than 240.
                        updateDps.put("102", i==4? 360 : i*60);

                        JSONObject update = new JSONObject(updateDps);
                        // An empty action re-enables no control after publishing.
                        publishDps("", update);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleOnOffChanged(CompoundButton compoundButton, boolean isChecked){
        Log.d("chk", "checked " + String.valueOf(isChecked));

        try {
            // The switch stays unclickable until publishDps re-enables it 700 ms after the result,
            // or right away if publishing throws. This stops repeated toggles while a publish is
            // pending.
            compoundButton.setClickable(false);
            HashMap<String, Object> updateDps = new HashMap<>();
            updateDps.put("1", isChecked);

            // The sleep switch is dimmed and locked as soon as power is switched off, before the
            // device confirms.
            if(isChecked == false){
                btn_sleep_mode.setAlpha(0.5f);
                btn_sleep_mode.setClickable(false);
            }
            else{
                btn_sleep_mode.setAlpha(1f);
                btn_sleep_mode.setClickable(true);
            }
            JSONObject update = new JSONObject(updateDps);
            publishDps("onOff", update);

        } catch (Exception e) {
            e.printStackTrace();
            compoundButton.setClickable(true);
        }
    }

    private void handleBoostChanged(CompoundButton compoundButton, boolean isChecked){
        Log.d("chk", "checked " + String.valueOf(isChecked));

        try {
            compoundButton.setClickable(false);
            HashMap<String, Object> updateDps = new HashMap<>();
            if(isChecked == true) {
                // Turning boost on sets speed dp "3" to "6" for the first product, and sets
                // boolean dp "115" for the other.
                if(productId.equals("vyi7ct3rfr8xv4iu")){
                    updateDps.put("3", "6");
                } else {
                    updateDps.put("115", isChecked);
                }
            } else {
                // Turning boost off restores a speed. A remembered "0" turns the device off
                // instead, and a remembered "6" falls back to speed 3. The second product's own
                // boost dp "115" is cleared as well.
                if(!productId.equals("vyi7ct3rfr8xv4iu")) {
                    updateDps.put("115", false);
                }
                if(speed.equalsIgnoreCase("0")){
                    updateDps.put("1", false);
                } else if (speed.equalsIgnoreCase("6")) {
                    updateDps = putSpeed(updateDps, productId, "3");
                } else {
                    // For example, with speed "4" on the other product the payload is
                    // {"115":false,"3":4}. On the first product it is {"3":"4"}.
                    updateDps = putSpeed(updateDps, productId, speed);
                }
            }

            JSONObject update = new JSONObject(updateDps);
            publishDps("boost", update);

        } catch (Exception e) {
            e.printStackTrace();
            compoundButton.setClickable(true);
        }
    }

    private void handleLedChanged(CompoundButton compoundButton, boolean isChecked){
        Log.d("chk", "checked " + String.valueOf(isChecked));

        try {
            compoundButton.setClickable(false);
            HashMap<String, Object> updateDps = new HashMap<>();
            // The LED is dp "9" on the first product and dp "15" on the other.
            if(productId.equals("vyi7ct3rfr8xv4iu")) {
                updateDps.put("9", isChecked);
            } else {
                updateDps.put("15", isChecked);
            }

            JSONObject update = new JSONObject(updateDps);
            publishDps("led", update);

        } catch (Exception e) {
            e.printStackTrace();
            compoundButton.setClickable(true);
        }
    }

    private void handleSleepChanged(CompoundButton compoundButton, boolean isChecked){
        Log.d("chk", "checked " + String.valueOf(isChecked));

        try {
            compoundButton.setClickable(false);
            HashMap<String, Object> updateDps = new HashMap<>();
            // Sleep mode is the mode string dp "2" on the first product and boolean dp "113" on
            // the other. Turning it off sends both keys whatever the product.
            if(isChecked == true) {
                if(productId.equals("vyi7ct3rfr8xv4iu")) {
                    updateDps.put("2", "Sleep");
                } else {
                    updateDps.put("113", isChecked);
                }
            } else{
                updateDps.put("2", "Normal");
                updateDps.put("113", isChecked);
            }
            
            JSONObject update = new JSONObject(updateDps);
            publishDps("sleep", update);

        } catch (Exception e) {
            e.printStackTrace();
            compoundButton.setClickable(true);
        }
    }

    private void handleTimerChanged(CompoundButton compoundButton, boolean isChecked){
        Log.d("chk", "checked " + String.valueOf(isChecked));

        try {
            compoundButton.setClickable(false);
            HashMap<String, Object> updateDps = new HashMap<>();
            // Any change to the timer switch also leaves sleep mode. Switching on sets 60 minutes,
            // and switching off sets 0.
            updateDps.put("2", "Normal");
            updateDps.put("113", false);
            if(isChecked == true) {
                updateDps.put("102", 60);
            } else {
                updateDps.put("102", 0);
            }

            JSONObject update = new JSONObject(updateDps);
            publishDps("timer", update);

        } catch (Exception e) {
            e.printStackTrace();
            compoundButton.setClickable(true);
        }
    }

    protected void scheduleAttachListeners() {
        try {
            // The Handler posts to the calling thread's looper. Listeners stay detached for 500 ms
            // after a render, so state changes in that window are not published.
            final Handler handler = new Handler();
            handler.postDelayed(() -> attachListeners(), 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the stored listeners on the controls. If initListeners has not run yet, the fields are
     * null and no handlers are set.
     */
    private void attachListeners() {
        btn_onOff.setOnCheckedChangeListener(onOffListener);
        sb_speed.setOnProgressChangedListener(speedChangeListener);
        btn_boost.setOnCheckedChangeListener(boostListener);
        btn_led.setOnCheckedChangeListener(ledListener);
        btn_sleep_mode.setOnCheckedChangeListener(sleepListener);
        btn_timer.setOnCheckedChangeListener(timerListener);
        sb_timer.setOnProgressChangedListener(timerChangeListener);
    }

    /**
     * Clears every control listener, so the setChecked and setProgress calls in updateUi do not
     * publish dps.
     */
    protected void detachListeners() {
        try {
            btn_onOff.setOnCheckedChangeListener(null);
            sb_speed.setOnProgressChangedListener(null);
            btn_boost.setOnCheckedChangeListener(null);
            btn_led.setOnCheckedChangeListener(null);
            btn_sleep_mode.setOnCheckedChangeListener(null);
            btn_timer.setOnCheckedChangeListener(null);
            sb_timer.setOnProgressChangedListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the payload as a JSON string. action names the switch to make clickable again 700 ms
     * after either result. Any other action value, such as "speed" or "", re-enables nothing.
     */
    private void publishDps(String action, JSONObject payload){
        try {
            device.publishDps(payload.toString(), new IResultCallback() {
                @Override
                public void onSuccess() {
                    Log.d("publish", "success for " +  String.valueOf(payload));

                    if(action.equals("onOff")) {
                        new Handler().postDelayed(() -> enableOnOff(), 700);
                    } else if(action.equals("boost")) {
                        new Handler().postDelayed(() -> enableBoost(), 700);
                    } else if(action.equals("led")) {
                        new Handler().postDelayed(() -> enableLed(), 700);
                    } else if(action.equals("sleep")) {
                        new Handler().postDelayed(() -> enableSleep(), 700);
                    } else if(action.equals("timer")) {
                        new Handler().postDelayed(() -> enableTimer(), 700);
                    }
                }

                private void enableOnOff() {
                    btn_onOff.setClickable(true);
                }

                private void enableBoost() {
                    btn_boost.setClickable(true);
                }

                private void enableLed() {
                    btn_led.setClickable(true);
                }

                private void enableSleep() {
                    btn_sleep_mode.setClickable(true);
                }

                private void enableTimer() {
                    btn_timer.setClickable(true);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e("publish", "code: " + errorCode + " ## error: " + errorMsg);

                    // On failure the switch is still re-enabled, so the user can try again.
                    hideLoading();
                    showToast("Failed to Update!");

                    if(action.equals("onOff")) {
                        new Handler().postDelayed(() -> retryOnOff(), 700);
                    } else if(action.equals("boost")) {
                        new Handler().postDelayed(() -> retryBoost(), 700);
                    } else if(action.equals("led")) {
                        new Handler().postDelayed(() -> retryLed(), 700);
                    } else if(action.equals("sleep")) {
                        new Handler().postDelayed(() -> retrySleep(), 700);
                    } else if(action.equals("timer")) {
                        new Handler().postDelayed(() -> retryTimer(), 700);
                    }
                }

                private void retryOnOff() {
                    btn_onOff.setClickable(true);
                }

                private void retryBoost() {
                    btn_boost.setClickable(true);
                }

                private void retryLed() {
                    btn_led.setClickable(true);
                }

                private void retrySleep() {
                    btn_sleep_mode.setClickable(true);
                }

                private void retryTimer() {
                    btn_timer.setClickable(true);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

            if(action.equals("onOff")) {
                btn_onOff.setClickable(true);
            } else if(action.equals("boost")) {
                btn_boost.setClickable(true);
            } else if(action.equals("led")) {
                btn_led.setClickable(true);
            } else if(action.equals("sleep")) {
                btn_sleep_mode.setClickable(true);
            } else if(action.equals("timer")) {
                btn_timer.setClickable(true);
            }
        }
    }

    /**
     * Renders every control from the dps map with the listeners detached. The finally block always
     * hides the loading, sets loaded and schedules the reattach, even when a cast or a missing dp
     * stops the render partway.
     */
    private void updateUi(){
        try {
            detachListeners();

            // Each cast expects the dp type of the current product. A missing key or a different
            // type throws, and the catch below leaves the remaining controls unchanged.
            Boolean onOff = (Boolean) dps.get("1");
            Boolean sleepMode = false;
            // This local speed is the dp value. this.speed is the remembered field.
            String speed;
            Boolean led;
            String mode;
            if(productId.equals("vyi7ct3rfr8xv4iu")){
                 speed = (String) dps.get("3");
                 led = (Boolean) dps.get("9");
                 mode = (String) dps.get("2");
            } else {
                speed = String.valueOf(dps.get("3"));
                led = (Boolean) dps.get("15");
                sleepMode = (Boolean) dps.get("113");
                // Unboxing throws if dp "113" is missing, so the other product must report it.
                if(sleepMode){
                    mode = "Sleep";
                } else {
                    mode = "Normal";
                }
            }
            Log.d("debugSpeed","Value of speed is: " + String.valueOf(speed));
            // Dp "102" holds the timer in minutes.
            Integer timer = (Integer) dps.get("102");

            // Power off disables sleep, timer and the timer bar, but boost and LED stay enabled.
            if(onOff == true) {
                btn_onOff.setChecked(true);
                btn_boost.setEnabled(true);
                btn_led.setEnabled(true);
                btn_sleep_mode.setEnabled(true);
                btn_timer.setEnabled(true);
                sb_timer.setEnabled(true);
            } else {
                btn_onOff.setChecked(false);
                btn_sleep_mode.setEnabled(false);
                btn_timer.setEnabled(false);
                sb_timer.setEnabled(false);

            }

            if(productId.equals("vyi7ct3rfr8xv4iu")){
                // While boost is on, the bar shows the remembered speed instead of the boost
                // value. For example, dp "3"="6" with this.speed "4" checks boost and puts the bar
                // at 4.
                if(speed.equals("6")) {
                    btn_boost.setChecked(true);
                    sb_speed.setProgress(Float.valueOf(this.speed));
                } else {
                    btn_boost.setChecked(false);
                    sb_speed.setProgress(Float.valueOf(speed));
                }
            } else {
                if((Boolean) dps.get("115") == true) {
                    btn_boost.setChecked(true);
                    sb_speed.setProgress(Float.valueOf(this.speed));
                } else {
                    btn_boost.setChecked(false);
                    sb_speed.setProgress(Float.valueOf(speed));
                }

            }


            if(led == true){
                btn_led.setChecked(true);
            }else{
                btn_led.setChecked(false);
            }

            // Normal mode clears sleep and timer, and the sleep switch can only be used while
            // power is on.
            if(mode.equals("Normal")){
                btn_sleep_mode.setChecked(false);
                btn_timer.setChecked(false);
                if(onOff) {
                    btn_sleep_mode.setEnabled(true);
                } else {
                    btn_sleep_mode.setEnabled(false);
                }
            }
            else if(mode.equals("Sleep")){
                btn_sleep_mode.setChecked(true);
                btn_timer.setChecked(false);
            }

            // A running timer overrides sleep mode on screen, so the two switches are never both
            // shown checked.
            if(timer>0){
                btn_timer.setChecked(true);
                btn_sleep_mode.setChecked(false);
            }
            else {
                btn_timer.setChecked(false);
                if(onOff) {
                    btn_timer.setEnabled(true);
                } else {
                    btn_timer.setEnabled(false);
                }
            }

            // Maps minutes back to bar positions: 0 to 60 gives 1, 61 to 120 gives 2, 121 to 180
            // gives 3, and above 180 gives 4. For example, 90 shows at 2 and 360 at 4.
            if(timer<=60){
                sb_timer.setProgress(1);
            }
            else if(timer>60 && timer<=120){
                sb_timer.setProgress(2);
            }
            else if(timer>120 && timer<=180){
                sb_timer.setProgress(3);
            }
            else if(timer>180){
                sb_timer.setProgress(4);
            }

            String showData = "";
            Integer hours,minutes;
            if(timer>0){
                // Minutes are converted to seconds and split into hours and minutes. For example,
                // 90 gives 5400 s, so 1 h 30 min and "1 Hour(s) 30 Minute(s)". 45 gives "45
                // Minute(s)", and 120 gives "2 Hour(s)".
                Integer seconds = timer*60;
                hours = seconds/3600;
                minutes = (seconds%3600)/60;

                if(hours==0)
                {
                    showData = minutes + " Minute(s)";
                }
                else if(minutes==0)
                    showData = hours + " Hour(s)";
                else showData = hours + " Hour(s) " + minutes + " Minute(s)";

                display_timer_value.setText(showData);
                display_timer_value.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE keeps the label's layout space, so the controls around it do not
                // shift.
                display_timer_value.setVisibility(View.INVISIBLE);
            }

            // Boost and sleep are shown off, and the timer stays disabled, whenever the device is
            // off, whatever their dps say.
            if(!onOff){
                btn_boost.setChecked(false);
                btn_sleep_mode.setChecked(false);
                sb_timer.setEnabled(false);
                btn_timer.setEnabled(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            hideLoading();
            loaded = true;

            scheduleAttachListeners();
        }
    }

    /**
     * Writes speed dp "3" in the type each product expects: the string "3" for the first product,
     * the Integer 3 for the other. A non-numeric speed makes Integer.valueOf throw, which the
     * callers catch. The passed map is changed and returned.
     */
    private HashMap<String, Object> putSpeed(HashMap<String, Object> hashMap, String productId, String speed){
        if(productId.equals("vyi7ct3rfr8xv4iu")){
            hashMap.put("3", String.valueOf(speed));
        } else {
            hashMap.put("3", Integer.valueOf(speed));
        }
        return hashMap;
    }


    @Override
    public void onConnectionChanged(ConnectionEvent ev) {
        if (!ev.isConnected()) {
            onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override
    public void onDisconnected() {
        // Opens OopsActivity on disconnect. This activity is not finished, so it stays in the back
        // stack.
        Log.d("MerlinLogHandle", "di-connected");

        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        // Returns the layout resource this screen uses.
        return R.layout.activity_device_control;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
