// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.sdk.home.business;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.sdk.home.presenter.TuyaGetHomeListCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaFan;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.ArrayList;
import java.util.List;

/** The home requests behind the SDK's compose requests, answered from the in-memory cloud. */
public class HomeListBusiness {
    public void getHomeDetail(long homeId, TuyaGetHomeListCallback<TuyaListDataBean> callback) {
        TuyaCloud.call(() -> {
            List<DeviceRespBean> devices = new ArrayList<>();
            for (String devId : TuyaCloud.home(homeId).devIds) {
                devices.add(new DeviceRespBean(devId));
            }
            return new TuyaListDataBean(devices);
        }, callback::onSuccess, callback::onFailure);
    }

    public void reFreshHomeDeviceList(long homeId, TuyaGetHomeListCallback<TuyaListDataBean> callback) {
        getHomeDetail(homeId, callback);
    }

    public void getSecondaryHomeDetail(long homeId, TuyaGetHomeListCallback<TuyaSecondaryListDataBean> callback) {
        TuyaCloud.call(() -> {
            TuyaCloud.home(homeId);
            return new TuyaSecondaryListDataBean();
        }, callback::onSuccess, callback::onFailure);
    }

    /** Panel info of the known fan products among the ids; none known is a failure. */
    public void getPanelInfoBeanBatch(List<String> productIds,
                                      Business.ResultListener<ArrayList<ProductPanelInfoBean>> listener) {
        ArrayList<ProductPanelInfoBean> beans = new ArrayList<>();
        for (String id : productIds) {
            if (TuyaFan.P1.equals(id) || TuyaFan.P2.equals(id)) {
                beans.add(new ProductPanelInfoBean(id));
            }
        }
        TuyaCloud.post(() -> {
            if (beans.isEmpty()) {
                listener.onFailure(new BusinessResponse("PRODUCT_NOT_EXIST", "Unknown products"), null, null);
            } else {
                listener.onSuccess(new BusinessResponse(null, null), beans, null);
            }
        });
    }
}
