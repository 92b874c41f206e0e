// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.smart.interior.device.bean;

/** A device as the home's device list answers it. */
public class DeviceRespBean {
    private final String devId;
    private String ownerId;

    public DeviceRespBean(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
