/*
 * Runs the device-list part and then the secondary-detail part on the calling thread, and waits on
 * a shared latch up to a timeout. It then reads whatever results the two parts hold. A missing
 * device list is reported as a failure, posted on the main thread. Otherwise both results go to
 * HomeCacheModel on a single-thread executor, which saves the secondary data and parses the list.
 * The Builder hands the latch to each part and fills the two part fields.
 */
package com.tuya.sdk.home.model.compose;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.sdk.home.model.HomeCacheModel;
import com.tuya.sdk.home.presenter.TuyaGetHomeListComposeCallback;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@SuppressLint("TuyaCheckDestroy")
public class HomeDeviceListComposeRequest implements Runnable {
    private static final String TAG = "HomeDeviceListComposeRequest";

    private final long mHomeId;
    private final long mTimeoutMillis;
    private final Handler mHandler;
    private TuyaGetHomeListComposeCallback<Boolean> mComposeMissionCb;
    private HomeCacheModel mModel;

    private HomeDeviceListRequest mDeviceListRequest;
    private SecondaryHomeDetailInfoRequest mSecondaryDetailRequest;

    private CountDownLatch mCountdownLatch;

    private HomeDeviceListComposeRequest(CountDownLatch latch, long homeId, long timeoutMillis) {
        mCountdownLatch = latch;
        mHomeId = homeId;
        mTimeoutMillis = timeoutMillis;
        // Both branches end up on the main looper, because off the main thread the handler is
        // bound to it explicitly. Failure callbacks are therefore always delivered on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mHandler = new Handler();
        } else {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * TuyaGetHomeListComposeCallback.
     *
     * @param composeMissionCb {@link TuyaGetHomeListComposeCallback}.
     */
    public void setComposeMissionCallback(TuyaGetHomeListComposeCallback<Boolean> composeMissionCb) {
        mComposeMissionCb = composeMissionCb;
    }

    public void setHomeCacheModel(HomeCacheModel model) {
        mModel = model;
    }

    @Override
    public void run() {
        try {
            // An exception while starting a part is only logged, so the other part still starts
            // and the wait below still happens.
            mDeviceListRequest.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);

        }

        try {
            mSecondaryDetailRequest.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);

        }
        try {
            // Returns false on timeout, and execution continues either way. A part that has not
            // answered by then simply reads as null below.
            boolean awaitResult = mCountdownLatch.await(mTimeoutMillis, TimeUnit.MILLISECONDS);
            L.i(TAG, "await result: " + awaitResult + ", continue running...");

            TuyaListDataBean result = mDeviceListRequest.getResult();
            TuyaSecondaryListDataBean secondaryResult = mSecondaryDetailRequest.getResult();
            // Only the device list is required. A null secondary result does not fail the request
            // and is passed on as null.
            if (result == null) {
                if (mComposeMissionCb != null) {
                    final HomeDeviceListRequest.FailureInfo failureInfo = mDeviceListRequest.getFailureInfo();
                    // "10011" and its message are used when no failure was recorded, for example
                    // after a timeout.
                    mHandler.post(() -> mComposeMissionCb.onFailure(
                            failureInfo != null ? failureInfo.errCode : "10011",
                            failureInfo != null ? failureInfo.errMsg : "get device list failure"));
                }
            } else {
                // Execute parsing and merge home devices.
                TuyaExecutor.getInstance().executeSingleThread(() -> {
                    // Parsing and the success callback both go through mModel, so
                    // setHomeCacheModel must be called before run.
                    if (mModel != null) {
                        // Store secondary data.
                        mModel.saveSecondaryHomeData(mHomeId, secondaryResult);
                        mModel.parseDeviceListData(result, secondaryResult, mComposeMissionCb);
                    }
                });
            }
        } catch (InterruptedException e) {
            L.e(TAG, e.getMessage(), e);
            // Restores the interrupt flag cleared by await, so code further up the thread can
            // still see it.
            Thread.currentThread().interrupt();
            if (mComposeMissionCb != null) {
                mHandler.post(() -> mComposeMissionCb.onFailure("10011", "get device list failure"));
            }
        }
    }

    public static class Builder {
        /**
         * 30 * 1000 gives 30000 ms, that is 30 seconds.
         */
        private static final long DEFAULT_TIMEOUT_MILLIS = 30 * 1000;
        CountDownLatch latch;
        List<Runnable> runnables;
        long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;

        public Builder(CountDownLatch latch) {
            this.latch = latch;
            // A copy-on-write list lets add run while build iterates, without a
            // ConcurrentModificationException.
            runnables = new CopyOnWriteArrayList<>();
        }

        public Builder add(Runnable runnable) {
            if (null != runnable) {
                runnables.add(runnable);
                // Only the two known part types receive the latch. Other runnables are kept in the
                // list, but build ignores them. The latch's count is fixed by the caller who
                // created it.
                if (runnable instanceof HomeDeviceListRequest) {
                    ((HomeDeviceListRequest) runnable).setCountdownLatch(latch);
                } else if (runnable instanceof SecondaryHomeDetailInfoRequest) {
                    ((SecondaryHomeDetailInfoRequest) runnable).setCountdownLatch(latch);
                }
            }
            return this;
        }

        public Builder timeout(long timeoutMillis) {
            // Zero or negative values fall back to the default, so timeout(0) gives 30000 ms.
            this.timeoutMillis = timeoutMillis > 0 ? timeoutMillis : DEFAULT_TIMEOUT_MILLIS;
            return this;
        }

        /**
         * Runnables are scanned in the order they were added, so if two of the same type are
         * added, the later one fills the field.
         */
        public HomeDeviceListComposeRequest build(long homeId) {
            HomeDeviceListComposeRequest request = new HomeDeviceListComposeRequest(latch, homeId, timeoutMillis);
            for (Runnable runnable : runnables) {
                if (runnable instanceof HomeDeviceListRequest) {
                    request.mDeviceListRequest = (HomeDeviceListRequest) runnable;
                } else if (runnable instanceof SecondaryHomeDetailInfoRequest) {
                    request.mSecondaryDetailRequest = (SecondaryHomeDetailInfoRequest) runnable;
                }
            }
            return request;
        }
    }
}
