// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaCloud.Home;
import com.tuya.smart.home.sdk.TuyaCloud.Room;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

/** One home; reading needs membership, every change needs an admin. */
public class ITuyaHome {
    private final long homeId;

    public ITuyaHome(long homeId) {
        this.homeId = homeId;
    }

    /** The home with its rooms (each with its devices) and all its devices. */
    public void getHomeDetail(ITuyaHomeResultCallback callback) {
        TuyaCloud.call(() -> TuyaCloud.homeBean(TuyaCloud.home(homeId)), callback::onSuccess, callback::onError);
    }

    public void addRoom(String name, ITuyaRoomResultCallback callback) {
        TuyaCloud.call(() -> {
            Home h = TuyaCloud.adminHome(homeId);
            Room r = new Room();
            r.name = TuyaCloud.nonEmpty(name, "Room name");
            r.id = TuyaCloud.newId();
            h.rooms.add(r);
            return TuyaCloud.roomBean(r);
        }, callback::onSuccess, callback::onError);
    }

    /** Deletes the room; its devices stay in the home. */
    public void removeRoom(long roomId, IResultCallback callback) {
        TuyaCloud.call(() -> {
            Home h = TuyaCloud.adminHome(homeId);
            if (!h.rooms.removeIf(r -> r.id == roomId)) {
                throw new TuyaCloud.Fail("ROOM_NOT_EXIST", "The room does not exist");
            }
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    public void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback) {
        TuyaCloud.call(() -> {
            Home h = TuyaCloud.adminHome(homeId);
            h.name = TuyaCloud.nonEmpty(name, "Home name");
            h.lon = lon;
            h.lat = lat;
            h.geoName = geoName;
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    /** Deletes the home with its rooms, members and devices. */
    public void dismissHome(IResultCallback callback) {
        TuyaCloud.call(() -> {
            TuyaCloud.deleteHome(TuyaCloud.adminHome(homeId));
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }
}
