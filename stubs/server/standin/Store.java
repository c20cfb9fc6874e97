/*
 * Part of the stand-in game server (see GameServer): the in-memory state that every answer is computed from.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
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
        /** Every change of gold, diamond or points, oldest first: {title, created_at, type, coins, coin_type}. */
        public final List<Map<String, Object>> ledger = Collections.synchronizedList(new ArrayList<>());
        /** Finished games, oldest first: {room_title, created_at, gold, integral}. */
        public final List<Map<String, Object>> plays = Collections.synchronizedList(new ArrayList<>());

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

    /** A room of the lobby: a coin pusher (type 1, one seat) or an arcade machine (type 2, several seats). */
    public static class Room {
        public final int id;
        public final int type;
        public String title;
        public String subtitle = "";
        public String image = "";
        /** -1 fault, 0 offline, 1 free, 2 playing, 3 locked (as the lobby reads it). */
        public int status = 1;
        public String liveUrl;
        public int mode = 1;
        /** Gold per coin. */
        public int multiple = 10;
        /** uid playing each seat (index 0 = position 1), 0 when free. */
        public final int[] seats;
        /** Users watching the room. */
        public final Set<Integer> lookers = ConcurrentHashMap.newKeySet();
        public final Map<String, Object> extra = new ConcurrentHashMap<>();

        Room(int id, int type, String title, int seats) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.seats = new int[seats];
        }
    }

    /** An order: {order_no, uid, kind ("charge" or "contract"), package_id, room_id, price, coins, paid, created_at}. */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    public final Map<Integer, Room> rooms = new ConcurrentHashMap<>();
    /** Jackpot wins, oldest first: {id, uid, room_id, room_title, type, type_title, amount, reward_amount, status (1 to claim, 2 claimed), created_at}. */
    public final List<Map<String, Object>> winners = Collections.synchronizedList(new ArrayList<>());
    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** Tokens whose session ended (timed out): calls that need a login get code 200112. */
    public final Set<String> endedTokens = ConcurrentHashMap.newKeySet();
    /** The last SMS code sent, per "type:phone". */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** WeChat login codes the app was given, code -> openid. */
    public final Map<String, String> wxCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextUid = 10001;

    public Store() {
        room(new Room(1, 1, "推币机1号", 1));
        room(new Room(2, 1, "推币机2号", 1)).status = -1;
        room(new Room(3, 1, "推币机3号", 1)).status = 0;
        room(new Room(4, 1, "推币机4号", 1)).status = 3;
        room(new Room(11, 2, "街机1号", 4));
        room(new Room(12, 2, "街机2号", 4)).mode = 2;
    }

    private Room room(Room r) {
        r.liveUrl = "http://127.0.0.1/live/" + r.id;
        rooms.put(r.id, r);
        return r;
    }

    /**
     * Adds amount (negative to take) to the user's "gold", "diamond" or "integral" and writes it in his ledger.
     * Returns false, changing nothing, when that would leave less than zero.
     */
    public synchronized boolean credit(User u, String coinType, int amount, String title) {
        int now = "gold".equals(coinType) ? u.gold : "diamond".equals(coinType) ? u.diamond : u.integral;
        if (now + amount < 0) return false;
        if ("gold".equals(coinType)) u.gold += amount;
        else if ("diamond".equals(coinType)) u.diamond += amount;
        else u.integral += amount;
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("title", title);
        entry.put("created_at", now());
        entry.put("type", amount >= 0 ? 1 : 2);
        entry.put("coins", Math.abs(amount));
        entry.put("coin_type", coinType);
        u.ledger.add(entry);
        return true;
    }

    /** The time as the server writes it in lists. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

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
