/*
 * Starting screen that waits two seconds on each resume and then routes the user. Signed-out users
 * get a choice dialog leading to Membership_Home_Activity or EndActivity; signed-in users go to
 * Add_Family when they have no homes and to HomeActivity otherwise. Meanwhile a background request
 * caches the country list for SelectCountry. A lost connection opens OopsActivity, whose cover
 * pauses this screen and cancels the pending routing.
 */
package com.selnotro.selnotro.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.selnotro.selnotro.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.PrefsManager;

public class SplashActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {
    // Holds the pending routing, so that a screen that covers the splash (OopsActivity) cancels it.
    private final Handler routingHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every launch resets the tour flags in tour_data: first, initial_tour, family_tour and
        // first_add_click to true and signup to false.
        SharedPreferences sharedPref = getSharedPreferences("tour_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPref.edit();
        myEdit.putBoolean("first", true);
        // commit writes to disk synchronously; each call here saves the edits made so far on the
        // same editor.
        myEdit.commit();

        myEdit.putBoolean("initial_tour", true);
        myEdit.commit();

        myEdit.putBoolean("family_tour", true);
        myEdit.commit();

        myEdit.putBoolean("first_add_click", true);
        myEdit.commit();

        myEdit.putBoolean("signup", false);
        myEdit.commit();

        super.onCreate(savedInstanceState);

    }

    public void onResume() {
        super.onResume();
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);


        // Reposted on every resume, so after returning from OopsActivity the full 2000 ms delay
        // starts again.
        routingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading("");
                // Starts the request on its own thread, so it does not hold up the routing below.
                fetchCountries();
                Log.d("chk", "user found " + TuyaHomeSdk.getUserInstance().getUser());
                // A missing user or a lost session both count as signed out.
                if (TuyaHomeSdk.getUserInstance().getUser() == null || !TuyaHomeSdk.getUserInstance().isLogin()) {
                    hideLoading();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.dialog_splash_choice, null);

                    Button membershipLogin = dialogLayout.findViewById(R.id.tv_member);
                    Button endUserLogin = dialogLayout.findViewById(R.id.tv_continue);

                    builder.setView(dialogLayout);

                    // Not cancelable, so the user must pick one of the two buttons to leave.
                    builder.setCancelable(false);
                    final AlertDialog dialog = builder.create();

                    membershipLogin.setOnClickListener(v -> openMembershipHome(v));

                    endUserLogin.setOnClickListener(v -> openEndScreen(v));

                    dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));

                    dialog.show();
                    Log.d("chk", "not member");

                } else {
                    Log.d("chk", "member & loggedIn");
                    TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
                        @Override
                        public void onSuccess(List<HomeBean> homeBeanList) {
                            hideLoading();
                            Bundle bundle = new Bundle();
                            // An account with no homes is sent to create one, marked with ref
                            // adding_fresh; otherwise HomeActivity gets entering set to the string
                            // true.
                            if (homeBeanList.size() == 0) {
                                bundle.putString("ref", "adding_fresh");
                                startActivityAnimatedWithExtras(Add_Family.class, bundle);
                            } else {
                                bundle.putString("entering", "true");
                                startActivityAnimatedWithExtras(HomeActivity.class, bundle);
                            }
                            // The splash finishes after either start, so Back does not return to
                            // it.
                            finish();
                        }

                        @Override
                        public void onError(String errorCode, String error) {
                            Log.e("chk", "code: " + errorCode + " ## error:" + error);
                            hideLoading();
                            Toast.makeText(SplashActivity.this, error, Toast.LENGTH_SHORT).show();
                            // Only error code 105 leads to Membership_Login_Activity; other errors
                            // show a toast and stay on the splash.
                            if (errorCode.equals("105")) {
                                startActivityAnimated(Membership_Login_Activity.class);
                                finish();
                            }
                        }
                    });
                }
            }

            private void openEndScreen(View v) {
                // Each dialog choice finishes the splash after opening its screen.
                startActivityAnimated(EndActivity.class);
                finish();
            }

            private void openMembershipHome(View v) {
                startActivityAnimated(Membership_Home_Activity.class);
                finish();
            }
        }, 2000);

    }

    @Override
    public void onPause() {
        // Removing all callbacks drops a routing run that has not started yet; a run already in
        // progress is not affected.
        routingHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void fetchCountries() {
        try {
            new Thread(() -> requestCountryList()).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestCountryList() {
        // Asks the Tuya API for the country list without a session, so it works before sign-in.
        TuyaHomeSdk.getRequestInstance().requestWithApiNameWithoutSession("tuya.m.country.list", "1.0", null, null, new ITuyaDataCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                Log.d("chk", "rs: " + result);
                try {
                    JSONArray jsonArray = new JSONArray(result.toString());
                    // The first stored list is kept: later fetches write only when the saved array
                    // is missing or empty.
                    if (PrefsManager.getInstance().getJsonArray("tuya_countries") == null || PrefsManager.getInstance().getJsonArray("tuya_countries").length() == 0) {
                        PrefsManager.getInstance().putString("tuya_countries", jsonArray.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e("chk", "s " + errorCode + " " + errorMessage);
            }
        });
    }

    @Override
    public void onConnectionChanged(ConnectionEvent event) {
        // A change to disconnected is handled like onDisconnected; changes to connected are
        // ignored here.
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
        // OopsActivity covers this screen, which pauses it and cancels routing; the next resume
        // posts routing again.
        startActivityAnimated(OopsActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
