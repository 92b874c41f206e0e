// Part of the stand-in for the Tuya Home SDK (no registry serves it): the cloud's state, kept in memory.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts, the session, verification codes, homes with their rooms, members and fans, pairing tokens and
 * the registered device listeners. Every request runs under this class's lock; its answer reaches the
 * caller on the main thread.
 */
public final class TuyaCloud {
    /** Thrown inside a request: the caller's onError gets its code and message. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Work<T> {
        T run();
    }

    public interface Ok<T> {
        void accept(T result);
    }

    public interface Err {
        void accept(String code, String message);
    }

    public static class Account {
        public String uid, countryCode, phone, password, nickName, headPic, email;
    }

    public static class Member {
        public long id;
        public Account account;
        public String nickName;
        public boolean admin;
        public int role;
    }

    public static class Room {
        public long id;
        public String name;
        public final List<String> devIds = new ArrayList<>();
    }

    public static class Home {
        public long id;
        public String name, geoName;
        public double lon, lat;
        public final List<Room> rooms = new ArrayList<>();
        public final List<Member> members = new ArrayList<>();
        public final List<String> devIds = new ArrayList<>();
    }

    static final SecureRandom RANDOM = new SecureRandom();
    public static final Map<String, Account> ACCOUNTS = new HashMap<>();
    public static final Map<String, String> CODES = new HashMap<>();
    public static final Map<Long, Home> HOMES = new LinkedHashMap<>();
    public static final Map<String, TuyaFan> FANS = new LinkedHashMap<>();
    public static final Map<String, Long> TOKENS = new HashMap<>();
    public static final Map<String, List<IDevListener>> LISTENERS = new HashMap<>();
    public static Account session;
    public static String sid;
    public static boolean debug;
    public static int paired;
    private static long lastId;

    private TuyaCloud() {
    }

    /** A fresh cloud: no accounts, no session, no homes or devices. */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        CODES.clear();
        HOMES.clear();
        FANS.clear();
        TOKENS.clear();
        LISTENERS.clear();
        session = null;
        sid = null;
        paired = 0;
        lastId = 1000;
    }

    /** Runs the work under the lock; its result, or its failure, goes to the caller on the main thread. */
    public static <T> void call(Work<T> work, Ok<T> ok, Err err) {
        final T result;
        try {
            synchronized (TuyaCloud.class) {
                // Unlike the real Tuya SDK, which sends each request over the network to its
                // cloud, this stub runs the work on the caller's own thread while holding the
                // class lock, so only the answer arrives later on the main thread.
                result = work.run();
            }
        } catch (Fail f) {
            if (debug) {
                Log.d("TuyaSdk", "error " + f.code + ": " + f.getMessage());
            }
            post(() -> err.accept(f.code, f.getMessage()));
            return;
        }
        post(() -> ok.accept(result));
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static long newId() {
        return ++lastId;
    }

    public static String random(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            s.append(RANDOM.nextInt(10));
        }
        return s.toString();
    }

    public static String newSid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String nonEmpty(String value, String what) {
        if (value == null || value.trim().isEmpty()) {
            throw new Fail("PARAM_ERROR", what + " must not be empty");
        }
        return value.trim();
    }

    /** A fresh 6-digit code for the target and purpose; the log line is the SMS (or mail) stand-in. */
    public static void sendCode(String purpose, String target) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(purpose + ":" + target, code);
        Log.i("TuyaSms", "to " + target + " purpose " + purpose + " code " + code);
    }

    public static void useCode(String purpose, String target, String code) {
        String key = purpose + ":" + target;
        if (code == null || !code.equals(CODES.get(key))) {
            throw new Fail("IS_VERIFY_CODE_ERROR", "Incorrect verification code");
        }
        CODES.remove(key);
    }

    public static Account account(String countryCode, String phone) {
        Account a = ACCOUNTS.get(countryCode + "-" + phone);
        if (a == null) {
            throw new Fail("USER_NOT_EXISTS", "The account does not exist");
        }
        return a;
    }

    public static Account me() {
        if (session == null) {
            throw new Fail("USER_SESSION_LOSS", "Your session has expired, please log in again");
        }
        return session;
    }

    public static User user(Account a) {
        return new User(a.uid, a.phone, a.nickName, a.headPic, sid, a.email);
    }

    public static Member member(Home h, Account a) {
        for (Member m : h.members) {
            if (m.account == a) {
                return m;
            }
        }
        return null;
    }

    /** A home the signed-in user is a member of. */
    public static Home home(long homeId) {
        Home h = HOMES.get(homeId);
        if (h == null) {
            throw new Fail("HOME_NOT_EXIST", "The home does not exist");
        }
        if (member(h, me()) == null) {
            throw new Fail("PERMISSION_DENIED", "You are not a member of this home");
        }
        return h;
    }

    /** A home the signed-in user administers. */
    public static Home adminHome(long homeId) {
        Home h = home(homeId);
        if (!member(h, session).admin) {
            throw new Fail("PERMISSION_DENIED", "Only an administrator of this home can do this");
        }
        return h;
    }

    /** The room and, first, its home, which the signed-in user administers. */
    public static Room adminRoom(long roomId, Home[] home) {
        for (Home h : HOMES.values()) {
            for (Room r : h.rooms) {
                if (r.id == roomId) {
                    home[0] = adminHome(h.id);
                    return r;
                }
            }
        }
        throw new Fail("ROOM_NOT_EXIST", "The room does not exist");
    }

    /** A fan in a home of the signed-in user. */
    public static TuyaFan fan(String devId) {
        TuyaFan f = FANS.get(devId);
        if (f == null) {
            throw new Fail("DEVICE_NOT_EXIST", "The device does not exist");
        }
        home(f.homeId);
        return f;
    }

    public static Member findMember(long memberId, Home[] home) {
        for (Home h : HOMES.values()) {
            for (Member m : h.members) {
                if (m.id == memberId) {
                    home[0] = h;
                    return m;
                }
            }
        }
        throw new Fail("MEMBER_NOT_EXIST", "The member does not exist");
    }

    public static void removeMember(Home h, Member m) {
        h.members.remove(m);
        if (h.members.isEmpty()) {
            deleteHome(h);
        }
    }

    public static void deleteHome(Home h) {
        HOMES.remove(h.id);
        for (String devId : h.devIds) {
            FANS.remove(devId);
        }
    }

    public static void unbind(TuyaFan f) {
        FANS.remove(f.devId);
        Home h = HOMES.get(f.homeId);
        h.devIds.remove(f.devId);
        for (Room r : h.rooms) {
            r.devIds.remove(f.devId);
        }
    }

    public static DeviceBean deviceBean(TuyaFan f) {
        f.accrue(System.currentTimeMillis());
        return new DeviceBean(f.devId, f.name, f.productId, new LinkedHashMap<>(f.dps));
    }

    public static List<DeviceBean> deviceBeans(List<String> devIds) {
        List<DeviceBean> list = new ArrayList<>();
        for (String devId : devIds) {
            list.add(deviceBean(FANS.get(devId)));
        }
        return list;
    }

    public static RoomBean roomBean(Room r) {
        return new RoomBean(r.id, r.name, deviceBeans(r.devIds));
    }

    public static HomeBean homeBean(Home h) {
        List<RoomBean> rooms = new ArrayList<>();
        for (Room r : h.rooms) {
            rooms.add(roomBean(r));
        }
        return new HomeBean(h.id, h.name, h.geoName, h.lon, h.lat, member(h, me()).admin, rooms, deviceBeans(h.devIds));
    }

    public static MemberBean memberBean(Home h, Member m) {
        Account a = m.account;
        return new MemberBean(m.id, h.id, a.uid, m.nickName != null ? m.nickName : a.nickName,
                a.countryCode + "-" + a.phone, a.headPic, m.admin, m.role);
    }

    /** Hands the listeners registered for the device a report (called on the main thread). */
    public static void report(String devId, String json) {
        List<IDevListener> listeners;
        synchronized (TuyaCloud.class) {
            listeners = new ArrayList<>(LISTENERS.getOrDefault(devId, new ArrayList<>()));
        }
        for (IDevListener l : listeners) {
            l.onDpUpdate(devId, json);
        }
    }
}
