package com.selnotro.selnotro.application;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import unnamed.PrefsManager;

public class MyApplication extends Application {
    private final String tag = "MyVerkoperApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase's init provider does not run under every host; this is a no-op where it did.
        FirebaseApp.initializeApp(this);
        // The SDK must be ready before any screen queries homes or the current user.
        TuyaHomeSdk.init(this);
        TuyaHomeSdk.setDebugMode(true);
        // PrefsManager gets the application context, which lives as long as the process.
        PrefsManager.getInstance().setContext(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so this teardown may never run on
        // a device.
        TuyaHomeSdk.onDestroy();
        super.onTerminate();
    }
}
