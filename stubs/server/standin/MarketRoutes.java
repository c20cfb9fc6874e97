/*
 * Part of the stand-in game server (see GameServer): market/ paths (recharge, orders, tasks, levels, sign-in).
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class MarketRoutes {

    private MarketRoutes() {
    }

    static void register(GameServer s) {
        s.route("market/charge/config", c -> {
            Store.User u = c.me();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("level_code", String.valueOf(u.levelCode));
            m.put("give_rate", String.valueOf(5 * u.levelCode));
            return m;
        });
    }
}
