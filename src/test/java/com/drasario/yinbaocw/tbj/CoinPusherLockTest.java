/*
 * These Robolectric tests cover locking a coin pusher (by this player and by another one) and
 * chartering it. Each test gets a fresh CoinPusherRoom fixture, drives the room activity by
 * tapping views or making server calls as a player, and waits with TestSupport.idleUntil until the
 * screen or the server's store reaches the expected state. It then checks gold, seat, room status
 * and the requests the test server recorded. The helpers choosePlan, shown and countdownAbove
 * cover the plan dialog, polling for a dialog, and reading the timer.
 */
package com.drasario.yinbaocw.tbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.pay.PaySupport;
import com.drasario.yinbaocw.presenter.TbjGameActPresenter;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.ContractEndDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.LockDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TbjBjDialog;
import com.jaldador.netword.weight.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.GameServer;
import standin.Store;

/** Lock the machine (own lock and another player's) and charter it until it ends with its totals. */
@RunWith(RobolectricTestRunner.class)
public class CoinPusherLockTest {
    /**
     * Rebuilt before every test, so each test starts from a reset server, with this player holding
     * 1000 gold and room 1 having its routes reset.
     */
    private CoinPusherRoom r;
    private TBJGameAct act;

    @Before
    public void setUp() {
        // A new fixture per test means calls, socket messages and the room's state never carry
        // over from one test to the next.
        r = new CoinPusherRoom();
    }

    @After
    public void tearDown() {
        // Destroys a room activity that is still open, closes any extra player sockets and resets
        // the room again.
        r.close();
    }

    /** Opens the plan dialog behind button, picks the first plan and confirms; returns the dialog. */
    private Dialog choosePlan(int button, String title, String firstPlan) {
        r.tap(button);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof TbjBjDialog);
        assertEquals(title, ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView plans = d.findViewById(R.id.ry_data);
        // The plan list fills asynchronously from the server, so the test waits until exactly two
        // rows are laid out before reading the first.
        TestSupport.idleUntil(() -> plans.getChildCount() == 2);
        assertEquals(firstPlan, TestSupport.texts(plans.getChildAt(0)).get(0));
        // Clicking the row's lin_back is what selects a plan, and tv_next then confirms the
        // selected one.
        plans.getChildAt(0).findViewById(R.id.lin_back).performClick();
        // An always-true condition only lets queued work run, so the selection is processed before
        // the confirm click.
        TestSupport.idleUntil(() -> true);
        d.findViewById(R.id.tv_next).performClick();
        return d;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        // Lambdas can't assign a local variable, so a one-slot array carries the match out,
        // created as Dialog[] and cast to the generic type.
        T[] found = (T[]) new Dialog[1];
        TestSupport.idleUntil(() -> {
            // Keeps the last showing dialog of the class, and the poll repeats until one exists.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found[0] = type.cast(d);
            return found[0] != null;
        });
        return found[0];
    }

    /** The room's countdown shows more than low seconds and at most high. */
    private boolean countdownAbove(int low, int high) {
        String t = r.text(R.id.tv_timer);
        // The digits-only match rejects formatted or empty timer text before parseInt, so it
        // returns false instead of throwing; for example "175" with (90, 180) is true and "90" is
        // false.
        return t.matches("\\d+") && Integer.parseInt(t) > low && Integer.parseInt(t) <= high;
    }

    @Test
    public void playerLocksTheMachineSeesItsCountdownAndUnlocks() {
        act = r.open();
        r.tap(R.id.lin_yy);
        // Tapping start must first seat this player in seat 0, since locking needs him seated.
        TestSupport.idleUntil(() -> r.room.seats[0] == r.me.uid);
        Dialog d = choosePlan(R.id.lin_sj, "锁机", "锁机3分钟");
        TestSupport.idleUntil(() -> !d.isShowing() && r.text(R.id.tv_lock).equals("关闭"));
        // 890 is 1000 less the start's 10 and the first lock plan's 100.
        assertEquals(1000 - 10 - 100, r.me.gold);
        // The first plan has id 1, and that id is what the lock request sends.
        assertEquals(1, r.server.calls("game/lock/store").get(0).integer("id", 0));
        TestSupport.idleUntil(() -> countdownAbove(90, 180)); // the lock's 3 minutes, not the game's 90 s
        // Room status reads 3 while locked here, and 2 again after the cancel below.
        assertEquals(3, r.room.status);

        // While the label reads 关闭, the same button cancels the lock instead of opening the plans.
        r.tap(R.id.lin_sj);
        TestSupport.idleUntil(() -> r.text(R.id.tv_lock).equals("锁机"));
        assertEquals(1, r.server.calls("game/lock/cancel").size());
        assertEquals(2, r.room.status);
    }

    @Test
    public void ownLockTakenWhereNoCoinCountdownRunsShowsItsOwnCountdown() throws Exception {
        // the player sits and locks from his other phone, then opens the room here: it counts his lock down
        r.call(r.me, "game/play/start", "{\"room_id\":1}");
        r.call(r.me, "game/lock/store", "{\"room_id\":1,\"id\":1}");
        act = r.open();
        TestSupport.idleUntil(() -> r.text(R.id.tv_lock).equals("关闭") && countdownAbove(90, 180));
        // from that phone he unlocks and takes the 10 minutes' lock: this room counts the new lock down
        r.call(r.me, "game/lock/cancel", "{\"room_id\":1}");
        r.call(r.me, "game/lock/store", "{\"room_id\":1,\"id\":2}");
        // A countdown above 500 seconds can only come from the new 10-minute lock, not the
        // 3-minute one it replaced.
        TestSupport.idleUntil(() -> countdownAbove(500, 600));
    }

    @Test
    public void charterStopsSendNoTypeLeftOnTheMapByAnEarlierStop() {
        act = r.open();
        TbjGameActPresenter p = act.mPresenter;
        // Each stop waits for its request to be recorded before the next call, so the four
        // recorded calls line up with the four methods in order.
        p.stopGame(1, 1);
        TestSupport.idleUntil(() -> r.server.calls("game/play/stop").size() == 1);
        p.stopBj(1);
        TestSupport.idleUntil(() -> r.server.calls("game/play/stop").size() == 2);
        p.stopGame2(1, 4);
        TestSupport.idleUntil(() -> r.server.calls("game/play/stop").size() == 3);
        p.stopBJ(1);
        TestSupport.idleUntil(() -> r.server.calls("game/play/stop").size() == 4);
        List<GameServer.Call> stops = r.server.calls("game/play/stop");
        // stopGame and stopGame2 send their own types 1 and 4, while stopBj and stopBJ send none,
        // so no type is carried over from the previous request.
        assertEquals(List.of("1", "4"), List.of(stops.get(0).str("type"), stops.get(2).str("type")));
        assertNull(stops.get(1).str("type"));
        assertNull(stops.get(3).str("type"));
        assertEquals(1, stops.get(3).integer("room_id", 0));
    }

    @Test
    public void watcherOfAMachineLockedByAnotherSeesTheLockCountdownAndLeaves() throws Exception {
        Store.User other = TestSupport.newUser();
        other.gold = 500;
        r.call(other, "game/play/start", "{\"room_id\":1}");
        r.call(other, "game/lock/store", "{\"room_id\":1,\"id\":2}");
        act = r.open();
        // A player who isn't seated, opening a room that someone else has locked, gets the
        // LockDialog.
        LockDialog lock = shown(LockDialog.class);
        // (?s) lets .* cross line breaks; the time must read 00 hours and 00–10 minutes, which
        // fits the other player's 10-minute lock.
        TestSupport.idleUntil(() -> lock.tvMsg.getText().toString().matches("(?s)该机器已被锁，00:(0\\d|10):\\d\\d.*"));
        // The coin buttons stay hidden for a watcher.
        assertEquals(View.GONE, act.findViewById(R.id.lin_tb).getVisibility());
        lock.tvCannal.performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void charterIsChosenPaidPlayedAndEndsWithItsTotals() {
        act = r.open();
        Dialog plans = choosePlan(R.id.lin_bj, "欢乐包机", "￥30充300币,包机10分钟");
        TestSupport.idleUntil(() -> act.getSupportFragmentManager().findFragmentByTag("payDialog") instanceof PayDialog);
        // The plan dialog stays open underneath while the pay dialog is showing.
        assertTrue(plans.isShowing());
        // the payment's part (orders stay unpaid in the stand-in): test code pays the order the pay dialog made
        TestSupport.idleUntil(() -> !PaySupport.orders(r.server, r.me).isEmpty());
        PaySupport.markCharterPaid(r.server, PaySupport.onlyOrder(r.server, r.me));
        TestSupport.idleUntil(() -> r.text(R.id.tv_bj).equals("结束") && act.findViewById(R.id.lin_tb).getVisibility() == View.VISIBLE);
        // 1300 is the starting 1000 plus the plan's 300 coins.
        assertEquals(1300, r.me.gold);
        TestSupport.idleUntil(() -> countdownAbove(90, 600)); // the charter's 10 minutes

        r.tap(R.id.tv_tb_5);
        // Five coins at 10 each take the balance from 1300 to 1250.
        TestSupport.idleUntil(() -> r.me.gold == 1250);
        r.tap(R.id.lin_bj);
        ContractEndDialog end = shown(ContractEndDialog.class);
        // Ending a charter sends stop type 1.
        assertEquals(1, r.server.calls("game/play/stop").get(0).integer("type", 0));
        assertEquals("包机10分钟", ((TextView) end.findViewById(R.id.tv_tc)).getText().toString());
        // The end dialog totals the charter: 50 gold put in and 30 points won.
        assertEquals("50", ((TextView) end.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("30", ((TextView) end.findViewById(R.id.tv_jf)).getText().toString());
        // Ending the charter frees the seat and resets the button to 包机.
        assertEquals(0, r.room.seats[0]);
        TestSupport.idleUntil(() -> r.text(R.id.tv_bj).equals("包机"));
    }
}
