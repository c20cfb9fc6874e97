/*
 * Part of the stand-in game server (see GameServer): recharge packages, orders and payment (orders stay unpaid).
 * Billing is not rebuilt: charge/pay and contract/pay answer the pay info the WeChat or Alipay SDK needs, and no
 * notice of a payment ever comes; only test code marks an order paid.
 */
package standin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import standin.GameServer.ApiError;
import standin.GameServer.Call;

final class PayRoutes {

    /** Gold packages {id, charge_type (1 first top-up, once; 2 offer; 3 plain), coins, price}. */
    static final List<Map<String, Object>> GOLD = List.of(pkg(1, 1, 600, "6"), pkg(2, 3, 3000, "30"),
            pkg(3, 3, 6800, "68"), pkg(4, 2, 14000, "128"));
    static final List<Map<String, Object>> DIAMOND = List.of(pkg(11, 1, 60, "6"), pkg(12, 3, 300, "30"),
            pkg(13, 3, 680, "68"), pkg(14, 2, 1400, "128"));
    /** Continuous-recharge tiers, bought one after the other; each gives gold plus give_bill percent. */
    static final List<Map<String, Object>> CONTINUOUS = List.of(tier(21, "6", 600, 10), tier(22, "30", 3000, 20),
            tier(23, "68", 6800, 30));
    /** Charter plans of a coin-pusher room {id, price, coins, times (minutes), title, desc}; contract/index lists them. */
    static final List<Map<String, Object>> CONTRACTS = List.of(plan(31, "30", 3000, 30), plan(32, "50", 5000, 60));

    private static final String WX_APPID = "YOUR_WEIXIN_APP_ID";
    private static final String WX_MCH_ID = "1900000109";
    private static final String ALIPAY_APPID = "2021000000000000";
    private static final AtomicInteger SEQ = new AtomicInteger();

    private PayRoutes() {
    }

    static void register(GameServer s) {
        Store store = s.store;
        s.route("market/charge/gold", c -> offered(store, c.me(), GOLD));
        s.route("market/charge/diamond", c -> offered(store, c.me(), DIAMOND));
        s.route("market/charge/continuous", c -> {
            int paid = paidContinuous(store, c.me());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("can_continuous", paid < CONTINUOUS.size() ? 1 : 0);
            m.put("cur_continuous", Math.min(paid + 1, CONTINUOUS.size()));
            m.put("list", CONTINUOUS);
            return m;
        });
        s.route("market/charge/order", c -> {
            Store.User u = c.me();
            int id = c.integer("id", 0);
            Map<String, Object> p = find(id, GOLD, DIAMOND, CONTINUOUS);
            if (p == null) throw new ApiError(400, "充值套餐不存在");
            if (Integer.valueOf(1).equals(p.get("charge_type")) && paid(store, u, id)) {
                throw new ApiError(400, "首充优惠仅限一次");
            }
            int rate;
            Map<String, Object> o;
            if (CONTINUOUS.contains(p)) {
                if (CONTINUOUS.indexOf(p) != paidContinuous(store, u)) throw new ApiError(400, "请按顺序购买连续充值礼包");
                rate = (Integer) p.get("give_bill");
                o = order(store, u, "charge", p, (String) p.get("title"));
            } else {
                rate = 5 * u.levelCode;
                o = order(store, u, "charge", p, p.get("coins") + (GOLD.contains(p) ? "金币" : "钻石"));
            }
            boolean diamond = DIAMOND.contains(p);
            o.put("coin_type", diamond ? "diamond" : "gold");
            o.put("charge_type", diamond ? 2 : 1);
            o.put("charge_coins", (Integer) p.get("coins") * (100 + rate) / 100);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("charge_price", o.get("price"));
            m.put("order_no", o.get("order_no"));
            return m;
        });
        s.route("game/contract/order", c -> {
            Store.User u = c.me();
            Store.Room room = store.rooms.get(c.integer("room_id", 0));
            if (room == null || room.type != 1) throw new ApiError(400, "房间不存在");
            if (room.status <= 0) throw new ApiError(400, "机器维护中，暂不能包机");
            Map<String, Object> p = find(c.integer("id", 0), CONTRACTS);
            if (p == null) throw new ApiError(400, "包机套餐不存在");
            Map<String, Object> o = order(store, u, "contract", p, room.title + " " + p.get("title"));
            o.put("room_id", room.id);
            o.put("times", p.get("times"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("contract_price", o.get("price"));
            m.put("order_no", o.get("order_no"));
            return m;
        });
        s.route("market/charge/pay", c -> payInfo(store, c, "charge"));
        s.route("game/contract/pay", c -> payInfo(store, c, "contract"));
    }

    /** The packages this user is offered: a first top-up only until he has paid it. */
    private static List<Map<String, Object>> offered(Store store, Store.User u, List<Map<String, Object>> all) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : all) {
            if (!(Integer.valueOf(1).equals(p.get("charge_type")) && paid(store, u, (Integer) p.get("id")))) out.add(p);
        }
        return out;
    }

    private static boolean paid(Store store, Store.User u, int packageId) {
        for (Map<String, Object> o : store.orders.values()) {
            if (o.get("uid").equals(u.uid) && o.get("package_id").equals(packageId) && Boolean.TRUE.equals(o.get("paid"))) {
                return true;
            }
        }
        return false;
    }

    private static int paidContinuous(Store store, Store.User u) {
        int n = 0;
        for (Map<String, Object> t : CONTINUOUS) if (paid(store, u, (Integer) t.get("id"))) n++;
        return n;
    }

    @SafeVarargs
    private static Map<String, Object> find(int id, List<Map<String, Object>>... lists) {
        for (List<Map<String, Object>> l : lists) for (Map<String, Object> p : l) if (p.get("id").equals(id)) return p;
        return null;
    }

    private static Map<String, Object> order(Store store, Store.User u, String kind, Map<String, Object> p, String title) {
        Map<String, Object> o = new LinkedHashMap<>();
        String no = String.format("%s%d%05d", kind.equals("charge") ? "CZ" : "BJ", System.currentTimeMillis(),
                SEQ.incrementAndGet());
        o.put("order_no", no);
        o.put("uid", u.uid);
        o.put("kind", kind);
        o.put("package_id", p.get("id"));
        o.put("price", p.get("price"));
        o.put("coins", p.get("coins"));
        o.put("charge_title", title);
        o.put("paid", false);
        o.put("created_at", Store.now());
        store.orders.put(no, o);
        return o;
    }

    /** The pay info of an unpaid order of the caller for pay_type 1 (Alipay order string) or 2 (WeChat PayReq fields). */
    private static Object payInfo(Store store, Call c, String kind) throws ApiError {
        Store.User u = c.me();
        String no = c.str("order_no");
        Map<String, Object> o = no == null ? null : store.orders.get(no);
        if (o == null || !o.get("uid").equals(u.uid) || !kind.equals(o.get("kind"))) throw new ApiError(400, "订单不存在");
        if (Boolean.TRUE.equals(o.get("paid"))) throw new ApiError(400, "订单已支付");
        if (u.authStatus != 1) throw new ApiError(200604, "请先完成实名认证");
        int payType = c.integer("pay_type", 0);
        if (payType != 1 && payType != 2) throw new ApiError(400, "请选择支付方式");
        o.put("pay_type", payType);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("payInfo", payType == 2 ? wechat(no) : alipay(o));
        return m;
    }

    /** WeChat's APP pay parameters for the order, all strings, signed as WeChat's MD5 scheme does. */
    private static Map<String, String> wechat(String orderNo) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", WX_APPID);
        p.put("partnerid", WX_MCH_ID);
        p.put("prepayid", "wx" + orderNo);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sb = new StringBuilder();
        p.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        p.put("sign", hex(digest("MD5", sb.append("key=standin").toString())).toUpperCase());
        return p;
    }

    /** Alipay's app-pay order string for the order (signed with a digest, not a merchant key). */
    private static String alipay(Map<String, Object> o) {
        String biz = "{\"out_trade_no\":\"" + o.get("order_no") + "\",\"total_amount\":\"" + o.get("price")
                + "\",\"subject\":\"" + o.get("charge_title") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", ALIPAY_APPID);
        p.put("biz_content", biz);
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", Store.now());
        p.put("version", "1.0");
        StringBuilder sb = new StringBuilder();
        p.forEach((k, v) -> sb.append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&'));
        return sb + "sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(digest("SHA-256", sb.toString())),
                StandardCharsets.UTF_8);
    }

    private static byte[] digest(String algorithm, String s) {
        try {
            return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static Map<String, Object> pkg(int id, int chargeType, int coins, String price) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("charge_type", chargeType);
        m.put("coins", coins);
        m.put("price", price);
        return m;
    }

    private static Map<String, Object> tier(int id, String price, int coins, int giveBill) {
        Map<String, Object> m = pkg(id, 3, coins, price);
        int day = id - 20;
        m.put("title", "第" + day + "天");
        m.put("desc1", price + "元得" + coins * (100 + giveBill) / 100 + "金币");
        m.put("desc2", "连续充值第" + day + "天，多送" + giveBill + "%");
        m.put("give_bill", giveBill);
        return m;
    }

    private static Map<String, Object> plan(int id, String price, int coins, int minutes) {
        Map<String, Object> m = pkg(id, 3, coins, price);
        m.remove("charge_type");
        m.put("times", minutes);
        m.put("title", "包机" + minutes + "分钟");
        m.put("desc", "包机期间他人不能上机，含" + coins + "金币");
        return m;
    }
}
