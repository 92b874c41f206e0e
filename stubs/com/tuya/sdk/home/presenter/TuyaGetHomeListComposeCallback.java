// Part of the stand-in for the Tuya Home SDK (no registry serves it): an SDK-internal type.
package com.tuya.sdk.home.presenter;

public interface TuyaGetHomeListComposeCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMsg);
}
