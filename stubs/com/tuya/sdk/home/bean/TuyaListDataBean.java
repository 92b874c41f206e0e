// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.sdk.home.bean;

import com.tuya.smart.interior.device.bean.DeviceRespBean;

import java.util.List;

public class TuyaListDataBean {
    private final List<DeviceRespBean> deviceRespBeen;

    public TuyaListDataBean(List<DeviceRespBean> deviceRespBeen) {
        this.deviceRespBeen = deviceRespBeen;
    }

    public List<DeviceRespBean> getDeviceRespBeen() {
        return deviceRespBeen;
    }
}
