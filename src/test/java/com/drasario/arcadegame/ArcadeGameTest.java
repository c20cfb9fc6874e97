package com.drasario.arcadegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasario.arcadegame.fragment.ArcJPFrament;
import com.drasario.arcadegame.weight.ArcDanmuDialog;
import com.drasario.arcadegame.weight.ArcManitoDialog;
import com.drasario.arcadegame.weight.ArcRechargeDialog;
import com.drasario.arcadegame.weight.ArcSettingDialog;
import com.drasario.arcadegame.weight.ArcTBDialog;
import com.drasario.arcadegame.weight.ArcTBTipDialog;
import com.drasario.arcadegame.weight.AutonymJJDialog;
import com.drasario.arcadegame.weight.ExitDialog;
import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.jaldador.netword.bean.GameRoomBean;
import com.jaldador.netword.weight.PayDialog;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Map;

import standin.ArcadeRoutes;
import standin.CoinPusherRoutes;
import standin.GameServer;
import standin.LobbyRoutes;
import standin.Store;

/** The arcade machine: lobby arcade room -> ArcadeGameAct (seats) -> ArcadeGameStartAct (play, settle, dialogs). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArcadeGameTest.ShadowX5WebView.class)
public class ArcadeGameTest {

    /** The X5 core's part, which Robolectric lacks: snapshotVisible draws the picture into the bitmap and calls back. */
    @Implements(value = WebView.class, isInAndroidSdk = false)
    public static class ShadowX5WebView extends org.robolectric.shadows.ShadowViewGroup {
        @RealObject
        WebView real;

        @Implementation
        protected IX5WebViewExtension getX5WebViewExtension() {
            return (IX5WebViewExtension) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IX5WebViewExtension.class}, (p, m, args) -> {
                if (m.getName().equals("snapshotVisible") && args.length == 8) {
                    real.getView().draw(new Canvas((Bitmap) args[0]));
                    ((Runnable) args[7]).run();
                }
                return null;
            });
        }
    }

    private GameServer server;
    private Store.Room room;
    private Store.User me;
    private ActivityController<ArcadeGameStartAct> game;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        room = server.store.rooms.get(11);
        me = TestSupport.newUser();
        me.gold = 1000;
    }

    @After
    public void tearDown() {
        if (game != null && !game.get().isDestroyed()) game.pause().stop().destroy();
        CoinPusherRoutes.reset(room);
        room.extra.clear();
    }

    /** SplAct -> MainActivity -> the lobby's arcade tab -> 街机1号 -> ArcadeGameAct, until its seats are shown. */
    private ArcadeGameAct seats() {
        TestSupport.storeLogin(me);
        Robolectric.buildActivity(SplAct.class).setup();
        MainActivity main = TestSupport.follow(MainActivity.class);
        TestSupport.idleUntil(() -> me.clientId != null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("Main0");
        ((ViewGroup) ((ViewGroup) home.getView().findViewById(com.drasario.yinbaocw.R.id.tabSegment1)).getChildAt(0)).getChildAt(1).performClick();
        Fragment page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + com.drasario.yinbaocw.R.id.vp_data + ":1");
        TestSupport.idleUntil(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(com.drasario.yinbaocw.R.id.ry_data)).getChildCount() == 2);
        ((RecyclerView) page.getView().findViewById(com.drasario.yinbaocw.R.id.ry_data)).getChildAt(0).performClick();
        ArcadeGameAct act = TestSupport.follow(ArcadeGameAct.class);
        TestSupport.idleUntil(() -> act.linSeats.size() == 4);
        return act;
    }

    /** Taps seat n of the seat picker and opens ArcadeGameStartAct as the system would, until the room is shown. */
    private ArcadeGameStartAct play(ArcadeGameAct act, int n) {
        act.linSeats.get(n - 1).performClick();
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        game = Robolectric.buildActivity(ArcadeGameStartAct.class, next[0]).setup();
        TestSupport.idleUntil(() -> game.get().data != null);
        return game.get();
    }

    /** Enters seat 1 and starts the game; returns once the first coin shows. */
    private ArcadeGameStartAct started() {
        ArcadeGameStartAct act = play(seats(), 1);
        tap(act, R.id.lin_yy);
        // the 10 gold of the day's sign-in on the main screen came first
        TestSupport.idleUntil(() -> text(act, R.id.tv_room_setting).equals("投币：10   币余额：" + me.gold + "   积分：10"));
        assertEquals(1000, me.gold);
        return act;
    }

    private static void tap(ArcadeGameStartAct act, int id) {
        act.findViewById(id).performClick();
        TestSupport.idleUntil(() -> true);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(ArcadeGameStartAct act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    private void received(String key, String value) {
        TestSupport.idleUntil(() -> server.socket.received.stream().anyMatch(m -> "jj_control".equals(m.get("type"))
                && String.valueOf(m.get("data")).contains(key + "=" + value)));
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void seatPickerShowsTheSeatsAndATapOpensThatSeatOfTheRoom() {
        Store.User other = TestSupport.newUser();
        other.avatar = "http://127.0.0.1/avatar/other.png";
        room.seats[1] = other.uid;
        ArcadeGameAct act = seats();
        assertEquals("11", server.calls("game/room/position").get(0).str("id"));
        ArcadeGameStartAct start = play(act, 3);
        assertTrue(act.isFinishing());
        assertEquals(3, start.getIntent().getIntExtra("playIndex", 0));
        assertEquals(11, ((GameRoomBean.DataDTO) start.getIntent().getSerializableExtra("roomData")).getId());
        assertEquals("11", server.calls("game/room/look").get(0).str("id"));
        assertEquals("3", server.calls("game/room/show").get(0).str("position"));
        assertTrue(room.lookers.contains(me.uid));
        LinearLayout seatRow = (LinearLayout) ((LinearLayout) start.findViewById(R.id.lin_seat)).getChildAt(0);
        TestSupport.idleUntil(() -> shadowOf(((ImageView) ((ViewGroup) seatRow.getChildAt(0)).getChildAt(0)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_seat_null);
        assertFalse(shadowOf(((ImageView) ((ViewGroup) seatRow.getChildAt(1)).getChildAt(0)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_seat_null);
        // a watcher sees the room's picture and notice, and is sent back after 60 s
        assertEquals(room.liveUrl, shadowOf((android.webkit.WebView) ((WebView) start.findViewById(R.id.video_view)).getView()).getLastLoadedUrl());
        TestSupport.idleUntil(() -> text(start, R.id.tv_notice).equals("文明游戏，理性消费"));
        TestSupport.idleUntil(() -> text(start, R.id.tv_room_state).matches("开始游戏\\(5[0-9]秒\\)"));
        assertEquals(View.GONE, start.findViewById(R.id.rl_rocker).getVisibility());
    }

    @Test
    public void playerStartsInsertsCoinsFiresAndSteersWithButtonsAndJoystick() {
        ArcadeGameStartAct act = started();
        Map<String, Object> start = server.calls("game/play/start").get(0).params;
        assertEquals("1", String.valueOf(start.get("position")).replace(".0", ""));
        assertEquals(me.uid, room.seats[0]);
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_rocker).getVisibility());
        assertEquals(1000, me.gold);
        tap(act, R.id.iv_bs);
        received("action", "2");
        for (int i = 0; i < 5; i++) tap(act, R.id.iv_fs);
        // 10 points for the coin, 5 shots, the 5th hits for 3 coins' worth
        TestSupport.idleUntil(() -> text(act, R.id.tv_room_setting).endsWith("积分：35"));
        assertEquals(35, ArcadeRoutes.play(room, 0).score);
        tap(act, R.id.iv_top);
        received("direction", "1.0");
        View rocker = act.findViewById(R.id.rocker);
        TestSupport.idleUntil(() -> rocker.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, rocker.getHeight() / 2f, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, rocker.getHeight() / 2f, 0));
        TestSupport.idleUntil(() -> ArcadeRoutes.play(room, 0).direction == 3);
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, rocker.getHeight() / 2f, 0));
        tap(act, R.id.tv_tb);
        ArcTBTipDialog coins = (ArcTBTipDialog) ShadowDialog.getLatestDialog();
        coins.findViewById(R.id.btn10).performClick();
        coins.findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> text(act, R.id.tv_room_setting).contains("币余额：900"));
        assertEquals(900, me.gold);
    }

    @Test
    public void settleUploadsTheScreenshotPaysThePointsFreesTheSeatAndLeaves() {
        ArcadeGameStartAct act = started();
        tap(act, R.id.lin_js);
        assertEquals("确定要结算下机吗?", text(dialogView(), com.android.commonui.R.id.tv_nav));
        dialogView().findViewById(com.android.commonui.R.id.tv_sure).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        TestSupport.idleUntil(() -> room.seats[0] == 0 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, me.integral);
        assertEquals(10, me.plays.get(0).get("gold"));
        TestSupport.idleUntil(() -> room.extra.containsKey("snapshots"));
        String url = String.valueOf(((java.util.List<?>) room.extra.get("snapshots")).get(0)).replaceAll(".*url=([^,}]*).*", "$1");
        byte[] png = server.getFile(url.substring(url.lastIndexOf('/') + 1));
        assertEquals('P', png[1]);
        TestSupport.idleUntil(() -> text(act, R.id.tv_room_state).startsWith("开始游戏"));
        act.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(act.isFinishing());
        game.pause().stop().destroy();
        TestSupport.idleUntil(() -> !server.calls("game/room/leave").isEmpty() && !room.lookers.contains(me.uid));
        assertEquals("1", server.calls("game/room/leave").get(0).str("position"));
        TestSupport.idleUntil(() -> server.calls("user/user/show").stream().anyMatch(c -> c.user == me));
    }
}
