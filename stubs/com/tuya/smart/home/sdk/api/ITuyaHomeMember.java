// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaCloud.Fail;
import com.tuya.smart.home.sdk.TuyaCloud.Home;
import com.tuya.smart.home.sdk.TuyaCloud.Member;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/** Members of homes (role 2 owner, 1 admin, 0 member); changes need an admin of the home. */
public class ITuyaHomeMember {
    public void queryMemberList(long homeId, ITuyaGetMemberListCallback callback) {
        TuyaCloud.call(() -> {
            Home h = TuyaCloud.home(homeId);
            List<MemberBean> list = new ArrayList<>();
            for (Member m : h.members) {
                list.add(TuyaCloud.memberBean(h, m));
            }
            return list;
        }, callback::onSuccess, callback::onError);
    }

    /** Adds an existing account, found by country code and phone number. */
    public void addMember(long homeId, String countryCode, String account, String nickName, boolean admin,
                          ITuyaMemberResultCallback callback) {
        TuyaCloud.call(() -> {
            Home h = TuyaCloud.adminHome(homeId);
            Member m = new Member();
            m.account = TuyaCloud.account(countryCode, account);
            if (TuyaCloud.member(h, m.account) != null) {
                throw new Fail("MEMBER_EXIST", "This account is already a member of the home");
            }
            m.id = TuyaCloud.newId();
            m.nickName = TuyaCloud.nonEmpty(nickName, "Name");
            m.admin = admin;
            m.role = admin ? 1 : 0;
            h.members.add(m);
            return TuyaCloud.memberBean(h, m);
        }, callback::onSuccess, callback::onError);
    }

    public void updateMember(long memberId, String nickName, boolean admin, IResultCallback callback) {
        TuyaCloud.call(() -> {
            update(memberId, nickName, admin, admin ? 1 : 0);
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    public void updateMember(MemberWrapperBean bean, IResultCallback callback) {
        TuyaCloud.call(() -> {
            update(bean.getMemberId(), bean.getNickName(), bean.isAdmin(), bean.getRole());
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    /** An admin removes a member; removing oneself leaves the home (the last member's leaving deletes it). */
    public void removeMember(long memberId, IResultCallback callback) {
        TuyaCloud.call(() -> {
            Home[] home = new Home[1];
            Member m = TuyaCloud.findMember(memberId, home);
            if (m.account != TuyaCloud.me()) {
                TuyaCloud.adminHome(home[0].id);
            }
            TuyaCloud.removeMember(home[0], m);
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    private static void update(long memberId, String nickName, boolean admin, int role) {
        Home[] home = new Home[1];
        Member m = TuyaCloud.findMember(memberId, home);
        TuyaCloud.adminHome(home[0].id);
        if (nickName != null) {
            m.nickName = TuyaCloud.nonEmpty(nickName, "Name");
        }
        m.admin = admin;
        m.role = admin ? Math.max(role, 1) : 0;
    }
}
