/*
 * Part of the stand-in game server (see GameServer): the arcade machine: seats, screenshot upload, totals, and the jj_control socket messages.
 * Look, show, start, reserve, cancel, leave and the barrage are CoinPusherRoutes' (the same paths serve both kinds of
 * room). A seat's machine state (score on the machine, shots, auto-fire, last direction) lives in Room.extra "jj".
 * jj_control data.action: 3 coin (num coins), 2 开币, 5 升蛋, 1 fire, 6 auto-fire on, 7 auto-fire off, 4 settle;
 * without action, data.direction (1 up, 2 down, 3 left, 4 right, 0 stop) moves. Each change answers "coin" (gold and points),
 * a settle frees the seat ("game"), a refusal answers "fail".
 */
package standin;

import org.java_websocket.WebSocket;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import standin.GameServer.ApiError;

public final class ArcadeRoutes {

    /** Every HIT_EVERY-th shot hits and wins HIT_COINS coins' worth of points. */
    static final int HIT_EVERY = 5, HIT_COINS = 3;

    /** One seat's machine: the player it belongs to, points on the machine, shots fired, last direction, auto-fire. */
    public static final class Play {
        int uid;
        public int score, shots, direction;
        public boolean auto;
    }

    private ArcadeRoutes() {
    }

    /** The seat's machine, cleared when another player sits there. */
    public static Play play(Store.Room r, int p) {
        Play[] plays = (Play[]) r.extra.computeIfAbsent("jj", k -> {
            Play[] a = new Play[r.seats.length];
            for (int i = 0; i < a.length; i++) a[i] = new Play();
            return a;
        });
        if (plays[p].uid != r.seats[p]) {
            plays[p] = new Play();
            plays[p].uid = r.seats[p];
        }
        return plays[p];
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> log(Store.Room r, String key) {
        return (List<Map<String, Object>>) r.extra.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
    }

    static void register(GameServer s) {
        Store store = s.store;
        s.route("game/room/position", c -> {
            c.me();
            Store.Room r = room(store, c.integer("id", -1));
            List<Map<String, Object>> seats = new ArrayList<>();
            for (int uid : r.seats.clone()) {
                Store.User u = store.users.get(uid);
                seats.add(u == null ? null : Map.of("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("background", r.image);
            m.put("position", seats);
            return m;
        });
        s.route("game/play/total", c -> {
            Store.User u = c.me();
            Store.Room r = room(store, c.integer("room_id", -1));
            long since = System.currentTimeMillis() - 600_000L;
            int total = 0;
            for (Map<String, Object> e : log(r, "jjCoins")) {
                if (e.get("uid").equals(u.uid) && (Long) e.get("at") >= since) total += (Integer) e.get("num");
            }
            return Map.of("total", total);
        });
        s.route("game/play/upimg", c -> {
            Store.User u = c.me();
            Store.Room r = room(store, c.integer("room_id", -1));
            int p = c.integer("position", 0);
            String img = c.str("settlement_img");
            String prefix = "data:image/png;base64,";
            byte[] png;
            try {
                png = img == null || !img.startsWith(prefix) ? null : Base64.getMimeDecoder().decode(img.substring(prefix.length()));
            } catch (IllegalArgumentException e) {
                png = null;
            }
            if (p < 1 || p > r.seats.length) throw new ApiError(400, "机位不存在");
            if (png == null || png.length < 8 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') throw new ApiError(400, "结算图片格式错误");
            List<Map<String, Object>> shots = log(r, "snapshots");
            String url = s.putFile("settle-" + r.id + "-" + p + "-" + u.uid + "-" + (shots.size() + 1) + ".png", png);
            shots.add(Map.of("uid", u.uid, "position", p, "url", url, "created_at", Store.now()));
            return Map.of("url", url);
        });

        s.socket.on("jj_control", (conn, msg) -> control(s, conn, msg));
        s.clock.scheduleAtFixedRate(() -> {
            for (Store.Room r : store.rooms.values()) {
                if (r.type != 2 || !r.extra.containsKey("jj")) continue;
                synchronized (r) {
                    for (int p = 0; p < r.seats.length; p++) {
                        Store.User u = store.users.get(r.seats[p]);
                        Play play = play(r, p);
                        if (u != null && play.auto && play.score > 0) {
                            s.socket.sendTo(List.of(u), coinState(r, u, play, fire(r, p)));
                        }
                    }
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /** One jj_control message from the seat's player. */
    @SuppressWarnings("unchecked")
    private static void control(GameServer s, WebSocket conn, Map<String, Object> msg) {
        Store store = s.store;
        Store.User u = s.socket.userOf(conn);
        Store.Room r = store.rooms.get(num(msg.get("room_id")));
        Map<String, Object> data = msg.get("data") instanceof Map ? (Map<String, Object>) msg.get("data") : Map.of();
        int p = num(data.get("position")) - 1;
        if (u == null) {
            s.socket.fail(conn, "用户离线");
            return;
        }
        if (r == null || r.type != 2 || p < 0 || p >= r.seats.length) {
            s.socket.fail(conn, "机位不存在");
            return;
        }
        synchronized (r) {
            if (r.seats[p] != u.uid) {
                s.socket.fail(conn, "您不在游戏中");
                return;
            }
            Play play = play(r, p);
            CoinPusherRoutes.machine(r).seats[p].last = System.currentTimeMillis();
            int action = num(data.get("action"));
            int win = 0;
            switch (action) {
                case 0:
                    int d = num(data.get("direction"));
                    if (d < 0 || d > 4) {
                        s.socket.fail(conn, "方向不存在");
                    } else {
                        play.direction = d;
                    }
                    return;
                case 3:
                    int coins = num(data.get("num"));
                    if (coins <= 0 || !store.credit(u, "gold", -coins * r.multiple, r.title + " 投币")) {
                        s.socket.fail(conn, "余额不足");
                        return;
                    }
                    play.score += coins * r.multiple;
                    CoinPusherRoutes.machine(r).seats[p].spent += coins * r.multiple;
                    log(r, "jjCoins").add(Map.of("uid", u.uid, "num", coins, "at", System.currentTimeMillis()));
                    break;
                case 2:
                    break;
                case 5:
                    if (r.mode != 2) {
                        s.socket.fail(conn, "该机器不能升蛋");
                        return;
                    }
                    break;
                case 1:
                    if (play.score <= 0) {
                        s.socket.fail(conn, "分数不足，请投币");
                        return;
                    }
                    win = fire(r, p);
                    break;
                case 6:
                case 7:
                    play.auto = action == 6;
                    break;
                case 4:
                    settle(s, r, p, u, conn);
                    return;
                default:
                    s.socket.fail(conn, "未知操作");
                    return;
            }
            s.socket.send(conn, coinState(r, u, play, win));
        }
    }

    /** One shot: takes a point off the machine; every HIT_EVERY-th shot wins HIT_COINS coins' worth. */
    private static int fire(Store.Room r, int p) {
        Play play = play(r, p);
        play.score--;
        play.shots++;
        int win = play.shots % HIT_EVERY == 0 ? HIT_COINS * r.multiple : 0;
        play.score += win;
        return win;
    }

    /** The machine's points go to the player's account, the game goes in his plays and the seat is freed ("game"). */
    private static void settle(GameServer s, Store.Room r, int p, Store.User u, WebSocket conn) {
        Play play = play(r, p);
        if (play.score > 0) s.store.credit(u, "integral", play.score, r.title + " 结算");
        CoinPusherRoutes.machine(r).seats[p].won = play.score;
        play.score = 0;
        play.auto = false;
        s.socket.send(conn, coinState(r, u, play, 0));
        CoinPusherRoutes.stand(s, r, p);
    }

    /** "coin": the player's gold, and his points with those on the machine. */
    private static Map<String, Object> coinState(Store.Room r, Store.User u, Play play, int win) {
        Map<String, Object> out = GameSocket.message("coin");
        out.put("room_id", String.valueOf(r.id));
        out.put("gold", String.valueOf(u.gold));
        out.put("integral_total", String.valueOf(u.integral + play.score));
        out.put("integral_win", win);
        return out;
    }

    private static Store.Room room(Store store, int id) throws ApiError {
        Store.Room r = store.rooms.get(id);
        if (r == null || r.type != 2) throw new ApiError(400, "房间不存在");
        return r;
    }

    private static int num(Object v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
