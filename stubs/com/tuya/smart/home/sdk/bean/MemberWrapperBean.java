// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.home.sdk.bean;

/** The changes for one member, as updateMember(MemberWrapperBean, ...) takes them. */
public class MemberWrapperBean {
    private long memberId;
    private String nickName;
    private boolean admin;
    private int role;

    public long getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isAdmin() {
        return admin;
    }

    public int getRole() {
        return role;
    }

    /** Account, head picture, home and uid are taken and dropped: the member id names the member. */
    public static class Builder {
        private final MemberWrapperBean bean = new MemberWrapperBean();

        public Builder setAccount(String account) {
            return this;
        }

        public Builder setAdmin(boolean admin) {
            bean.admin = admin;
            return this;
        }

        public Builder setHeadPic(String headPic) {
            return this;
        }

        public Builder setHomeId(long homeId) {
            return this;
        }

        public Builder setMemberId(long memberId) {
            bean.memberId = memberId;
            return this;
        }

        public Builder setRole(int role) {
            bean.role = role;
            return this;
        }

        public Builder setNickName(String nickName) {
            bean.nickName = nickName;
            return this;
        }

        public Builder setUid(String uid) {
            return this;
        }

        public MemberWrapperBean build() {
            return bean;
        }
    }
}
