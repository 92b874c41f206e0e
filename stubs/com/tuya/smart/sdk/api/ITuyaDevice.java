// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaFan;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/** One fan: commands, name, unbinding, and the listener that gets its reports. */
public class ITuyaDevice {
    private final String devId;
    private IDevListener listener;

    public ITuyaDevice(String devId) {
        this.devId = devId;
    }

    public void registerDevListener(IDevListener listener) {
        unRegisterDevListener();
        this.listener = listener;
        synchronized (TuyaCloud.class) {
            TuyaCloud.LISTENERS.computeIfAbsent(devId, k -> new ArrayList<>()).add(listener);
        }
    }

    public void unRegisterDevListener() {
        synchronized (TuyaCloud.class) {
            if (listener != null && TuyaCloud.LISTENERS.containsKey(devId)) {
                TuyaCloud.LISTENERS.get(devId).remove(listener);
            }
        }
        listener = null;
    }

    /** Applies the data points to the fan; the changed ones then come back through onDpUpdate. */
    public void publishDps(String dps, IResultCallback callback) {
        // The fan here is an in-memory model that changes at once, while the SDK sends the data
        // points to the real device.
        TuyaCloud.call(() -> TuyaCloud.fan(devId).publish(dps), changed -> {
            callback.onSuccess();
            if (!changed.isEmpty()) {
                TuyaCloud.report(devId, new JSONObject((Map<?, ?>) changed).toString());
            }
        }, callback::onError);
    }

    public void renameDevice(String name, IResultCallback callback) {
        TuyaCloud.call(() -> {
            TuyaFan f = TuyaCloud.fan(devId);
            TuyaCloud.adminHome(f.homeId);
            f.name = TuyaCloud.nonEmpty(name, "Device name");
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    /** Unbinds the fan from its home; its listeners hear onRemoved. */
    public void removeDevice(IResultCallback callback) {
        TuyaCloud.call(() -> {
            TuyaFan f = TuyaCloud.fan(devId);
            TuyaCloud.adminHome(f.homeId);
            TuyaCloud.unbind(f);
            return new ArrayList<>(TuyaCloud.LISTENERS.getOrDefault(devId, new ArrayList<>()));
        }, listeners -> {
            callback.onSuccess();
            for (IDevListener l : listeners) {
                l.onRemoved(devId);
            }
        }, callback::onError);
    }
}
