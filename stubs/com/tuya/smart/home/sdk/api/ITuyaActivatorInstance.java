// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

public class ITuyaActivatorInstance {
    /** A pairing token for a home the signed-in user administers; PERMISSION_DENIED otherwise. */
    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        TuyaCloud.call(() -> {
            TuyaCloud.adminHome(homeId);
            String token = "AY" + TuyaCloud.random(14);
            TuyaCloud.TOKENS.put(token, homeId);
            return token;
        }, callback::onSuccess, callback::onFailure);
    }

    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        return new ITuyaActivator(builder);
    }
}
