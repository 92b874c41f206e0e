/*
 * Plain serializable holder of one member record: a uid, a numeric member id, a nickname, an
 * account string and an admin flag, each with a getter and a setter.
 */
package unnamed;

import java.io.Serializable;

public  class MemberEntry implements Serializable {
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * admin is a boxed Boolean and may be null, and unboxing a null result into a boolean throws
     * NullPointerException.
     */
    public Boolean getAdmin() {
        return admin;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    String uid;
    long memberId;
    String nickName;
    Boolean admin;
    String account;
}
