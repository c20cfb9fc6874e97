/*
 * Covers the invitation screens of a signed-in user through the Screens helpers. These include the
 * friend count, reward total, rule text and code shown by IncentiveAct, copying and sharing that
 * code, the two lists in IncentiveDetailAct, and binding an inviter from the person tab. Each test
 * creates a user and a friend in a freshly reset Store, and links them by setting fields on the
 * Store objects directly. Values are read back from views with idleUntil, because the screens fill
 * in after network replies arrive. settle runs after each test so pending work ends before the
 * next reset.
 */
package com.drasario.yinbaocw;

import static com.drasario.yinbaocw.Screens.open;
import static com.drasario.yinbaocw.Screens.row;
import static com.drasario.yinbaocw.Screens.tap;
import static com.drasario.yinbaocw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasario.yinbaocw.ui.activit.home.IncentiveAct;
import com.drasario.yinbaocw.ui.activit.home.IncentiveDetailAct;
import com.drasario.yinbaocw.ui.fragment.home.IncentiveDetailFragment;
import com.drasario.yinbaocw.ui.fragment.home.IncentiveEarningsFramgnet;
import com.drasario.yinbaocw.ui.fragment.person.BindIncentiveAct;
import com.drasario.yinbaocw.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import standin.Store;

/** Invitations: IncentiveAct with its details and share, and binding one's inviter (BindIncentiveAct). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class InviteTest {

    private Store.User user;
    private Store.User friend;

    @Before
    public void setUp() {
        TestSupport.reset();
        user = TestSupport.newUser();
        friend = TestSupport.newUser();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    /**
     * Waits until the pager has created a fragment of the given class, then returns that
     * fragment's ry_data list. The AssertionError is reached only if no such fragment is left by
     * the time the loop runs.
     */
    private static RecyclerView list(IncentiveDetailAct act, Class<? extends Fragment> page) {
        TestSupport.idleUntil(() -> act.getSupportFragmentManager().getFragments().stream().anyMatch(page::isInstance));
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.ry_data);
        }
        throw new AssertionError();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the string
     * exactly; returns null when none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void inviteScreenShowsFriendsAndTheirRechargeRewardsAndCopiesTheCode() {
        // Setting superiorCode directly makes friend the user's invitee without the bind screen.
        // The spent value of 30 then shows up as the money total, the user's earned reward and the
        // "+30" detail row.
        friend.superiorCode = user.inviteCode;
        friend.extra.put("spent", 30);
        IncentiveAct act = open(Screens.start(user), R.id.lin_incentive, IncentiveAct.class);
        View screen = act.getWindow().getDecorView();
        // The count and total arrive after the screen opens, so the test waits on the total before
        // reading the count.
        TestSupport.idleUntil(() -> text(screen, R.id.tv_people_money).equals("30"));
        assertEquals("1", text(screen, R.id.tv_people_nub));
        assertEquals(30, Screens.earned(user, "邀请奖励"));
        TestSupport.idleUntil(() -> text(screen, R.id.tv_rule).contains("邀请码注册并充值"));
        assertEquals(user.inviteCode, text(screen, R.id.tv_incentive_code));
        TestSupport.idleUntil(() -> !Screens.calls(user, "site/data/config").isEmpty());
        tap(act.findViewById(R.id.tv_copy));
        TestSupport.idleUntil(() -> "复制成功".equals(Screens.toast()));
        ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.inviteCode, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Tapping copy also starts a WeChat share. With no WeChat app to verify the request, the
        // SDK logs a signature-check failure, and that log line is the evidence the request was
        // sent.
        assertTrue("the share went to the WeChat SDK", ShadowLog.getLogs().stream()
                .anyMatch(l -> "sendReq failed for wechat app signature check failed".equals(l.msg)));
        // The share result is fed to WXEntryActivity.onResp by hand, as the SDK would after a
        // share; ERR_OK is what produces the success toast.
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(shared);
        assertEquals("分享成功", Screens.toast());

        IncentiveDetailAct detail = open(act, R.id.tv_detial, IncentiveDetailAct.class);
        assertEquals(friend.nickname, text(row(list(detail, IncentiveDetailFragment.class), 0), R.id.tv_nickname));
        // The earnings tab is found by its label inside easy_indicator2 rather than by a child
        // index.
        tap(withText(detail.findViewById(R.id.easy_indicator2), "奖励明细"));
        assertEquals("+30金币", text(row(list(detail, IncentiveEarningsFramgnet.class), 0), R.id.tv_jf));
    }

    @Test
    public void inviterIsBoundOnceAndAnUnknownCodeGetsTheServersMessage() {
        // Tab index 3 is PersonFragment, the fourth tab in the order AppStartTest checks; the bind
        // shortcut is on that tab.
        BindIncentiveAct act = open(Screens.tab(Screens.start(friend), 3), R.id.lin_bind_incentive, BindIncentiveAct.class);
        EditText code = act.findViewById(R.id.ed_invite_code);
        // The test waits until tv_next has a click listener, because a tap before the screen
        // attaches it would do nothing.
        TestSupport.idleUntil(() -> act.findViewById(R.id.tv_next).hasOnClickListeners());
        // The unknown code is tried first; it must leave the screen usable for the real code that
        // follows.
        code.setText("NOSUCH");
        tap(act.findViewById(R.id.tv_next));
        TestSupport.idleUntil(() -> "邀请码不存在".equals(Screens.toast()));
        code.setText(user.inviteCode);
        tap(act.findViewById(R.id.tv_next));
        // After a successful bind the button label changes, the input keeps the code and stops
        // taking focus, so the inviter can be set only once from this screen.
        TestSupport.idleUntil(() -> text(act.getWindow().getDecorView(), R.id.tv_next).equals("邀请码已绑定"));
        assertEquals(user.inviteCode, friend.superiorCode);
        assertEquals(user.inviteCode, code.getText().toString());
        assertTrue(!code.isFocusable());
    }
}
