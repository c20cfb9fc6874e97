package com.drasario.yinbaocw.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.GameServer;
import standin.Store;

/** Shared by the pay tests: the orders a user made, the billing host's part (test code only) and what the SDK logged. */
public final class PaySupport {

    private PaySupport() {
    }

    /** True once the WeChat SDK was handed a request and refused it, as it does with no WeChat app installed. */
    static boolean weChatRefused() {
        return ShadowLog.getLogs().stream().anyMatch(l -> "sendReq failed for wechat app signature check failed".equals(l.msg));
    }

    /** The calls the user made to one path (the server is shared by all tests of a run). */
    static List<GameServer.Call> calls(GameServer server, Store.User u, String path) {
        List<GameServer.Call> out = new ArrayList<>();
        for (GameServer.Call c : server.calls(path)) if (c.user == u) out.add(c);
        return out;
    }

    public static List<Map<String, Object>> orders(GameServer server, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : server.store.orders.values()) if (o.get("uid").equals(u.uid)) out.add(o);
        return out;
    }

    public static Map<String, Object> onlyOrder(GameServer server, Store.User u) {
        List<Map<String, Object>> list = orders(server, u);
        assertEquals(1, list.size());
        return list.get(0);
    }

    /** What the billing host does when an order is paid, which only test code may do here: paid, credited, counted. */
    static void markPaid(GameServer server, Map<String, Object> order) {
        Store.User u = server.store.users.get((Integer) order.get("uid"));
        order.put("paid", true);
        server.store.credit(u, (String) order.get("coin_type"), (Integer) order.get("charge_coins"), (String) order.get("charge_title"));
        u.extra.merge("spent", Integer.parseInt((String) order.get("price")), (a, b) -> (Integer) a + (Integer) b);
    }

    /** The billing host's part for a charter order, test code only: paid, its gold credited (the stand-in then seats the buyer). */
    public static void markCharterPaid(GameServer server, Map<String, Object> order) {
        Store.User u = server.store.users.get((Integer) order.get("uid"));
        server.store.credit(u, "gold", (Integer) order.get("coins"), (String) order.get("charge_title"));
        order.put("paid", true);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
