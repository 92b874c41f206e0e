// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaCloud.Home;
import com.tuya.smart.home.sdk.TuyaFan;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;

/**
 * EZ-mode pairing. With a valid token, an SSID and a password, a new fan joins the token's home. Products
 * alternate P1, P2, ... unless the system property "tuya.activator.product" names one. Otherwise onError comes
 * after the builder's timeout, or after "tuya.activator.timeout.ms" milliseconds when that property is set.
 */
public class ITuyaActivator {
    private final ActivatorBuilder builder;

    public ITuyaActivator(ActivatorBuilder builder) {
        this.builder = builder;
    }

    public void start() {
        ITuyaSmartActivatorListener listener = builder.getListener();
        Long homeId;
        synchronized (TuyaCloud.class) {
            homeId = builder.getToken() == null ? null : TuyaCloud.TOKENS.get(builder.getToken());
        }
        if (homeId == null || isEmpty(builder.getSsid()) || isEmpty(builder.getPassword())) {
            long ms = Long.getLong("tuya.activator.timeout.ms", builder.getTimeOut() * 1000);
            Thread timer = new Thread(() -> {
                try {
                    Thread.sleep(ms);
                } catch (InterruptedException e) {
                    return;
                }
                TuyaCloud.post(() -> listener.onError("TIMEOUT", "No device was found before the timeout"));
            });
            timer.setDaemon(true);
            timer.start();
            return;
        }
        // Pairing here finishes at once in memory, while the SDK's EZ activator broadcasts the
        // Wi-Fi credentials and waits for a device to answer.
        TuyaCloud.call(() -> {
            TuyaCloud.TOKENS.remove(builder.getToken());
            Home h = TuyaCloud.HOMES.get(homeId);
            if (h == null) {
                throw new TuyaCloud.Fail("HOME_NOT_EXIST", "The home does not exist");
            }
            String productId = System.getProperty("tuya.activator.product",
                    TuyaCloud.paired % 2 == 0 ? TuyaFan.P1 : TuyaFan.P2);
            TuyaCloud.paired++;
            TuyaFan f = new TuyaFan("vdevo" + TuyaCloud.random(15), productId, "Ceiling Fan " + TuyaCloud.paired, homeId);
            TuyaCloud.FANS.put(f.devId, f);
            h.devIds.add(f.devId);
            return TuyaCloud.deviceBean(f);
        }, bean -> {
            listener.onStep("device_bind_success", bean.getDevId());
            listener.onActiveSuccess(bean);
        }, listener::onError);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
