/*
 * Requests a refresh of one home's device list and keeps either the result or the failure in
 * volatile fields. HomeDeviceListComposeRequest reads these fields after its wait. Both callbacks
 * end in resultOk from a finally block, so it runs on success, on failure, and when logging
 * throws.
 */
package com.tuya.sdk.home.model.compose;

import android.annotation.SuppressLint;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.business.HomeListBusiness;
import com.tuya.sdk.home.presenter.TuyaGetHomeListCallback;
import com.tuya.smart.android.common.utils.L;

@SuppressLint("TuyaCheckDestroy")
public class HomeDeviceListRequest extends BasePartRequest implements Runnable {
    private static final String TAG = "HomeDeviceListRequest";

    /**
     * Written on the callback thread and read by the waiting compose request. Volatile makes the
     * write visible there, and the value stays null until a success.
     */
    private volatile TuyaListDataBean mResult;
    private volatile FailureInfo mFailureInfo;
    private final HomeListBusiness mBusiness;
    private final long mHomeId;

    public HomeDeviceListRequest(HomeListBusiness business, long homeId) {
        mBusiness = business;
        mHomeId = homeId;
    }

    public Object get() {
        return getResult();
    }

    public TuyaListDataBean getResult() {
        return mResult;
    }

    /**
     * Package-private, for the compose request's failure path.
     */
    final FailureInfo getFailureInfo() {
        return mFailureInfo;
    }

    @Override
    public void run() {
        mBusiness.reFreshHomeDeviceList(mHomeId, new TuyaGetHomeListCallback<TuyaListDataBean>() {
            @Override
            public void onSuccess(TuyaListDataBean result) {
                try {
                    L.d(TAG, "reFreshHomeDeviceList Success.");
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
                    L.e(TAG, String.format("reFreshHomeDeviceList error. errCode: %s, errMsg: %s", errorCode, errorMsg));
                    // The compose request takes its error code and message from here. Without this
                    // value it falls back to its own defaults.
                    mFailureInfo = new FailureInfo(errorCode, errorMsg);
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    resultOk();
                }
            }
        });
    }

    /**
     * Its fields are package-private so the compose request can read them directly.
     */
    public static class FailureInfo {
        String errCode;
        String errMsg;

        public FailureInfo(String errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }
    }
}
