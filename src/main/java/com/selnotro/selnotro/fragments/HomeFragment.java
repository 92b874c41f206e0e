/*
 * Drives the home screen. Each resume queries TuyaHomeSdk for the user's homes, keeps or picks a
 * selected home, saves its id under "HOME" in the "remote" preferences, and loads that home's
 * rooms into the RecyclerView as device-count rows. A popup opened from btn_spinner_home lists the
 * homes plus a trailing "Home Management" entry; that entry opens ManageHomeActivity instead of
 * switching homes. When the view is created it checks location permission and, on Android 12 and
 * above, Bluetooth permission. It then runs a BLE scan of up to 10 seconds that shows a dialog
 * when a device name contains "Selnotro" or "HSJ". After a room load comes back, a three-step
 * tooltip tour runs while the "initial_tour" flag in "tour_data" is false.
 */
package com.selnotro.selnotro.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.activities.Add_Family;
import com.selnotro.selnotro.activities.DeviceConnectActivity;
import com.selnotro.selnotro.activities.HomeActivity;
import com.selnotro.selnotro.activities.ManageHomeActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.TourGuide;
import unnamed.RingShape;
import unnamed.TooltipEnterAnimation;
import unnamed.TooltipExitAnimation;
import unnamed.TourTooltip;
import unnamed.OverlayEnterAnimation;
import unnamed.OverlayExitAnimation;
import androidx.core.content.ContextCompat;
import unnamed.HomeSyncHelper;
import unnamed.RoomDeviceAdapter;
import unnamed.BaseFragment;
import unnamed.IdNamePair;
import unnamed.TallyRecord;

/**
 * Home screen: lists the user's homes from TuyaHomeSdk, shows the selected home's rooms with
 * device counts, scans over BLE for nearby devices named "Selnotro" or "HSJ", and runs a one-time
 * guided tour.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Tag for the SDK error and home-detail log lines.
     */
    private String logTag = "chk";

    /**
     * Host activity captured in onCreateView; createHomePopup and onHomePopupItemClicked use it
     * for the popup, the inflater and the preferences.
     */
    Activity activity;
    ViewGroup container;
    /**
     * The popup currently shown, if any, kept so that a new click or an item choice can dismiss
     * it.
     */
    PopupWindow homePopup;

    /**
     * Reused for the "tour_data" preferences, which hold the first_add_click and initial_tour
     * flags.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Popup entries: one per SDK home in SDK order, followed by the "Home Management" entry that
     * loadHomes appends last, so index 0 is the first real home.
     */
    List<IdNamePair> homes = new ArrayList<>();                     //homes
    /**
     * Rows for roomAdapter; loadHomeDetail rebuilds them in place and clearRooms empties them, so
     * the adapter keeps the same list object.
     */
    private List<TallyRecord> rooms = new ArrayList<>();            //rooms
    private RoomDeviceAdapter roomAdapter;                          //rooms adapter

    /**
     * Id of the chosen home. A value of 0 means none is chosen, which makes loadHomeDetail skip
     * loading and makes selectDefaultHome pick the first home.
     */
    long selectedHomeId = 0;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.spinner_home)
    TextView spinner_home;

    @BindView(R.id.connectDevice)
    Button connectDevice;
    @BindView(R.id.btn_spinner_home)
    LinearLayout btn_spinner_home;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views are used straight after this call, so they have to be bound by the time
        // super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);


        activity = getActivity();
        this.container = container;

        // The adapter starts with the current selectedHomeId, which is 0 on first creation, and
        // later choices reach it through setHomeId.
        roomAdapter = new RoomDeviceAdapter(getActivity(), rooms, selectedHomeId);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(roomAdapter);

        // Starts the permission check, and through it the BLE scan, once per view creation.
        checkLocationPermission();


        return view;
    }

    /**
     * Request code for the request made by checkLocationPermission; startScanning uses 2 for its
     * own Bluetooth request.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner bleScanner;
    private ScanCallback scanCallback;
    /**
     * Static, so every instance of this fragment shares it. startScanning resets it before each
     * scan, and the 10-second timeout reads it to decide whether to stop.
     */
    private static boolean deviceFound = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For PERMISSION_REQUEST_CODE only grantResults[0] is checked, which is
        // ACCESS_FINE_LOCATION in that request. Code 2 (Bluetooth, from startScanning) needs both.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // First permission granted, start scanning for devices
                startScanning();
            } else {
                Toast.makeText(getContext(), "Location Permission required for device scanning", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkLocationPermission() {
        // Requests only when neither fine nor coarse location is granted, so coarse alone is
        // enough to go straight to startScanning. The same request also asks for BLUETOOTH_SCAN
        // and BLUETOOTH_CONNECT.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request location permissions
            requestPermissions(
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                    },
                    PERMISSION_REQUEST_CODE);
        } else {
            // Permissions already granted, start scanning for devices
            startScanning();
        }
    }

    private void startScanning() {
        // Without BLUETOOTH_CONNECT on Android 12 (S) and above, this asks for the Bluetooth
        // permissions with code 2 and returns without scanning. Below S there is no such runtime
        // permission, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT
                        },
                        2);
                return;
            }
        } else {
            // Reached when BLUETOOTH_CONNECT is granted or the device runs below Android 12.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // With Bluetooth switched off nothing is started, neither the scan nor its timeout.
            if (bluetoothAdapter.isEnabled()) {
                bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                scanCallback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, ScanResult result) {
                        // Devices without a name are skipped. A name containing either word, for
                        // example "HSJ-01", counts as a match.
                        if (result.getDevice().getName() != null &&
                                (result.getDevice().getName().contains("Selnotro") ||
                                        result.getDevice().getName().contains("HSJ"))) {
                            Log.d("BLESCAN", result.getDevice().getName() + " - " + result.getDevice().getAddress());
                            // The dialog is shown and the flag is set before stopScan, so the
                            // timeout sees the find and does not stop the scan a second time.
                            showDeviceFoundDialog();
                            deviceFound = true;
                            stopScan();
                        }
                        super.onScanResult(callbackType, result);
                    }
                };
                // Reset before starting, so a find from an earlier scan cannot keep this scan's
                // timeout from stopping it.
                deviceFound = false;
                beginScan();

                // Stop scanning after 10 seconds if nothing was found
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A scan that found a device has already stopped itself in onScanResult,
                        // so only a scan without a find is stopped here.
                        if (!deviceFound){
                            stopScan();
                        }
                    }
                }, 10000);

            }
        }
    }

    /**
     * Sends an ACTION_VIEW intent for the portal address, so whichever app handles that address
     * opens it; the device-found dialog calls this.
     */
    private void openWebPortal() {
        String url = "https://portal.example";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * bleScanner and scanCallback are set in startScanning before this runs.
     */
    private void beginScan() {
        Log.d("BLESCAN", "START PROCESS");
        bleScanner.startScan(scanCallback);
    }

    /**
     * stopScan must receive the same ScanCallback instance that startScan got, which is why the
     * callback is kept in a field.
     */
    private void stopScan() {
        bleScanner.stopScan(scanCallback);
        Log.d("BLESCAN", "STOP SCAN");
    }

    @Override
    public void onDestroyView() {
        // The scan started for this view ends with it; a new view starts its own.
        if (scanCallback != null && bluetoothAdapter.isEnabled()) {
            stopScan();
        }
        super.onDestroyView();
    }

    /**
     * The dialog is built from dialog_device_found and is not cancelable, so back presses and
     * outside taps do not close it. Only the cancel button dismisses it; the open_web button opens
     * the portal and leaves the dialog showing.
     */
    private void showDeviceFoundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Inflate the custom layout
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_device_found, null);

        Button openWebButton = dialogView.findViewById(R.id.open_web);
        Button cancelButton = dialogView.findViewById(R.id.cancel);

            builder.setView(dialogView);
        builder.setCancelable(false);

        AlertDialog alertDialog = builder.create();

        openWebButton.setOnClickListener(v -> {
            // Handle open web button click
            openWebPortal();
        });

        cancelButton.setOnClickListener(v -> {
            // Handle cancel button click
            alertDialog.dismiss();
        });

        // The window exists once create has run, so the background is set on it before show.
        alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the home list, the selection and the rooms are rebuilt each
        // time the screen returns to the foreground.
        loadHomes();
    }


    /**
     * HomeFragment_ViewBinding binds this to the connectDevice button, and the tour's last step
     * also triggers it through callOnClick.
     */
    @OnClick
    public void redirect_Connect() {
        prefs = getActivity().getSharedPreferences("tour_data", Context.MODE_PRIVATE);
        // first_add_click stays false until the first tap. The first tap takes this branch, sets
        // the flag, opens DeviceConnectActivity and finishes the host activity. Every later tap
        // opens DeviceConnectActivity with a scene transition and keeps the host activity.
        boolean isnew = prefs.getBoolean("first_add_click", false);
        if (!isnew) {
            try {
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("first_add_click", true);
                prefsEditor.commit();
                Bundle extras = new Bundle();
                // selectedHomeId is passed as "home_id" and is 0 when no home is selected.
                extras.putLong("home_id", selectedHomeId);
                navigateToNewDocument(DeviceConnectActivity.class, extras);
                getActivity().finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                Bundle extras = new Bundle();
                extras.putLong("home_id", selectedHomeId);
                Intent intent = new Intent(getActivity(), DeviceConnectActivity.class);
                intent.putExtras(extras);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //#################################### BEGIN  --> SPINNER HOME #####################################

    @OnClick
    public void spinnerHomeClicked() {
        // Any popup still open is dismissed first. This runs its dismiss listener, which restores
        // the list before the new popup dims it again.
        if (homePopup != null) {
            homePopup.dismiss();
        }
        homePopup = createHomePopup();
        // createHomePopup returns null when the inflater service is missing or building fails, and
        // then nothing is shown.
        if (homePopup != null) {
            homePopup.showAsDropDown(btn_spinner_home);
        }
    }

    private PopupWindow createHomePopup() {
        try {
            // initialize a pop up window type
            PopupWindow popup = new PopupWindow(activity);

            // set popup background transparent
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //popup enter-exit animations
            popup.setAnimationStyle(R.style.PopupAnimation);


            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // inflate the custom popup layout
                View inflatedView = inflater.inflate(R.layout.flavour_spinner, null);

                // Finding the popup list view
                ListView homesListView = inflatedView.findViewById(R.id.flavorlist);

                // array to be printed inside the popup window
                List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
                // Builds one map per entry, keyed "name", which SimpleAdapter writes into
                // R.id.item. Positions match homes, so getView and the click handler can index
                // homes with the adapter position.
                for (IdNamePair home : homes) {
                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("name", home.getName());
                    aList.add(hm);
                }
                String[] from = {"name"};
                int[] to = {R.id.item};

                // getView is overridden to style each row after SimpleAdapter has filled in its
                // text.
                SimpleAdapter adapter = new SimpleAdapter(activity, aList, R.layout.item_flavour, from, to) {

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // The "Home Management" entry gets red text on the gray-home gradient.
                        // Among the other rows, position 0 (the first real home) gets
                        // bg_gradient_home and the rest get bg_gradient_gray. Each branch sets
                        // both colour and background anew because recycled row views keep their
                        // old styling.
                        if (homes.get(position).getName().equals("Home Management")) {
                            View v = super.getView(position, convertView, parent);
                            TextView item = v.findViewById(R.id.item);
                            ConstraintLayout c_menu = v.findViewById(R.id.cons_layout);
                            c_menu.setBackground(getResources().getDrawable(R.drawable.bg_gradient_gray_home));
                            item.setTextColor(getResources().getColor(R.color.red));
                            return v;
                        } else {
                            View v = super.getView(position, convertView, parent);
                            TextView item = v.findViewById(R.id.item);
                            item.setTextColor(getResources().getColor(R.color.darkgray_text));

                            ConstraintLayout c_menu = v.findViewById(R.id.cons_layout);
                            if (position == 0) {
                                c_menu.setBackground(getResources().getDrawable(R.drawable.bg_gradient_home));
                            } else {
                                c_menu.setBackground(getResources().getDrawable(R.drawable.bg_gradient_gray));
                            }
                            return v;
                        }
                    }
                };
                // The room list is dimmed here, while the popup is built, and the dismiss listener
                // set below restores it.
                dimHomeList();
                homesListView.setAdapter(adapter);

                homesListView.setOnItemClickListener(null);
                homesListView.setOnItemClickListener((parent, view, position, id) -> {
                    onHomePopupItemClicked(parent, view, position, id);
                });

                // set popup focusable
                popup.setFocusable(true);
                // The popup is focusable and has a transparent background, so an outside tap or
                // back press dismisses it and fires the dismiss listener.
                popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setContentView(inflatedView);

                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        restoreHomeList();
                    }
                });
                return popup;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Handles a tap on a popup row; the popup is closed afterwards whether the tap succeeds or
     * fails.
     */
    private void onHomePopupItemClicked(AdapterView parent, View view, int position, long id) {
        try {
            // The last entry opens ManageHomeActivity, sharing the tapped row under the transition
            // name "title", and leaves the selection unchanged.
            if (homes.get(position).getName().equals("Home Management")) {
                Intent intent = new Intent(getActivity(), ManageHomeActivity.class);
                View sharedView = view;
                String transitionName = "title";
                ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), sharedView, transitionName);
                startActivity(intent, transitionActivityOptions.toBundle());
            } else {
                SharedPreferences.Editor prefsEditor = activity.getSharedPreferences("remote", Context.MODE_PRIVATE).edit();
                // Only a different home triggers a reload. The progress shown here is hidden by
                // loadHomeDetail's callback, and the adapter and label are updated before the
                // rooms arrive.
                if (selectedHomeId != homes.get(position).getId()) {
                    showProgress("");
                    selectedHomeId = homes.get(position).getId();
                    // ########## NOTIFY OFFSET IN ROOMADAPTER #########################
                    roomAdapter.setHomeId(selectedHomeId);
                    spinner_home.setText(homes.get(position).getName());

                    loadHomeDetail();
                }

                // ############ STORE SELECTED HOMEID INTO PREFERENCE ##################
                prefsEditor.putLong("HOME", homes.get(position).getId());
                prefsEditor.commit();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // This runs on success and failure alike, so the popup always closes after a tap,
            // which also restores the list's opacity.
            if (homePopup != null) {
                homePopup.dismiss();
            }
        }
    }

    /**
     * Fades the room list to 40% over 200 ms. setAlpha keeps it at 40% after the animation ends,
     * because the animation alone does not hold its end value.
     */
    public void dimHomeList() {
        Animation fade = new AlphaAnimation(1.0f, 0.40f);
        fade.setDuration(200);
        recyclerView.startAnimation(fade);
        recyclerView.setAlpha(0.40f);
    }

    /**
     * The reverse of dimHomeList: fades back to full opacity and sets alpha to 1 so it stays
     * there.
     */
    public void restoreHomeList() {
        Animation fade = new AlphaAnimation(0.40f, 1.0f);
        fade.setDuration(200);
        recyclerView.startAnimation(fade);
        recyclerView.setAlpha(1.0f);
    }

    /**
     * On success the progress shown here stays up through selectDefaultHome until loadHomeDetail's
     * callback hides it. The error paths and the empty case hide it themselves.
     */
    private void loadHomes() {
        try {
            showProgress("");
            TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
                @Override
                public void onSuccess(List<HomeBean> homeBeans) {
                    try {

                        // With no homes, the selection and label are cleared and the user is sent
                        // to Add_Family with ref "adding_fresh"; HomeActivity is then closed
                        // through closeScreen.
                        if (homeBeans == null || homeBeans.size() == 0) {
                            hideProgress();
                            selectedHomeId = 0;
                            spinner_home.setText("");
                            showToast("Please add Home");
                            Bundle extras = new Bundle();
                            extras.putString("ref", "adding_fresh");
                            navigateToWithExtras(Add_Family.class, extras);
                            ((HomeActivity) getActivity()).closeScreen();
                        } else {
                            // foundmatch keeps the previous selection only if that home still
                            // exists; otherwise the id is reset to 0 and selectDefaultHome picks
                            // the first home. Example: a selection of 7 with homes 3 and 9 becomes
                            // 0, then 3.
                            boolean foundmatch = false;
                            homes.clear();
                            for (HomeBean home : homeBeans) {
                                if (selectedHomeId == home.getHomeId())
                                    foundmatch = true;

                                IdNamePair idNamePair = new IdNamePair();
                                idNamePair.setId(home.getHomeId());
                                idNamePair.setName(home.getName());
                                homes.add(idNamePair);

                                //sync
                                HomeSyncHelper.syncHomeDetail(home.getHomeId());

                            }
                            if (!foundmatch) selectedHomeId = 0;

                            // Appended after the real homes, so it is always the last popup entry
                            // and index 0 stays a real home.
                            IdNamePair idNamePair = new IdNamePair();
                            idNamePair.setName("Home Management");
                            homes.add(idNamePair);


                            selectDefaultHome();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // The "1->" to "5->" prefixes on these toasts show which handler failed: 1
                        // to 3 come from loadHomes, 4 and 5 from loadHomeDetail.
                        showToast("1->" + ex.getMessage());
                        hideProgress();
                        clearRooms();
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    Log.e(logTag, "code: " + errorCode + " ## error:" + error);
                    hideProgress();
                    showToast("2->" + error);
                    clearRooms();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            showToast("3->" + ex.getMessage());
            hideProgress();
            clearRooms();
        }

    }

    private void selectDefaultHome() {
        try {
            // A kept selection only needs its label refreshed, because the adapter received that
            // id through setHomeId when the home was chosen.
            if (selectedHomeId != 0) {
                for (int itr = 0; itr < homes.size(); itr++) {
                    if (homes.get(itr).getId() == selectedHomeId) {
                        spinner_home.setText(homes.get(itr).getName());
                        break;
                    }
                }
            } else {
                // With no selection, index 0 is the first SDK home, because "Home Management" is
                // appended last.
                selectedHomeId = homes.get(0).getId();
                spinner_home.setText(homes.get(0).getName());
                // ########## NOTIFY OFFSET IN ROOMADAPTER #########################
                roomAdapter.setHomeId(selectedHomeId);
            }

            // The chosen id, kept or new, is saved under "HOME" in "remote" before the rooms load.
            SharedPreferences.Editor prefsEditor = getActivity().getSharedPreferences("remote", Context.MODE_PRIVATE).edit();
            prefsEditor.putLong("HOME", selectedHomeId);
            prefsEditor.commit();

            loadHomeDetail();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void loadHomeDetail() {
        try {
            // With no home chosen there is nothing to load, so the rows and any shown progress are
            // left as they are.
            if (selectedHomeId == 0)
                return;

            TuyaHomeSdk.newHomeInstance(selectedHomeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    try {
                        Log.d(logTag, "rs with homeId: " + bean.getHomeId());
                        // Rebuilds the rows: first "All Devices" with the whole home's device
                        // count and no room id, then one row per room with its room id set via
                        // setRoomId. Every row carries selectedHomeId. Example: 5 devices and rooms
                        // A (2) and B (1) give the rows 5, 2, 1.
                        rooms.clear();
                        TallyRecord row = new TallyRecord();
                        row.setHomeId(selectedHomeId);
                        row.setLabel("All Devices");
                        row.setCount(bean.getDeviceList().size());
                        rooms.add(row);
                        for (int itr = 0; itr < bean.getRooms().size(); itr++) {
                            row = new TallyRecord();
                            row.setHomeId(selectedHomeId);
                            row.setRoomId(bean.getRooms().get(itr).getRoomId());
                            row.setLabel(bean.getRooms().get(itr).getName());
                            row.setCount(bean.getRooms().get(itr).getDeviceList().size());
                            rooms.add(row);
                        }
                        roomAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showToast("4->" + ex.getMessage());
                        clearRooms();
                    } finally {
                        // The finally block runs even when building the rows failed, so every
                        // success callback hides the progress and calls showTour; the error
                        // callback shows no tour.
                        hideProgress();
                        showTour();
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    Log.e(logTag, "code: " + errorCode + " ## error:" + error);
                    hideProgress();
                    showToast("5->" + error);
                    clearRooms();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            hideProgress();
            clearRooms();
            // onResume runs super.onResume and then loadHomes, so a failure while starting the
            // detail request restarts from the home list.
            onResume();
        }
    }

    /**
     * Empties the rows and refreshes the adapter. Every failure path in loadHomes and
     * loadHomeDetail calls it, so a failed load leaves no rooms on screen.
     */
    private void clearRooms() {
        rooms.clear();
        roomAdapter.notifyDataSetChanged();
    }
    //#################################### END  --> SPINNER HOME #######################################

    private void showTour() {


        prefs = getActivity().getSharedPreferences("tour_data", Context.MODE_PRIVATE);
        // The tour runs whenever initial_tour is false in "tour_data"; this method only reads the
        // flag.
        boolean initial_tour_completed = prefs.getBoolean("initial_tour", false);

        if (!initial_tour_completed) {
            TourTooltip homeSwitchTip = new TourTooltip.Builder(getContext())
                    .setTitle("Switch Families").setTitleStyle(R.style.TourTitle)
                    .setDescription("You can click here to switch and manage family group")
                    .setTextStyle(R.style.TourText).build();

            // Three tooltips are chained through callbacks: the home switcher, then the room list,
            // then the connect button, with each step's onAction building and showing the next.
            // The first overlay attaches to the fragment view's root view and the other two to the
            // activity's decor view.
            new TourGuide(getView().getRootView())
                    .highlight(getView().findViewById(R.id.btn_spinner_home), new RingShape(), false, R.dimen.fab_m)
                    .setOverlayColor(getResources().getColor(R.color.ripple_color))
                    .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())

                    .setTooltip(homeSwitchTip,
                            new TooltipEnterAnimation(),
                            new TooltipExitAnimation())
                    .setCallback(new TourGuide.Callback() {
                        @Override
                        public void onAction() {
                            TourTooltip devicesTip = new TourTooltip.Builder(getContext())
                                    .setTitle("Devices").setTitleStyle(R.style.TourTitle).setDescriptionRes(R.string.tooltip_devices)
                                    .setTextStyle(R.style.TourText).build();

                            new TourGuide(getActivity().getWindow().getDecorView())
                                    .highlight(getView().findViewById(R.id.recyclerView), new RingShape(), false, R.dimen.fab_2xl)
                                    .setOverlayColor(getResources().getColor(R.color.ripple_color))
                                    .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())

                                    .setTooltip(devicesTip,
                                            new TooltipEnterAnimation(),
                                            new TooltipExitAnimation())
                                    .setCallback(new TourGuide.Callback() {
                                        @Override
                                        public void onAction() {
                                            TourTooltip newFanTip = new TourTooltip.Builder(getContext())
                                                    .setTitle("New Fan").setTitleStyle(R.style.TourTitle).setDescriptionRes(R.string.tooltip_devices_description)
                                                    .setTextStyle(R.style.TourText).build();

                                            new TourGuide(getActivity().getWindow().getDecorView())
                                                    .highlight(getView().findViewById(R.id.connectDevice), new RingShape(), false, R.dimen.fab_m)
                                                    .setOverlayColor(getResources().getColor(R.color.ripple_color))
                                                    .setOverlayAnimations(new OverlayEnterAnimation(), new OverlayExitAnimation())

                                                    .setTooltip(newFanTip,
                                                            new TooltipEnterAnimation(),
                                                            new TooltipExitAnimation())
                                                    .setCallback(new TourGuide.Callback() {
                                                        @Override
                                                        public void onAction() {
                                                            // The last step's action presses the connect button,
                                                            // which runs redirect_Connect as a real tap would.
                                                            connectDevice.callOnClick();
                                                        }
                                                    }).show();
                                        }
                                    }).show();
                        }
                    }).show();
        }
    }
}
