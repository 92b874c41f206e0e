// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.android.user.api;

public interface ILogoutCallback {
    void onSuccess();

    void onError(String code, String error);
}
