/*
 * Part of the stand-in game server (see GameServer): the Mine tab: profile update, uploads, account deletion, feedback, welfare codes, bills, messages.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import standin.GameServer.ApiError;

public final class MineRoutes {

    /** The welfare codes the server holds: code -> {coin type, amount}. Each can be redeemed once. */
    public static final Map<String, Object[]> WELFARE_CODES = Map.of("FULI888", new Object[]{"gold", 888},
            "ZUANSHI50", new Object[]{"diamond", 50});

    private MineRoutes() {
    }

    static void register(GameServer s) {
        Store store = s.store;
        AtomicInteger uploads = new AtomicInteger();
        Set<String> redeemed = ConcurrentHashMap.newKeySet();
        s.route("user/user/update", c -> {
            Store.User u = c.me();
            String nickname = c.str("nickname");
            if (nickname != null && (nickname.isEmpty() || nickname.length() > 16)) throw new ApiError(400, "昵称长度为1到16个字");
            if (nickname != null) u.nickname = nickname;
            if (c.str("address") != null) u.address = c.str("address");
            if (c.str("avatar") != null) u.avatar = c.str("avatar");
            return null;
        });
        s.route("site/upload/image", c -> {
            Store.User u = c.me();
            if (c.upload == null || c.upload.length == 0) throw new ApiError(400, "请选择图片");
            return Map.of("url", s.putFile("upload" + u.uid + "-" + uploads.incrementAndGet() + ".png", c.upload));
        });
        s.route("user/user/destroy", c -> {
            Store.User u = c.me();
            String sent = u.mobile == null ? null : store.smsCodes.get("6:" + u.mobile);
            if (sent == null || !sent.equals(c.str("code"))) throw new ApiError(400, "验证码错误");
            store.smsCodes.remove("6:" + u.mobile);
            store.forget(u);
            return null;
        });
        s.route("site/data/feedback", c -> {
            Store.User u = c.me();
            String content = c.str("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(400, "请输入反馈内容");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("content", content);
            f.put("images", c.str("images") == null ? "" : c.str("images"));
            f.put("created_at", Store.now());
            feedback(u).add(f);
            return null;
        });
        s.route("welfare/code/index", c -> {
            Store.User u = c.me();
            String code = c.str("code") == null ? "" : c.str("code").trim().toUpperCase();
            Object[] worth = WELFARE_CODES.get(code);
            if (worth == null) throw new ApiError(400, "福利码不存在");
            if (!redeemed.add(code)) throw new ApiError(400, "福利码已被使用");
            store.credit(u, (String) worth[0], (Integer) worth[1], "福利码兑换");
            return null;
        });
        s.route("game/play/index", c -> Map.of("data", page(c, new ArrayList<>(c.me().plays))));
        s.route("user/coins/index", c -> {
            Store.User u = c.me();
            int type = c.integer("coin_type", 1);
            String coinType = type == 1 ? "gold" : type == 2 ? "diamond" : type == 3 ? "integral" : "";
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (u.ledger) {
                for (Map<String, Object> e : u.ledger) if (coinType.equals(e.get("coin_type"))) list.add(e);
            }
            return Map.of("data", page(c, list));
        });
        s.route("user/coins/charge", c -> {
            Store.User u = c.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : store.orders.values()) {
                if (o.get("uid").equals(u.uid) && "charge".equals(o.get("kind")) && Boolean.TRUE.equals(o.get("paid"))) list.add(o);
            }
            list.sort((a, b) -> String.valueOf(a.get("order_no")).compareTo(String.valueOf(b.get("order_no"))));
            return Map.of("data", page(c, list));
        });
    }

    /** What the user sent with site/data/feedback, oldest first: {content, images, created_at}. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> feedback(Store.User u) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("feedback", k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Page "page" (10 a page) of a list kept oldest first, newest first. */
    private static List<Map<String, Object>> page(GameServer.Call c, List<Map<String, Object>> oldestFirst) {
        List<Map<String, Object>> all = new ArrayList<>(oldestFirst);
        Collections.reverse(all);
        int from = Math.max(0, c.integer("page", 1) - 1) * 10;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
    }
}
