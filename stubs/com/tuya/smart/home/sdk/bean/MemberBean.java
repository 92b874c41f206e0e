// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.bean;

public class MemberBean {
    private final long memberId;
    private final long homeId;
    private final String uid;
    private final String nickName;
    private final String account;
    private final String headPic;
    private final boolean admin;
    private final int role;

    /**
     * Values are fixed once built in this stub, unlike the SDK's MemberBean, which has setters.
     */
    public MemberBean(long memberId, long homeId, String uid, String nickName, String account, String headPic,
                      boolean admin, int role) {
        this.memberId = memberId;
        this.homeId = homeId;
        this.uid = uid;
        this.nickName = nickName;
        this.account = account;
        this.headPic = headPic;
        this.admin = admin;
        this.role = role;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    /** Country code and phone number as "code-number". */
    public String getAccount() {
        return account;
    }

    public String getHeadPic() {
        return headPic;
    }

    public boolean isAdmin() {
        return admin;
    }

    /** 2 owner, 1 admin, 0 member. */
    public int getRole() {
        return role;
    }
}
