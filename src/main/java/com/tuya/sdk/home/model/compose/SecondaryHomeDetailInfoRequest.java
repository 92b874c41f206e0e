/*
 * Requests secondary detail data for one home and keeps a successful result in a volatile field.
 * On failure nothing is recorded: the result stays null, and three loads are started from local
 * storage instead. Two loads go through the device plugin and one through the home patch cache
 * manager. resultOk runs in a finally block on both paths.
 */
package com.tuya.sdk.home.model.compose;

import android.annotation.SuppressLint;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.sdk.home.business.HomeListBusiness;
import com.tuya.sdk.home.cache.TuyaHomePatchCacheManager;
import com.tuya.sdk.home.presenter.TuyaGetHomeListCallback;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;

@SuppressLint("TuyaCheckDestroy")
public class SecondaryHomeDetailInfoRequest extends BasePartRequest implements Runnable {
    private static final String TAG = "SecondaryHomeDetailInfoRequest";
    /**
     * Read by HomeDeviceListComposeRequest after its wait. It stays null on failure, which that
     * class passes on as missing secondary data.
     */
    private volatile TuyaSecondaryListDataBean mResult;
    private HomeListBusiness mBusiness;
    private final long mHomeId;

    public Object get() {
        return getResult();
    }

    public SecondaryHomeDetailInfoRequest(HomeListBusiness business, long homeId) {
        mBusiness = business;
        mHomeId = homeId;
    }

    public TuyaSecondaryListDataBean getResult() {
        return mResult;
    }

    @Override
    public void run() {
        // Request Secondary Home DetailInfo.
        mBusiness.getSecondaryHomeDetail(mHomeId, new TuyaGetHomeListCallback<TuyaSecondaryListDataBean>() {
            @Override
            public void onSuccess(TuyaSecondaryListDataBean result) {
                try {
                    L.d(TAG, "getSecondaryHomeDetail Success.");
                    mResult = result;
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    resultOk();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                try {
                    // No failure info is kept for this part, unlike the device-list part.
                    L.e(TAG, String.format("getSecondaryHomeDetail error. errCode: %s, errMsg: %s", errorCode, errorMsg));

                    // 从本地缓存取数据
                    loadProductRefListFromLocal();
                    // Nothing from these loads is stored in this class. Their effect stays inside
                    // the device manager and the patch cache.
                    loadDeviceBizPropListFromLocal();
                    loadStandardProductConfigsFromLocal();
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    resultOk();
                }
            }
        });
    }

    /**
     * 从本地加载产品引用关系列表.
     */
    private void loadProductRefListFromLocal() {
        L.d(TAG, "loadProductRefListFromLocal");

        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        // When PluginManager returns no device plugin, this load is skipped.
        if (devicePlugin != null) {
            devicePlugin.getTuyaSmartDeviceInstance().getAllProductRefListFromLocal();
        }
    }

    /**
     * 从本地加载设备的业务配置列表.
     */
    private void loadDeviceBizPropListFromLocal() {
        L.d(TAG, "loadDeviceBizPropListFromLocal");
        // This load uses this request's home id, while the two plugin loads take no home id.
        TuyaHomePatchCacheManager.getInstance().getDeviceBizPropBeanListFromLocal(mHomeId);
    }

    /**
     * 从本地加载设备的标准化配置列表.
     */
    private void loadStandardProductConfigsFromLocal() {
        L.d(TAG, "loadStandardProductConfigsFromLocal");

        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin != null) {
            devicePlugin.getTuyaSmartDeviceInstance().getAllStandardProductConfigsFromLocal();
        }
    }
}
