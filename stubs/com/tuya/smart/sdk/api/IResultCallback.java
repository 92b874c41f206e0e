// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
