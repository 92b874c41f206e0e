// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.HashMap;
import java.util.Map;

/** The device plugin's cache of product panel info, by product id. */
public class ITuyaDeviceListManager {
    private final Map<String, ProductPanelInfoBean> panelInfo = new HashMap<>();

    public synchronized void putDeviceProductPanelInfoBean(String productId, ProductPanelInfoBean bean) {
        panelInfo.put(productId != null ? productId : bean.getId(), bean);
    }

    public synchronized ProductPanelInfoBean getDeviceProductPanelInfoBean(String productId) {
        return panelInfo.get(productId);
    }

    /** Nothing is kept on disk, so there are no references to load. */
    public void getAllProductRefListFromLocal() {
    }

    /** Nothing is kept on disk, so there are no configs to load. */
    public void getAllStandardProductConfigsFromLocal() {
    }
}
