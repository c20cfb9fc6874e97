/*
 * Part of the stand-in game server (see GameServer): the coin-pusher room: look, show, start/stop, reserve, lock, charter (the plans; a paid order's seat), barrage list, faults, winners, and its socket messages.
 * Seats are Room.seats (index = position - 1); the rest of a seat's state (queue, lock, charter, session totals) and
 * the machine's pile and jackpot pools live in Room.extra under "tbj". Every change is pushed to the room's users:
 * "game" (seat taken or freed), "reserve" (queue), "lock", "contract"/"contract_end" (charter), "reward" (jackpot).
 */
package standin;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import standin.GameServer.ApiError;
import standin.GameServer.Call;

public final class CoinPusherRoutes {

    /** Lock plans {id, title, desc, coins (gold taken), times (minutes)}. */
    static final List<Map<String, Object>> LOCKS = List.of(
            plan(1, "锁机3分钟", "消耗100币", "0", 100, 3), plan(2, "锁机10分钟", "消耗300币", "0", 300, 10));
    /** Charter plans {id, price (yuan), coins (gold given), times (minutes)}. */
    static final List<Map<String, Object>> CONTRACTS = List.of(
            plan(1, "包机10分钟", null, "30", 300, 10), plan(2, "包机30分钟", null, "88", 1000, 30));
    static final String[][] BARRAGES = {{"666", ""}, {"加油", ""}, {"好运来", ""}, {"爆了爆了", ""}, {"求带", ""}, {"厉害", ""}};
    static final List<String> FAULTS = List.of("投币不出币", "画面卡顿", "推板不动", "其他故障");
    /** Coins put in before each jackpot falls: every 200th coin 全盘 (7), 100th JP1 (4), 50th JP2 (5), 20th JP3 (6). */
    static final int[][] JACKPOTS = {{200, 7}, {100, 4}, {50, 5}, {20, 6}};
    static final String[] JP_TITLES = {"全盘", "JP1", "JP2", "JP3"};
    static final int[] JP_BASE = {8000, 3000, 1000};

    /** A seat's state besides its player (Room.seats). */
    static final class Seat {
        long last;
        final List<Integer> queue = new ArrayList<>();
        int lockUid;
        long lockEnd;
        int contractUid;
        long contractEnd;
        String contractTitle;
        /** Gold put in and points won since the player sat down. */
        int spent, won;
    }

    /** The machine: seats, coins on the pile, coins put in ever, jackpot pools JP1..JP3, wipers. */
    static final class Machine {
        Seat[] seats;
        int pile, coins, wipers;
        final int[] jp = JP_BASE.clone();
        /** Paid charter orders already started. */
        final Set<String> charters = new HashSet<>();
    }

    private CoinPusherRoutes() {
    }

    static Map<String, Object> plan(int id, String title, String desc, String price, int coins, int times) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("desc", desc);
        m.put("price", price);
        m.put("coins", coins);
        m.put("times", times);
        return m;
    }

    static Machine machine(Store.Room r) {
        return (Machine) r.extra.computeIfAbsent("tbj", k -> {
            Machine m = new Machine();
            m.seats = new Seat[r.seats.length];
            for (int i = 0; i < m.seats.length; i++) m.seats[i] = new Seat();
            return m;
        });
    }

    static void register(GameServer s) {
        Store store = s.store;
        s.clock.scheduleAtFixedRate(() -> {
            for (Store.Room r : store.rooms.values()) tick(s, r);
        }, 1, 1, TimeUnit.SECONDS);

        s.route("game/room/look", c -> {
            Store.Room r = room(store, c, "id");
            r.lookers.add(c.me().uid);
            return null;
        });
        s.route("game/room/leave", c -> {
            room(store, c, "id").lookers.remove(c.me().uid);
            return null;
        });
        s.route("game/room/show", c -> show(store, room(store, c, "id"), c.integer("position", 1) - 1, c.me()));
        s.route("game/play/start", c -> {
            Store.User u = c.me();
            Store.Room r = room(store, c, "room_id");
            int p = position(c, r);
            synchronized (r) {
                if (r.status == -1) throw new ApiError(400, "机器故障，请选择其他房间");
                if (r.status == 0) throw new ApiError(400, "机器离线，请选择其他房间");
                Seat seat = machine(r).seats[p];
                if (r.seats[p] == u.uid) return null;
                if (r.seats[p] != 0) throw new ApiError(400, "该机位已有玩家");
                if (seat.lockUid != 0) throw new ApiError(400, "该机器已被锁");
                if (!seat.queue.isEmpty() && seat.queue.get(0) != u.uid) throw new ApiError(400, "已有玩家预约，请先预约");
                if (u.gold < r.multiple) throw new ApiError(400, "余额不足，请充值");
                seat.queue.remove((Integer) u.uid);
                sit(s, r, p, u);
            }
            return null;
        });
        s.route("game/play/stop", c -> {
            Store.User u = c.me();
            Store.Room r = room(store, c, "room_id");
            int p = position(c, r);
            synchronized (r) {
                Seat seat = machine(r).seats[p];
                if (r.seats[p] != u.uid) throw new ApiError(400, "您不在游戏中");
                if (c.integer("type", 3) == 1 && seat.contractUid != u.uid) throw new ApiError(400, "没有进行中的包机");
                return stand(s, r, p);
            }
        });
        s.route("game/reserve/store", c -> {
            Store.User u = c.me();
            Store.Room r = room(store, c, "room_id");
            int p = position(c, r);
            synchronized (r) {
                Seat seat = machine(r).seats[p];
                if (r.seats[p] == u.uid) throw new ApiError(400, "您正在游戏中");
                if (seat.queue.contains(u.uid)) throw new ApiError(400, "您已预约");
                if (r.seats[p] == 0 && seat.queue.isEmpty() && seat.lockUid == 0) throw new ApiError(400, "机器空闲，可直接开始游戏");
                seat.queue.add(u.uid);
                pushReserve(s, r, p);
            }
            return null;
        });
        s.route("game/reserve/cancel", c -> {
            Store.User u = c.me();
            Store.Room r = room(store, c, "room_id");
            int p = position(c, r);
            synchronized (r) {
                if (!machine(r).seats[p].queue.remove((Integer) u.uid)) throw new ApiError(400, "您没有预约");
                pushReserve(s, r, p);
            }
            return null;
        });
        s.route("game/lock/index", c -> LOCKS);
        s.route("game/lock/store", c -> {
            Store.User u = c.me();
            Store.Room r = room(store, c, "room_id");
            Map<String, Object> plan = find(LOCKS, c.integer("id", -1));
            synchronized (r) {
                Seat seat = machine(r).seats[0];
                if (r.seats[0] != u.uid) throw new ApiError(400, "只有游戏中的玩家可以锁机");
                if (seat.lockUid != 0) throw new ApiError(400, "已在锁机中");
                if (!store.credit(u, "gold", -(Integer) plan.get("coins"), r.title + " " + plan.get("title"))) {
                    throw new ApiError(400, "余额不足，请充值");
                }
                seat.lockUid = u.uid;
                seat.lockEnd = System.currentTimeMillis() + (Integer) plan.get("times") * 60000L;
                pushLock(s, r, u.uid, "1", secondsLeft(seat.lockEnd));
                status(r);
            }
            return null;
        });
        s.route("game/lock/cancel", c -> {
            Store.User u = c.me();
            Store.Room r = room(store, c, "room_id");
            synchronized (r) {
                Seat seat = machine(r).seats[0];
                if (seat.lockUid != u.uid) throw new ApiError(400, "您没有锁机");
                unlock(s, r, seat);
            }
            return null;
        });
        s.route("game/contract/index", c -> {
            room(store, c, "room_id");
            return CONTRACTS;
        });
        s.route("game/barrage/index", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < BARRAGES.length; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", i + 1);
                m.put("title", BARRAGES[i][0]);
                m.put("image", BARRAGES[i][1]);
                list.add(m);
            }
            return list;
        });
        s.route("game/play/fix_list", c -> FAULTS);
        s.route("game/play/fix", c -> {
            Store.User u = c.me();
            Store.Room r = room(store, c, "room_id");
            String reason = c.str("reason");
            if (!FAULTS.contains(reason)) throw new ApiError(400, "请选择故障原因");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> fixes = (List<Map<String, Object>>) r.extra.computeIfAbsent("fixes", k -> new ArrayList<>());
            synchronized (fixes) {
                for (Map<String, Object> f : fixes) {
                    if (f.get("uid").equals(u.uid) && f.get("reason").equals(reason)) throw new ApiError(400, "已提交过该故障，请勿重复报修");
                }
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("uid", u.uid);
                f.put("reason", reason);
                f.put("created_at", Store.now());
                fixes.add(f);
            }
            // the fault alarm (WroingAct) belongs to no room: every open socket hears it, the room by the name it speaks
            Map<String, Object> m = GameSocket.message("fix");
            m.put("uid", u.uid);
            m.put("room_id", r.title);
            m.put("content", reason);
            m.put("time", System.currentTimeMillis());
            s.socket.broadcast(m);
            return null;
        });
        s.route("game/winner/lists", c -> {
            int room = c.integer("room_id", 0), type = c.integer("type", 0), uid = c.integer("uid", 0);
            int page = Math.max(1, c.integer("page", 1));
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (store.winners) {
                for (Map<String, Object> w : store.winners) {
                    if ((room == 0 || w.get("room_id").equals(room)) && (uid == 0 || w.get("uid").equals(uid))
                            && (type < 4 || type > 7 || w.get("type").equals(type))) all.add(winner(store, w));
                }
            }
            all.sort((a, b) -> (Integer) b.get("reward_amount") - (Integer) a.get("reward_amount"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10)));
            return m;
        });
        s.route("game/winner/reward", c -> {
            Store.User u = c.me();
            synchronized (store.winners) {
                for (Map<String, Object> w : store.winners) {
                    if (!w.get("id").equals(c.integer("id", -1))) continue;
                    if (!w.get("uid").equals(u.uid)) throw new ApiError(400, "不是您的奖励");
                    if (!w.get("status").equals(1)) throw new ApiError(400, "奖励已领取");
                    w.put("status", 2);
                    store.credit(u, "gold", (Integer) w.get("reward_amount"), w.get("room_title") + " " + w.get("type_title") + "奖励");
                    return null;
                }
            }
            throw new ApiError(400, "奖励不存在");
        });

        s.socket.on("coin", (conn, msg) -> coin(s, conn, msg));
        s.socket.on("wipers", (conn, msg) -> {
            Store.User u = s.socket.userOf(conn);
            Store.Room r = store.rooms.get(num(msg.get("room_id")));
            if (u == null) s.socket.fail(conn, "用户离线");
            else if (r == null || r.seats[0] != u.uid) s.socket.fail(conn, "您不在游戏中");
            else {
                machine(r).wipers = num(msg.get("action"));
                Map<String, Object> m = GameSocket.message("wipers");
                m.put("room_id", String.valueOf(r.id));
                m.put("action", machine(r).wipers);
                s.socket.send(conn, m);
            }
        });
        s.socket.on("barrage", (conn, msg) -> {
            Store.User u = s.socket.userOf(conn);
            Store.Room r = store.rooms.get(num(msg.get("room_id")));
            int id = num(msg.get("barrage_id"));
            if (u == null) s.socket.fail(conn, "用户离线");
            else if (r == null || id < 1 || id > BARRAGES.length) s.socket.fail(conn, "弹幕不存在");
            else {
                Map<String, Object> m = GameSocket.message("barrage");
                m.put("room_id", String.valueOf(r.id));
                m.put("barrage_type", "2");
                m.put("nickname", u.nickname);
                m.put("avatar", u.avatar);
                m.put("content", BARRAGES[id - 1][0]);
                m.put("imgage", BARRAGES[id - 1][1]);
                s.socket.sendTo(inRoom(store, r), m);
            }
        });
    }

    /** "coin": takes coins x multiple gold from the player, pushes the pile, pays what falls and any jackpot. */
    private static void coin(GameServer s, WebSocket conn, Map<String, Object> msg) {
        Store store = s.store;
        Store.User u = s.socket.userOf(conn);
        Store.Room r = store.rooms.get(num(msg.get("room_id")));
        int coins = num(msg.get("coins"));
        if (u == null) {
            s.socket.fail(conn, "用户离线");
            return;
        }
        synchronized (r == null ? store : r) {
            if (r == null || r.seats[0] != u.uid) {
                s.socket.fail(conn, "您不在游戏中");
                return;
            }
            Machine m = machine(r);
            Seat seat = m.seats[0];
            if (coins <= 0 || !store.credit(u, "gold", -coins * r.multiple, r.title + " 投币")) {
                s.socket.fail(conn, "余额不足");
                return;
            }
            seat.last = System.currentTimeMillis();
            m.pile += coins;
            int win = m.pile / 4 * r.multiple * 3;
            m.pile %= 4;
            if (win > 0) store.credit(u, "integral", win, r.title + " 赢得积分");
            seat.spent += coins * r.multiple;
            seat.won += win;
            int before = m.coins;
            m.coins += coins;
            for (int i = 0; i < 3; i++) m.jp[i] += coins * (3 - i);
            for (int[] jp : JACKPOTS) {
                if (m.coins / jp[0] > before / jp[0]) {
                    jackpot(s, r, u, jp[1], win);
                    break;
                }
            }
            Map<String, Object> out = GameSocket.message("coin");
            out.put("room_id", String.valueOf(r.id));
            out.put("gold", String.valueOf(u.gold));
            out.put("integral_total", String.valueOf(u.integral));
            out.put("integral_win", win);
            s.socket.send(conn, out);
        }
    }

    /** A jackpot falls: the pool (all three for 全盘) becomes a claimable winner record; the room hears "reward". */
    private static void jackpot(GameServer s, Store.Room r, Store.User u, int type, int win) {
        Machine m = machine(r);
        int reward = 0;
        for (int i = 0; i < 3; i++) {
            if (type == 7 || type == 4 + i) {
                reward += m.jp[i];
                m.jp[i] = JP_BASE[i];
            }
        }
        winner(s.store, r, u, type, JP_TITLES[type == 7 ? 0 : type - 3], win, reward);
        Map<String, Object> msg = GameSocket.message("reward");
        msg.put("statues", "1");
        msg.put("room_id", String.valueOf(r.id));
        s.socket.sendTo(inRoom(s.store, r), msg);
    }

    /**
     * Records a jackpot won in a room (Store.winners), as game/winner/index and game/winner/lists list it:
     * amount is what was won in play, reward what the claim pays. status 1 = not claimed yet.
     */
    public static Map<String, Object> winner(Store store, Store.Room r, Store.User u, int type, String typeTitle, int amount, int reward) {
        Map<String, Object> w = new LinkedHashMap<>();
        synchronized (store.winners) {
            w.put("id", store.winners.size() + 1);
            w.put("uid", u.uid);
            w.put("room_id", r.id);
            w.put("room_title", r.title);
            w.put("type", type);
            w.put("type_title", typeTitle);
            w.put("amount", amount);
            w.put("reward_amount", reward);
            w.put("status", 1);
            w.put("created_at", Store.now());
            store.winners.add(w);
        }
        return w;
    }

    /** A winner record as the app reads it (SuperiorUserBean / PrizeBean rows). */
    private static Map<String, Object> winner(Store store, Map<String, Object> w) {
        Map<String, Object> m = new LinkedHashMap<>(w);
        Store.User u = store.users.get((Integer) w.get("uid"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("avatar", u == null ? "" : u.avatar);
        info.put("nickname", u == null ? "" : u.nickname);
        m.put("user_info", info);
        return m;
    }

    /**
     * A charter order of the room that test code marked paid (billing is not rebuilt, and the gold is the billing
     * side's part): the seat is the buyer's for its minutes ("times"), once; the room hears "contract" and "game".
     */
    private static void charter(GameServer s, Store.Room r, Machine mc) {
        for (Map<String, Object> order : s.store.orders.values()) {
            Store.User u = s.store.users.get(num(order.get("uid")));
            if (!"contract".equals(order.get("kind")) || !Boolean.TRUE.equals(order.get("paid")) || num(order.get("room_id")) != r.id
                    || u == null || r.seats[0] != 0 && r.seats[0] != u.uid || !mc.charters.add((String) order.get("order_no"))) continue;
            int minutes = num(order.get("times"));
            Seat seat = mc.seats[0];
            if (r.seats[0] == 0) sit(s, r, 0, u);
            seat.contractUid = u.uid;
            seat.contractEnd = System.currentTimeMillis() + minutes * 60000L;
            seat.contractTitle = "包机" + minutes + "分钟";
            Map<String, Object> m = GameSocket.message("contract");
            m.put("room_id", String.valueOf(r.id));
            m.put("uid", u.uid);
            m.put("second", secondsLeft(seat.contractEnd));
            s.socket.sendTo(inRoom(s.store, r), m);
        }
    }

    /** Once a second: paid charters start, locks and charters run out, and a seat left idle past the player's delay is settled. */
    private static void tick(GameServer s, Store.Room r) {
        if (!r.extra.containsKey("tbj")) return;
        long now = System.currentTimeMillis();
        synchronized (r) {
            charter(s, r, machine(r));
            Seat[] seats = machine(r).seats;
            for (int p = 0; p < seats.length; p++) {
                Seat seat = seats[p];
                if (seat.lockUid != 0 && seat.lockEnd <= now) unlock(s, r, seat);
                Store.User u = s.store.users.get(r.seats[p]);
                if (u == null) continue;
                if (seat.contractUid != 0 ? seat.contractEnd <= now
                        : r.type == 1 && seat.lockUid == 0 && now - seat.last > (u.roomDelay + 5) * 1000L) stand(s, r, p);
            }
        }
    }

    private static void sit(GameServer s, Store.Room r, int p, Store.User u) {
        Seat seat = machine(r).seats[p];
        r.seats[p] = u.uid;
        seat.last = System.currentTimeMillis();
        seat.spent = 0;
        seat.won = 0;
        status(r);
        pushGame(s, r, p, u.uid, "1");
    }

    /** The player leaves the seat: the game is kept in his plays, a charter ends with "contract_end", the queue moves. */
    static Map<String, Object> stand(GameServer s, Store.Room r, int p) {
        Seat seat = machine(r).seats[p];
        Store.User u = s.store.users.get(r.seats[p]);
        Map<String, Object> play = new LinkedHashMap<>();
        play.put("room_title", r.title);
        play.put("created_at", Store.now());
        play.put("gold", seat.spent);
        play.put("integral", seat.won);
        if (u != null) u.plays.add(play);
        if (seat.contractUid != 0 && u != null) {
            Map<String, Object> m = GameSocket.message("contract_end");
            m.put("room_id", String.valueOf(r.id));
            m.put("title", seat.contractTitle);
            m.put("coin", String.valueOf(seat.spent));
            m.put("integral", String.valueOf(seat.won));
            m.put("content", "包机已结束，本次投入" + seat.spent + "币，赢得" + seat.won + "积分");
            s.socket.sendTo(List.of(u), m);
        }
        if (seat.lockUid == r.seats[p]) seat.lockUid = 0;
        seat.contractUid = 0;
        r.seats[p] = 0;
        status(r);
        pushGame(s, r, p, u == null ? 0 : u.uid, "0");
        if (!seat.queue.isEmpty()) pushReserve(s, r, p);
        return play;
    }

    private static void unlock(GameServer s, Store.Room r, Seat seat) {
        int uid = seat.lockUid;
        seat.lockUid = 0;
        seat.last = System.currentTimeMillis();
        pushLock(s, r, uid, "0", 0);
        status(r);
    }

    /** The lobby's status: 2 while a seat is taken, 3 while locked, else 1 (a fault or offline room keeps its own). */
    private static void status(Store.Room r) {
        if (r.status == -1 || r.status == 0) return;
        r.status = 1;
        for (int p = 0; p < r.seats.length; p++) {
            if (machine(r).seats[p].lockUid != 0) r.status = 3;
            else if (r.seats[p] != 0 && r.status == 1) r.status = 2;
        }
    }

    private static void pushGame(GameServer s, Store.Room r, int p, int uid, String isGame) {
        Seat seat = machine(r).seats[p];
        Map<String, Object> m = GameSocket.message("game");
        m.put("room_id", String.valueOf(r.id));
        m.put("position", String.valueOf(p + 1));
        m.put("play_uid", String.valueOf(uid));
        m.put("reserve_uid", String.valueOf(seat.queue.isEmpty() ? 0 : seat.queue.get(0)));
        m.put("is_game", isGame);
        s.socket.sendTo(inRoom(s.store, r), m);
    }

    /** "reserve": the queue's length, and whose turn it is when the seat is free (0 when nobody's). */
    private static void pushReserve(GameServer s, Store.Room r, int p) {
        Seat seat = machine(r).seats[p];
        Map<String, Object> m = GameSocket.message("reserve");
        m.put("room_id", String.valueOf(r.id));
        m.put("position", String.valueOf(p + 1));
        m.put("count", seat.queue.size());
        m.put("uid", r.seats[p] == 0 && seat.lockUid == 0 && !seat.queue.isEmpty() ? seat.queue.get(0) : 0);
        s.socket.sendTo(inRoom(s.store, r), m);
    }

    /** "lock": statues "1" locked for second seconds by uid, "0" unlocked. */
    private static void pushLock(GameServer s, Store.Room r, int uid, String statues, int second) {
        Map<String, Object> m = GameSocket.message("lock");
        m.put("statues", statues);
        m.put("room_id", String.valueOf(r.id));
        m.put("uid", uid);
        m.put("second", second);
        s.socket.sendTo(inRoom(s.store, r), m);
    }

    /** The room as TbjGameRoomInfo reads it, for the seat at index p and the asking user. */
    private static Map<String, Object> show(Store store, Store.Room r, int p, Store.User me) {
        Machine mc = machine(r);
        synchronized (r) {
            Seat seat = mc.seats[Math.max(0, Math.min(p, r.seats.length - 1))];
            Store.User player = store.users.get(r.seats[Math.max(0, Math.min(p, r.seats.length - 1))]);
            long now = System.currentTimeMillis();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", r.title);
            m.put("live_url", r.liveUrl);
            m.put("mode", r.mode);
            m.put("type", r.type);
            m.put("multiple", r.multiple);
            m.put("status", r.status);
            m.put("game_uid", player == null ? 0 : player.uid);
            int left = 0;
            if (player != null) {
                left = seat.contractUid != 0 ? secondsLeft(seat.contractEnd)
                        : Math.max(1, player.roomDelay - (int) ((now - seat.last) / 1000));
            }
            m.put("time_left", left);
            m.put("reserves", seat.queue.size());
            m.put("reserve_uid", seat.queue.isEmpty() ? 0 : seat.queue.get(0));
            m.put("reserve", seat.queue.contains(me.uid) ? Map.of("uid", me.uid) : null);
            if (player != null) {
                Map<String, Object> pu = new LinkedHashMap<>();
                pu.put("uid", player.uid);
                pu.put("avatar", player.avatar);
                pu.put("nickname", player.nickname);
                m.put("playUser", pu);
                m.put("playInfo", Map.of("level_code", String.valueOf(player.levelCode)));
            }
            m.put("is_contract", seat.contractUid != 0 ? 1 : 0);
            m.put("is_lock", seat.lockUid != 0 ? 1 : 0);
            m.put("lock_uid", seat.lockUid);
            m.put("lock_end_second", seat.lockUid != 0 ? secondsLeft(seat.lockEnd) : 0);
            List<Map<String, Object>> lookers = new ArrayList<>();
            for (Integer uid : r.lookers) {
                Store.User u = store.users.get(uid);
                if (u != null) lookers.add(Map.of("user", Map.of("avatar", u.avatar)));
            }
            m.put("lookers", lookers.size());
            m.put("lookerUsers", lookers);
            m.put("jpall", String.valueOf(mc.jp[0] + mc.jp[1] + mc.jp[2]));
            for (int i = 0; i < 3; i++) m.put("jp" + (i + 1), String.valueOf(mc.jp[i]));
            return m;
        }
    }

    /** The users in the room: its watchers and its players. */
    static Set<Store.User> inRoom(Store store, Store.Room r) {
        Set<Store.User> out = new LinkedHashSet<>();
        for (Integer uid : r.lookers) if (store.users.get(uid) != null) out.add(store.users.get(uid));
        for (int uid : r.seats) if (store.users.get(uid) != null) out.add(store.users.get(uid));
        return out;
    }

    private static Store.Room room(Store store, Call c, String key) throws ApiError {
        c.me();
        Store.Room r = store.rooms.get(c.integer(key, -1));
        if (r == null) throw new ApiError(400, "房间不存在");
        return r;
    }

    private static int position(Call c, Store.Room r) throws ApiError {
        int p = c.integer("position", 1) - 1;
        if (p < 0 || p >= r.seats.length) throw new ApiError(400, "机位不存在");
        return p;
    }

    private static Map<String, Object> find(List<Map<String, Object>> plans, int id) throws ApiError {
        for (Map<String, Object> p : plans) if (p.get("id").equals(id)) return p;
        throw new ApiError(400, "请选择套餐");
    }

    private static int secondsLeft(long end) {
        return (int) Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
    }

    private static int num(Object v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Puts a room back as the Store seeds it (free seats, no queue, lock, charter or watchers), for tests. */
    public static void reset(Store.Room r) {
        synchronized (r) {
            Arrays.fill(r.seats, 0);
            r.extra.remove("tbj");
            r.extra.remove("fixes");
            r.lookers.clear();
            if (r.status == 2 || r.status == 3) r.status = 1;
        }
    }
}
