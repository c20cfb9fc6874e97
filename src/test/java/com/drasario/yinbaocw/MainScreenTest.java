/*
 * Drives MainActivity under Robolectric and checks tab switching, recreation, the two-press back
 * exit, the socket handshake with its notice dialog, and the mine tab's figures and links. setUp
 * resets the GameServer, logs in a new user with known gold, diamond and integral balances, runs
 * the splash screen and follows it into MainActivity. Every test therefore starts on a shown main
 * screen, backed by a server whose call log and socket the assertions read. Server answers and
 * socket messages arrive asynchronously, so the tests wait on them with TestSupport.idleUntil.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.commonui.weight.GameCommDialog;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.activit.person.AutonymSuccessAct;
import com.jaldador.netword.bean.UserAuthBean;
import com.jaldador.netword.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import cn.jpush.android.api.JPushInterface;
import standin.GameServer;
import standin.LobbyRoutes;
import standin.Store;

/** MainActivity: its tabs, leaving with back, the socket's hello and notices, and the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private GameServer server;
    private Store.User user;
    private MainActivity main;

    @Before
    public void setUp() {
        // The returned server is the one whose call log and socket later assertions inspect.
        server = TestSupport.reset();
        user = TestSupport.newUser();
        // These balances appear as the texts "1500", "30" and "77" that the mine tab test expects.
        user.gold = 1500;
        user.diamond = 30;
        user.integral = 77;
        TestSupport.storeLogin(user);
        // The splash screen runs first so that the stored login routes on into MainActivity, which
        // follow then picks up.
        Robolectric.buildActivity(SplAct.class).setup();
        main = TestSupport.follow(MainActivity.class);
    }

    /**
     * Each child of lin_tab is a LinearLayout holding the icon at index 0 and the label at index
     * 1, and child i is tab i.
     */
    private TextView tabLabel(int i) {
        return (TextView) ((LinearLayout) ((LinearLayout) main.findViewById(R.id.lin_tab)).getChildAt(i)).getChildAt(1);
    }

    @Test
    public void tappingATabShowsOnlyItsFragmentAndMarksIt() {
        // Each pair holds the selected icon first and the unselected icon second, and is indexed
        // by whether the tab is the current one.
        int[][] icons = {{R.mipmap.icon_1, R.mipmap.icon_1_n}, {R.mipmap.icon_2, R.mipmap.icon_2_n},
                {R.mipmap.icon_3, R.mipmap.icon_3_n}, {R.mipmap.icon_4, R.mipmap.icon_4_n}};
        // The order ends on tab 0, so returning to the first tab from another one is covered too.
        for (int tab : new int[]{1, 2, 3, 0}) {
            ((LinearLayout) main.findViewById(R.id.lin_tab)).getChildAt(tab).performClick();
            // Waits on an always-true condition only to let the click's queued fragment work run
            // before the checks.
            TestSupport.idleUntil(() -> true);
            for (int i = 0; i < 4; i++) {
                // Fragments are tagged Main0 to Main3, and only the tapped tab's fragment may be
                // visible.
                assertEquals("tab " + tab + " fragment " + i, i != tab, main.getSupportFragmentManager().findFragmentByTag("Main" + i).isHidden());
                // The selected label uses 0xFF5F64FF and every other label uses grey 0xFF999999.
                assertEquals(i == tab ? 0xFF5F64FF : 0xFF999999, tabLabel(i).getCurrentTextColor());
                ImageView icon = (ImageView) ((LinearLayout) tabLabel(i).getParent()).getChildAt(0);
                assertEquals(icons[i][i == tab ? 0 : 1], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        assertEquals("排行", tabLabel(1).getText().toString());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneFragmentPerTabAndSwitchesThem() {
        // Builds a second MainActivity directly, and recreate() then destroys and rebuilds it as a
        // configuration change would.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.recreate();
        MainActivity again = c.get();
        ((LinearLayout) again.findViewById(R.id.lin_tab)).getChildAt(1).performClick();
        TestSupport.idleUntil(() -> true);
        List<Fragment> tabs = again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getTag() != null && f.getTag().startsWith("Main")).collect(Collectors.toList());
        // Exactly four Main-tagged fragments must remain, so the restored tabs are reused rather
        // than added a second time.
        assertEquals(4, tabs.size());
        for (Fragment f : tabs) assertEquals(f.getTag(), !"Main1".equals(f.getTag()), f.isHidden());
    }

    @Test
    public void backOnceShowsTheToastAndTwiceWithinTwoSecondsLeaves() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and shows the exit toast without finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The clock is not advanced, so this second press falls well inside the two-second window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // The activity is expected to kill its own process, which ShadowProcess records by pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void socketHelloBindsTheClientIdAndANoticeShowsOnTheScreen() {
        // The client id is set once the socket hello reaches the server.
        TestSupport.idleUntil(() -> user.clientId != null);
        // Exactly one bind request must come from this user.
        assertEquals(1, server.calls("user/info/client").stream().filter(c -> c.user == user).count());
        assertEquals(1, server.socket.openConnections());
        assertEquals(String.valueOf(user.uid), JPushInterface.getRecordedAlias());
        server.socket.sendTo(List.of(user), LobbyRoutes.notice("维护公告", "今晚22点停机维护"));
        // The one-element array lets the polling lambda hand the dialog it found back to the test.
        Dialog[] shown = new Dialog[1];
        TestSupport.idleUntil(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof GameCommDialog && d.isShowing()).findFirst().orElse(null)) != null);
        List<String> texts = TestSupport.texts(shown[0].getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("维护公告") && texts.contains("今晚22点停机维护"));
        // Tapping tv_sure is expected to dismiss the notice dialog.
        shown[0].findViewById(com.android.commonui.R.id.tv_sure).performClick();
        assertFalse(shown[0].isShowing());
    }

    @Test
    public void mineTabShowsTheUserAndOpensTheScreensItNames() {
        ((LinearLayout) main.findViewById(R.id.lin_tab)).getChildAt(3).performClick();
        TextView auth = main.findViewById(R.id.tv_autonym);
        // Waiting for the unverified label shows that the user info has loaded into the mine
        // fragment.
        TestSupport.idleUntil(() -> "未认证".equals(auth.getText().toString()));
        List<String> texts = TestSupport.texts(main.getSupportFragmentManager().findFragmentByTag("Main3").getView());
        // The list holds the nickname, the ID line, the three balances from setUp, VIP level 0 and
        // the upgrade hint.
        assertTrue(texts.toString(), texts.containsAll(List.of(user.nickname, "ID:" + user.uid, "1500", "30", "77", "VIP0", "再充值100元升级到VIP1")));
        // ids[i] must start the screen or action named in opened[i]; the two arrays are parallel.
        int[] ids = {R.id.lin_bill, R.id.lin_edit_info, R.id.lin_smrz, R.id.lin_jf, R.id.lin_setting, R.id.lin_bind_incentive,
                R.id.lin_feed_back, R.id.lin_yqjl, R.id.iv_rwfl, R.id.iv_vip_equities, R.id.lin_ol_kf, R.id.lin_yxsm};
        String[] opened = {"MyBillAct", "EdieUserInfoAct", "AutonymAct", "JFDHAct", "SettingAct", "BindIncentiveAct",
                "FeedBackAct", "IncentiveAct", "RwflAct", "VipEquitiesAct", Intent.ACTION_VIEW, "WebFontAct"};
        for (int i = 0; i < ids.length; i++) {
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            main.findViewById(ids[i]).performClick();
            Intent[] next = new Intent[1];
            TestSupport.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            // An implicit intent such as the ACTION_VIEW entry has no component, so its action is
            // compared instead of a class name.
            String got = next[0].getComponent() == null ? next[0].getAction() : next[0].getComponent().getShortClassName();
            assertTrue(got + " for " + opened[i], got.endsWith(opened[i]));
        }
        // One of the entries must have fetched article 9 for this user.
        assertTrue(server.calls("site/article/show").stream().anyMatch(c -> c.user == user && "9".equals(c.str("id"))));
        // The diamond entry switches the main screen to tab 2 instead of starting a screen.
        main.findViewById(R.id.lin_diamond).performClick();
        TestSupport.idleUntil(() -> !main.getSupportFragmentManager().findFragmentByTag("Main2").isHidden());
        assertEquals(0xFF5F64FF, tabLabel(2).getCurrentTextColor());
    }

    @Test
    public void aVerifiedUsersRealNameEntryOpensTheSuccessScreenWithHisData() {
        TextView auth = main.findViewById(R.id.tv_autonym);
        TestSupport.idleUntil(() -> "未认证".equals(auth.getText().toString()));
        // Marks the user as verified on the server side only; the app learns of it at the next
        // info refresh.
        user.authStatus = 1;
        user.trueName = "王五";
        user.idCard = "110101199003071233";
        // Asks for the user info again so that the cached bean carries the new status.
        UserInfoUtil.getUserInfo();
        ((LinearLayout) main.findViewById(R.id.lin_tab)).getChildAt(3).performClick();
        TestSupport.idleUntil(() -> "已认证".equals(auth.getText().toString()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        main.findViewById(R.id.lin_smrz).performClick();
        // Read without idling, so the click is expected to start the screen at once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AutonymSuccessAct.class.getName(), next.getComponent().getClassName());
        // The "data" extra carries the server's auth record as a UserAuthBean.
        assertEquals("王五", ((UserAuthBean) next.getSerializableExtra("data")).getTrue_name());
    }
}
