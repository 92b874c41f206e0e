// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** A snapshot of one home as seen by the signed-in user. */
public class HomeBean {
    private final long homeId;
    private final String name;
    private final String geoName;
    private final double lon;
    private final double lat;
    private final boolean admin;
    private final List<RoomBean> rooms;
    private final List<DeviceBean> deviceList;

    /**
     * Values are fixed once built in this stub, unlike the SDK's HomeBean, which is a plain bean
     * with setters.
     */
    public HomeBean(long homeId, String name, String geoName, double lon, double lat, boolean admin,
                    List<RoomBean> rooms, List<DeviceBean> deviceList) {
        this.homeId = homeId;
        this.name = name;
        this.geoName = geoName;
        this.lon = lon;
        this.lat = lat;
        this.admin = admin;
        this.rooms = rooms;
        this.deviceList = deviceList;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public String getGeoName() {
        return geoName;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public boolean isAdmin() {
        return admin;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    @Override
    public String toString() {
        return "HomeBean{homeId=" + homeId + ", name=" + name + ", geoName=" + geoName + ", admin=" + admin
                + ", rooms=" + rooms + ", deviceList=" + deviceList + "}";
    }
}
