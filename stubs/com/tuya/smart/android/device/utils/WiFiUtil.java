// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.android.device.utils;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WiFiUtil {
    private WiFiUtil() {
    }

    /** The SSID of the current connection as the platform reports it (quoted, or "<unknown ssid>"). */
    public static String getSSID(WifiManager wifiManager) {
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null || info.getSSID() == null ? "<unknown ssid>" : info.getSSID();
    }
}
