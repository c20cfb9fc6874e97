/*
 * Part of the stand-in game server (see GameServer): the in-memory state that every answer is computed from.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    /** One player's account. */
    public static class User {
        public final int uid;
        public String mobile;
        public String openid;
        public String nickname;
        public String avatar = "";
        public String address = "";
        public String inviteCode;
        /** The invite code of the user who invited this one, once bound. */
        public String superiorCode;
        public int gold;
        public int diamond;
        public int integral;
        public int levelCode;
        public int roomDelay = 90;
        /** 1 once the real-name check passed. */
        public int authStatus;
        public String trueName;
        public String idCard;
        public String clientId;
        /** Anything a route group wants to keep per user (sign-in days, claimed rewards, ...). */
        public final Map<String, Object> extra = new ConcurrentHashMap<>();

        User(int uid) {
            this.uid = uid;
            this.nickname = "玩家" + uid;
            this.inviteCode = Integer.toString(100000 + uid * 7919 % 900000, 36).toUpperCase();
        }

        /** The JSON the app reads as UserInfoBean. */
        public Map<String, Object> toJson() {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", uid);
            info.put("gold", String.valueOf(gold));
            info.put("diamond", String.valueOf(diamond));
            info.put("integral", String.valueOf(integral));
            info.put("level_code", String.valueOf(levelCode));
            info.put("room_delay", roomDelay);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", uid);
            m.put("nickname", nickname);
            m.put("avatar", avatar);
            m.put("mobile", mobile == null ? "" : mobile);
            m.put("address", address);
            m.put("invite_code", inviteCode);
            m.put("info", info);
            return m;
        }
    }

    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** The last SMS code sent, per "type:phone". */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** WeChat login codes the app was given, code -> openid. */
    public final Map<String, String> wxCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextUid = 10001;

    public synchronized User newUser() {
        User u = new User(nextUid++);
        users.put(u.uid, u);
        return u;
    }

    public User byToken(String token) {
        Integer uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    public User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    public User byOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    public User byInviteCode(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.inviteCode)) return u;
        return null;
    }

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.uid);
        return token;
    }

    /** A fresh six-digit code, kept as the one to check for this phone and type. */
    public String newSmsCode(int type, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + mobile, code);
        return code;
    }

    /** Forgets the user, his tokens and his codes. */
    public void forget(User u) {
        users.remove(u.uid);
        tokens.values().removeIf(uid -> uid == u.uid);
    }

    /** Users of the given list in uid order, for lists the app shows. */
    public List<User> all() {
        List<User> list = new ArrayList<>(users.values());
        list.sort((a, b) -> a.uid - b.uid);
        return list;
    }
}
