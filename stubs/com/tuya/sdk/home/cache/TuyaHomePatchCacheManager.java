// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.sdk.home.cache;

public final class TuyaHomePatchCacheManager {
    private static final TuyaHomePatchCacheManager INSTANCE = new TuyaHomePatchCacheManager();

    public static TuyaHomePatchCacheManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in keeps no device properties on disk, so there is nothing to load. */
    public void getDeviceBizPropBeanListFromLocal(long homeId) {
    }
}
