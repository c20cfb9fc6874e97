/*
 * Part of the stand-in game server (see GameServer): the lobby and main screen: banners, prize ticker, room list, app version, config, daily sign-in, real-name, ranking.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import standin.GameServer.ApiError;

public final class LobbyRoutes {

    /** The release the server offers (site/data/version): code (compared with the app's versionCode), version, summary. */
    public static final Map<String, Object> RELEASE = new ConcurrentHashMap<>();
    /** site/data/config as ConfigBean reads it; show_update and show_android both "1" make an update compulsory. */
    public static final Map<String, String> CONFIG = new ConcurrentHashMap<>();
    /** Gold of the 1st..7th day of a sign-in streak; the 8th day starts again at the 1st. */
    public static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    /** Gold for ranks 1, 2, 3 and 4..10 of a finished day or week. */
    static final int[] RANK_COINS = {500, 300, 200, 100};
    /** Banners: link_type 2 opens the article whose id is url, any other type opens url. */
    static final String[][] BANNERS = {{"2", "9", "游戏说明"}, {"1", "https://www.example.com/", "活动"}};

    static {
        defaults();
    }

    private LobbyRoutes() {
    }

    /** Puts back the release and config the server starts with (version 1 = the app's own). */
    public static void defaults() {
        RELEASE.put("code", 1);
        RELEASE.put("version", "1.0");
        RELEASE.put("summary", "首个版本");
        String[] kv = {"room_notice", "文明游戏，理性消费", "room_fault", "机器故障，请联系客服", "game_rule", "<p>投币推动金币，落下的金币计入积分。</p>",
                "audio_url", "", "invite_amount", "10", "default_logo", "", "charges_explain2", "充值后立即到账", "share_desc", "邀请好友一起来玩",
                "share_url", "https://www.example.com/share", "fix_mobile", "4000000000", "show_update", "1", "show_android", "0", "play_type", "1"};
        for (int i = 0; i < kv.length; i += 2) CONFIG.put(kv[i], kv[i + 1]);
    }

    /** A "notice" (the app shows it in GameCommDialog), for GameSocket.broadcast or sendTo. */
    public static Map<String, Object> notice(String title, String info) {
        Map<String, Object> m = GameSocket.message("notice");
        m.put("title", title);
        m.put("info", info);
        return m;
    }

    static void register(GameServer s) {
        Store store = s.store;
        Ranks ranks = new Ranks();
        s.route("site/data/banner", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < BANNERS.length; i++) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("link_type", Integer.parseInt(BANNERS[i][0]));
                b.put("url", BANNERS[i][1]);
                b.put("title", BANNERS[i][2]);
                b.put("image", s.putFile("banner" + i + ".png", png(0xFF5F64FF + i * 0x3000)));
                list.add(b);
            }
            return list;
        });
        s.route("game/winner/index", c -> {
            List<Map<String, Object>> all;
            synchronized (store.winners) {
                all = new ArrayList<>(store.winners);
            }
            all.sort(Comparator.comparingInt(w -> -(Integer) w.get("id")));
            int from = Math.max(0, c.integer("page", 1) - 1) * 10;
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> w : all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size()))) {
                Map<String, Object> m = new LinkedHashMap<>(w);
                m.put("user_info", face(store.users.get((Integer) w.get("uid"))));
                page.add(m);
            }
            return Map.of("data", page);
        });
        s.route("game/room/index", c -> {
            c.me();
            int type = c.integer("type", 1);
            List<Store.Room> rooms = new ArrayList<>();
            for (Store.Room r : store.rooms.values()) if (r.type == type) rooms.add(r);
            rooms.sort(Comparator.comparingInt(r -> r.id));
            if ("true".equals(c.str("idle_first"))) rooms.sort(Comparator.comparingInt(r -> status(r) == 1 ? 0 : 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Room r : rooms) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r.id);
                m.put("image", r.image);
                m.put("title", r.title);
                m.put("subtitle", r.subtitle);
                m.put("status", status(r));
                m.put("game_num", taken(r));
                m.put("lookers", r.lookers.size());
                List<Map<String, Object>> lookers = new ArrayList<>();
                for (Integer uid : r.lookers) lookers.add(Map.of("user", face(store.users.get(uid))));
                m.put("lookerUsers", lookers);
                list.add(m);
            }
            return Map.of("data", list);
        });
        s.route("site/data/version", c -> {
            Map<String, Object> m = new LinkedHashMap<>(RELEASE);
            byte[] apk = ("stand-in package of version " + m.get("version")).getBytes();
            m.put("download", s.putFile("yinbaocw-" + m.get("version") + ".apk", apk));
            return m;
        });
        s.route("site/data/config", c -> new LinkedHashMap<>(CONFIG));
        s.route("user/sign/store", c -> {
            Store.User u = c.me();
            LocalDate today = LocalDate.now();
            if (today.toString().equals(u.extra.get("signDate"))) throw new ApiError(400, "今日已签到");
            int streak = today.minusDays(1).toString().equals(u.extra.get("signDate")) ? (Integer) u.extra.get("signStreak") + 1 : 1;
            u.extra.put("signDate", today.toString());
            u.extra.put("signStreak", streak);
            int coins = SIGN_COINS[(streak - 1) % SIGN_COINS.length];
            store.credit(u, "gold", coins, "每日签到");
            return Map.of("days", signDays(u), "coins", coins);
        });
        s.route("user/sign/last", c -> Map.of("days", signDays(c.me())));
        s.route("user/auth/status", c -> {
            Store.User u = c.me();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u.uid);
            m.put("name", u.nickname);
            m.put("gold", String.valueOf(u.gold));
            m.put("diamond", u.diamond);
            m.put("integral", u.integral);
            m.put("level_code", String.valueOf(u.levelCode));
            m.put("auth_status", u.authStatus);
            m.put("true_name", u.authStatus == 1 ? u.trueName : "");
            m.put("id_card", u.authStatus == 1 ? u.idCard.substring(0, 4) + "**********" + u.idCard.substring(14) : "");
            return m;
        });
        GameServer.Route verify = c -> {
            Store.User u = c.me();
            String name = c.str("true_name");
            String id = c.str("id_card") == null ? "" : c.str("id_card").toUpperCase();
            if (u.authStatus == 1) throw new ApiError(400, "已完成实名认证");
            if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}") || !idCardForm(id)) throw new ApiError(400, "姓名或身份证号不正确");
            u.trueName = name;
            u.idCard = id;
            u.authStatus = 1;
            return Map.of("CertifyId", "cert" + u.uid);
        };
        s.route("user/auth/infov2", verify);
        s.route("user/auth/info", verify);
        s.route("user/rank/index", c -> {
            Store.User me = c.me();
            boolean current = c.integer("is_current", 0) == 1;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Ranks.Entry e : ranks.board(store, c.integer("type", 1), c.integer("day_type", 1), current)) {
                if (e.ranking == 0) break;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.id);
                m.put("is_like", e.likes.contains(me.uid) ? 1 : 0);
                m.put("integral", e.score);
                m.put("coins", current ? 0 : e.coins());
                m.put("likes", e.likes.size());
                m.put("ranking", e.ranking);
                m.put("user", face(e.user));
                m.put("userInfo", Map.of("level_code", String.valueOf(e.user.levelCode)));
                list.add(m);
            }
            return list;
        });
        s.route("user/rank/own", c -> {
            Store.User me = c.me();
            Ranks.Entry mine = null;
            for (Ranks.Entry e : ranks.board(store, c.integer("type", 1), c.integer("day_type", 1), false)) if (e.user == me) mine = e;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", mine.id);
            m.put("coins", mine.coins());
            m.put("likes", mine.likes.size());
            m.put("ranking", mine.ranking);
            m.put("is_receive", mine.received ? 1 : 0);
            return m;
        });
        s.route("user/rank/receive", c -> {
            Store.User me = c.me();
            Ranks.Entry e = ranks.byId.get(c.integer("id", 0));
            if (e == null || e.user != me || LocalDate.now().isBefore(e.to)) throw new ApiError(400, "没有可领取的奖励");
            synchronized (e) {
                if (e.received) throw new ApiError(400, "奖励已领取");
                if (e.coins() == 0) throw new ApiError(400, "未上榜，没有奖励");
                e.received = true;
            }
            store.credit(me, "gold", e.coins(), "排行榜奖励");
            return null;
        });
        s.route("user/rank/like", c -> {
            Store.User me = c.me();
            Ranks.Entry e = ranks.byId.get(c.integer("id", 0));
            if (e == null) throw new ApiError(400, "榜单不存在");
            if (!e.likes.add(me.uid)) throw new ApiError(400, "已经点过赞了");
            return null;
        });
    }

    /** The room's status as the lobby shows it: a free room with a player in a seat is playing (2). */
    static int status(Store.Room r) {
        return r.status == 1 && taken(r) > 0 ? 2 : r.status;
    }

    static int taken(Store.Room r) {
        int n = 0;
        for (int uid : r.seats) if (uid != 0) n++;
        return n;
    }

    static Map<String, Object> face(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", u == null ? "" : u.nickname);
        m.put("avatar", u == null ? "" : u.avatar);
        return m;
    }

    /** Days of the running sign-in streak within its 7-day cycle; 0 once a day was missed. */
    static int signDays(Store.User u) {
        Object last = u.extra.get("signDate");
        LocalDate today = LocalDate.now();
        if (!today.toString().equals(last) && !today.minusDays(1).toString().equals(last)) return 0;
        return ((Integer) u.extra.get("signStreak") - 1) % SIGN_COINS.length + 1;
    }

    /** Form of a mainland ID number: 17 digits, a birth date, and the check character of GB 11643. */
    static boolean idCardForm(String id) {
        if (!id.matches("\\d{6}(19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dX]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static byte[] png(int argb) {
        BufferedImage img = new BufferedImage(64, 24, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 24; y++) img.setRGB(x, y, argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Rankings computed from the users' ledgers: type 1 ranks gold spent, type 2 points won; day_type 1 a day, 2 a week
     * (from Monday). The running period or the last finished one. An entry keeps its id, likes and claim.
     */
    static final class Ranks {
        final Map<String, Entry> byKey = new ConcurrentHashMap<>();
        final Map<Integer, Entry> byId = new ConcurrentHashMap<>();

        static final class Entry {
            int id;
            Store.User user;
            LocalDate to;
            boolean received;
            int score;
            int ranking;
            final Set<Integer> likes = ConcurrentHashMap.newKeySet();

            int coins() {
                return ranking == 0 || ranking > 10 ? 0 : RANK_COINS[Math.min(ranking, 4) - 1];
            }
        }

        /** Every user's entry of the board, ranked users first (ranking 1..), then the unranked (ranking 0). */
        synchronized List<Entry> board(Store store, int type, int dayType, boolean current) {
            LocalDate today = LocalDate.now();
            LocalDate from = dayType == 2 ? today.with(DayOfWeek.MONDAY) : today;
            if (!current) from = from.minusDays(dayType == 2 ? 7 : 1);
            LocalDate to = from.plusDays(dayType == 2 ? 7 : 1);
            List<Entry> list = new ArrayList<>();
            for (Store.User u : store.all()) {
                Entry e = byKey.computeIfAbsent(type + ":" + dayType + ":" + from + ":" + u.uid, k -> {
                    Entry n = new Entry();
                    n.id = byId.size() + 1;
                    n.user = u;
                    n.to = to;
                    byId.put(n.id, n);
                    return n;
                });
                e.score = 0;
                synchronized (u.ledger) {
                    for (Map<String, Object> l : u.ledger) {
                        LocalDate day = LocalDate.parse(String.valueOf(l.get("created_at")).substring(0, 10));
                        boolean counts = type == 1 ? "gold".equals(l.get("coin_type")) && (Integer) l.get("type") == 2
                                : "integral".equals(l.get("coin_type")) && (Integer) l.get("type") == 1;
                        if (counts && !day.isBefore(from) && day.isBefore(to)) e.score += (Integer) l.get("coins");
                    }
                }
                list.add(e);
            }
            list.sort(Comparator.comparingInt((Entry e) -> -e.score).thenComparingInt(e -> e.user.uid));
            int rank = 0;
            for (Entry e : list) e.ranking = e.score > 0 ? ++rank : 0;
            return list;
        }
    }
}
