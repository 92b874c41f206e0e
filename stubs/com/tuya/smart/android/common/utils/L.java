// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.smart.android.common.utils;

import android.util.Log;

import com.tuya.smart.home.sdk.TuyaCloud;

/** The SDK's log: debug and info only in debug mode. */
public final class L {
    private L() {
    }

    public static void d(String tag, String msg) {
        if (TuyaCloud.debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (TuyaCloud.debug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
