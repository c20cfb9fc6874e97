/*
 * Part of the stand-in game server (see GameServer): tasks, sign-in list, VIP levels, points exchange and invitations.
 * Task progress is counted from what the user left in the Store (plays, points, recharges, exchanges); claimed
 * rewards are kept in User.extra and paid with Store.credit, once per task (per day for daily tasks, per week for
 * limited-time ones).
 */
package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import standin.GameServer.ApiError;

final class TaskRoutes {

    /** Gold an inviter earns per yuan his friend recharged. */
    static final int INVITE_GOLD_PER_YUAN = 1;

    /** A task: its claim type (1 daily, 5 limited-time, 2 welfare/jackpot/burst of group), reward and target. */
    private static final class Task {
        final int type, group, id, coins, target;
        final String title;

        Task(int type, int group, int id, String title, int coins, int target) {
            this.type = type;
            this.group = group;
            this.id = id;
            this.title = title;
            this.coins = coins;
            this.target = target;
        }
    }

    private static final Task[] TASKS = {
            new Task(1, 0, 1, "今日完成1局游戏", 10, 1), new Task(1, 0, 2, "今日完成5局游戏", 50, 5),
            new Task(1, 0, 3, "今日兑换一次金币", 20, 1),
            new Task(5, 0, 11, "本周完成10局游戏", 100, 10), new Task(5, 0, 12, "本周赢得500积分", 150, 500),
            new Task(2, 1, 101, "累计游戏10局", 50, 10), new Task(2, 1, 102, "累计游戏50局", 200, 50),
            new Task(2, 2, 201, "累计充值100元", 100, 100), new Task(2, 2, 202, "累计充值500元", 500, 500),
            new Task(2, 3, 301, "累计赢得1000积分", 100, 1000), new Task(2, 3, 302, "累计赢得10000积分", 500, 10000),
            new Task(2, 4, 401, "单局赢得500积分", 200, 500), new Task(2, 4, 402, "单局赢得2000积分", 800, 2000),
    };
    /** The welfare groups: {group, title, desc}, by the list that names them. */
    private static final Object[][] LONG_TYPE = {{1, "新手任务", "完成游戏局数即可领取"}, {2, "充值任务", "累计充值达标即可领取"}};
    private static final Object[][] JP_TYPE = {{3, "彩金任务", "累计赢得积分达标即可领取"}};
    private static final Object[][] BJ_TYPE = {{4, "爆机任务", "单局赢得积分达标即可领取"}};
    private static final int VIP_LEVELS = 8;

    private TaskRoutes() {
    }

    static void register(GameServer s) {
        Store store = s.store;
        s.route("market/sign/index", c -> {
            c.me(); // the 7 days of a sign-in streak, as user/sign/store (LobbyRoutes) pays them
            List<Map<String, Object>> list = new ArrayList<>();
            for (int coins : LobbyRoutes.SIGN_COINS) list.add(map("coins", coins));
            return list;
        });
        s.route("market/task/day", c -> tasks(c.me(), 1, 0));
        s.route("market/task/active", c -> tasks(c.me(), 5, 0));
        s.route("market/task/long", c -> tasks(c.me(), 2, c.integer("action", 0)));
        s.route("market/task/long_type", c -> groups(c.me(), LONG_TYPE));
        s.route("market/task/jp_type", c -> groups(c.me(), JP_TYPE));
        s.route("market/task/bj_type", c -> groups(c.me(), BJ_TYPE));
        s.route("market/task/nums", c -> {
            Store.User u = c.me();
            int n = 0;
            for (Task t : TASKS) if (progress(u, t) >= t.target && !claims(u).containsKey(claimKey(t))) n++;
            for (int level = 1; level <= VIP_LEVELS; level++) {
                if (u.levelCode >= level && !claims(u).containsKey("L:" + level)) n++;
            }
            return map("nums", n);
        });
        s.route("market/task/receive", c -> {
            Store.User u = c.me();
            int id = c.integer("id", 0), type = c.integer("type", 0);
            for (Task t : TASKS) {
                if (t.id == id && t.type == type) {
                    claim(store, u, claimKey(t), progress(u, t) >= t.target, t.coins, "任务奖励：" + t.title);
                    return null;
                }
            }
            throw new ApiError(400, "任务不存在");
        });
        s.route("market/level/index", c -> {
            Store.User u = c.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int level = 1; level <= VIP_LEVELS; level++) {
                Map<String, Object> m = row(u, level, "VIP" + level, 100 * level, u.levelCode >= level, "L:" + level);
                m.put("rate", String.valueOf(convertRate(level)));
                m.put("give_rate", 5 * level);
                m.put("can_barrage", level >= 2 ? 1 : 0);
                m.put("room_multiple", level <= 2 ? 10 : level <= 5 ? 20 : 50);
                m.put("welcome", level >= 3 ? 1 : 0);
                m.put("room_delay", 90 + 10 * level);
                m.put("lock_time", level >= 4 ? 5 * (level - 3) : 0);
                m.put("days_coin", 10 * level);
                list.add(m);
            }
            return list;
        });
        s.route("market/level/receive", c -> {
            Store.User u = c.me();
            int level = c.integer("id", 0);
            if (level < 1 || level > VIP_LEVELS) throw new ApiError(400, "任务不存在");
            claim(store, u, "L:" + level, u.levelCode >= level, 100 * level, "VIP" + level + "等级奖励");
            return null;
        });
        s.route("user/coins/convert_config", c -> {
            Store.User u = c.me();
            Map<String, Object> m = map("integral", u.integral);
            m.put("convert_rate", convertRate(u.levelCode));
            m.put("level_code", String.valueOf(u.levelCode));
            return m;
        });
        s.route("user/coins/convert", c -> {
            Store.User u = c.me();
            int gold = c.integer("coins", 0);
            if (gold <= 0) throw new ApiError(400, "请输入兑换数量");
            int cost = gold * convertRate(u.levelCode);
            synchronized (store) {
                if (!store.credit(u, "integral", -cost, "积分兑换")) throw new ApiError(400, "积分不足");
                store.credit(u, "gold", gold, "积分兑换");
            }
            Map<String, Object> entry = map("gold", gold);
            entry.put("integral", cost);
            entry.put("created_at", Store.now());
            converts(u).add(0, entry);
            return map("data", converts(u));
        });
        s.route("user/coins/convert_list", c -> map("data", converts(c.me())));
        s.route("user/invite/info", c -> {
            Store.User u = c.me();
            int total = 0;
            for (Map<String, Object> f : invitees(store, u)) total += (Integer) f.get("amount");
            Map<String, Object> m = map("nums", invitees(store, u).size());
            m.put("price", String.valueOf(total));
            return m;
        });
        s.route("user/invite/nums", c -> map("data", invitees(store, c.me())));
        s.route("user/invite/reward", c -> {
            Store.User u = c.me();
            invitees(store, u);
            return map("data", kept(u, "inviteRewards"));
        });
    }

    /** The rows of one task list as EveryTaskBean / WelfareListBean read them. */
    private static List<Map<String, Object>> tasks(Store.User u, int type, int group) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Task t : TASKS) {
            if (t.type != type || t.group != group) continue;
            Map<String, Object> m = row(u, t.id, t.title, t.coins, progress(u, t) >= t.target, claimKey(t));
            m.put("amount", t.target);
            if (type == 5) {
                m.put("start_at", weekStart() + " 00:00:00");
                m.put("end_at", weekStart().plusDays(6) + " 23:59:59");
            }
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> row(Store.User u, int id, String title, int coins, boolean done, String claimKey) {
        Map<String, Object> m = map("id", id);
        m.put("image", "");
        m.put("title", title);
        m.put("coins", coins);
        String claimed = claims(u).get(claimKey);
        m.put("userTask", claimed == null ? null : map("created_at", claimed));
        m.put("available", done ? 1 : 0);
        return m;
    }

    /** The tab titles of FlrwAct: each group with the user's progress in it. */
    private static List<Map<String, Object>> groups(Store.User u, Object[][] groups) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] g : groups) {
            Map<String, Object> m = map("title", g[1]);
            m.put("desc", g[2]);
            m.put("type", g[0]);
            for (Task t : TASKS) if (t.type == 2 && t.group == (Integer) g[0]) m.put("amount", progress(u, t));
            list.add(m);
        }
        return list;
    }

    /** What a task counts, from the user's plays, recharges and exchanges. */
    private static int progress(Store.User u, Task t) {
        String today = LocalDate.now().toString();
        switch (t.type * 10 + t.group) {
            case 10:
                return t.id == 3 ? count(converts(u), today, m -> 1) : count(u.plays, today, m -> 1);
            case 50:
                int sum = 0;
                for (LocalDate d = weekStart(); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                    sum += count(u.plays, d.toString(), m -> t.id == 11 ? 1 : num(m.get("integral")));
                }
                return sum;
            case 21:
                return u.plays.size();
            case 22:
                return UserRoutes.spent(u);
            case 23:
                return count(u.plays, "", m -> num(m.get("integral")));
            default:
                int best = 0;
                synchronized (u.plays) {
                    for (Map<String, Object> p : u.plays) best = Math.max(best, num(p.get("integral")));
                }
                return best;
        }
    }

    /** Sums f over the entries whose created_at starts with day. */
    private static int count(List<Map<String, Object>> list, String day, ToIntFunction<Map<String, Object>> f) {
        int n = 0;
        synchronized (list) {
            for (Map<String, Object> m : list) if (String.valueOf(m.get("created_at")).startsWith(day)) n += f.applyAsInt(m);
        }
        return n;
    }

    private static String claimKey(Task t) {
        return t.type + ":" + t.id + (t.type == 1 ? ":" + LocalDate.now() : t.type == 5 ? ":" + weekStart() : "");
    }

    /** Pays a reward once per key: refused when not reached or already claimed. */
    private static void claim(Store store, Store.User u, String key, boolean done, int coins, String title) throws ApiError {
        synchronized (u) {
            if (claims(u).containsKey(key)) throw new ApiError(400, "奖励已领取");
            if (!done) throw new ApiError(400, "任务未完成");
            claims(u).put(key, Store.now());
        }
        store.credit(u, "gold", coins, title);
    }

    /** The user's friends (users who bound his invite code), paying him what their recharges earned him since. */
    private static List<Map<String, Object>> invitees(Store store, Store.User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (me) {
            @SuppressWarnings("unchecked")
            Map<Integer, Map<String, Object>> seen = (Map<Integer, Map<String, Object>>) me.extra.computeIfAbsent("invitees", k -> new LinkedHashMap<>());
            for (Store.User f : store.all()) {
                if (!me.inviteCode.equalsIgnoreCase(String.valueOf(f.superiorCode))) continue;
                Map<String, Object> row = seen.computeIfAbsent(f.uid, k -> map("created_at", Store.now()));
                row.put("avatar", f.avatar);
                row.put("nickname", f.nickname);
                int paid = (Integer) row.getOrDefault("amount", 0), due = UserRoutes.spent(f) * INVITE_GOLD_PER_YUAN;
                if (due > paid) {
                    store.credit(me, "gold", due - paid, "邀请奖励：" + f.nickname);
                    Map<String, Object> reward = map("avatar", f.avatar);
                    reward.put("nickname", f.nickname);
                    reward.put("created_at", Store.now());
                    reward.put("amount", due - paid);
                    kept(me, "inviteRewards").add(0, reward);
                }
                row.put("amount", Math.max(due, paid));
                list.add(row);
            }
        }
        return list;
    }

    /** Points one gold costs: 10 at VIP0, one less per level, 5 at best. */
    static int convertRate(int level) {
        return Math.max(5, 10 - level);
    }

    private static LocalDate weekStart() {
        return LocalDate.now().with(DayOfWeek.MONDAY);
    }

    private static List<Map<String, Object>> converts(Store.User u) {
        return kept(u, "converts");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> kept(Store.User u, String key) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent(key, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> claims(Store.User u) {
        return (Map<String, String>) u.extra.computeIfAbsent("taskClaims", k -> new java.util.concurrent.ConcurrentHashMap<>());
    }

    private static int num(Object v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
