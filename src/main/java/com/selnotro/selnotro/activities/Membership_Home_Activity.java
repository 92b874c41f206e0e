/*
 * Serves as the membership entry screen, offering login or signup. Both buttons open their screen
 * without finishing this one, so Back returns here. Like the other membership screens, it
 * registers connection listeners on resume and opens OopsActivity when the connection is lost.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.util.Log;

import butterknife.OnClick;

import com.selnotro.selnotro.R;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;

public class Membership_Home_Activity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        // Registration repeats on each resume, so the callbacks stay in place after returning from
        // the login or signup screens.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    @OnClick(R.id.btn_login) public void login() {
        startActivityAnimated(Membership_Login_Activity.class);
    }

    @OnClick(R.id.btn_signUp) public void signup() {
        startActivityAnimated(Membership_Signup_Activity.class);
    }

    /**
     * A disconnected event goes to onDisconnected, so both listener paths end at the same
     * OopsActivity screen.
     */
    @Override public void onConnectionChanged(ConnectionEvent connectionEvent) {
        if (!connectionEvent.isConnected()) {
            onDisconnected();
        }
    }

    @Override public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
    }

    @Override public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
        startActivityAnimated(OopsActivity.class);
    }

    @Override public int getLayoutResId() {
        return R.layout.activity_membership_home;
    }

    @Override public boolean isFullScreen() {
        return false;
    }
}
