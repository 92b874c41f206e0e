/*
 * Requests the detail of one home and keeps either the result or the failure in volatile fields,
 * to be read through getResult and getFailureInfo. On success, devices with no owner id are given
 * this home's id. A permission-denied failure also sends a home-delete event. Both callbacks call
 * resultOk from a finally block, so it runs even if processing throws.
 */
package com.tuya.sdk.home.model.compose;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.business.HomeListBusiness;
import com.tuya.sdk.home.event.HomeEventSender;
import com.tuya.sdk.home.presenter.TuyaGetHomeListCallback;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.device.bean.DeviceRespBean;

import java.util.List;

@SuppressLint("TuyaCheckDestroy")
public class HomeDetailInfoRequest extends BasePartRequest implements Runnable {
    private static final String TAG = "HomeDetailInfoRequest";
    /**
     * Written in the request callback and read from another thread afterwards. It stays null until
     * a successful answer has been fully processed.
     */
    private volatile TuyaListDataBean mResult;
    private volatile FailureInfo mFailureInfo;
    private HomeListBusiness mBusiness;
    private final long mHomeId;

    public Object get() {
        return getResult();
    }

    public HomeDetailInfoRequest(HomeListBusiness business, long homeId) {
        mBusiness = business;
        mHomeId = homeId;
    }

    public TuyaListDataBean getResult() {
        return mResult;
    }

    final FailureInfo getFailureInfo() {
        return mFailureInfo;
    }

    @Override
    public void run() {
        mBusiness.getHomeDetail(mHomeId, new TuyaGetHomeListCallback<TuyaListDataBean>() {
            @Override
            public void onSuccess(TuyaListDataBean result) {
                try {
                    L.d(TAG, "getHomeDetailInfo Success.");
                    List<DeviceRespBean> devices = result.getDeviceRespBeen();
                    // A null result or device list throws here. The catch logs it, mResult stays
                    // unset, and resultOk still runs.
                    for (DeviceRespBean device : devices) {
                        if (TextUtils.isEmpty(device.getOwnerId())) {
                            // The home id becomes its decimal string, so home 123 gives the owner
                            // id "123".
                            device.setOwnerId(mHomeId + "");
                        }
                    }
                    // Set only after every device is patched, so a reader never sees a half-filled
                    // owner list.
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
                    L.e(TAG, String.format("getHomeDetailInfo error. errCode: %s, errMsg: %s", errorCode, errorMsg));
                    // Recorded before the event is sent, so the failure is available even if
                    // sending throws.
                    mFailureInfo = new FailureInfo(errorCode, errorMsg);

                    // 权限不足
                    if (TextUtils.equals(errorCode, "PERMISSION_DENIED")) {
                        // Send home delete event.
                        HomeEventSender.sendHomeDelete(mHomeId);
                    }
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    resultOk();
                }
            }
        });
    }

    public static class FailureInfo {
        String errCode;
        String errMsg;

        public FailureInfo(String errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }
    }
}
