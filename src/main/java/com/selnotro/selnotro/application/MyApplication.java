package com.selnotro.selnotro.application;

import android.app.Application;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

import unnamed.PrefsManager;

public class MyApplication extends Application {
    private final String tag = "MyVerkoperApplication";

    @Override
    public void onCreate() {
        super.onCreate();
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
