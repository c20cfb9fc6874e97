/*
 * These Robolectric tests play a coin pusher through the CoinPusherRoom fixture. start() opens the
 * room and takes the seat; the tests then tap coin, wiper, auto and back controls. They check the
 * status line, the player's gold and points, the coin messages the test server's socket received,
 * and the stop and leave requests it recorded. Stop types distinguish how a game ended: 3 for
 * leaving by back and 4 for the idle timeout.
 */
package com.drasario.yinbaocw.tbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.RechargeDialog;
import com.google.gson.Gson;
import com.jaldador.netword.bean.GameRoomBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Play a coin pusher (start, coins, wipers, auto, settle and leave, the idle timeout) and the balance checks. */
@RunWith(RobolectricTestRunner.class)
public class CoinPusherPlayTest {
    /**
     * Fixture for the current test; act is assigned by start() or by the test itself.
     */
    private CoinPusherRoom r;
    private TBJGameAct act;

    @Before
    public void setUp() {
        r = new CoinPusherRoom();
    }

    @After
    public void tearDown() {
        r.close();
    }

    private void start() {
        // The wait below needs both the charge and the refreshed balance text, so the server's
        // change and the UI update have both happened before the test goes on.
        int before = r.me.gold;
        act = r.open();
        r.tap(R.id.lin_yy);
        TestSupport.idleUntil(() -> r.me.gold < before && r.text(R.id.tv_room_setting).contains("币余额：" + r.me.gold));
    }

    private long coinsSent(int coins) {
        // Locking the received list keeps this iteration from racing with messages that arrive on
        // the socket thread.
        synchronized (r.server.socket.received) {
            return r.server.socket.received.stream()
                    .filter(m -> "coin".equals(m.get("type")) && ((Number) m.get("coins")).intValue() == coins).count();
        }
    }

    @Test
    public void playerStartsPutsInCoinsWipesAndSettles() {
        start();
        assertEquals(1, r.server.calls("game/play/start").size());
        assertEquals(r.me.uid, r.room.seats[0]);
        assertEquals(View.VISIBLE, act.findViewById(R.id.lin_tb).getVisibility());
        // 990 is 1000 less the 10 charged for starting.
        assertEquals("投币：10   币余额：990   积分：0", r.text(R.id.tv_room_setting));

        r.tap(R.id.tv_tb_3);
        TestSupport.idleUntil(() -> r.text(R.id.tv_win_coin).equals("赢了30分"));
        // Three coins cost 30 (990 to 960), and the 30 points won show beside the balance.
        assertEquals("投币：10   币余额：960   积分：30", r.text(R.id.tv_room_setting));
        assertEquals(30, r.me.integral);

        r.tap(R.id.lin_ys);
        TestSupport.idleUntil(() -> r.server.socket.received.stream().anyMatch(m -> "wipers".equals(m.get("type"))));

        // Back with a null event opens the leave prompt, and tv_sure confirms settling.
        act.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        ShadowDialog.getLatestDialog().findViewById(com.android.commonui.R.id.tv_sure).performClick();
        TestSupport.idleUntil(() -> r.room.seats[0] == 0);
        assertTrue(act.isFinishing());
        // Leaving by back settles with stop type 3.
        assertEquals(3, r.server.calls("game/play/stop").get(0).integer("type", 0));
        Map<String, Object> play = r.me.plays.get(0);
        // The play record's 40 gold is the start's 10 plus the three coins' 30.
        assertEquals(40, play.get("gold"));
        assertEquals(30, play.get("integral"));
        // Only destroying the activity sends room/leave and removes the player from the watchers.
        r.destroy();
        TestSupport.idleUntil(() -> r.room.lookers.isEmpty());
        assertEquals(1, r.server.calls("game/room/leave").size());
    }

    @Test
    public void backLeavesARoomWhoseInfoNeverCame() {
        TestSupport.storeLogin(r.me);
        Robolectric.buildActivity(SplAct.class).setup();
        r.main = TestSupport.follow(MainActivity.class);
        // Room 99 has no entry on the server, so its info never arrives.
        GameRoomBean.DataDTO gone = new Gson().fromJson("{\"id\":99,\"title\":\"推币机99号\",\"status\":1}", GameRoomBean.DataDTO.class);
        r.game = Robolectric.buildActivity(TBJGameAct.class, new Intent(r.main, TBJGameAct.class).putExtra("data", gone)).setup();
        act = r.game.get();
        // Waiting for the look request ensures the room has started loading before back is
        // pressed.
        TestSupport.idleUntil(() -> r.server.calls("game/room/look").stream().anyMatch(c -> c.integer("id", 0) == 99));
        r.tap(R.id.back);
        assertTrue(act.isFinishing());
    }

    @Test
    public void autoModePutsInThreeCoinsEachSecondUntilTurnedOff() {
        start();
        r.tap(R.id.lin_auto);
        // While auto is on, the button offers 关闭 (turn off).
        assertEquals("关闭", r.text(R.id.tv_auto));
        TestSupport.idleUntil(() -> coinsSent(3) >= 2);
        r.tap(R.id.lin_auto);
        assertEquals("自动投", r.text(R.id.tv_auto));
        // a coin already on its way still lands; then none comes for longer than auto mode's second, and each was paid
        long[] last = {coinsSent(3), System.currentTimeMillis()};
        TestSupport.idleUntil(() -> {
            long sent = coinsSent(3);
            if (sent != last[0]) {
                last[0] = sent;
                last[1] = System.currentTimeMillis();
            }
            // Done once no coin has come for 1.5 s and each one was charged; for example, 4 sends
            // leave 1000 - 10 - 120 = 870.
            return System.currentTimeMillis() - last[1] > 1500 && r.me.gold == 1000 - 10 - 30 * (int) sent;
        });
    }

    @Test
    public void idlePlayerIsSettledWhenHisDelayRunsOut() {
        // A short idle delay lets the server settle the unused seat during the test.
        r.me.roomDelay = 2;
        start();
        TestSupport.idleUntil(() -> r.room.seats[0] == 0);
        // An idle timeout settles with stop type 4.
        assertEquals(4, r.server.calls("game/play/stop").get(0).integer("type", 0));
        TestSupport.idleUntil(() -> act.findViewById(R.id.lin_yy).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, act.findViewById(R.id.lin_tb).getVisibility());
    }

    @Test
    public void balanceChecksRefuseCoinsAndSeatThePlayerCannotPayFor() {
        // After the 10 start charge, 10 gold remain, enough for one coin but not three.
        r.me.gold = 20;
        start();
        r.tap(R.id.tv_tb_3);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // A refused tap sends no coin message and leaves the balance at 10.
        assertEquals(0, coinsSent(3));
        assertEquals(10, r.me.gold);

        r.tap(R.id.tv_tb_1);
        // One coin spends the last 10.
        TestSupport.idleUntil(() -> r.me.gold == 0);
        act.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        ShadowDialog.getLatestDialog().findViewById(com.android.commonui.R.id.tv_sure).performClick();
        TestSupport.idleUntil(() -> r.room.seats[0] == 0);
        // back in a room with no gold: the start button offers the recharge dialog instead
        r.destroy();
        // enter() reopens the room from the main screen that is already running, with no new
        // login.
        act = r.enter();
        r.tap(R.id.lin_yy);
        // Confirming the no-gold prompt opens the recharge dialog; the start count staying at 1
        // shows no start request went out.
        ShadowDialog.getLatestDialog().findViewById(com.android.commonui.R.id.tv_sure).performClick();
        TestSupport.idleUntil(() -> act.getSupportFragmentManager().findFragmentByTag("rechargeDialog") instanceof RechargeDialog);
        assertEquals(1, r.server.calls("game/play/start").size());
    }
}
