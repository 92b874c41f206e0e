// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.sdk.home.model;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.sdk.home.presenter.TuyaGetHomeListComposeCallback;
import com.tuya.smart.home.sdk.TuyaCloud;

import java.util.HashMap;
import java.util.Map;

/** Keeps the fetched home data in memory. */
public class HomeCacheModel {
    private final Map<Long, TuyaSecondaryListDataBean> secondary = new HashMap<>();
    private TuyaListDataBean deviceList;

    public void saveSecondaryHomeData(long homeId, TuyaSecondaryListDataBean data) {
        secondary.put(homeId, data);
    }

    public void parseDeviceListData(TuyaListDataBean result, TuyaSecondaryListDataBean secondaryResult,
                                    TuyaGetHomeListComposeCallback<Boolean> callback) {
        deviceList = result;
        if (callback != null) {
            TuyaCloud.post(() -> callback.onSuccess(true));
        }
    }
}
