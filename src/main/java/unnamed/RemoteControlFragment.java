/*
 * Shows a dialog that lists the devices of the home whose id is kept in the "remote" preferences,
 * lets the user step between them, and mirrors the selected device's data-point map into switches
 * and sliders. loadDevices fetches the home, populateDevices fills the picker and calls
 * selectDevice, and selectDevice swaps the device handle and its listener before refreshStatus
 * reads that device's map into dps and speed and hands off to updateUi and createListeners. Each
 * UI handler publishes a small key map through publishDps. Incoming updates are merged into dps by
 * the device listener, which redraws. Handlers are detached while widgets are set from code and
 * reattached afterwards, so only user actions publish.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.wefika.horizontalpicker.HorizontalPicker;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteControlFragment extends DialogFragment {

    /**
     * Display names, index-aligned with devices and handed to the picker; null until the first
     * successful load, and onNextClick uses its length as the upper bound.
     */
    String[] deviceNames;

    /**
     * Handle for the selected device, replaced in selectDevice; until the first selection it is
     * null, so the register and unregister calls fall into their catch blocks.
     */
    ITuyaDevice device;

    ConstraintLayout rootLayout;
    /**
     * Set in the finally block of updateUi, so onStart stops refreshing once the controls have
     * been drawn at least once.
     */
    boolean initialized;

    HorizontalPicker devicePicker;

    ImageView nextButton, prevButton;
    TextView reloadText;
    SwitchCompat powerSwitch, boostSwitch, ledSwitch, sleepSwitch, timerSwitch;
    BubbleSeekBar speedSeekBar, timerSeekBar;
    CustomTextView timerLabel;

    /**
     * Taken from the host activity; the interface has no members, so this only forces the host to
     * declare it.
     */
    Communicator communicator;

    /**
     * Home whose device list is fetched; 0 when the "HOME" preference is absent.
     */
    long homeId = 0;
    String productId = "";
    /**
     * Speed kept as a string so it can be restored after boost or power-off; set by refreshStatus
     * and onDpUpdate and read by updateUi and onBoostChanged.
     */
    String speed = "0";
    String deviceId = "";

    /**
     * Latest data-point map of the selected device, replaced whole by refreshStatus and patched
     * key by key in onDpUpdate; value types differ by product id, "3" being a string for one
     * product and numeric for the others.
     */
    Map<String, Object> dps = new HashMap<>();
    /**
     * Rebuilt from the home detail on each loadDevices; the picker index, deviceNames index and
     * this list's index all refer to the same device.
     */
    List<DeviceRecord> devices = new ArrayList<>();

    /**
     * Built by createListeners, attached by attachListeners and removed by clearListeners; while
     * null or detached, widget changes publish nothing.
     */
    CompoundButton.OnCheckedChangeListener onOffListener, boostListener, ledListener, sleepListener, timerListener;
    BubbleSeekBar.OnProgressChangedListener speedListener, timerSeekListener;

    /**
     * Has no methods; onAttach only requires the host activity to implement it.
     */
    public interface Communicator{

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check is made on the context but the cast is on requireActivity(); with an activity
        // host these are the same object.
        if(context instanceof Communicator) {
            this.communicator = (Communicator) requireActivity();
        } else {
            throw new ClassCastException(context.toString() + "must implement RemoteControlFragment.Communicator");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation, so a home id saved later is only seen when the fragment is
        // created again.
        homeId = requireActivity().getSharedPreferences("remote", Context.MODE_PRIVATE).getLong("HOME", 0);

    }

    @Override
    public void onStart() {
        super.onStart();
        // onResume refreshes unconditionally right after this, so this call only adds a refresh
        // before the first draw.
        if(!initialized) {
            refreshStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadDevices returns before the fetch completes, so on the first resume registerListener
        // and refreshStatus run against the still-unset device and an empty deviceId; the real
        // selection arrives later through populateDevices.
        loadDevices();
        registerListener();
        refreshStatus();
    }

    @Override
    public void onPause() {
        // Detaching before super stops dp updates from reaching views while the dialog is paused.
        unregisterListener();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("remote", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the picker index so populateDevices can reselect the same position on the next
        // load; commit writes synchronously.
        editor.putInt("recent_device", devicePicker.getSelectedItem());
        editor.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() returns the Dialog built in onCreateDialog, which already exists when the
        // view is created.
        getDialog().getWindow().setBackgroundDrawable(requireActivity().getDrawable(R.drawable.dialog_blur_bg));
        // Inflated without a parent; the dialog window hosts the returned view.
        View view = inflater.inflate(R.layout.remote_control_layout, null,false);
        bindViews(view);
        reloadText.setOnClickListener(this::onCloseClick);
        // The arrows are raised above the picker so their clicks are not taken by it.
        prevButton.bringToFront();
        nextButton.bringToFront();
        devicePicker.setOnItemSelectedListener(this::onPickerSelected);
        nextButton.setOnClickListener(this::onNextClick);
        prevButton.setOnClickListener(this::onPrevClick);
        return view;
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Called when the user scrolls the picker; the arrows instead move the picker and call
     * selectDevice themselves.
     */
    private void onPickerSelected(int index) {
        Log.d("HorizontalPicker", Integer.toString(index));
        selectDevice(index);
    }

    private void onNextClick(View view) {
        int currentIndex = devicePicker.getSelectedItem();
        currentIndex++;
        // Stops at the last entry: with 3 devices and the picker at 2, the index becomes 3, equals
        // the length, and nothing changes.
        if (currentIndex != deviceNames.length) {
            devicePicker.setSelectedItem(currentIndex);
            selectDevice(currentIndex);
        }
    }

    private void onPrevClick(View view) {
        int currentIndex = devicePicker.getSelectedItem();
        // At index 0 there is nothing before, so the click is ignored.
        if (currentIndex != 0) {
            currentIndex--;
            devicePicker.setSelectedItem(currentIndex);
            selectDevice(currentIndex);
        }
    }

    public void bindViews(View view) {
        rootLayout = view.findViewById(R.id.controlRootLayout);
        devicePicker = view.findViewById(R.id.device_picker);
        nextButton = view.findViewById(R.id.next_button);
        prevButton = view.findViewById(R.id.prev_button);
        reloadText = view.findViewById(R.id.reloadText);
        powerSwitch = view.findViewById(R.id.onOff);
        speedSeekBar = view.findViewById(R.id.speed);
        boostSwitch = view.findViewById(R.id.boost);
        ledSwitch = view.findViewById(R.id.led);
        sleepSwitch = view.findViewById(R.id.sleep);
        timerSwitch = view.findViewById(R.id.timer);
        timerSeekBar = view.findViewById(R.id.timer_seek);
        timerLabel = view.findViewById(R.id.timer_label);
    }

    public void loadDevices() {

        try {
            // The home detail arrives asynchronously in the callback; the outer catch only covers
            // errors thrown while starting the request.
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {

                @Override
                public void onSuccess(HomeBean bean) {
                    try {
                        Log.d("chk", "rs with homeId: " + bean.getHomeId());
                        // Clearing first keeps repeated resumes from appending the same devices
                        // again.
                        devices.clear();
                        for(int i = 0 ; i < bean.getDeviceList().size(); i++) {
                            DeviceRecord deviceRecord = new DeviceRecord();
                            deviceRecord.setDeviceName(bean.getDeviceList().get(i).getName());
                            deviceRecord.setDeviceId(bean.getDeviceList().get(i).getDevId());
                            deviceRecord.setOnline(bean.getDeviceList().get(i).getIsOnline());
                            devices.add(deviceRecord);
                        }


                        // Runs only after the list is fully rebuilt, so the picker and the saved
                        // index see the complete list.
                        populateDevices();
                        Log.d("Rooms", "SUCCESSFUL");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("Rooms", "Error after responsedatarooms + " + e);
                    }
                }

                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error:" + error);
                    Log.d("FAILEDROOMS", "Failed to load Home Details! Error " + error);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Rooms", "ERROR MAIN + "  + e);
        }


    }

    public void populateDevices() {
        // An empty home closes the dialog and shows a toast instead of leaving an empty picker.
        if(devices.size() == 0) {
            dismiss();
            Toast.makeText(getContext(), "No devices connected!", Toast.LENGTH_SHORT).show();
            Log.d("NODEVICE","NODEVICE");
        } else {
            deviceNames = new String[devices.size()];

            for (int i = 0 ; i < devices.size(); i++) {
                deviceNames[i] = devices.get(i).getDeviceName();
            }
            devicePicker.setValues(deviceNames);

            // Restores the index saved in onStop; one past the end of this list (another home, a
            // removed device) falls back to 0. selectDevice runs before the picker moves, so
            // deviceId and device already point at that entry.
            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("remote", Context.MODE_PRIVATE);
            int recent = sharedPreferences.getInt("recent_device", 0);
            if (recent >= devices.size()) recent = 0;
            selectDevice(recent);
            devicePicker.setSelectedItem(recent);
            Log.d("Selected","Device ID : "+deviceId);
        }
    }

    public void selectDevice(int index) {

        // deviceId is set before refreshStatus runs, because its callback matches devices by this
        // id.
        deviceId = devices.get(index).getDeviceId();
        // The old handle's listener is removed before replacing it, so updates from the previous
        // device no longer patch the shared dps map.
        unregisterListener();
        device = TuyaHomeSdk.newDeviceInstance(deviceId);
        registerListener();

        // Arrow state follows the position: a single device dims both, index 0 dims prev, the last
        // index dims next, anything else enables both; with 3 devices and index 2, next is dimmed
        // and prev active.
        if(devices.size() == 1) {
            prevButton.setAlpha(0.4f);
            prevButton.setClickable(false);
            nextButton.setAlpha(0.4f);
            nextButton.setClickable(false);

        } else if (index == 0) {
            prevButton.setAlpha(0.4f);
            prevButton.setClickable(false);
            nextButton.setAlpha(1f);
            nextButton.setClickable(true);

        } else if (index == (devices.size() - 1)) {
            nextButton.setAlpha(0.4f);
            nextButton.setClickable(false);
            prevButton.setAlpha(1f);
            prevButton.setClickable(true);

        } else {
            prevButton.setAlpha(1f);
            prevButton.setClickable(true);
            nextButton.setAlpha(1f);
            nextButton.setClickable(true);

        }

        Log.d("Selected","Changed "+index+" Device ID : "+deviceId);
        // Reloads the new device's map so the controls stop showing the previous device's state.
        refreshStatus();

    }

    /**
     * Refetches the whole home, picks the entry whose id equals deviceId, and derives speed before
     * drawing; if no entry matches, the controls stay disabled.
     */
    private void refreshStatus() {

        try {

            // Controls stay disabled until a matching device is found, and enableControls inside
            // the loop is the only thing that turns them back on.
            disableControls();
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    Log.d("chk", "map" + bean);

                    for (DeviceBean deviceBean : bean.getDeviceList()) {
                        if (!deviceBean.getDevId().equals(deviceId)) {
                            continue;
                        }
                        // productId selects the key layout used by every handler and by updateUi.
                        productId = deviceBean.getProductId();
                        dps = deviceBean.getDps();
                        Log.d("sync", "dps: " + dps);
                        // For this product id "3" holds a string and "6" marks boost, so speed
                        // comes from PrefsManager keyed by deviceId, defaulting to "3"; otherwise
                        // the live value is kept.
                        if (productId.equals("vyi7ct3rfr8xv4iu")) {
                            if(((String) dps.get("3")).equalsIgnoreCase("6")) {
                                speed = PrefsManager.getInstance().getString(deviceId, "3");
                            } else {
                                speed = (String) dps.get("3");
                            }
                        } else {
                            // For other products boost is the Boolean at "115" and "3" is numeric,
                            // so String.valueOf turns 4 into "4".
                            if((Boolean) dps.get("115")) {
                                speed = PrefsManager.getInstance().getString(deviceId, "3");
                            } else {
                                speed = String.valueOf(dps.get("3"));
                            }
                        }

                        // With power off the stored speed is used instead of the live "3" value.
                        if(!(Boolean)dps.get("1")) {
                            speed = PrefsManager.getInstance().getString(deviceId, "3");
                        }

                        enableControls();
                        updateUi();
                        Log.d("sync", "done dps: " + dps);
                        // Only the first matching device is used.
                        break;

                    }
                    // Runs right after updateUi, whose attachListeners is delayed by 500 ms, so
                    // the listeners attached are the ones built here; it also runs when no device
                    // matched.
                    createListeners();


                }

                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    // Errors are only logged and toasted; the controls remain disabled from
                    // disableControls.
                    Toast.makeText(getContext(), "Failed to load Devices Status!", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerListener() {
        try {
            // Each callback patches dps from the changed keys only, so values not in a message
            // keep their last known state.
            device.registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String val, String resp) {
                    Log.d("listener", "DpUpdate called :: val= " + val + " :: " + resp);
                    try {
                        // resp is parsed as a JSON object of key to value; a parse failure skips
                        // the whole message.
                        JSONObject dpsObject = new JSONObject(resp);
                        if (dpsObject.has("1")) {
                            dps.put("1", dpsObject.get("1"));
                        }
                        if (dpsObject.has("2")) {
                            dps.put("2", dpsObject.get("2"));
                        }
                        if (dpsObject.has("3")) {
                            dps.put("3", dpsObject.get("3"));
                            // For this product id a "6" (boost) is not stored as speed, so the
                            // pre-boost speed survives in prefs; for other products every numeric
                            // speed is stored.
                            if (productId.equals("vyi7ct3rfr8xv4iu")) {
                                if(!dpsObject.getString("3").equalsIgnoreCase("6")) {
                                    speed = dpsObject.getString("3");
                                    PrefsManager.getInstance().storeString(deviceId, speed);
                                }
                            } else {
                                speed = String.valueOf(dpsObject.getInt("3"));
                                PrefsManager.getInstance().storeString(deviceId, speed);
                            }
                        }
                        if (dpsObject.has("9")) {
                            dps.put("9", dpsObject.get("9"));
                        }
                        if (dpsObject.has("15")) {
                            dps.put("15", dpsObject.get("15"));
                        }
                        if (dpsObject.has("115")) {
                            dps.put("115", dpsObject.get("115"));
                        }
                        if (dpsObject.has("102")) {
                            dps.put("102", dpsObject.get("102"));
                        }
                        if (dpsObject.has("113")) {
                            dps.put("113", dpsObject.get("113"));
                        }

                        // The UI is redrawn only when at least one of the keys this screen uses
                        // arrived.
                        if (dpsObject.has("1") || dpsObject.has("2") || dpsObject.has("3") || dpsObject.has("9") || dpsObject.has("102") || dpsObject.has("15") || dpsObject.has("115") || dpsObject.has("113")) {
                            updateUi();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRemoved(String s) {
                    Log.d("listener", "Removed called :: val= " + s);
                }

                @Override
                public void onStatusChanged(String val, boolean online) {
                    Log.d("listener", "StatusChanged called :: val= " + val + " ## " + String.valueOf(online));

                }

                @Override
                public void onNetworkStatusChanged(String val, boolean online) {
                    Log.d("listener", "NetworkStatusChanged called :: val= " + val + " ## " + String.valueOf(online));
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

    private void unregisterListener() {
        try {
            // With no handle yet the call throws and is only logged.
            device.unRegisterDevListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds but does not attach the handlers; attachListeners, run later, reads these fields.
     */
    protected void createListeners() {

        try {
            onOffListener = (buttonView, isChecked) -> onPowerChanged(buttonView, isChecked);

            speedListener = new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                    Log.d("chk", "speed changing to " + String.valueOf(i));
                    try {
                        HashMap<String, Object> map = new HashMap<>();
                        // When the map shows power off, "1"=true goes in the same publish, so one
                        // message both powers on and sets speed.
                        if(!((Boolean) dps.get("1"))) {
                            map.put("1", true);
                        }
                        // putSpeedValue encodes i as a string or an integer depending on
                        // productId, matching how "3" is read back.
                        map = putSpeedValue(map, productId, String.valueOf(i));
                        JSONObject json  = new JSONObject(map);
                        publishDps("speed", json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // While onOffListener is attached, checking the switch here also runs
                    // onPowerChanged, which publishes "1"=true separately.
                    if (!powerSwitch.isChecked()) {
                        powerSwitch.setChecked(true);
                    }
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

                }

                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }
            };

            boostListener = (buttonView, isChecked) -> onBoostChanged(buttonView, isChecked);
            ledListener = (buttonView, isChecked) -> onLedChanged(buttonView, isChecked);
            sleepListener = (buttonView, isChecked) -> onSleepChanged(buttonView, isChecked);
            timerListener = (buttonView, isChecked) -> onTimerChanged(buttonView, isChecked);

            timerSeekListener = new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                    // Only a move by the user publishes; onTimerChanged moves the slider too.
                    if (!b) return;
                    Log.d("chk", "timer changing to " + String.valueOf(i));
                    try {
                        HashMap<String, Object> map = new HashMap<>();
                        // Slider steps map to minutes: 1 → 60, 2 → 120, 3 → 180, and 4 becomes 360
                        // instead of 240; 0 gives 0 and turns the timer off.
                        int totalTime = i * 60;
                        if(i == 4) {
                            totalTime = 360;
                        }
                        map.put("102", totalTime);
                        JSONObject json = new JSONObject(map);
                        publishDps("timer", json);
                        // The switches and the slider below only show the new state: no handler may publish.
                        clearListeners();
                        if(totalTime > 0) {
                            timerSwitch.setChecked(true);
                            sleepSwitch.setChecked(false);
                        } else {
                            timerSwitch.setChecked(false);
                        }

                        // Slider position is snapped to the bucket of totalTime, so 360 shows step
                        // 4 and 0 shows step 1.
                        if (totalTime <= 60) {
                            timerSeekBar.setProgress(1);
                        } else if (totalTime > 60 && totalTime <= 120) {
                            timerSeekBar.setProgress(2);
                        } else if (totalTime > 120 && totalTime <= 180) {
                            timerSeekBar.setProgress(3);
                        } else if (totalTime > 180) {
                            timerSeekBar.setProgress(4);
                        }

                        if(totalTime > 0) {
                            // totalTime is treated as minutes: 360 gives 21600 seconds, 6 hours, 0
                            // minutes, and the label reads "6 Hour(s)".
                            int totalSeconds = totalTime * 60;
                            int hrs = totalSeconds / 3600;
                            int mins = (totalSeconds % 3600) / 60;
                            String timer = "";

                            if (hrs == 0) {
                                timer = mins + " Minute(s)";
                            } else if (mins == 0) {
                                timer = hrs + " Hour(s)";
                            } else {
                                timer = hrs + " Hour(s) " + mins + " Minute(s)";
                            }

                            timerLabel.setText(timer);
                            timerLabel.setVisibility(View.VISIBLE);
                        } else {
                            timerLabel.setVisibility(View.INVISIBLE);
                        }
                        // Reattached at once, unlike updateUi's delayed reattach.
                        attachListeners();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

                }

                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The switch is made unclickable until publishDps reports back, so a second toggle cannot
     * overlap the first.
     */
    private void onPowerChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("chk", "checked " + String.valueOf(isChecked));
        try {
            buttonView.setClickable(false);
            JSONObject json;
            HashMap<String, Object> map = new HashMap<>();
            map.put("1", isChecked);
            // Power off dims and locks the sleep switch; power on restores it.
            if(!isChecked) {
                sleepSwitch.setAlpha(0.3f);
                sleepSwitch.setClickable(false);
            } else {
                sleepSwitch.setAlpha(1f);
                sleepSwitch.setClickable(true);
            }
            json = new JSONObject(map);
            publishDps("onOff", json);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a throw before publishing restores clickability here; otherwise publishDps does
            // it after its result.
            buttonView.setClickable(true);
        }
    }

    /**
     * Turning boost on publishes "3"="6" for the product id checked here and "115"=true for
     * others. Turning it off publishes "115"=false for the others and, from the kept speed: "0"
     * turns power off, "6" falls back to speed 3, and any other value is republished as is.
     */
    private void onBoostChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("chk", "checked " + String.valueOf(isChecked));
        try {
            buttonView.setClickable(false);
            JSONObject json;
            HashMap<String, Object> map = new HashMap<>();
            if(isChecked) {
                if(productId.equals("vyi7ct3rfr8xv4iu")) {
                    map.put("3", "6");
                } else {
                    map.put("115", isChecked);
                }
            } else {
                if(!productId.equals("vyi7ct3rfr8xv4iu")) {
                    map.put("115", false);
                }
                if (speed.equalsIgnoreCase("0")) {
                    map.put("1", false);
                } else if (speed.equalsIgnoreCase("6")) {
                    map = putSpeedValue(map, productId, "3");
                } else {
                    map = putSpeedValue(map, productId, speed);
                }

            }
            json = new JSONObject(map);
            publishDps("boost", json);
        } catch (Exception e) {
            e.printStackTrace();
            buttonView.setClickable(true);
        }
        // Unchecked power is turned on after any boost change; while attached, onOffListener
        // publishes "1"=true too.
        if(!powerSwitch.isChecked()) {
            powerSwitch.setChecked(true);
        }
    }

    private void onLedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("chk", "checked " + String.valueOf(isChecked));
        try {
            buttonView.setClickable(false);
            JSONObject json;
            HashMap<String, Object> map = new HashMap<>();

            // The LED state goes to "9" for this product id and to "15" for all others.
            if(productId.equals("vyi7ct3rfr8xv4iu")) {
                map.put("9", isChecked);
            } else {
                map.put("15", isChecked);
            }
            json = new JSONObject(map);
            publishDps("led", json);
        } catch (Exception e) {
            e.printStackTrace();
            buttonView.setClickable(true);
        }
    }

    private void onSleepChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("chk", "checked " + String.valueOf(isChecked));
        try {
            buttonView.setClickable(false);
            JSONObject json;
            HashMap<String, Object> map = new HashMap<>();
            // Sleep on uses the mode string at "2" for this product id and the Boolean "113" for
            // others; sleep off sends both keys so either layout is reset.
            if(isChecked) {
                if (productId.equals("vyi7ct3rfr8xv4iu")) {
                    map.put("2", "Sleep");
                } else {
                    map.put("113", isChecked);
                }
            } else {
                map.put("2", "Normal");
                map.put("113", isChecked);
            }
            json = new JSONObject(map);
            publishDps("sleep", json);
        } catch (Exception e) {
            e.printStackTrace();
            buttonView.setClickable(true);
        }
    }

    private void onTimerChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("chk", "checked " + String.valueOf(isChecked));
        try {
            buttonView.setClickable(false);
            JSONObject json;
            HashMap<String, Object> map = new HashMap<>();
            // Both sleep keys are always cleared with the timer, since the timer and sleep are
            // shown as exclusive.
            map.put("2", "Normal");
            map.put("113", false);
            if(isChecked) {
                // Turning the timer on starts it at 60 with the slider at step 1; off sends 0 and
                // hides the label.
                map.put("102", 60);
                timerSeekBar.setProgress(1);
                timerLabel.setText("1 Hour(s)");
                timerLabel.setVisibility(View.VISIBLE);
            } else {
                map.put("102", 0);
                timerSeekBar.setProgress(1);
                timerLabel.setText("");
                timerLabel.setVisibility(View.INVISIBLE);
            }
            json = new JSONObject(map);
            publishDps("timer", json);
        } catch (Exception e) {
            e.printStackTrace();
            buttonView.setClickable(true);
        }
    }

    /**
     * Detaching every handler lets code set checked states and progress without publishing; each
     * step is inside one try, so a null widget stops the rest.
     */
    protected void clearListeners() {
        try {
            powerSwitch.setOnCheckedChangeListener(null);
            speedSeekBar.setOnProgressChangedListener(null);
            boostSwitch.setOnCheckedChangeListener(null);
            ledSwitch.setOnCheckedChangeListener(null);
            sleepSwitch.setOnCheckedChangeListener(null);
            timerSwitch.setOnCheckedChangeListener(null);
            timerSeekBar.setOnProgressChangedListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void attachListenersDelayed() {
        try {
            // Handlers return 500 ms later, so widget changes made in that window, including
            // refreshStatus building new listeners after updateUi, reach no handler.
            new Handler().postDelayed(() -> {
                attachListeners();
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Attaches whatever the fields hold at that moment; a null field leaves that widget without a
     * handler.
     */
    private void attachListeners() {
        powerSwitch.setOnCheckedChangeListener(onOffListener);
        speedSeekBar.setOnProgressChangedListener(speedListener);
        boostSwitch.setOnCheckedChangeListener(boostListener);
        ledSwitch.setOnCheckedChangeListener(ledListener);
        sleepSwitch.setOnCheckedChangeListener(sleepListener);
        timerSwitch.setOnCheckedChangeListener(timerListener);
        timerSeekBar.setOnProgressChangedListener(timerSeekListener);
    }

    /**
     * Draws every control from dps and speed with handlers detached; a missing key or unexpected
     * type throws, is logged, and the finally block still marks the fragment initialized and
     * schedules reattachment.
     */
    private void updateUi() {
        try {
            clearListeners();
            Boolean isOn = (Boolean) dps.get("1");
            Boolean isBoost = false;
            String currentSpeed;
            Boolean isLed;
            String workingMode;
            if (productId.equals("vyi7ct3rfr8xv4iu")) {
                currentSpeed = (String) dps.get("3");
                isLed = (Boolean) dps.get("9");
                workingMode = (String) dps.get("2");
            } else {
                currentSpeed = String.valueOf(dps.get("3"));
                isLed = (Boolean) dps.get("15");
                // Other products encode sleep as a Boolean, converted here to the same
                // "Sleep"/"Normal" strings this product id sends at "2".
                boolean isSleep = (Boolean) dps.get("113");
                if (isSleep) {
                    workingMode = "Sleep";
                } else {
                    workingMode = "Normal";
                }
            }

            Log.d("debugSpeed", "Value of speed is: " + currentSpeed);
            // Read as an Integer, so the timer value must arrive as an integer for the rest of the
            // method to run.
            Integer timer = (Integer) dps.get("102");

            if (isOn) {
                powerSwitch.setChecked(true);
                boostSwitch.setEnabled(true);
                ledSwitch.setEnabled(true);
                sleepSwitch.setEnabled(true);
                timerSwitch.setEnabled(true);
                timerSeekBar.setEnabled(true);
            } else {
                powerSwitch.setChecked(false);
                sleepSwitch.setEnabled(false);
                timerSwitch.setEnabled(false);
                timerSeekBar.setEnabled(false);
            }

            if (productId.equals("vyi7ct3rfr8xv4iu")) {
                // While boosting the slider shows the kept speed rather than the boost marker,
                // e.g. "3"="6" with speed "4" shows 4.
                if (currentSpeed.equals("6")) {
                    boostSwitch.setChecked(true);
                    speedSeekBar.setProgress(Float.valueOf(speed));
                } else {
                    boostSwitch.setChecked(false);
                    speedSeekBar.setProgress(Float.valueOf(currentSpeed));
                }
            } else {
                if ((Boolean) dps.get("115")) {
                    boostSwitch.setChecked(true);
                    speedSeekBar.setProgress(Float.valueOf(speed));
                } else {
                    boostSwitch.setChecked(false);
                    speedSeekBar.setProgress(Float.valueOf(currentSpeed));
                }
            }

            if (isLed) {
                ledSwitch.setChecked(true);
            } else {
                ledSwitch.setChecked(false);
            }

            // A mode other than "Normal" or "Sleep" leaves the sleep and timer switches as they
            // are.
            if (workingMode.equals("Normal")) {
                sleepSwitch.setChecked(false);
                timerSwitch.setChecked(false);
                if (isOn) {
                    sleepSwitch.setEnabled(true);
                } else {
                    sleepSwitch.setEnabled(false);
                }
            } else if (workingMode.equals("Sleep")) {
                sleepSwitch.setChecked(true);
                timerSwitch.setChecked(false);
            }

            // A running timer overrides sleep: the timer is checked and sleep unchecked even when
            // the mode says "Sleep".
            if (timer > 0) {
                timerSwitch.setChecked(true);
                sleepSwitch.setChecked(false);
            } else {
                timerSwitch.setChecked(false);
                if (isOn) {
                    timerSwitch.setEnabled(true);
                } else {
                    timerSwitch.setEnabled(false);
                }
            }

            // Buckets match the timer slider handler: 90 shows step 2, 0 and 60 show step 1.
            if (timer <= 60) {
                timerSeekBar.setProgress(1);
            } else if (timer > 60 && timer <= 120) {
                timerSeekBar.setProgress(2);
            } else if (timer > 120 && timer <= 180) {
                timerSeekBar.setProgress(3);
            } else if (timer > 180) {
                timerSeekBar.setProgress(4);
            }

            if (timer > 0) {
                // timer is treated as minutes: 90 gives 5400 seconds, 1 hour 30 minutes, "1
                // Hour(s) 30 Minute(s)"; 45 gives "45 Minute(s)".
                int totalSeconds = timer * 60;
                int hrs = totalSeconds / 3600;
                int mins = (totalSeconds % 3600) / 60;
                String timerText = "";

                if (hrs == 0) {
                    timerText = mins + " Minute(s)";
                } else if (mins == 0) {
                    timerText = hrs + " Hour(s)";
                } else {
                    timerText = hrs + " Hour(s) " + mins + " Minute(s)";
                }

                timerLabel.setText(timerText);
                timerLabel.setVisibility(View.VISIBLE);
            } else {
                timerLabel.setVisibility(View.INVISIBLE);
            }

            // Power off ends with boost and sleep unchecked and the timer controls disabled,
            // whatever the earlier steps set.
            if (!isOn) {
                boostSwitch.setChecked(false);
                sleepSwitch.setChecked(false);
                timerSeekBar.setEnabled(false);
                timerSwitch.setEnabled(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so onStart stops refreshing and handlers are
            // reattached.
            initialized = true;
            attachListenersDelayed();
        }

    }

    /**
     * Sends payload as a JSON string; action selects which switch regains clickability, and
     * "speed" matches none, so it only logs.
     */
    private void publishDps(final String action, final JSONObject payload) {

        try {
            device.publishDps(payload.toString(), new IResultCallback() {
                @Override
                public void onSuccess() {
                    Log.d("publish", "success for " + String.valueOf(payload));
                    if (action.equals("onOff")) {
                        // Clickability returns 700 ms after the result, whether success or error.
                        new Handler().postDelayed(this::enablePower, 700);
                    } else if (action.equals("boost")) {
                        new Handler().postDelayed(this::enableBoost, 700);
                    } else if (action.equals("led")) {
                        new Handler().postDelayed(this::enableLed, 700);
                    } else if (action.equals("sleep")) {
                        new Handler().postDelayed(this::enableSleep, 700);
                    } else if (action.equals("timer")) {
                        new Handler().postDelayed(this::enableTimer, 700);
                    }

                }

                private void enablePower() {
                    powerSwitch.setClickable(true);
                }

                private void enableBoost() {
                    boostSwitch.setClickable(true);
                }

                private void enableLed() {
                    ledSwitch.setClickable(true);
                }

                private void enableSleep() {
                    sleepSwitch.setClickable(true);
                }

                private void enableTimer() {
                    timerSwitch.setClickable(true);
                }

                @Override
                public void onError(String code, String error) {
                    Log.e("publish", "code: " + code + " ## error: " + error);
                    // The switch keeps the user's new position; only the toast and a later update
                    // show that the publish failed.
                    Toast.makeText(getContext(), "Failed to Update!", Toast.LENGTH_SHORT).show();
                    if (action.equals("onOff")) {
                        new Handler().postDelayed(this::enablePowerOnError, 700);
                    } else if (action.equals("boost")) {
                        new Handler().postDelayed(this::enableBoostOnError, 700);
                    } else if (action.equals("led")) {
                        new Handler().postDelayed(this::enableLedOnError, 700);
                    } else if (action.equals("sleep")) {
                        new Handler().postDelayed(this::enableSleepOnError, 700);
                    } else if (action.equals("timer")) {
                        new Handler().postDelayed(this::enableTimerOnError, 700);
                    }

                }

                private void enablePowerOnError() {
                    powerSwitch.setClickable(true);
                }

                private void enableBoostOnError() {
                    boostSwitch.setClickable(true);
                }

                private void enableLedOnError() {
                    ledSwitch.setClickable(true);
                }

                private void enableSleepOnError() {
                    sleepSwitch.setClickable(true);
                }

                private void enableTimerOnError() {
                    timerSwitch.setClickable(true);
                }
            });
        } catch (Exception e) {
            // If the call throws before sending, the switch is re-enabled at once, with no delay.
            e.printStackTrace();
            if (action.equals("onOff")) {
                powerSwitch.setClickable(true);
            } else if (action.equals("boost")) {
                boostSwitch.setClickable(true);
            } else if (action.equals("led")) {
                ledSwitch.setClickable(true);
            } else if (action.equals("sleep")) {
                sleepSwitch.setClickable(true);
            } else if (action.equals("timer")) {
                timerSwitch.setClickable(true);
            }

        }

    }


    /**
     * Disables and dims every control; the sliders are also made unclickable, and enableControls
     * reverses each step.
     */
    public void disableControls() {
        powerSwitch.setEnabled(false);
        timerSeekBar.setEnabled(false);
        speedSeekBar.setEnabled(false);
        timerSeekBar.setClickable(false);
        speedSeekBar.setClickable(false);
        boostSwitch.setEnabled(false);
        sleepSwitch.setEnabled(false);
        timerSwitch.setEnabled(false);
        ledSwitch.setEnabled(false);
        powerSwitch.setAlpha(0.3f);
        timerSeekBar.setAlpha(0.3f);
        speedSeekBar.setAlpha(0.3f);
        timerSeekBar.setAlpha(0.3f);
        speedSeekBar.setAlpha(0.3f);
        boostSwitch.setAlpha(0.3f);
        sleepSwitch.setAlpha(0.3f);
        timerSwitch.setAlpha(0.3f);
        ledSwitch.setAlpha(0.3f);
    }

    public void enableControls() {
        powerSwitch.setEnabled(true);
        timerSeekBar.setEnabled(true);
        speedSeekBar.setEnabled(true);
        timerSeekBar.setClickable(true);
        speedSeekBar.setClickable(true);
        boostSwitch.setEnabled(true);
        sleepSwitch.setEnabled(true);
        timerSwitch.setEnabled(true);
        ledSwitch.setEnabled(true);
        powerSwitch.setAlpha(1f);
        timerSeekBar.setAlpha(1f);
        speedSeekBar.setAlpha(1f);
        timerSeekBar.setAlpha(1f);
        speedSeekBar.setAlpha(1f);
        boostSwitch.setAlpha(1f);
        sleepSwitch.setAlpha(1f);
        timerSwitch.setAlpha(1f);
        ledSwitch.setAlpha(1f);
    }

    /**
     * This product id takes "3" as a string and others as an integer, so "4" becomes "4" or 4; a
     * non-numeric speed makes Integer.valueOf throw, which the callers catch.
     */
    private HashMap<String, Object> putSpeedValue(HashMap<String, Object> map, String productId, String speed) {
        if(productId.equals("vyi7ct3rfr8xv4iu")) {
            map.put("3", String.valueOf(speed));
        } else {
            map.put("3", Integer.valueOf(speed));
        }
        return map;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back dismisses the dialog directly through this override.
        return new Dialog(requireActivity(), getTheme()) {

            @Override
            public void onBackPressed() {
                this.dismiss();
            }
        };
    }


}
