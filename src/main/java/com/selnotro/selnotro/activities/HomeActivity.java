/*
 * Main tabbed screen. A ViewPager holding four fragments is kept in step with an
 * AHBottomNavigation bar. A floating button opens RemoteControlFragment as a dialog, and back
 * either returns to the first tab or asks to confirm exit. onCreate reads the "ref" and "entering"
 * extras, picks the start tab and starts background threads for the email prompt and push-token
 * registration. Each resume registers connectivity listeners, loads home details and checks the
 * login session; a lost connection opens OopsActivity.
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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selnotro.selnotro.R;
import com.selnotro.selnotro.fragments.ContactFragment;
import com.selnotro.selnotro.fragments.HomeFragment;
import com.selnotro.selnotro.fragments.NotificationsFragment;
import com.selnotro.selnotro.fragments.ProfileFragment;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.DisconnectionListener;
import unnamed.FragmentListAdapter;
import androidx.fragment.app.FragmentManager;
import unnamed.RemoteControlFragment;
import unnamed.TextIconSpec;
import unnamed.HomeApiClient;

public class HomeActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener, RemoteControlFragment.Communicator {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;

    @BindView(R.id.floatingActionButton)
    FloatingActionButton floatingActionButton;

    private boolean navigationReady = false;
    private FragmentListAdapter pagerAdapter;

    /**
     * Cleared for 500 ms after each accepted tab switch, so taps in that window are rejected by
     * onTabSelected.
     */
    private boolean tabSwitchEnabled = true;
    /**
     * Index 3 is the fourth page, NotificationsFragment, because pages and navigation items are
     * added in the same order.
     */
    private int notificationTabIndex = 3;

    List<RoomBean> rooms = new ArrayList<>();

    /**
     * Kept as a string, not a boolean; it stays "false" unless the intent carries an "entering"
     * extra.
     */
    private String enteringState = "false";

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_navigation_main;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String appRef = "default";
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // If "ref" is present with a null value, appRef becomes null, which is why the check
            // below guards against null.
            if (b.containsKey("ref"))
                appRef = b.getString("ref");

            if (b.containsKey("entering"))
                enteringState = b.getString("entering");
        }

        // The adapter and items must exist before the setCurrentItem calls below select a tab.
        setupViewPager();
        setupBottomNavigation();
        styleBottomNavigation();
        addNavigationItems();

        if (appRef != null && appRef.equals("notification")) {
            bottomNavigation.setCurrentItem(notificationTabIndex);
            viewPager.setCurrentItem(notificationTabIndex);
        } else {
            // Resume tab at viewPager position 0
            bottomNavigation.setCurrentItem(0);
            viewPager.setCurrentItem(0);
        }

        // Both tasks run on their own threads so onCreate does not wait on them.
        new Thread(() -> {
            promptEmailIfMissing();
        }).start();

        new Thread(this::registerPushToken).start();


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                RemoteControlFragment rc = new RemoteControlFragment();
                rc.show(fragmentManager,"GAO");
            }
        });

        // Set last, so the initial setCurrentItem calls above do not pass through onTabSelected.
        bottomNavigation.setOnTabSelectedListener(this::onTabSelected);
    }

    /**
     * Returns true only when it actually switches the page. Reselecting the current tab, or
     * tapping during the 500 ms lock, returns false and leaves the pager alone. For example, a tap
     * on Profile at 0 ms moves to page 1, a tap on Contact at 300 ms is ignored, and a tap at 600
     * ms is accepted.
     */
    private boolean onTabSelected(int position, boolean wasSelected) {
        hideKeyboard();
        if (!wasSelected && tabSwitchEnabled) {
            tabSwitchEnabled = false;
            viewPager.setCurrentItem(position);

            // Created on the UI thread, so the reset runs on the main looper after the delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabSwitchEnabled = true;
                }
            }, 500);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // From any other page, back first returns to page 0 and syncs the bar instead of leaving.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
            bottomNavigation.setCurrentItem(0);
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.choice_dialog, viewGroup, false);
            TextView dialogText = dialogView.findViewById(R.id.dialogText);
            TextView msgDialogText = dialogView.findViewById(R.id.dialogMsg);
            Button yesButton = dialogView.findViewById(R.id.yesBtn);
            Button noButton = dialogView.findViewById(R.id.noBtn);

            dialogText.setText("Confirmation");
            msgDialogText.setText("Are you sure you want to exit?");

            dialogBuilder.setView(dialogView);
            // Not cancelable, so only the YES or NO buttons close the dialog.
            dialogBuilder.setCancelable(false);

            AlertDialog exitDialog = dialogBuilder.create();

            // ok button
            yesButton.setOnClickListener(this::onExitConfirmed);

            // cancel button
            noButton.setOnClickListener(v -> onExitCancelled(exitDialog, v));

            yesButton.setText("YES");
            noButton.setText("NO");
            exitDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
            exitDialog.show();
        }
    }

    private void onExitConfirmed(View view) {
        // Finishes the activity and also removes its task from the recent tasks list.
        finishAndRemoveTask();
    }

    private static void onExitCancelled(AlertDialog exitDialog, View v) {
        exitDialog.dismiss();
    }

    /**
     * Runs on every resume, so home details are reloaded and the session is rechecked each time
     * the screen returns.
     */
    public void onResume() {
        super.onResume();
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);

        loadHomeDetail();
        // The session counts as expired only when there is no user object and the SDK also reports
        // not logged in.
        if (TuyaHomeSdk.getUserInstance().getUser() == null && !TuyaHomeSdk.getUserInstance().isLogin()) {
            handleSessionExpired();
        }

    }


    /**
     * Uses a fixed home id, and the result is only logged. An exception inside onSuccess, such as
     * getRooms() returning null, is caught and logged.
     */
    public void loadHomeDetail() {
        try {
            long homeId = 43785312;
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean result) {
                    Log.d("chk", "rs with homeId: " + result.getHomeId());
                    try {
                        result.getRooms().size();
                        Log.d("Rooms", "SUCCESSFUL");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("Rooms", "Error after responsedatarooms + " + e);
                    }

                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e("chk", "code: " + errorCode + " ## error:" + errorMsg);
                    Log.d("FAILEDROOMS", "Failed to load Home Details! Error " + errorMsg);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("Rooms", "ERROR MAIN + " + ex);
        }

    }

    private void setupViewPager() {
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HomeFragment());
        pagerAdapter.addFragment(new ProfileFragment());
        pagerAdapter.addFragment(new ContactFragment());
        pagerAdapter.addFragment(new NotificationsFragment());

        viewPager.setAdapter(pagerAdapter);

        // Keeps the bar in step when the user swipes between pages; the opposite direction is
        // handled by onTabSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                bottomNavigation.setCurrentItem(position);
                Log.d("ViewPager", "Page Changed to " + position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupBottomNavigation() {
        bottomNavigation.setTranslucentNavigationEnabled(false);
        bottomNavigation.setBehaviorTranslationEnabled(false);
    }

    private void styleBottomNavigation() {
        bottomNavigation.setDefaultBackgroundColor(getColor(R.color.white));
        bottomNavigation.setAccentColor(getColor(R.color.colorAccent));
        bottomNavigation.setInactiveColor(getColor(R.color.colorIcon));
        // Titles appear only under the selected item; the others show just their icon.
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
    }

    /**
     * Item order must match the pager's fragment order so that one index means the same tab in
     * both: Home 0, Profile 1, Contact 2, Notifications 3.
     */
    private void addNavigationItems() {
        TextIconSpec item1 = new TextIconSpec("Home", R.drawable.ic_nav_home_selected);
        TextIconSpec item2 = new TextIconSpec("Profile", R.drawable.ic_nav_profile);
        TextIconSpec item3 = new TextIconSpec("Contact", R.drawable.ic_nav_contact_selected);
        TextIconSpec item4 = new TextIconSpec("Notifications", R.drawable.ic_nav_notifs);

        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);
        bottomNavigation.addItem(item4);
    }

    private void registerPushToken() {
        try {
            // Without a token, no request is made.
            if (FirebaseInstanceId.getInstance().getToken() == null)
                return;

            Map<String, String> params = new HashMap<>();
            // getUser() must be non-null here; otherwise the exception is caught below and no
            // request is sent.
            params.put("tuya_id", TuyaHomeSdk.getUserInstance().getUser().getUid());
            params.put("token_id", FirebaseInstanceId.getInstance().getToken());
            params.put("mobile_type", "android");

            // The server reply and any failure are ignored, so registration is attempted once per
            // onCreate with no retry.
            HomeApiClient.getHomeApi().tokenUpdate(params).enqueue(new Callback() {
                @Override
                public void onResponse(Call apiCall, Response apiResponse) {
                }

                @Override
                public void onFailure(Call apiCall, Throwable throwable) {
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Changes the bar selection; with the tab listener set, the pager follows through
     * onTabSelected, subject to the 500 ms lock.
     */
    public void selectTab(int index) {
        hideKeyboard();
        bottomNavigation.setCurrentItem(index);
    }

    public void closeScreen() {
        finish();
    }

    /**
     * Only loss of connection is acted on; connected events fall through.
     */
    @Override
    public void onConnectionChanged(ConnectionEvent event) {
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
}
