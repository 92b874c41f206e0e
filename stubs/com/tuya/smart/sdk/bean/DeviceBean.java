// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.sdk.bean;

import java.util.Map;

/** A snapshot of one device as the cloud holds it. */
public class DeviceBean {
    private final String devId;
    private final String name;
    private final String productId;
    private final Map<String, Object> dps;

    public DeviceBean(String devId, String name, String productId, Map<String, Object> dps) {
        this.devId = devId;
        this.name = name;
        this.productId = productId;
        this.dps = dps;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    /** The stand-in's fans are always reachable. */
    public Boolean getIsOnline() {
        // Fixed to true here, while the SDK's DeviceBean reports the device's actual online state.
        return true;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    @Override
    public String toString() {
        return "DeviceBean{devId=" + devId + ", name=" + name + ", productId=" + productId + ", dps=" + dps + "}";
    }
}
