/*
 * Each test creates a user on a fresh server, sets his games, VIP level or verification, starts
 * the app and walks from the Mine tab's task hub into one task screen. Claims are taps on a row's
 * status view. The tests then read the row, the toast, the gold credited under a ledger title and
 * the type sent with each recorded call.
 */
package com.drasario.yinbaocw;

import static com.drasario.yinbaocw.Screens.open;
import static com.drasario.yinbaocw.Screens.row;
import static com.drasario.yinbaocw.Screens.tap;
import static com.drasario.yinbaocw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasario.yinbaocw.ui.activit.person.EveryTaskAct;
import com.drasario.yinbaocw.ui.activit.person.FlrwAct;
import com.drasario.yinbaocw.ui.activit.person.RwflAct;
import com.drasario.yinbaocw.ui.activit.person.TimeTaskAct;
import com.drasario.yinbaocw.ui.activit.person.VipTaskAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.SignDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** The task hub (RwflAct) from the Mine tab: daily, limited-time and VIP tasks, claimed once each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TasksTest {

    private Store.User user;

    @Before
    public void setUp() {
        TestSupport.reset();
        user = TestSupport.newUser();
    }

    /**
     * Waits until the app has made no call for 300 ms, so a chained request cannot reach the next
     * test's server.
     */
    @After
    public void settle() {
        TestSupport.settle();
    }

    private RwflAct hub() {
        // Tab 3 is the Mine tab; open taps the hub entry there and expects RwflAct.
        return open(Screens.tab(Screens.start(user), 3), R.id.iv_rwfl, RwflAct.class);
    }

    private static View claim(RecyclerView list, int i) {
        // The status view is a row's claim button: disabled while the task is unfinished or
        // already claimed.
        View status = row(list, i).findViewById(R.id.tv_status);
        tap(status);
        return status;
    }

    @Test
    public void lobbySignInShowsOnTheTaskScreenStripAndInTheSignDialog() {
        // A verified user: the lobby chain signs in, credits 10 gold and marks the day as "true"
        // under signInKey in base_ui.
        user.authStatus = 1;
        RwflAct hub = hub();
        TestSupport.idleUntil(() -> user.gold == 10);
        assertEquals("true", hub.getSharedPreferences("base_ui", 0).getString(TestSupport.signInKey(user), null));
        EveryTaskAct act = open(hub, R.id.ll_every_task, EveryTaskAct.class);
        // The task screen only shows the day as signed: its sign button is disabled.
        TextView sign = act.findViewById(R.id.tv_sign_status);
        assertEquals("今日已签到", sign.getText().toString());
        assertFalse(sign.isEnabled());
        ViewGroup strip = act.findViewById(R.id.lin_qd);
        // In the strip, day one's cell shows its signed mark and day three's stays hidden.
        TestSupport.idleUntil(() -> ((ViewGroup) strip.getChildAt(0)).getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((ViewGroup) strip.getChildAt(2)).getChildAt(1).getVisibility());

        SignDialog dialog = new SignDialog(act);
        dialog.show();
        View cells = dialog.findViewById(R.id.lin_sign1).getRootView();
        // The x100 cell is waited for before the six daily amounts are checked.
        TestSupport.idleUntil(() -> TestSupport.texts(cells).contains("x100"));
        assertTrue(TestSupport.texts(cells).containsAll(List.of("x10", "x20", "x30", "x40", "x50", "x60")));
        ViewGroup week = dialog.findViewById(R.id.lin_sign1);
        // Only the first day's cell gets the highlighted background.
        TestSupport.idleUntil(() -> shadowOf(week.getChildAt(0).getBackground()).getCreatedFromResId() == R.drawable.gen_gray_sto_yellow_6);
        assertTrue(shadowOf(week.getChildAt(1).getBackground()).getCreatedFromResId() != R.drawable.gen_gray_sto_yellow_6);
        // Signing again from the dialog only brings the already-signed toast; the dialog stays and
        // gold stays at 10.
        tap(dialog.findViewById(R.id.tv_next));
        TestSupport.idleUntil(() -> "今日已签到".equals(Screens.toast()));
        assertTrue(dialog.isShowing());
        assertEquals(10, user.gold);
    }

    @Test
    public void dailyTaskRewardIsClaimedOnceWhenDone() {
        // One game played: row 0 asks for one game today and pays 10 gold, while row 1 is not
        // done.
        Screens.played(user, 50);
        EveryTaskAct act = open(hub(), R.id.ll_every_task, EveryTaskAct.class);
        RecyclerView list = act.findViewById(R.id.ry_data);
        assertEquals("今日完成1局游戏", text(row(list, 0), R.id.tv_title));
        assertEquals("奖励：10金币", text(row(list, 0), R.id.tv_money));
        assertFalse("5 games not played", row(list, 1).findViewById(R.id.tv_status).isEnabled());
        // The claim sends type 1 and credits 10 under the task reward title; the row cannot be
        // claimed again.
        claim(list, 0);
        TestSupport.idleUntil(() -> "已领取".equals(text(row(list, 0), R.id.tv_status)));
        assertEquals("领取成功", Screens.toast());
        assertEquals(10, Screens.earned(user, "任务奖励"));
        assertEquals("1", Screens.calls(user, "market/task/receive").get(0).str("type"));
        assertFalse(row(list, 0).findViewById(R.id.tv_status).isEnabled());
    }

    @Test
    public void limitedTimeTaskIsClaimedWithTypeFiveAndShowsItsWeek() {
        // Ten games of 10 put 100 into the limited-time count: row 0 can be claimed, row 1 needs
        // 500.
        for (int i = 0; i < 10; i++) Screens.played(user, 10);
        TimeTaskAct act = open(hub(), R.id.ll_time_task, TimeTaskAct.class);
        RecyclerView list = act.findViewById(R.id.ry_data);
        // Start times are shown as a date at midnight.
        assertTrue(text(row(list, 0), R.id.tv_start_time).matches("开始时间：\\d{4}-\\d\\d-\\d\\d 00:00:00"));
        assertFalse("100 of 500 points", row(list, 1).findViewById(R.id.tv_status).isEnabled());
        claim(list, 0);
        TestSupport.idleUntil(() -> "已领取".equals(text(row(list, 0), R.id.tv_status)));
        // Limited-time claims carry type 5 and credit 100 gold.
        assertEquals("5", Screens.calls(user, "market/task/receive").get(0).str("type"));
        assertEquals(100, Screens.earned(user, "任务奖励"));
    }

    @Test
    public void vipLevelRewardsAreClaimedForReachedLevelsOnly() {
        user.levelCode = 2;
        VipTaskAct act = open(hub(), R.id.ll_vip, VipTaskAct.class);
        assertEquals("VIP2", text(act.getWindow().getDecorView(), R.id.tv_vip));
        assertEquals(user.nickname, text(act.getWindow().getDecorView(), R.id.tv_nickname));
        RecyclerView list = act.findViewById(R.id.ry_data);
        claim(list, 1);
        TestSupport.idleUntil(() -> "已领取".equals(text(row(list, 1), R.id.tv_status)));
        assertEquals(200, Screens.earned(user, "VIP"));
        // VIP2's row paid 200 under the VIP title; tapping VIP3's row and VIP2's again adds no
        // level/receive call.
        claim(list, 2);
        claim(list, 1);
        assertEquals("no claim of VIP3 nor a second of VIP2", 1, Screens.calls(user, "market/level/receive").size());
    }

    private static RecyclerView page(FlrwAct act, int i) {
        // The pager's fragments come after the screen opens, so this waits until page i exists.
        TestSupport.idleUntil(() -> act.getSupportFragmentManager().getFragments().size() > i);
        return act.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.ry_data);
    }

    @Test
    public void welfareJackpotAndBurstScreensListTheirTabsTasksAndProgress() {
        // Ten games of 100 fill the welfare game task (10/10) and the jackpot task (1000/1000),
        // while the burst task shows 100/500 and stays unclaimable.
        for (int i = 0; i < 10; i++) Screens.played(user, 100);
        RwflAct hub = hub();
        // The same FlrwAct shows three task kinds, picked by the hub entry that opened it; only
        // the burst one hides the tab bar.
        FlrwAct welfare = open(hub, R.id.lin_fl, FlrwAct.class);
        View tabs = welfare.findViewById(R.id.tabSegment1);
        TestSupport.idleUntil(() -> TestSupport.texts(tabs).contains("充值任务"));
        assertEquals(List.of("新手任务", "充值任务"), TestSupport.texts(tabs));
        assertTrue(TestSupport.texts(welfare.findViewById(R.id.title)).contains("福利任务"));
        RecyclerView games = page(welfare, 0);
        assertEquals("进度：(10/10)", text(row(games, 0), R.id.tv_amount));
        claim(games, 0);
        TestSupport.idleUntil(() -> "已领取".equals(text(row(games, 0), R.id.tv_status)));
        // Welfare claims carry type 2 and credit 50 gold.
        assertEquals("2", Screens.calls(user, "market/task/receive").get(0).str("type"));
        assertEquals(50, Screens.earned(user, "任务奖励"));

        FlrwAct jackpot = open(hub, R.id.ll_jp, FlrwAct.class);
        assertEquals("进度：(1000/1000)", text(row(page(jackpot, 0), 0), R.id.tv_amount));
        assertTrue(TestSupport.texts(jackpot.getWindow().getDecorView()).containsAll(List.of("彩金奖", "彩金任务")));
        FlrwAct burst = open(hub, R.id.ll_bj, FlrwAct.class);
        assertEquals("进度：(100/500)", text(row(page(burst, 0), 0), R.id.tv_amount));
        assertFalse(row(page(burst, 0), 0).findViewById(R.id.tv_status).isEnabled());
        assertEquals(View.GONE, burst.findViewById(R.id.tabSegment1).getVisibility());
    }

    @Test
    public void lobbyTaskBadgeCountsUnclaimedRewardsAndClearsAfterClaim() {
        Screens.played(user, 10);
        MainActivity main = Screens.start(user);
        View entry = main.findViewById(R.id.iv_rwfl);
        // Waits until the entry sits in a FrameLayout, whose second child is the badge showing the
        // count.
        TestSupport.idleUntil(() -> entry.getParent() instanceof android.widget.FrameLayout);
        TextView badge = (TextView) ((ViewGroup) entry.getParent()).getChildAt(1);
        assertEquals("1", badge.getText().toString());
        RwflAct hub = open(Screens.tab(main, 3), R.id.iv_rwfl, RwflAct.class);
        claim(open(hub, R.id.ll_every_task, EveryTaskAct.class).findViewById(R.id.ry_data), 0);
        TestSupport.idleUntil(() -> Screens.earned(user, "任务奖励") == 10);
        // Back on the lobby tab the count is asked for again; this second task/nums call hides the
        // badge after the claim.
        Screens.tab(main, 0);
        TestSupport.idleUntil(() -> badge.getVisibility() == View.GONE);
        assertEquals(2, Screens.calls(user, "market/task/nums").size());
    }
}
