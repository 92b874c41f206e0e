// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.api.ITuyaDeviceListManager;

public class ITuyaDevicePlugin {
    private final ITuyaDeviceListManager deviceListManager = new ITuyaDeviceListManager();

    public ITuyaDeviceListManager getTuyaSmartDeviceInstance() {
        return deviceListManager;
    }
}
