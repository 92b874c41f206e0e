/*
 * Stores the current Firebase Instance ID token in a static field each time the platform reports a
 * token refresh.
 */
package com.selnotro.selnotro.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Firebase Instance Id Service
 */
public class FirebaseIDService extends FirebaseInstanceIdService {

    /**
     * Stays null until the first refresh in this process.
     */
    public static String fcmToken;

    @Override
    public void onTokenRefresh() {
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("chk FCM Token Refreshed", "token refreshed");
    }
}
