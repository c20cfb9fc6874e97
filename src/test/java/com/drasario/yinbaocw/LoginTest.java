/*
 * Drives login from LoginAct, reached through the splash with no stored token, against a
 * GameServer whose call log is cleared for each test. Phone login types a number, requests an SMS
 * code, and reads the code the server saved under "type:mobile". It then submits that code with
 * the agreement box ticked. WeChat login taps the button, then hands an authorisation code to
 * WXEntryActivity; the server maps that code to an openid through wxCodes. Success means the token
 * in the "base_ui" preferences matches UserInfoUtil.TOKEN and belongs to the expected Store user,
 * and MainActivity is started.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.commonui.ui.WebFontAct;
import com.drasario.yinbaocw.ui.activit.LoginAct;
import com.drasario.yinbaocw.ui.activit.PhoneLoginAct;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.wxapi.WXEntryActivity;
import com.jaldador.netword.utils.UserInfoUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;
import standin.Store;

/** Log in by phone and SMS code, by WeChat with phone binding, and the agreements, all from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private GameServer server;
    private LoginAct login;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        server.calls.clear();
        Robolectric.buildActivity(SplAct.class).setup();
        login = TestSupport.follow(LoginAct.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife takes no second click before that). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String storedToken() {
        // Reads the token straight from the "base_ui" preferences, so assertions check what was
        // persisted and not just the in-memory UserInfoUtil.TOKEN; null means nothing was stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("base_ui", 0).getString("token", null);
    }

    /** Types the phone, taps send and waits for the countdown; returns the code the stand-in sent. */
    private String sendCode(PhoneLoginAct phone, String mobile, int type) {
        type(phone, R.id.ed_phone, mobile);
        tap(phone, R.id.tv_send_sms);
        TextView send = phone.findViewById(R.id.tv_send_sms);
        // The button shows digits only while the countdown runs after a send, so digits here mean
        // the code request went through; the button also stops taking clicks during the countdown.
        TestSupport.idleUntil(() -> send.getText().toString().matches("\\d+"));
        assertFalse(send.isClickable());
        // The lookup key joins the SMS type and the number: the callers use type 2 for phone login
        // and 1 for binding a phone after WeChat.
        return server.store.smsCodes.get(type + ":" + mobile);
    }

    @Test
    public void phoneLoginWithSmsCodeStoresTokenAndOpensMain() {
        tap(login, R.id.iv_phone);
        PhoneLoginAct phone = TestSupport.follow(PhoneLoginAct.class);
        assertTrue(TestSupport.texts(phone.getWindow().getDecorView()).contains("手机号登录"));
        type(phone, R.id.ed_sms, sendCode(phone, "13900001111", 2));
        ((CheckBox) phone.findViewById(R.id.cb_xy)).setChecked(true);
        tap(phone, R.id.tv_next);
        TestSupport.follow(MainActivity.class);

        assertTrue(phone.isFinishing());
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals(storedToken(), UserInfoUtil.TOKEN);
        assertEquals("13900001111", server.store.byToken(UserInfoUtil.TOKEN).mobile);
        // A successful login is followed by exactly one invite check.
        assertEquals(1, server.calls("user/user/check_invite").size());
    }

    @Test
    public void phoneLoginRefusesBadInputAndWrongCode() {
        tap(login, R.id.iv_phone);
        PhoneLoginAct phone = TestSupport.follow(PhoneLoginAct.class);
        // An empty number and a seven-digit number are both rejected on the device with the same
        // toast; the zero count on site/code/sms below confirms neither was sent.
        for (String bad : new String[]{"", "1390000"}) {
            type(phone, R.id.ed_phone, bad);
            tap(phone, R.id.tv_send_sms);
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        // Submitting before any code was sent is refused locally as well.
        tap(phone, R.id.tv_next);
        assertEquals("请先发送验证", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("site/code/sms").size());

        String code = sendCode(phone, "13900002222", 2);
        tap(phone, R.id.tv_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.ed_sms, code);
        tap(phone, R.id.tv_next);
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("user/login/mobile").size());

        // Picks a six-digit code that is sure to differ from the real one, whatever the real one
        // is.
        type(phone, R.id.ed_sms, code.equals("000000") ? "000001" : "000000");
        ((CheckBox) phone.findViewById(R.id.cb_xy)).setChecked(true);
        tap(phone, R.id.tv_next);
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code nothing is saved, no account exists for the number, and no activity
        // was started.
        assertNull(storedToken());
        assertNull(server.store.byMobile("13900002222"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** WeChat hands its answer to the app's wxapi activity, as the SDK does after an authorisation. */
    private void weChatAnswers(String code) {
        // Only the code is set on the reply; WXEntryActivity passes it on to the login flow.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        wx.onResp(resp);
        // WXEntryActivity closes itself after handling the reply.
        assertTrue(wx.isFinishing());
    }

    @Test
    public void weChatLoginOfNewAccountBindsPhoneThenOpensMain() {
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        tap(login, R.id.lin_wx_login);
        // The code-to-openid mapping only has to exist before weChatAnswers, because only that
        // reply sends the code to the server.
        server.store.wxCodes.put("wx-code-1", "openid-1");
        weChatAnswers("wx-code-1");
        PhoneLoginAct bind = TestSupport.follow(PhoneLoginAct.class);
        assertTrue(TestSupport.texts(bind.getWindow().getDecorView()).contains("绑定手机号"));
        // In binding mode the agreement row is hidden, so tv_next is tapped without ticking a box.
        assertEquals(View.GONE, bind.findViewById(R.id.lin_xy).getVisibility());

        type(bind, R.id.ed_sms, sendCode(bind, "13900003333", 1));
        tap(bind, R.id.tv_next);
        TestSupport.follow(MainActivity.class);

        Store.User u = server.store.byMobile("13900003333");
        // The new account for the number carries the WeChat openid, which the client sent as "id"
        // in its bind_mobile request.
        assertEquals("openid-1", u.openid);
        assertEquals("openid-1", server.calls("user/login/bind_mobile").get(0).str("id"));
        assertEquals(u, server.store.byToken(storedToken()));
        assertEquals(storedToken(), UserInfoUtil.TOKEN);
    }

    @Test
    public void weChatLoginNeedsTheAgreementAndLogsABoundAccountStraightIn() {
        tap(login, R.id.lin_wx_login);
        // Without the agreement ticked, the tap only shows a toast.
        assertEquals("请阅读并同意相关协议", ShadowToast.getTextOfLatestToast());

        Store.User u = TestSupport.newUser();
        // An existing account already linked to openid-2 lets login skip phone binding, which the
        // zero SMS count confirms.
        u.openid = "openid-2";
        server.store.wxCodes.put("wx-code-2", "openid-2");
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        tap(login, R.id.lin_wx_login);
        weChatAnswers("wx-code-2");
        TestSupport.follow(MainActivity.class);

        assertTrue(login.isFinishing());
        assertEquals(u, server.store.byToken(storedToken()));
        assertEquals(1, server.calls("user/user/check_invite").size());
        assertEquals(0, server.calls("site/code/sms").size());
    }

    @Test
    public void agreementLinksOpenTheirArticles() {
        // Each row holds the link view id, the article id expected in site/article/show, a text
        // expected on the page, and a fragment expected in the loaded HTML.
        Object[][] links = {{R.id.tv_zcxy, "2", "用户服务协议", "服务协议"}, {R.id.tv_ysxy, "3", "隐私政策", "收集"}};
        for (Object[] link : links) {
            tap(login, (Integer) link[0]);
            WebFontAct page = TestSupport.follow(WebFontAct.class);
            assertTrue(TestSupport.texts(page.getWindow().getDecorView()).contains(link[2]));
            WebView web = page.findViewById(com.android.commonui.R.id.wb);
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains((String) link[3]));
            java.util.List<GameServer.Call> calls = server.calls("site/article/show");
            // The latest article request must carry this link's id, which shows each tap fetched
            // its own article.
            assertEquals(link[1], calls.get(calls.size() - 1).str("id"));
        }
    }
}
