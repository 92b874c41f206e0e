/*
 * Shows one PDF, picked by the "ref" string extra of the launching intent, and leaves for
 * OopsActivity whenever the network connection drops. onCreate reads the reference into a field,
 * onStart maps it to a document source and loads it into the bound PDFView, and onResume registers
 * this activity with the base class for connection, disconnection and connection-event callbacks.
 * Because the reference is kept in a field, onStart loads the same document again each time the
 * activity becomes visible.
 */
package com.selnotro.selnotro.activities;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.selnotro.selnotro.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import unnamed.DisconnectionListener;
import unnamed.BaseActivity;
import unnamed.ConnectionEvent;
import unnamed.ConnectionEventListener;
import unnamed.ConnectionListener;

public class View_PDF extends BaseActivity implements ConnectionEventListener,
        ConnectionListener,
        DisconnectionListener {
    @BindView(R.id.display_pdf)
    PDFView display_pdf;
    /**
     * Empty until onCreate runs; getString can leave it null when the extra is missing, and
     * because onStart calls equals on the constants, a null or unknown value loads nothing.
     */
    String reference = "";
    File selectedFile;
    /**
     * Names of PDFs read from the app's internal files directory (getFilesDir); only the privacy
     * policy is read from bundled assets instead.
     */
    String manualFileName = "selnotro_manual.pdf";
    String googleSetupFileName = "google-home-assistant-setup-page.pdf";
    String alexaSetupFileName = "alexa-setup-page.pdf";
    String appTourFileName = "app_tour.pdf";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                reference = bundle.getString("ref");
            } else {
                // With no extras there is nothing to show, so the activity closes; the empty
                // reference keeps onStart from loading a document.
                showToast("Something went wrong!");
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if ("owners_manual".equals(reference)) {
            selectedFile = new File(getAppContext().getFilesDir(), manualFileName);
            display_pdf.fromFile(selectedFile).load();
        } else if ("privacy_policy".equals(reference)) {
            Log.d("PP", "PRIVACY POLICY");
            String privacyPolicyFileName = "selnotro_pp.pdf";
            display_pdf.fromAsset(privacyPolicyFileName).load();
        } else if ("google".equals(reference)) {
            selectedFile = new File(getAppContext().getFilesDir(), googleSetupFileName);
            display_pdf.fromFile(selectedFile).load();
        } else if ("alexa".equals(reference)) {
            selectedFile = new File(getAppContext().getFilesDir(), alexaSetupFileName);
            display_pdf.fromFile(selectedFile).load();
        } else if ("app_tour".equals(reference)) {
            selectedFile = new File(getAppContext().getFilesDir(), appTourFileName);
            display_pdf.fromFile(selectedFile).load();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume, so the callbacks below fire only while this activity is in
        // the foreground.
        addConnectionListener(this);
        addDisconnectionListener(this);
        addConnectionEventListener(this);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_view_pdf;
    }

    @Override
    public void onConnectionChanged(ConnectionEvent event) {
        // Only a lost connection is acted on; a restored one is ignored here.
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
        // Both the event path and the direct callback end here, so any disconnect swaps this
        // screen for OopsActivity.
        startActivityAnimated(OopsActivity.class);
    }
}
