// Part of the stand-in for the Tuya Home SDK (no registry serves it).
package com.tuya.smart.android.user.api;

import android.net.Uri;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaCloud.Account;
import com.tuya.smart.home.sdk.TuyaCloud.Fail;
import com.tuya.smart.home.sdk.TuyaCloud.Home;
import com.tuya.smart.sdk.api.IResultCallback;

import java.io.File;
import java.util.ArrayList;

/** Accounts by country code and phone, and the session. Codes are "logged" as SMS (tag TuyaSms). */
public class ITuyaUser {
    private static final String[] PURPOSES = {null, "register", "login", "reset"};

    /** type 1 register (the number must be free), 2 login, 3 reset password (the account must exist). */
    public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type,
                                           IResultCallback callback) {
        TuyaCloud.call(() -> {
            String phone = TuyaCloud.nonEmpty(userName, "Phone number");
            if (type < 1 || type > 3) {
                throw new Fail("PARAM_ERROR", "Unknown code type " + type);
            }
            boolean known = TuyaCloud.ACCOUNTS.containsKey(countryCode + "-" + phone);
            if (type == 1 && known) {
                throw new Fail("USER_NAME_IS_EXIST", "The account is already registered");
            }
            if (type != 1) {
                TuyaCloud.account(countryCode, phone);
            }
            TuyaCloud.sendCode(PURPOSES[type], countryCode + "-" + phone);
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    public void registerAccountWithPhone(String countryCode, String phone, String passwd, String code,
                                         IRegisterCallback callback) {
        TuyaCloud.call(() -> {
            String key = countryCode + "-" + phone;
            if (TuyaCloud.ACCOUNTS.containsKey(key)) {
                throw new Fail("USER_NAME_IS_EXIST", "The account is already registered");
            }
            TuyaCloud.nonEmpty(passwd, "Password");
            TuyaCloud.useCode("register", key, code);
            Account a = new Account();
            a.uid = "ay" + TuyaCloud.random(16);
            a.countryCode = countryCode;
            a.phone = phone;
            a.password = passwd;
            TuyaCloud.ACCOUNTS.put(key, a);
            return signIn(a);
        }, callback::onSuccess, callback::onError);
    }

    public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback) {
        TuyaCloud.call(() -> {
            Account a = TuyaCloud.account(countryCode, phone);
            if (!a.password.equals(passwd)) {
                throw new Fail("USER_PASSWD_WRONG", "Incorrect account or password");
            }
            return signIn(a);
        }, callback::onSuccess, callback::onError);
    }

    public void loginWithPhone(String countryCode, String phone, String code, ILoginCallback callback) {
        TuyaCloud.call(() -> {
            Account a = TuyaCloud.account(countryCode, phone);
            TuyaCloud.useCode("login", countryCode + "-" + phone, code);
            return signIn(a);
        }, callback::onSuccess, callback::onError);
    }

    public void resetPhonePassword(String countryCode, String phone, String code, String newPasswd,
                                   IResetPasswordCallback callback) {
        TuyaCloud.call(() -> {
            Account a = TuyaCloud.account(countryCode, phone);
            TuyaCloud.nonEmpty(newPasswd, "Password");
            TuyaCloud.useCode("reset", countryCode + "-" + phone, code);
            a.password = newPasswd;
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    public void reRickName(String nickName, IReNickNameCallback callback) {
        TuyaCloud.call(() -> {
            TuyaCloud.me().nickName = TuyaCloud.nonEmpty(nickName, "Nickname");
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    /** The picture's address becomes the head picture. */
    public void uploadUserAvatar(File file, IBooleanCallback callback) {
        TuyaCloud.call(() -> {
            Account a = TuyaCloud.me();
            if (file == null || !file.isFile()) {
                throw new Fail("FILE_NOT_EXIST", "The picture file does not exist");
            }
            // Only the local file's URI is kept; the real SDK uploads the picture.
            a.headPic = Uri.fromFile(file).toString();
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    public void sendBindVerifyCodeWithEmail(String countryCode, String email, IResultCallback callback) {
        TuyaCloud.call(() -> {
            TuyaCloud.me();
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Fail("EMAIL_FORMAT_ERROR", "Invalid email address");
            }
            TuyaCloud.sendCode("bind", email);
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    public void bindEmail(String countryCode, String email, String code, String sId, IResultCallback callback) {
        TuyaCloud.call(() -> {
            Account a = TuyaCloud.me();
            if (!TuyaCloud.sid.equals(sId)) {
                throw new Fail("USER_SESSION_INVALID", "The session id is not valid");
            }
            TuyaCloud.useCode("bind", email, code);
            a.email = email;
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    /** The signed-in account, or null when logged out. */
    public User getUser() {
        synchronized (TuyaCloud.class) {
            return TuyaCloud.session == null ? null : TuyaCloud.user(TuyaCloud.session);
        }
    }

    public boolean isLogin() {
        synchronized (TuyaCloud.class) {
            return TuyaCloud.session != null;
        }
    }

    public void logout(ILogoutCallback callback) {
        TuyaCloud.call(() -> {
            TuyaCloud.me();
            TuyaCloud.session = null;
            TuyaCloud.sid = null;
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    /** Deletes the signed-in account: it leaves every home and the session ends. */
    public void cancelAccount(IResultCallback callback) {
        TuyaCloud.call(() -> {
            Account a = TuyaCloud.me();
            TuyaCloud.ACCOUNTS.remove(a.countryCode + "-" + a.phone);
            for (Home h : new ArrayList<>(TuyaCloud.HOMES.values())) {
                if (TuyaCloud.member(h, a) != null) {
                    TuyaCloud.removeMember(h, TuyaCloud.member(h, a));
                }
            }
            TuyaCloud.session = null;
            TuyaCloud.sid = null;
            return null;
        }, r -> callback.onSuccess(), callback::onError);
    }

    private static User signIn(Account a) {
        TuyaCloud.session = a;
        TuyaCloud.sid = TuyaCloud.newSid();
        return TuyaCloud.user(a);
    }
}
