/*
 * Lets a user file a service request for one device in one of their homes, and offers dial and
 * email shortcuts to support. On each resume the home list is fetched, and each home's id and name
 * are stored in the same order as the spinner entries, so a spinner position indexes straight into
 * that list. Picking a home clears the chosen device and fetches that home's devices the same way.
 * SendService checks home, device and comment in that order, then posts them with the user's uid
 * and shows the server's message.
 */
package com.selnotro.selnotro.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.activities.HomeActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.BaseFragment;
import unnamed.DeviceRecord;
import unnamed.HomeApi;
import unnamed.IdNamePair;
import unnamed.MessageStatusResponse;
import unnamed.HomeApiClient;

public class ContactFragment extends BaseFragment {
    private String logTag = "chk";
    /**
     * Support number and address used to build the tel: and mailto: URIs for the call and email
     * buttons.
     */
    String supportPhone = "+911234567890";
    String supportEmail = "support@fanmaker.example";
    /**
     * Parallel to the home spinner's entries: index i here is the home shown at spinner position
     * i.
     */
    List<IdNamePair> homes = new ArrayList<>();
    /**
     * Parallel to the device spinner's entries in the same way as homes.
     */
    List<DeviceRecord> devices = new ArrayList<>();
    /**
     * Zero means no home is chosen; SendService and loadDevices both test for it.
     */
    long selectedHomeId = 0;
    /**
     * Holds the device id, which is stored in DeviceRecord's deviceId; an empty string means no device
     * is selected.
     */
    String selectedDeviceId = "";
    String lastSelectedName = "";
    String comment = "";
    /**
     * Taken in onCreateView and used later to build adapters and the success dialog.
     */
    Context context;
    @BindView(R.id.spinner_home)
    Spinner spinner_home;
    @BindView(R.id.spinner_fan)
    Spinner spinner_fan;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.call)
    Button call;
    @BindView(R.id.email)
    Button email;
    /**
     * Retrofit service used by SendService to post the request.
     */
    private HomeApi apiService = HomeApiClient.getHomeApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_contact;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        context = getContext();
        // Keep touch events in the comment box so it can scroll inside the page
        et_comment.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Only while the box has focus does it ask its parent not to intercept touches, so
                // the text can scroll instead of the page; otherwise it returns false and the
                // event is handled as usual.
                if (et_comment.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so homes added elsewhere appear when the user returns here.
        loadHomes();
    }

    @OnClick
    public void callSupport() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + supportPhone));
        startActivity(intent);
    }

    @OnClick
    public void sendEmail() {
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportEmail)));
    }

    @OnItemSelected(R.id.spinner_home)
    public void spinnerItemSelected_home(Spinner spinner, int position) {
        try {
            // Guards against a selection event arriving before any homes are loaded.
            if (homes.size() > 0) {
                Log.d("chk", "selected home: " + homes.get(position).getId());
                // Example: with homes [A (id 11), B (id 22)], position 1 gives selectedHomeId 22,
                // then this home's devices are fetched.
                selectedHomeId = homes.get(position).getId();
                // A fan of the previous home must not go out with this home's id.
                selectedDeviceId = "";
                // loadDevices replaces the device list asynchronously; until it returns, the
                // spinner still shows the previous home's devices.
                loadDevices();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            hideProgress();
        }
    }

    @OnItemSelected(R.id.spinner_fan)
    public void spinnerItemSelected_fan(Spinner spinner, int position) {
        try {
            if (devices.size() > 0) {
                Log.d("chk", "selected device: " + devices.get(position).getDeviceName());
                // The device id is stored, not the name, because the request sends tuya_device_id.
                selectedDeviceId = devices.get(position).getDeviceId();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            hideProgress();
        }
    }

    @OnClick
    public void SendService() {
        try {
            hideKeyboard();
            // Trimmed, so a comment of only spaces counts as empty and is rejected below.
            comment = et_comment.getText().toString().trim();
            // Checked in order home, device, comment; only the first missing value is reported,
            // and nothing is sent until all three are set.
            if (selectedHomeId == 0) {
                showToast("Please select Home");
                return;
            }
            if (selectedDeviceId.length() == 0) {
                showToast("Please select Device");
                return;
            }
            if (comment.length() == 0) {
                showToast("Please enter Comments");
                return;
            }
            // Each path out of the request, whether response, failure or exception, hides this
            // progress.
            showProgress("");
            Map<String, String> param = new HashMap<>();
            // The request carries the signed-in user's uid along with the home id, device id and
            // comment.
            param.put("tuya_user_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
            param.put("tuya_home_id", String.valueOf(selectedHomeId));
            param.put("tuya_device_id", selectedDeviceId);
            param.put("service_req_comment", comment);
            apiService.serviceRequest(param).enqueue(new Callback<MessageStatusResponse>() {
                @Override
                public void onResponse(Call<MessageStatusResponse> call, Response<MessageStatusResponse> response) {
                    hideProgress();
                    if(response.isSuccessful() && response!=null){
                        MessageStatusResponse messageStatusResponse = response.body();
                        // A response info of 1 clears the comment and shows the server message in
                        // a dialog; any other value shows the same message as a toast and keeps
                        // the text so the user can retry.
                        if(messageStatusResponse.getResponse().getResponseInfo() == 1){
                            comment = "";
                            et_comment.setText("");
                            showSuccessDialog(messageStatusResponse.getResponse().getResponseMessage());
                        }
                        else {
                            showToast(messageStatusResponse.getResponse().getResponseMessage());
                        }
                    }
                    else{
                        showToast("Something went wrong!");
                    }
                }

                @Override
                public void onFailure(Call<MessageStatusResponse> call, Throwable throwable) {
                    showToast("Something went wrong!");
                    hideProgress();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            showToast("Something went wrong!");
            hideProgress();
        }

    }

    private void loadHomes() {
        try {
            TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
                @Override
                public void onSuccess(List<HomeBean> list) {
                    try {
                        // Cleared before rebuilding so repeated resumes do not append duplicates.
                        homes.clear();
                        if (list.size() > 0) {
                            List<String> spinnerArray = new ArrayList<>();
                            // Names go to the spinner and id/name pairs go to homes in the same
                            // loop, which keeps the two lists index-aligned.
                            for (HomeBean homeBean : list
                            ) {
                                spinnerArray.add(homeBean.getName());
                                IdNamePair idNamePair = new IdNamePair();
                                idNamePair.setId(homeBean.getHomeId());
                                idNamePair.setName(homeBean.getName());
                                homes.add(idNamePair);
                            }
                            populateHomeSpinner(spinnerArray);
                        } else {
                            // With no homes, the id is zeroed and an empty adapter is set, so
                            // SendService asks the user to choose a home.
                            resetHomeSpinner();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    // On error the previous spinner contents and selection are left as they were.
                    Log.e(logTag, "code: " + errorCode + " ## error:" + error);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void populateHomeSpinner(List<String> spinnerArray) {
        try {
            ArrayAdapter<String> spinnerArrayAdapter;
            // Uses the custom_spinner layout for the closed spinner and the platform dropdown
            // layout for the open list.
            spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner, spinnerArray);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_home.setAdapter(spinnerArrayAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void resetHomeSpinner() {
        selectedHomeId = 0;
        //reseting spinner
        List<String> spinnerArray = new ArrayList<>();
        populateHomeSpinner(spinnerArray);
    }

    private void loadDevices() {
        try {
            // Without a home there is nothing to query, so the device spinner is just emptied.
            if (selectedHomeId == 0) {
                resetDeviceSpinner();
                return;
            }
            TuyaHomeSdk.newHomeInstance(selectedHomeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    try {
                        devices.clear();
                        // Device list operation
                        if (bean.getDeviceList().size() > 0) {
                            List<String> spinnerArray = new ArrayList<>();
                            // Built like the home list: names for the spinner, id/name records for
                            // devices, in the same order.
                            for (DeviceBean device : bean.getDeviceList()
                            ) {
                                spinnerArray.add(device.getName());
                                DeviceRecord dev = new DeviceRecord();
                                dev.setDeviceId(device.getDevId());
                                dev.setDeviceName(device.getName());
                                devices.add(dev);
                            }
                            populateDeviceSpinner(spinnerArray);
                        } else {
                            // An empty home, an error or an exception all empty the spinner and
                            // clear the device id, so no device from another home can be sent.
                            resetDeviceSpinner();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        resetDeviceSpinner();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e(logTag, "code: " + errorCode + " ## error:" + errorMsg);
                    resetDeviceSpinner();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            resetDeviceSpinner();
        }
    }

    private void populateDeviceSpinner(List<String> spinnerArray) {
        try {
            ArrayAdapter<String> spinnerArrayAdapter;
            spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.custom_spinner, spinnerArray);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_fan.setAdapter(spinnerArrayAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void resetDeviceSpinner() {
        selectedDeviceId = "";
        //reseting spinner
        List<String> spinnerArray = new ArrayList<>();
        populateDeviceSpinner(spinnerArray);
    }

    private void showSuccessDialog(String message){
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Fanmaker");
            builder.setMessage(message);
             builder.setPositiveButton("OK", (dialog, which) -> onSuccessDialogDismissed(dialog, which));
            // Not cancelable, so only the OK button closes it and runs onSuccessDialogDismissed.
            builder.setCancelable(false);
            builder.show();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void onSuccessDialogDismissed(DialogInterface dialog, int which){
        try{
            // Closes the dialog and asks the host HomeActivity to switch to tab 0; if the host is
            // not a HomeActivity the cast throws, and the catch still closes the dialog.
            dialog.dismiss();
            ((HomeActivity)getContext()).selectTab(0);
        }
        catch (Exception ex){
            ex.printStackTrace();
            dialog.dismiss();
        }
    }
}
