// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.android.user.bean;

/** A snapshot of the signed-in account. */
public class User {
    private final String uid;
    private final String username;
    private final String nickName;
    private final String headPic;
    private final String sid;
    private final String email;

    public User(String uid, String username, String nickName, String headPic, String sid, String email) {
        this.uid = uid;
        this.username = username;
        this.nickName = nickName;
        this.headPic = headPic;
        this.sid = sid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSid() {
        return sid;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "User{uid=" + uid + ", username=" + username + ", nickName=" + nickName + "}";
    }
}
