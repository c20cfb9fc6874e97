/*
 * Part of the stand-in game server (see GameServer): log-in and account paths under user/ and site/code/sms.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.GameServer.ApiError;
import standin.GameServer.Call;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(GameServer s) {
        Store store = s.store;
        s.route("site/code/sms", c -> {
            String mobile = c.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
            store.newSmsCode(c.integer("type", 0), mobile);
            return null;
        });
        s.route("user/login/mobile", c -> {
            String mobile = checkCode(store, c, 2);
            Store.User u = store.byMobile(mobile);
            if (u == null) {
                u = store.newUser();
                u.mobile = mobile;
            }
            return login(store, u);
        });
        s.route("user/wechat/wx_login", c -> {
            String code = c.str("code");
            if (code == null || code.isEmpty()) throw new ApiError(400, "微信授权失败");
            String openid = store.wxCodes.getOrDefault(code, "o_" + code);
            Store.User u = store.byOpenid(openid);
            if (u != null && u.mobile != null) return login(store, u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_status", 0);
            m.put("id", openid);
            return m;
        });
        s.route("user/login/bind_mobile", c -> {
            String openid = c.str("id");
            if (openid == null || openid.isEmpty()) throw new ApiError(400, "微信授权失败");
            String mobile = checkCode(store, c, 1);
            Store.User u = store.byMobile(mobile);
            if (u == null) {
                u = store.newUser();
                u.mobile = mobile;
            }
            u.openid = openid;
            return login(store, u);
        });
        s.route("user/user/show", c -> c.me().toJson());
        s.route("user/info/level", c -> {
            Store.User u = c.me();
            Map<String, Object> now = new LinkedHashMap<>();
            now.put("amount", levelAmount(u.levelCode));
            now.put("coins", u.gold);
            Map<String, Object> next = new LinkedHashMap<>();
            next.put("title", "VIP" + (u.levelCode + 1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nowLevel", now);
            m.put("level_need", String.valueOf(levelAmount(u.levelCode + 1) - spent(u)));
            m.put("nextLevel", next);
            return m;
        });
        s.route("market/charge/config", c -> {
            Store.User u = c.me();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("level_code", String.valueOf(u.levelCode));
            m.put("give_rate", 5 * u.levelCode);
            return m;
        });
        s.route("user/info/client", c -> {
            c.me().clientId = c.str("client_id");
            return null;
        });
        s.route("user/user/check_invite", c -> {
            Store.User u = c.me();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bind_status", u.superiorCode == null ? 0 : 1);
            m.put("invite_code", u.superiorCode == null ? "" : u.superiorCode);
            return m;
        });
        s.route("user/user/superior", c -> {
            Store.User u = c.me();
            String code = c.str("code");
            if (u.superiorCode != null) throw new ApiError(400, "已绑定邀请人");
            Store.User inviter = code == null ? null : store.byInviteCode(code.trim());
            if (inviter == null || inviter == u) throw new ApiError(400, "邀请码不存在");
            u.superiorCode = inviter.inviteCode;
            return null;
        });
    }

    /** Checks the SMS code sent for this phone and type; a code is good once. Returns the phone. */
    static String checkCode(Store store, Call c, int type) throws ApiError {
        String mobile = c.str("mobile");
        String code = c.str("code");
        String sent = mobile == null ? null : store.smsCodes.get(type + ":" + mobile);
        if (sent == null || !sent.equals(code)) throw new ApiError(400, "验证码错误");
        store.smsCodes.remove(type + ":" + mobile);
        return mobile;
    }

    private static Map<String, Object> login(Store store, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_status", 1);
        m.put("access_token", store.newToken(u));
        m.put("id", u.openid == null ? "" : u.openid);
        return m;
    }

    /** What a user must have recharged in all (yuan) to reach a VIP level. */
    static int levelAmount(int level) {
        return level <= 0 ? 0 : 100 * level * level;
    }

    /** What the user recharged in all (yuan), kept by the recharge paths. */
    static int spent(Store.User u) {
        Object v = u.extra.get("spent");
        return v == null ? 0 : (Integer) v;
    }
}
