/*
 * Lets several part requests share one CountDownLatch so a waiting caller resumes once every part
 * has called resultOk; with no latch set, resultOk does nothing.
 */
package com.tuya.sdk.home.model.compose;

import java.util.concurrent.CountDownLatch;

/**
 * A part of a compose request: it counts the shared latch down once its answer, success or failure, is in.
 */
public class BasePartRequest {
    private CountDownLatch mCountdownLatch;

    public void setCountdownLatch(CountDownLatch latch) {
        mCountdownLatch = latch;
    }

    protected void resultOk() {
        if (mCountdownLatch != null) {
            mCountdownLatch.countDown();
        }
    }
}
