// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.sdk.core;

import com.tuya.smart.interior.api.ITuyaDevicePlugin;

/** The SDK's plugins by type; only the device plugin exists. */
public final class PluginManager {
    private static final ITuyaDevicePlugin DEVICE_PLUGIN = new ITuyaDevicePlugin();

    private PluginManager() {
    }

    public static <T> T service(Class<T> type) {
        return type == ITuyaDevicePlugin.class ? type.cast(DEVICE_PLUGIN) : null;
    }
}
