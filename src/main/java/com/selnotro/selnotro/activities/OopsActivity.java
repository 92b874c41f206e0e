/*
 * Shown while the device has no network, this screen closes itself as soon as a connection is
 * detected. It registers for connection callbacks on each resume through BaseActivity. Any of
 * three paths can finish it: a connected check in onResume, the retry button in ReTry, or the
 * onConnected callback. Disconnection events only log.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnotro.selnotro.R;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;
import unnamed.ConnectivityChecker;

public class OopsActivity extends BaseActivity implements ConnectionEventListener, ConnectionListener, DisconnectionListener {

    private ConnectivityChecker connectivityChecker;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.et_message)
    TextView et_message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per creation and reused by onResume and ReTry for their isConnected checks.
        connectivityChecker = new ConnectivityChecker.Builder().create(this);
        toolbar_title.setText("Oops");
        et_message.setText("No Internet Connection!");
    }

    @Override
    public void onResume() {
        super.onResume();
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
        // Closes at once when connectivity came back while the screen was in the background.
        if (connectivityChecker.isConnected()) {
            finish();
        }
    }

    /**
     * Bound to the retry button by OopsActivity_ViewBinding; when still offline it only shows a
     * toast and the screen stays open.
     */
    @OnClick
    public void ReTry() {
        if (connectivityChecker.isConnected()) {
            finish();
        } else {
            showToast("Waiting for connection...");
        }
    }

    @Override
    public void onConnectionChanged(ConnectionEvent event) {
        if (!event.isConnected()) {
            onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        Log.d("MerlinLogHandle", "connected");
        showToast("Back Online");
        finish();
    }

    @Override
    public void onDisconnected() {
        Log.d("MerlinLogHandle", "di-connected");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_oops;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
