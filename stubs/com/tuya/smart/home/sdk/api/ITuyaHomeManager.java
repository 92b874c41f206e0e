// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaCloud.Account;
import com.tuya.smart.home.sdk.TuyaCloud.Home;
import com.tuya.smart.home.sdk.TuyaCloud.Member;
import com.tuya.smart.home.sdk.TuyaCloud.Room;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ITuyaHomeManager {
    /** The homes the signed-in user is a member of. */
    public void queryHomeList(ITuyaGetHomeListCallback callback) {
        TuyaCloud.call(() -> {
            Account me = TuyaCloud.me();
            List<HomeBean> list = new ArrayList<>();
            for (Home h : TuyaCloud.HOMES.values()) {
                if (TuyaCloud.member(h, me) != null) {
                    list.add(TuyaCloud.homeBean(h));
                }
            }
            return list;
        }, callback::onSuccess, callback::onError);
    }

    /** A new home owned by the signed-in user (admin, role 2), with one room per name. */
    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           ITuyaHomeResultCallback callback) {
        TuyaCloud.call(() -> {
            Member owner = new Member();
            owner.account = TuyaCloud.me();
            Home h = new Home();
            h.name = TuyaCloud.nonEmpty(name, "Home name");
            h.id = TuyaCloud.newId();
            h.lon = lon;
            h.lat = lat;
            h.geoName = geoName;
            for (String roomName : rooms == null ? new ArrayList<String>() : rooms) {
                Room r = new Room();
                r.name = TuyaCloud.nonEmpty(roomName, "Room name");
                r.id = TuyaCloud.newId();
                h.rooms.add(r);
            }
            owner.id = TuyaCloud.newId();
            owner.admin = true;
            owner.role = 2;
            h.members.add(owner);
            TuyaCloud.HOMES.put(h.id, h);
            return TuyaCloud.homeBean(h);
        }, callback::onSuccess, callback::onError);
    }
}
