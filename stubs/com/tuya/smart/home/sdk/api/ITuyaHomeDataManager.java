// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.sdk.bean.DeviceBean;

public class ITuyaHomeDataManager {
    /** The device as last reported, or null if it is not in a home of the signed-in user. */
    public DeviceBean getDeviceBean(String devId) {
        synchronized (TuyaCloud.class) {
            try {
                return TuyaCloud.deviceBean(TuyaCloud.fan(devId));
            } catch (TuyaCloud.Fail e) {
                return null;
            }
        }
    }
}
