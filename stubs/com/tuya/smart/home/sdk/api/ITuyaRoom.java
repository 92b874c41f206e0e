// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaCloud.Home;
import com.tuya.smart.home.sdk.TuyaCloud.Room;
import com.tuya.smart.sdk.api.IResultCallback;

/** One room; every change needs an admin of its home. */
public class ITuyaRoom {
    private final long roomId;

    public ITuyaRoom(long roomId) {
        this.roomId = roomId;
    }

    public void updateRoom(String name, IResultCallback callback) {
        TuyaCloud.call(() -> {
            Room r = TuyaCloud.adminRoom(roomId, new Home[1]);
            r.name = TuyaCloud.nonEmpty(name, "Room name");
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    /** Moves a device of the home into this room (out of any other room). */
    public void addDevice(String devId, IResultCallback callback) {
        TuyaCloud.call(() -> {
            Home[] home = new Home[1];
            Room room = TuyaCloud.adminRoom(roomId, home);
            if (!home[0].devIds.contains(devId)) {
                throw new TuyaCloud.Fail("DEVICE_NOT_EXIST", "The device is not in this home");
            }
            for (Room r : home[0].rooms) {
                r.devIds.remove(devId);
            }
            room.devIds.add(devId);
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    /** Takes a device of the home out of this room; one not in the room stays as it is. */
    public void removeDevice(String devId, IResultCallback callback) {
        TuyaCloud.call(() -> {
            Home[] home = new Home[1];
            Room room = TuyaCloud.adminRoom(roomId, home);
            if (!home[0].devIds.contains(devId)) {
                throw new TuyaCloud.Fail("DEVICE_NOT_EXIST", "The device is not in this home");
            }
            room.devIds.remove(devId);
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }
}
