// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.home.sdk.api.ITuyaActivatorInstance;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeMember;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaSmartRequest;

/** Entry point. State lives in memory (TuyaCloud): init starts from a fresh, empty cloud, as a new process. */
public final class TuyaHomeSdk {
    private TuyaHomeSdk() {
    }

    public static void init(Application application) {
        // Clears every account, home, fan, code, token and listener and signs the user out, so
        // nothing survives a restart; the SDK's own init keeps the signed-in session and leaves
        // accounts and homes on the cloud.
        TuyaCloud.reset();
    }

    /** With debug on, every failed request is logged under the tag "TuyaSdk". */
    public static void setDebugMode(boolean debug) {
        TuyaCloud.debug = debug;
    }

    /** Drops the registered device listeners. */
    public static void onDestroy() {
        synchronized (TuyaCloud.class) {
            TuyaCloud.LISTENERS.clear();
        }
    }

    public static ITuyaUser getUserInstance() {
        return new ITuyaUser();
    }

    public static ITuyaHomeManager getHomeManagerInstance() {
        return new ITuyaHomeManager();
    }

    public static ITuyaHome newHomeInstance(long homeId) {
        return new ITuyaHome(homeId);
    }

    public static ITuyaRoom newRoomInstance(long roomId) {
        return new ITuyaRoom(roomId);
    }

    public static ITuyaHomeMember getMemberInstance() {
        return new ITuyaHomeMember();
    }

    public static ITuyaDevice newDeviceInstance(String devId) {
        return new ITuyaDevice(devId);
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return new ITuyaHomeDataManager();
    }

    public static ITuyaActivatorInstance getActivatorInstance() {
        return new ITuyaActivatorInstance();
    }

    public static ITuyaSmartRequest getRequestInstance() {
        return new ITuyaSmartRequest();
    }
}
