/*
 * Fills a member form, validates the name, country code and account, and sends an add or update
 * request to the Tuya member API, closing on success. In edit mode onResume fills the form from
 * the passed MemberEntry and locks it when that member is the signed-in user. The country code
 * comes back from SelectCountry through onActivityResult, and the admin switch feeds isAdmin
 * through its listener. A disconnect reported to the registered listeners opens OopsActivity.
 */
package com.selnotro.selnotro.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.HomeSyncHelper;
import unnamed.MemberEntry;

/**
 * Adds or edits a home member depending on the "ref" extra. "add" calls addMember and "edit" calls
 * updateMember. It also lets an admin member other than the current user be removed.
 */
public class Add_Member extends BaseActivity implements ConnectionEventListener, ConnectionListener , DisconnectionListener {
    @BindView(R.id.btn_done)
    CustomTextViewBold btn_done, btn_leave_home;
    @BindView(R.id.et_membername)
    EditText et_membername, et_username;
    @BindView(R.id.btn_asAdmin)
    SwitchCompat btn_asAdmin;
    @BindView(R.id.btn_country_code)
    TextView countryCode;

    private String memberName;
    /**
     * Default code, shown with a "+" prefix until SelectCountry returns another. done() reads it
     * back from the label.
     */
    private String countryCodeValue = "91";
    private String username;
    /**
     * Changed only by the admin switch listener, so it stays false until the switch changes state.
     */
    private boolean isAdmin;

    MemberEntry memberBean;
    String mode = "";
    /**
     * Bundle.getLong gives 0 when "home_id" is absent.
     */
    long homeId = 0;

    ITuyaHomeMember homeMemberApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            Bundle b = getIntent().getExtras();
            if (b != null) {
                mode = b.getString("ref");
                homeId = b.getLong("home_id");
                // memberBean is set only when passed in. Edit mode and removeMember both depend on it.
                if(b.containsKey("member_bean")){
                   memberBean = (MemberEntry) b.getSerializable("member_bean");
                }
            } else {
                showToast("Something went wrong!");
                finish();
            }
            countryCode.setText("+"+countryCodeValue);
            // The listener is attached here, before onResume calls setChecked, so the admin state
            // set in edit mode reaches isAdmin through setAdminFlag.
            setupAdminSwitch();

            homeMemberApi = TuyaHomeSdk.getMemberInstance();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);



        // Runs on every resume, and onActivityResult runs before onResume, so returning from
        // SelectCountry in edit mode fills the name, code and account from memberBean again.
        if(mode.equals("edit")){
            et_membername.setText(memberBean.getNickName());
            if(memberBean.getAccount() != null && !memberBean.getAccount().equalsIgnoreCase("")) {
                // The account is split on "-". The first part is shown as the country code and the
                // last as the account, so "91-12345" gives "91" and "12345". An account without "-"
                // puts the same text in both.
                String[] accountParts = memberBean.getAccount().split("-");
                if (accountParts.length > 0) {
                    countryCode.setText(accountParts[0]);
                    et_username.setText(accountParts[accountParts.length - 1]);
                    et_username.setEnabled(false);
                }
            }
           if(memberBean.getAdmin()){
              // setChecked fires the listener only on a real change. Here true sets isAdmin, while
              // false leaves the default false in place.
              btn_asAdmin.setChecked(true);
            }else{
              btn_asAdmin.setChecked(false);
            }
            // When the member's uid equals the signed-in user's uid, every input and done are
            // disabled.
            if(memberBean.getUid().equals(TuyaHomeSdk.getUserInstance().getUser().getUid())){
                et_membername.setEnabled(false);
                countryCode.setEnabled(false);
                et_username.setEnabled(false);
                btn_asAdmin.setEnabled(false);
                btn_done.setEnabled(false);
            }
            // Leave is offered only for admin members who are not the signed-in user.
            if(!memberBean.getUid().equals(TuyaHomeSdk.getUserInstance().getUser().getUid()) && memberBean.getAdmin()){
                btn_leave_home.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 909 is the request code selectCountry uses.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Bundle res = data.getExtras();
                    if (res != null) {
                        // The code is stored without "+" and shown with it, and done() strips the
                        // "+" again.
                        countryCodeValue = res.getString("code");
                        countryCode.setText("+"+countryCodeValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @OnClick
    public void goBack(){
        finish();
    }
    @OnClick
    public void selectCountry(){
        startActivityForResultCode(SelectCountry.class, 909);
    }


    protected void setupAdminSwitch() {
        // Each toggle passes the new state to setAdminFlag.
        btn_asAdmin.setOnCheckedChangeListener((switchButton, isChecked) -> {
           setAdminFlag(switchButton, isChecked);
        });
    }
    private void setAdminFlag(CompoundButton switchButton, boolean isChecked){
        Log.d("chk", "checked "+String.valueOf(isChecked));
        isAdmin = isChecked;

    }

    @OnClick
    public void done() {
        try {
            hideKeyboard();
            memberName = et_membername.getText().toString().trim();
            // Example: the label "+91" gives "91". In edit mode the label holds accountParts[0]
            // with no "+", so replace leaves it unchanged.
            countryCodeValue = countryCode.getText().toString().trim().replace("+","");
            username = et_username.getText().toString().trim();

            // form validation
            if(memberName.length()==0){
                showToast("Please enter Name");
                return;
            }
            if(countryCodeValue.length()==0){
                showToast("Please select Country Code");
                return;
            }
            if (username.length()==0){
                showToast("Please enter Account");
                return;
            }
            // Loading shows only after validation passes, so the early returns above need no
            // hideLoading.
            showLoading("");
            if(mode.equals("add")) {
                // On failure the server's own message is shown rather than a fixed text.
                homeMemberApi.addMember(homeId, countryCodeValue, username, memberName, isAdmin, new ITuyaMemberResultCallback() {
                    @Override
                    public void onSuccess(MemberBean memberBean) {
                        hideLoading();
                        showToast("Member added successfully");
                        finish();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.e("chk", "code: " + errorCode + " ## error: " + errorMsg);
                        hideLoading();
                        showToast(errorMsg);
                    }
                });
            }else if(mode.equals("edit")){
                // The member to update is identified by the value of memberBean.getMemberId().
                homeMemberApi.updateMember(memberBean.getMemberId(), memberName, isAdmin, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Log.e("chk", "code: " + code + " ## error: " + error);
                        hideLoading();
                        showToast("Failed to update member details!");
                    }

                    @Override
                    public void onSuccess() {
                        hideLoading();
                        showToast("Member updated successfully");
                        finish();
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @OnClick
    public void removeMember() {
        try {
            showLoading("");
            homeMemberApi.removeMember(memberBean.getMemberId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: "+code+" ## error: "+error);
                    hideLoading();
                    showToast("Failed to Remove!");
                    // Two toasts follow each other, a fixed one and then the API's error text.
                    showToast(error);
                }

                @Override
                public void onSuccess() {

                    // After the server confirms, the local sync is told of a "leave" for this home
                    // and member uid before the screen closes.
                    HomeSyncHelper.removeOrLeaveHome("leave", homeId, memberBean.getUid());
                    hideLoading();
                    showToast("Removed from Family successfully");
                    finish();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void onConnectionChanged(ConnectionEvent connectionEvent) {
        // Only disconnects act; a connected event is ignored.
        if (!connectionEvent.isConnected()) {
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
        return R.layout.activity_addmember;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
