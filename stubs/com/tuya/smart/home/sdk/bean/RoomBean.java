// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class RoomBean {
    private final long roomId;
    private final String name;
    private final List<DeviceBean> deviceList;

    /**
     * Fixed once built here; the SDK's RoomBean has setters.
     */
    public RoomBean(long roomId, String name, List<DeviceBean> deviceList) {
        this.roomId = roomId;
        this.name = name;
        this.deviceList = deviceList;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    @Override
    public String toString() {
        return "RoomBean{roomId=" + roomId + ", name=" + name + ", deviceList=" + deviceList + "}";
    }
}
