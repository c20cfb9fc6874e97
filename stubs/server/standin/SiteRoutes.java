/*
 * Part of the stand-in game server (see GameServer): site/ paths (articles and the messages of the message centre).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.GameServer.ApiError;

final class SiteRoutes {

    /** The articles the server holds, by id: {title, content}. */
    static final Map<Integer, String[]> ARTICLES = new ConcurrentHashMap<>();

    static {
        ARTICLES.put(2, new String[]{"用户服务协议", "<p>欢迎使用本应用。使用前请阅读本服务协议。</p>"});
        ARTICLES.put(3, new String[]{"隐私政策", "<p>我们只收集提供服务所需的信息。</p>"});
        ARTICLES.put(6, new String[]{"邀请规则", "<p>好友通过你的邀请码注册并充值，你可获得奖励。</p>"});
        ARTICLES.put(7, new String[]{"排行榜说明", "<p>每日按积分与金币排名，次日可领取奖励。</p>"});
        ARTICLES.put(8, new String[]{"充值说明", "<p>充值成功后金币或钻石立即到账。</p>"});
        ARTICLES.put(9, new String[]{"游戏说明", "<p>投币推动金币，落下的金币计入积分。</p>"});
        ARTICLES.put(10, new String[]{"包机规则", "<p>包机期间仅包机用户可以游戏。</p>"});
        ARTICLES.put(23, new String[]{"奖励规则", "<p>中奖记录可在此领取。</p>"});
        ARTICLES.put(26, new String[]{"街机操作说明", "<p>摇杆控制方向，开分后开始游戏。</p>"});
    }

    /** The messages of the message centre (site/article/index), also articles: {id, title, summary, content, created_at}. */
    public static final List<Map<String, Object>> MESSAGES = new CopyOnWriteArrayList<>();

    static {
        message(101, "系统公告", "新版本上线", "<p>新版本上线，欢迎体验。</p>");
        message(102, "活动通知", "周末充值有礼", "<p>周末充值可获额外赠送。</p>");
    }

    private static void message(int id, String title, String summary, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("summary", summary);
        m.put("content", content);
        m.put("image", "");
        m.put("created_at", "2026-01-01 10:00:00");
        MESSAGES.add(m);
        ARTICLES.put(id, new String[]{title, content});
    }

    private SiteRoutes() {
    }

    static void register(GameServer s) {
        s.route("site/article/show", c -> {
            String[] a = ARTICLES.get(c.integer("id", -1));
            if (a == null) throw new ApiError(400, "文章不存在");
            if (c.user != null) read(c.user).add(c.integer("id", -1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", a[0]);
            m.put("content", a[1]);
            return m;
        });
        s.route("site/article/index", c -> {
            c.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : MESSAGES) {
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.remove("content");
                list.add(row);
            }
            return Map.of("data", list);
        });
        s.route("site/article/nums", c -> {
            Set<Integer> read = read(c.me());
            int unread = 0;
            for (Map<String, Object> m : MESSAGES) if (!read.contains((Integer) m.get("id"))) unread++;
            return Map.of("nums", unread);
        });
    }

    /** The ids of the articles the user has opened. */
    @SuppressWarnings("unchecked")
    static Set<Integer> read(Store.User u) {
        return (Set<Integer>) u.extra.computeIfAbsent("read", k -> ConcurrentHashMap.newKeySet());
    }
}
