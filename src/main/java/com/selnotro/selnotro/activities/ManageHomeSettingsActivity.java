/*
 * Shows and edits one home's settings: its name, room count, location and member list, and lets
 * the user rename it, pick a new location, open room management, add members, leave the home or
 * dismiss it. onCreate reads the home id and name from the intent extras, sets up the member list
 * view and creates the home SDK handles. Each onResume then registers connection listeners and
 * reloads the home details and members. loadMembers records the current user's member id and admin
 * flag, and these later decide which buttons are visible and which leave path LvHome takes. Every
 * remote action shows a loading indicator and calls the SDK asynchronously; on success it syncs
 * through HomeSyncHelper, and leaving or removing also closes the screen.
 */
package com.selnotro.selnotro.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.widgets.CustomTextViewBold;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.DisconnectionListener;
import androidx.core.content.ContextCompat;
import unnamed.HomeSyncHelper;
import unnamed.MemberListAdapter;
import unnamed.MemberEntry;

/**
 * Registers itself in onResume as a connection, disconnection and connection-event listener, so
 * losing connectivity while this screen is active opens OopsActivity.
 */
public class ManageHomeSettingsActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    @BindView(R.id.btn_add_member)
    Button btn_add_member;
    @BindView(R.id.btn_leave_home)
    Button btn_leave_home;
    @BindView(R.id.btn_rm_home)
    Button btn_rm_home;
    /**
     * One annotation sits over three fields, but the binding class fills each of the three text
     * views from its own id.
     */
    @BindView(R.id.display_homename)
    TextView display_homename , display_roomcounts, display_location;
    @BindView(R.id.recyclerview_members)
    RecyclerView recyclerview_members;
    @BindView(R.id.toolbar_title)
    CustomTextViewBold toolbar_title;

    /**
     * Stays 0 until read from the extras; the SDK handles, the adapter and every bundle sent to
     * another screen use it.
     */
    long homeId = 0;
    /**
     * Prefilled into the rename dialog and replaced only after a rename succeeds, so a failed
     * rename leaves the old name in place.
     */
    String homeName = "";
    private Boolean locationPermitted = false;
    /**
     * Last fix from the network provider, written by the listener created in startLocationUpdates.
     */
    double currentLongitude = 0.0;
    double currentLatitude = 0.0;

    /**
     * False until loadMembers finds the current user in the member list; updateMemberButtons,
     * LvHome and the adapter read it.
     */
    boolean isAdmin;

    /**
     * The current user's member id in this home, set by loadMembers; leaving removes exactly this
     * member, so it must be loaded before leaveHome or transferOwnershipAndLeave runs.
     */
    long memberId = 0;

    ITuyaHome homeInstance;
    ITuyaHomeMember memberInstance;

    /**
     * Geo name and coordinates come from loadHomeDetails and are sent back unchanged with a new
     * name in renameHome, so a rename leaves the home's location alone.
     */
    String locality = "";
    private double homeLongitude = 0.0, homeLatitude = 0.0;

    /**
     * The adapter holds this exact list, so it is cleared and refilled in place, never replaced.
     * It has one MemberEntry per entry of members, in the same order.
     */
    private List<MemberEntry> memberItems = new ArrayList<>();

    /**
     * The raw SDK beans from the last member query, kept so LvHome can count admins and owners by
     * role.
     */
    private List<MemberBean> members = new ArrayList<>();

    private MemberListAdapter membersAdapter;

    protected LocationManager locationManager;
    /**
     * Set only by startLocationUpdates, together with locationManager, so onDestroy can use its
     * null check to know whether updates were registered.
     */
    private LocationListener locationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup runs in one try, so any failure is only printed and the screen stays open with
        // whatever was set up before it.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // getLong gives 0 when the key is absent.
                homeId = extras.getLong("home_id");
                homeName = extras.getString("home_name");
            } else {
                showToast("Something went wrong!");
                finish();
            }

            toolbar_title.setText("Family Settings");
            display_homename.setText(homeName);

            // The adapter gets memberItems itself, which is why loadMembers refills that list in
            // place; isAdmin is still false here and reaches the adapter later through setAdmin.
            membersAdapter = new MemberListAdapter(this, memberItems, homeId, isAdmin);
            recyclerview_members.setLayoutManager(new LinearLayoutManager(this));
            recyclerview_members.setAdapter(membersAdapter);
            recyclerview_members.setNestedScrollingEnabled(false);
            recyclerview_members.setFocusableInTouchMode(false);

            requestLocationPermission();
            // Both handles must exist before onResume, because loadHomeDetails and the later
            // actions call them directly.
            homeInstance = TuyaHomeSdk.newHomeInstance(homeId);
            memberInstance = TuyaHomeSdk.getMemberInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are registered on every resume, and home details and members reload each time,
        // so changes made on the room or add-member screens appear on return.
        this.addConnectionListener(this);
        this.addDisconnectionListener(this);
        this.addConnectionEventListener(this);
        loadHomeDetails();
        loadMembers();
    }

    @Override
    protected void onDestroy() {
        if (locationListener != null) {
            // locationManager is assigned in the same step as locationListener, so it is non-null
            // whenever this branch runs.
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1111 is the request code used by ModifyFamilyLocation.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // Only the locality text is taken from the result; the stored coordinates keep the
            // values loadHomeDetails set, as the log shows.
            locality = data.getStringExtra("result_locality").trim();
            Log.d("chk", "map data " + locality + ", " + homeLatitude + ", " + homeLongitude);
            // onResume runs after this callback and reloads home details, and that load's success
            // writes the server's geo name into locality and this view again.
            display_location.setText(locality);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // 1000 is the request code from requestLocationPermission; an empty grantResults
            // array, as from an interrupted request, is treated as a denial.
            case 1000: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermitted = true;
                    startLocationUpdates();
                } else {
                    // permission denied
                    showToast("Permission required to get the Family Location!");
                }
            }
        }
    }

    /**
     * The request is made only when neither fine nor coarse location is held, so holding either
     * one counts as permitted; only fine location is asked for.
     */
    private void requestLocationPermission() {
        //check if permission is granted or not
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        } else {
            locationPermitted = true;
            startLocationUpdates();
        }
    }

    private void startLocationUpdates() {
        try {
            // The same either-permission check is repeated before touching LocationManager, and
            // the method returns quietly if neither is held.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Log.d("chk", "new location: " + String.valueOf(location.getLatitude() + " :: " + location.getLongitude()));
                    currentLatitude = location.getLatitude();
                    currentLongitude = location.getLongitude();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {

                }

                @Override
                public void onProviderDisabled(String provider) {

                }
            };
            // A minimum time and distance of 0 mean every update the network provider produces is
            // delivered to the listener.
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void goBack() {
        finish();
    }

    @OnClick
    public void ModifyFamilyName() {
        try {
            // The dialog uses its own OK and Cancel buttons from the inflated layout rather than
            // builder buttons, and it is not cancelable, so only those two buttons close it.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ManageHomeSettingsActivity.this);
            ViewGroup root = findViewById(android.R.id.content);
            // Passing the content root with attachToRoot false lets the layout params resolve
            // without adding the view to the activity.
            View v = LayoutInflater.from(ManageHomeSettingsActivity.this).inflate(R.layout.dialog_edittext, root, false);

            TextView titleText = v.findViewById(R.id.message_dialog_title);
            EditText dialog_edittext_field = v.findViewById(R.id.dialog_edittext_field);
            Button dialog_edittext_ok_btn = v.findViewById(R.id.dialog_edittext_ok_btn);
            Button dialog_edittext_cancel_btn = v.findViewById(R.id.dialog_edittext_cancel_btn);

            titleText.setText("Change Family Name");
            dialog_edittext_field.setText(homeName);
            // Puts the cursor after the current name.
            dialog_edittext_field.setSelection(homeName.length());
            dialog_edittext_field.setHint("Enter name");
            alertDialogBuilder.setView(v);

            alertDialogBuilder.setCancelable(false);

            // The dialog is created before the button listeners so both lambdas can capture it and
            // dismiss it.
            AlertDialog alertDialog = alertDialogBuilder.create();
            dialog_edittext_ok_btn.setOnClickListener(view -> renameHome(alertDialog, dialog_edittext_field, view));

            dialog_edittext_cancel_btn.setOnClickListener(view -> dismissDialog(alertDialog, view));

            alertDialog.getWindow()
                    .setBackgroundDrawable(getDrawable(R.drawable.dialog_bg));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renameHome(AlertDialog alertDialog, EditText dialog_edittext_field, View view) {
        try {
            // The dialog closes before validation, so an empty name shows a toast and the user
            // must reopen the dialog.
            alertDialog.dismiss();
            showLoading("");
            String newName = dialog_edittext_field.getText().toString().trim();
            // The name is trimmed first, so input of only spaces becomes length 0 and nothing is
            // sent.
            if (newName.length() != 0) {
                homeInstance.updateHome(
                        newName,
                        homeLongitude,
                        homeLatitude,
                        locality,
                        new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                Log.e("chk", "code: " + code + " ## error:" + error);
                                hideLoading();
                                showToast("Failed renaming!");
                            }

                            @Override
                            public void onSuccess() {
                                hideLoading();
                                // The name field and label change only here, after the server has
                                // accepted the rename.
                                homeName = newName;
                                display_homename.setText(newName);
                                HomeSyncHelper.syncHomeDetail(homeId);
                            }
                        });


            } else {
                showToast("Please enter Family Name");
                hideLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertDialog.dismiss();
            hideLoading();
        }
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    @OnClick
    public void RedirectManageRoom() {
        Bundle homeBundle = new Bundle();
        homeBundle.putLong("home_id", homeId);

        // Passes only the home id.
        startActivityAnimatedWithExtras(ManageRoomActivity.class, homeBundle);
    }

    @OnClick
    public void AddMember() {
        Bundle homeBundle = new Bundle();
        homeBundle.putString("ref", "add");
        homeBundle.putLong("home_id", homeId);
        // The "ref" value "add" and the home id go to Add_Member; the members list reloads in
        // onResume when this screen returns.
        startActivityAnimatedWithExtras(Add_Member.class, homeBundle);
    }

    @OnClick
    public void ModifyFamilyLocation() {
        try {
            Bundle homeBundle = new Bundle();
            homeBundle.putString("ref", "edit");
            homeBundle.putLong("home_id", homeId);
            homeBundle.putString("home_name", homeName);
            // The chosen locality comes back through onActivityResult with request code 1111.
            startActivityForResultWithExtras(SelectCityActivity.class, 1111, homeBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void LvHome() {
        try {
            // Non-admins leave directly. For an admin, the counts come from the last loaded
            // members list and pick one of three paths.
            if (isAdmin) {
                // admin
                int totalAdminCount = 0;
                int totalOwnerCount = 0;
                MemberBean otherAdmin = null;
                for (MemberBean member : members) {
                    if (member.isAdmin()) {
                        totalAdminCount++;
                    }

                    // Role 2 is the owner role, the same value transferOwnershipAndLeave assigns.
                    if (member.getRole() == 2) {
                        totalOwnerCount++;
                    }

                    // otherAdmin is the first admin in list order whose uid differs from the
                    // current user's.
                    if (member.isAdmin()) {
                        if (!member.getUid().equals(TuyaHomeSdk.getUserInstance().getUser().getUid())) {
                            if (otherAdmin == null) {
                                otherAdmin = member;
                            }
                        }
                    }
                }

                // With more than one admin and more than one owner, the user just leaves. With
                // several admins but at most one owner, the owner role goes to otherAdmin first;
                // for example, a current admin with role 2 plus admin B with role 1 gives 2 admins
                // and 1 owner, so B becomes owner. A lone admin cannot leave.
                if (totalAdminCount > 1) {
                    if (totalOwnerCount > 1) {
                        showLeaveConfirmDialog();
                    } else {
                        // set another user as owner
                        // then delete this user

                        showTransferOwnershipDialog(otherAdmin);
                    }
                } else {
                    // cannot leave family
                    showCannotLeaveDialog();
                }
            } else {
                // not admin. able to leave easily.
                showLeaveConfirmDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void RmHome() {
        try {
            // The member count only changes the message; both cases open the same confirmation,
            // which dismisses the whole home.
            if (memberItems.size() == 1) {
                showRemoveHomeDialog("You are the only member of the Family! The family will be remove and the added devices will be reset");
            } else {
                showRemoveHomeDialog("Other member using this Family, The family will be remove and the added devices will be reset");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCannotLeaveDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ManageHomeSettingsActivity.this);
            builder.setTitle("Cannot leave family");
            builder.setMessage("You are the only administrator in the family, please set other members as administrators before leaving");

            builder.setNegativeButton(
                    "OK",
                    (dialogInterface, i) -> dismissCannotLeaveDialog(dialogInterface, i));

            builder.setCancelable(false);
            // Informational only; OK just closes it.
            builder.show();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private static void dismissCannotLeaveDialog(DialogInterface dialogInterface, int keyCode) {
        dialogInterface.dismiss();
    }

    private void showLeaveConfirmDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ManageHomeSettingsActivity.this);
            builder.setTitle("Confirm to leave this family");
            builder.setMessage("After you leave, you can not control devices and scenes in this Family");

            builder.setPositiveButton(
                    "Yes",
                    (dialogInterface, i) -> leaveHome(dialogInterface, i));
            builder.setNegativeButton(
                    "No",
                    (dialogInterface, i) -> dismissLeaveDialog(dialogInterface, i));
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void leaveHome(DialogInterface dialogInterface, int keyCode) {
        try {
            dialogInterface.dismiss();
            showLoading("");
            // Removes the current user's own membership through the member id from loadMembers; on
            // failure a generic toast is followed by the SDK's message.
            memberInstance.removeMember(memberId, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    hideLoading();
                    showToast("Failed to Leave!");
                    showToast(error);
                }

                @Override
                public void onSuccess() {
                    // The local sync runs before the screen closes, so other screens no longer see
                    // this home for the current user.
                    HomeSyncHelper.removeOrLeaveHome("leave", homeId, TuyaHomeSdk.getUserInstance().getUser().getUid());
                    hideLoading();
                    showToast("Left from Family successfully");
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dialogInterface.dismiss();
            hideLoading();
        }
    }

    private static void dismissLeaveDialog(DialogInterface dialogInterface, int keyCode) {
        dialogInterface.dismiss();
    }

    /**
     * Uses the same wording as the plain leave confirmation; only Yes differs, running the
     * ownership transfer before leaving.
     */
    private void showTransferOwnershipDialog(MemberBean otherAdmin) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ManageHomeSettingsActivity.this);
            builder.setTitle("Confirm to leave this family");
            builder.setMessage("After you leave, you can not control devices and scenes in this Family");

            builder.setPositiveButton(
                    "Yes",
                    (dialogInterface, i) -> transferOwnershipAndLeave(otherAdmin, dialogInterface, i));
            builder.setNegativeButton(
                    "No",
                    (dialogInterface, i) -> dismissTransferDialog(dialogInterface, i));
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void transferOwnershipAndLeave(MemberBean otherAdmin, DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
            showLoading("");

            // Every field is copied from otherAdmin so the update changes only the role, which is
            // set to owner.
            MemberWrapperBean.Builder builder = new MemberWrapperBean.Builder();
            builder.setAccount(otherAdmin.getAccount());
            builder.setAdmin(otherAdmin.isAdmin());
            builder.setHeadPic(otherAdmin.getHeadPic());
            builder.setHomeId(otherAdmin.getHomeId());
            builder.setMemberId(otherAdmin.getMemberId());
            builder.setRole(2); // owner role id is 2
            builder.setNickName(otherAdmin.getNickName());
            builder.setUid(otherAdmin.getUid());

            memberInstance.updateMember(builder.build(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    hideLoading();
                    showToast("Failed to update member ownership!");
                }

                @Override
                public void onSuccess() {
                    // Removal starts only after the transfer succeeds, so a failed transfer leaves
                    // the user in the home; if removal then fails, the other admin is already
                    // owner.
                    memberInstance.removeMember(memberId, new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            Log.e("chk", "code: " + code + " ## error: " + error);
                            hideLoading();
                            showToast("Failed to Leave!");
                            showToast(error);
                        }

                        @Override
                        public void onSuccess() {
                            HomeSyncHelper.removeOrLeaveHome("leave", homeId, TuyaHomeSdk.getUserInstance().getUser().getUid());
                            hideLoading();
                            showToast("Left from Family successfully");
                            finish();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dialogInterface.dismiss();
            hideLoading();
        }
    }

    private static void dismissTransferDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void showRemoveHomeDialog(String operation) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(ManageHomeSettingsActivity.this);
            builder.setTitle("Confirm to remove this family");
            builder.setMessage(operation);

            builder.setPositiveButton(
                    "Yes",
                    (dialogInterface, i) -> removeHome(dialogInterface, i));
            builder.setNegativeButton(
                    "No",
                    (dialogInterface, i) -> onCancelClicked(dialogInterface, i));
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeHome(DialogInterface dialogInterface, int i) {
        try {
            dialogInterface.dismiss();
            showLoading("");
            // Dismisses the whole home for everyone, not just the current user's membership; on
            // success the local sync records a "remove" rather than a "leave".
            homeInstance.dismissHome(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    Log.e("chk", "code: " + code + " ## error: " + error);
                    hideLoading();
                    showToast("Failed to Remove!");
                    showToast(error);
                }

                @Override
                public void onSuccess() {
                    HomeSyncHelper.removeOrLeaveHome("remove", homeId, TuyaHomeSdk.getUserInstance().getUser().getUid());
                    hideLoading();
                    showToast("Family removed successfully");
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dialogInterface.dismiss();
            hideLoading();
        }
    }

    private static void onCancelClicked(DialogInterface dialogInterface, int keyCode) {
        dialogInterface.dismiss();
    }

    private void loadHomeDetails() {
        try {
            // This method shows no loading indicator of its own, but both callbacks hide it, so it
            // can end the indicator that loadMembers shows.
            homeInstance.getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e("chk", "code: " + errorCode + " ## error:" + errorMsg);
                    hideLoading();
                    showToast("Failed to load Home Details!");
                }

                @Override
                public void onSuccess(HomeBean homeBean) {
                    Log.d("chk", "rs with homeId: " + homeBean.getHomeId());
                    try {
                        // Shows the room count with a fixed suffix; for example, three rooms gives
                        // "3 Room(s)".
                        display_roomcounts.setText(
                                String.valueOf(homeBean.getRooms().size())+" Room(s)");
                        locality = homeBean.getGeoName();
                        homeLongitude = homeBean.getLon();
                        homeLatitude = homeBean.getLat();
                        display_location.setText(locality);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        hideLoading();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void loadMembers() {
        try {
            showLoading("");
            TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
                @Override
                public void onError(String errorCode, String error) {
                    Log.e("chk", "code: " + errorCode + " ## error:" + error);
                    hideLoading();
                    showToast("Failed to load Family Members!");
                }

                @Override
                public void onSuccess(List<MemberBean> list) {
                    try {
                        // Both lists are cleared and refilled in the same order, keeping
                        // memberItems index-aligned with members for the adapter.
                        memberItems.clear();
                        members.clear();
                        members.addAll(list);
                        for (MemberBean aBean : list) {
                            // If the current user is not in the list, memberId and isAdmin keep
                            // their earlier values.
                            if (aBean.getUid().equals(TuyaHomeSdk.getUserInstance().getUser().getUid())) {
                                memberId = aBean.getMemberId();
                                isAdmin = aBean.isAdmin();
                            }

                            MemberEntry entry = new MemberEntry();
                            entry.setUid(aBean.getUid());
                            entry.setMemberId(aBean.getMemberId());
                            entry.setNickName(aBean.getNickName());
                            entry.setAdmin(aBean.isAdmin());
                            entry.setAccount(aBean.getAccount());
                            memberItems.add(entry);

                            // Each member's admin flag is synced locally on every load, not just
                            // when it changes.
                            HomeSyncHelper.syncHomeUsers(homeId, aBean.getUid(), aBean.isAdmin());
                        }

                        // The buttons are updated after the lists are refilled, because
                        // updateMemberButtons reads the size of memberItems.
                        membersAdapter.notifyDataSetChanged();
                        updateMemberButtons();
                        membersAdapter.setAdmin(isAdmin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        hideLoading();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    private void updateMemberButtons() {
        try {
            // The add button is only ever enabled here, never disabled.
            if (isAdmin) {
                btn_add_member.setEnabled(true);
            }
            // A lone admin sees only Remove; with more than one member, admins see both buttons
            // and others see only Leave. An empty list or a lone non-admin leaves visibility as
            // the layout sets it.
            if ((memberItems.size() == 1 && isAdmin)) {
                btn_rm_home.setVisibility(View.VISIBLE);
                btn_leave_home.setVisibility(View.GONE);
            } else
                // There are more than one members
                if (memberItems.size() > 1) {
                    if (isAdmin) {
                        btn_rm_home.setVisibility(View.VISIBLE);
                        btn_leave_home.setVisibility(View.VISIBLE);
                    } else {
                        btn_rm_home.setVisibility(View.GONE);
                        btn_leave_home.setVisibility(View.VISIBLE);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionChanged(ConnectionEvent connectionEvent) {
        // Only disconnect events act; connect events fall through with no effect.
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
        // Opens OopsActivity on every disconnect without finishing this screen.
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        // Its view ids must match those the binding class looks up.
        return R.layout.activity_manage_home_settings;
    }

}
