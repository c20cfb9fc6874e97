/*
 * End-to-end Robolectric tests of the arcade room screens, run against an in-process GameServer
 * whose store TestSupport.reset rebuilds before each test. seats() walks from the splash screen
 * through the lobby to the seat picker. play() taps a seat, builds ArcadeGameStartAct from the
 * intent that tap started, and keeps its controller in game so tearDown can destroy it. started()
 * builds on both to start a game on seat 1. Tests then check server-side state (gold, points,
 * plays, seats, lookers), the recorded HTTP calls and the jj_control socket messages. Because
 * replies arrive asynchronously, almost every check waits through TestSupport.idleUntil, and
 * ShadowX5WebView supplies the snapshot that settling uploads.
 */
package com.drasario.arcadegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasario.arcadegame.fragment.ArcJPFrament;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import standin.ArcadeRoutes;
import standin.CoinPusherRoutes;
import standin.GameServer;
import standin.Store;

/** The arcade machine: lobby arcade room -> ArcadeGameAct (seats) -> ArcadeGameStartAct (play, settle, dialogs). */
@RunWith(RobolectricTestRunner.class)
public class ArcadeGameTest {

    /**
     * The X5 core's part, which Robolectric lacks: snapshotVisible draws the picture into the bitmap and calls back.
     * Named in robolectric.properties, so all tests share one sandbox and one native graphics runtime.
     */
    @Implements(value = WebView.class, isInAndroidSdk = false)
    public static class ShadowX5WebView extends org.robolectric.shadows.ShadowViewGroup {
        /**
         * The X5 WebView this shadow stands for, injected by Robolectric so the proxy can draw its
         * wrapped view.
         */
        @RealObject
        WebView real;

        @Implementation
        protected IX5WebViewExtension getX5WebViewExtension() {
            // Builds a new dynamic proxy on each call. Every call through it returns null, and
            // only the snapshot call described below does any work.
            return (IX5WebViewExtension) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IX5WebViewExtension.class}, (p, m, args) -> {
                // Only the eight-argument snapshotVisible is handled: argument 0 is taken as the
                // target bitmap and argument 7 as the callback to run when done.
                if (m.getName().equals("snapshotVisible") && args.length == 8) {
                    // Draws the wrapped system view into that bitmap, so settling receives real
                    // PNG bytes to upload.
                    real.getView().draw(new Canvas((Bitmap) args[0]));
                    ((Runnable) args[7]).run();
                }
                return null;
            });
        }
    }

    /**
     * New server per test; its store and recorded calls are what the assertions read.
     */
    private GameServer server;
    /**
     * Room with id 11; the seat test checks that the lobby's first arcade row leads to it.
     */
    private Store.Room room;
    private Store.User me;
    /**
     * Set by play; tearDown destroys this screen unless the test already did.
     */
    private ActivityController<ArcadeGameStartAct> game;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        room = server.store.rooms.get(11);
        me = TestSupport.newUser();
        // Enough gold for a start; started() checks that the balance is still 1000 once the first
        // coin shows.
        me.gold = 1000;
    }

    @After
    public void tearDown() {
        // Destroying the screen cancels auto-fire and sends the leave call, which is why it
        // happens before the room is reset.
        if (game != null && !game.get().isDestroyed()) game.pause().stop().destroy();
        // Clears the room's play state and extras such as the snapshots list, so the next test
        // starts on an empty machine.
        CoinPusherRoutes.reset(room);
        room.extra.clear();
    }

    /** SplAct -> MainActivity -> the lobby's arcade tab -> 街机1号 -> ArcadeGameAct, until its seats are shown. */
    private ArcadeGameAct seats() {
        // The user is logged in on the store first, so the splash screen carries on to
        // MainActivity.
        TestSupport.storeLogin(me);
        Robolectric.buildActivity(SplAct.class).setup();
        MainActivity main = TestSupport.follow(MainActivity.class);
        // The lobby is only driven once the store has given this user a client id.
        TestSupport.idleUntil(() -> me.clientId != null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("Main0");
        ((ViewGroup) ((ViewGroup) home.getView().findViewById(com.drasario.yinbaocw.R.id.tabSegment1)).getChildAt(0)).getChildAt(1).performClick();
        // The ViewPager's page fragment is found by a tag built from the pager id and index 1.
        Fragment page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + com.drasario.yinbaocw.R.id.vp_data + ":1");
        // The arcade tab lists two rows; the first one is opened.
        TestSupport.idleUntil(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(com.drasario.yinbaocw.R.id.ry_data)).getChildCount() == 2);
        ((RecyclerView) page.getView().findViewById(com.drasario.yinbaocw.R.id.ry_data)).getChildAt(0).performClick();
        // the system's part: the covered main screen's window goes invisible (its prize flipper stops)
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
        // Follows the activity the row click started.
        ArcadeGameAct act = TestSupport.follow(ArcadeGameAct.class);
        // The picker is ready once it shows four seats.
        TestSupport.idleUntil(() -> act.linSeats.size() == 4);
        return act;
    }

    /** Taps seat n of the seat picker and opens ArcadeGameStartAct as the system would, until the room is shown. */
    private ArcadeGameStartAct play(ArcadeGameAct act, int n) {
        // n counts from 1, while linSeats is indexed from 0.
        act.linSeats.get(n - 1).performClick();
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda. Polling is needed because
        // the screen is only started after a server reply.
        TestSupport.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        game = Robolectric.buildActivity(ArcadeGameStartAct.class, next[0]).setup();
        // data is filled from the room info reply; the screen is not usable before that.
        TestSupport.idleUntil(() -> game.get().data != null);
        return game.get();
    }

    /** Enters seat 1 and starts the game; returns once the first coin shows. */
    private ArcadeGameStartAct started() {
        ArcadeGameStartAct act = play(seats(), 1);
        // lin_yy sends game/play/start. The status line then shows a 10 coin insert and 10 points.
        tap(act, R.id.lin_yy);
        // the 10 gold of the day's sign-in on the main screen came first
        TestSupport.idleUntil(() -> text(act, R.id.tv_room_setting).equals("投币：10   币余额：" + me.gold + "   积分：10"));
        assertEquals(1000, me.gold);
        return act;
    }

    /**
     * The always-true condition only makes idleUntil run the main looper's pending work after the
     * click.
     */
    private static void tap(ArcadeGameStartAct act, int id) {
        act.findViewById(id).performClick();
        TestSupport.idleUntil(() -> true);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads through the window's decor view so that views outside the content layout are found
     * too.
     */
    private static String text(ArcadeGameStartAct act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    /**
     * Waits until any jj_control message the server's socket received has data containing
     * key=value. For example, received("action", "2") matches data holding action=2. The list is
     * locked because the server fills it off the main thread.
     */
    private void received(String key, String value) {
        TestSupport.idleUntil(() -> {
            synchronized (server.socket.received) {
                return server.socket.received.stream().anyMatch(m -> "jj_control".equals(m.get("type"))
                        && String.valueOf(m.get("data")).contains(key + "=" + value));
            }
        });
    }

    /**
     * The most recently shown dialog of any type, read through its window's views.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void seatPickerShowsTheSeatsAndATapOpensThatSeatOfTheRoom() {
        Store.User other = TestSupport.newUser();
        other.avatar = "http://127.0.0.1/avatar/other.png";
        // Another user takes seat 2 (index 1), so that seat shows an avatar instead of the
        // empty-seat icon.
        room.seats[1] = other.uid;
        ArcadeGameAct act = seats();
        // The seat list request carries the room id.
        assertEquals("11", server.calls("game/room/position").get(0).str("id"));
        ArcadeGameStartAct start = play(act, 3);
        // Choosing a seat closes the picker.
        assertTrue(act.isFinishing());
        assertEquals(3, start.getIntent().getIntExtra("playIndex", 0));
        assertEquals(11, ((GameRoomBean.DataDTO) start.getIntent().getSerializableExtra("roomData")).getId());
        assertEquals("11", server.calls("game/room/look").get(0).str("id"));
        // The show call carries the seat number chosen above.
        assertEquals("3", server.calls("game/room/show").get(0).str("position"));
        assertTrue(room.lookers.contains(me.uid));
        // First row of the screen's seat area; child 0 is seat 1 (empty) and child 1 is seat 2
        // (taken).
        LinearLayout seatRow = (LinearLayout) ((LinearLayout) start.findViewById(R.id.lin_seat)).getChildAt(0);
        TestSupport.idleUntil(() -> shadowOf(((ImageView) ((ViewGroup) seatRow.getChildAt(0)).getChildAt(0)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_seat_null);
        ImageView taken = (ImageView) ((ViewGroup) seatRow.getChildAt(1)).getChildAt(0);
        // Glide draws the player's avatar there (its error mark, as nothing serves that picture)
        TestSupport.idleUntil(() -> taken.getDrawable() != null && shadowOf(taken.getDrawable()).getCreatedFromResId() != R.mipmap.icon_seat_null);
        // a watcher sees the room's picture and notice, and is sent back after 60 s
        assertEquals(room.liveUrl, shadowOf((android.webkit.WebView) ((WebView) start.findViewById(R.id.video_view)).getView()).getLastLoadedUrl());
        TestSupport.idleUntil(() -> text(start, R.id.tv_notice).equals("文明游戏，理性消费"));
        // The countdown text allows 0 to 59 seconds, while the watcher is waiting.
        TestSupport.idleUntil(() -> text(start, R.id.tv_room_state).matches("开始游戏\\([1-5]?[0-9]秒\\)"));
        // A watcher gets no joystick.
        assertEquals(View.GONE, start.findViewById(R.id.rl_rocker).getVisibility());
    }

    @Test
    public void playerStartsInsertsCoinsFiresAndSteersWithButtonsAndJoystick() {
        ArcadeGameStartAct act = started();
        Map<String, Object> start = server.calls("game/play/start").get(0).params;
        // The position may arrive as a parsed number such as 1.0, so ".0" is stripped before
        // comparing.
        assertEquals("1", String.valueOf(start.get("position")).replace(".0", ""));
        assertEquals(me.uid, room.seats[0]);
        // the joystick shows once the room's info names the player
        TestSupport.idleUntil(() -> act.findViewById(R.id.rl_rocker).getVisibility() == View.VISIBLE);
        assertEquals(1000, me.gold);
        // iv_bs sends action=2 to the machine.
        tap(act, R.id.iv_bs);
        received("action", "2");
        for (int i = 0; i < 5; i++) tap(act, R.id.iv_fs);
        // 10 points for the coin, 5 shots, the 5th hits for 3 coins' worth
        TestSupport.idleUntil(() -> text(act, R.id.tv_room_setting).endsWith("积分：35"));
        assertEquals(35, ArcadeRoutes.play(room, 0).score);
        // iv_sd stays hidden throughout play.
        assertEquals(View.GONE, act.findViewById(R.id.iv_sd).getVisibility());
        // a long press turns auto-fire on (the machine fires once a second), a tap turns it off
        act.findViewById(R.id.iv_fs).performLongClick();
        // At least 8 shots means the 5 taps plus at least 3 fired by auto-fire.
        TestSupport.idleUntil(() -> ArcadeRoutes.play(room, 0).auto && ArcadeRoutes.play(room, 0).shots >= 8);
        tap(act, R.id.iv_fs);
        TestSupport.idleUntil(() -> !ArcadeRoutes.play(room, 0).auto);
        // The up button sends direction=1.0.
        tap(act, R.id.iv_top);
        received("direction", "1.0");
        View rocker = act.findViewById(R.id.rocker);
        // Waits for layout so that width and height give the pad's centre.
        TestSupport.idleUntil(() -> rocker.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // Press at the centre and drag to the left edge at the same height; the machine's
        // direction becomes 3.
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, rocker.getHeight() / 2f, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, rocker.getHeight() / 2f, 0));
        TestSupport.idleUntil(() -> ArcadeRoutes.play(room, 0).direction == 3);
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, rocker.getHeight() / 2f, 0));
        // Choosing btn10 and confirming takes the balance from 1000 to 900.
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
        // settling asks that the room's info names the player, as the joystick does
        TestSupport.idleUntil(() -> act.findViewById(R.id.rl_rocker).getVisibility() == View.VISIBLE);
        // lin_js asks whether to settle; confirming swaps in an ExitDialog that closes once the
        // seat is freed.
        tap(act, R.id.lin_js);
        assertEquals("确定要结算下机吗?", text(dialogView(), com.android.commonui.R.id.tv_nav));
        dialogView().findViewById(com.android.commonui.R.id.tv_sure).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        TestSupport.idleUntil(() -> room.seats[0] == 0 && !ShadowDialog.getLatestDialog().isShowing());
        // The 10 points from the first coin are paid to the user, and the play record shows 10
        // gold.
        assertEquals(10, me.integral);
        assertEquals(10, me.plays.get(0).get("gold"));
        TestSupport.idleUntil(() -> room.extra.containsKey("snapshots"));
        // The snapshot entry's text is parsed for its url= value, and the stored file name is the
        // part after the last slash.
        String url = String.valueOf(((java.util.List<?>) room.extra.get("snapshots")).get(0)).replaceAll(".*url=([^,}]*).*", "$1");
        byte[] png = server.getFile(url.substring(url.lastIndexOf('/') + 1));
        // Byte 1 of any PNG file is 'P' in its fixed signature, so this confirms the upload is a
        // PNG.
        assertEquals('P', png[1]);
        // After settling, the screen returns to the watcher state: game uid 0 and the start text.
        TestSupport.idleUntil(() -> act.data.getGame_uid() == 0 && text(act, R.id.tv_room_state).startsWith("开始游戏"));
        act.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(act.isFinishing());
        game.pause().stop().destroy();
        // Destroying the screen sends the leave call for seat 1 and removes the user from the
        // lookers.
        TestSupport.idleUntil(() -> !server.calls("game/room/leave").isEmpty() && !room.lookers.contains(me.uid));
        assertEquals("1", server.calls("game/room/leave").get(0).str("position"));
        // The screen also reloads this user's profile.
        TestSupport.idleUntil(() -> server.calls("user/user/show").stream().anyMatch(c -> c.user == me));
    }

    @Test
    public void rankingClaimDanmuAndSettingDialogsOfTheRoom() {
        // A JP1 win for this user with status 1 and a 300-coin reward. The map is mutable so the
        // server can change its status when it is claimed.
        Map<String, Object> win = new java.util.LinkedHashMap<>(Map.of("id", 1, "uid", me.uid, "room_id", 11, "room_title", "街机1号",
                "type", 4, "type_title", "JP1", "amount", 10, "reward_amount", 300, "status", 1, "created_at", Store.now()));
        server.store.winners.add(win);
        ArcadeGameStartAct act = play(seats(), 1);
        // lin_bj opens the winners dialog.
        tap(act, R.id.lin_bj);
        RecyclerView rows = ((ArcManitoDialog) ShadowDialog.getLatestDialog()).findViewById(com.android.commonui.R.id.ry_data);
        TestSupport.idleUntil(() -> rows.getChildCount() == 1);
        // Claiming sets status 2, reloads the list (the second lists call) and adds a 300-coin
        // ledger entry.
        rows.getChildAt(0).findViewById(R.id.tv_gen).performClick();
        TestSupport.idleUntil(() -> win.get("status").equals(2) && server.calls("game/winner/lists").size() == 2);
        assertTrue(me.ledger.stream().anyMatch(e -> "街机1号 JP1奖励".equals(e.get("title")) && e.get("coins").equals(300)));

        tap(act, R.id.iv_danmu);
        RecyclerView phrases = act.danmuDialog.getContentView().findViewById(R.id.ry_damu);
        // The phrase picker lists six phrases.
        TestSupport.idleUntil(() -> phrases.getChildCount() == 6);
        java.util.List<View> shown = new java.util.ArrayList<>();
        ((ViewGroup) act.findViewById(R.id.rl_back)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The second phrase shows the user's nickname followed by 加油. Sending another phrase
        // straight away is refused with the 30-second toast.
        phrases.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> !shown.isEmpty());
        assertTrue(TestSupport.texts(shown.get(0)).contains(me.nickname + "加油"));
        phrases.getChildAt(0).performClick();
        assertEquals("弹幕30秒发送一次", ShadowToast.getTextOfLatestToast());

        tap(act, R.id.lin_setting);
        ArcSettingDialog setting = (ArcSettingDialog) ShadowDialog.getLatestDialog();
        // The switch clears the static DanmuFlag.
        setting.findViewById(R.id.sw_danmu).performClick();
        assertFalse(ArcadeGameStartAct.DanmuFlag);

        // nothing in the app opens these two: they open on the screen as the code builds them
        new ArcTBDialog(act, null).show();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn100).isShown());
        // A type 0 page for room 11 loads the winners list again, which is the third lists call.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ArcJPFrament.getInstance(0, 11)).commitNow();
        TestSupport.idleUntil(() -> server.calls("game/winner/lists").size() == 3);
    }

    @Test
    public void rechargeAsksForTheRealNameOnPaymentAndPointsExchangeForGold() {
        // 500 points, which at the 10:1 rate shown later exchange for at most 50 gold.
        me.integral = 500;
        ArcadeGameStartAct act = play(seats(), 1);
        tap(act, R.id.lin_recharge);
        // The recharge dialog is a fragment tagged T. Its gold page is a child of a child, picked
        // by its type 0 argument.
        ArcRechargeDialog dialog = (ArcRechargeDialog) act.getSupportFragmentManager().findFragmentByTag("T");
        Fragment[] gold = new Fragment[1];
        // peek keeps the matching fragment, and the wait ends once exactly one such page has
        // listed items.
        TestSupport.idleUntil(() -> dialog.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ArcRechargeFragment)
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f.getArguments().getInt("type") == 0 && f.getView() != null).peek(f -> gold[0] = f).count() == 1
                && ((RecyclerView) gold[0].getView().findViewById(com.android.commonui.R.id.ry_data)).getChildCount() > 0);
        ((RecyclerView) gold[0].getView().findViewById(com.android.commonui.R.id.ry_data)).getChildAt(0).performClick();
        PayDialog[] pay = new PayDialog[1];
        TestSupport.idleUntil(() -> (pay[0] = (PayDialog) gold[0].getChildFragmentManager().findFragmentByTag("payDialog")) != null
                && pay[0].getDialog() != null && !text(pay[0].getDialog().getWindow().getDecorView(), com.android.commonui.R.id.tv_money).isEmpty());
        View sheet = pay[0].getDialog().getWindow().getDecorView();
        // Choosing this payment method and going on, with no real-name check on file, brings up
        // the real-name dialog.
        sheet.findViewById(com.android.commonui.R.id.lin_wx).performClick();
        sheet.findViewById(com.android.commonui.R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AutonymJJDialog);
        AutonymJJDialog autonym = (AutonymJJDialog) ShadowDialog.getLatestDialog();
        ((EditText) autonym.findViewById(R.id.ed_name)).setText("张三");
        ((EditText) autonym.findViewById(R.id.ed_card)).setText("110101199003071233");
        autonym.findViewById(R.id.tv_next).performClick();
        // Submitting the form sets the user's authStatus to 1 and closes the dialog.
        TestSupport.idleUntil(() -> me.authStatus == 1 && !autonym.isShowing());

        View root = dialog.getDialog().getWindow().getDecorView();
        // lin_dh switches to the points exchange.
        root.findViewById(R.id.lin_dh).performClick();
        TestSupport.idleUntil(() -> text(root, R.id.tv_duihuansetting).equals("当前为VIP0，兑换比例10.0:1，可兑换50金币"));
        ((EditText) root.findViewById(R.id.ed_nav)).setText("20");
        root.findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> me.integral == 300);
        TestSupport.idleUntil(() -> text(root, R.id.tv_user_jf).equals("300"));
    }

    @Test
    public void startWithLessGoldThanTenCoinsIsRefusedOnTheScreen() {
        // With 50 gold the screen refuses the start itself: a toast appears, no start call is made
        // and the seat stays free.
        me.gold = 50;
        ArcadeGameStartAct act = play(seats(), 1);
        tap(act, R.id.lin_yy);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls("game/play/start").isEmpty());
        assertEquals(0, room.seats[0]);
    }

    @Test
    public void machineRefusesCoinsBeyondTheBalanceWithAFail() {
        ArcadeGameStartAct act = started();
        // The balance drops after the start, so the screen still sends the insert and the refusal
        // comes from the machine. num=10 is sent, the balance stays 50 and the score stays at the
        // first coin's 10.
        me.gold = 50;
        tap(act, R.id.tv_tb);
        ArcTBTipDialog coins = (ArcTBTipDialog) ShadowDialog.getLatestDialog();
        coins.findViewById(R.id.btn10).performClick();
        coins.findViewById(R.id.tv_next).performClick();
        received("num", "10");
        TestSupport.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, me.gold);
        assertEquals(10, ArcadeRoutes.play(room, 0).score);
    }

    @Test
    public void idlePlayerIsOfferedACoinAt30SecondsAndTheCoinRestartsTheCount() {
        // A short idle allowance, so the countdown reaches the 30-second prompt soon after the
        // start.
        me.roomDelay = 32;
        ArcadeGameStartAct act = started();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.android.commonui.weight.GameCommDialog
                && text(dialogView(), com.android.commonui.R.id.tv_nav).matches("您将于([1-9]|[12][0-9]|30)秒后退出游戏,请投币续时"));
        // Accepting the offer inserts a coin, which takes the points from 10 to 20.
        dialogView().findViewById(com.android.commonui.R.id.tv_sure).performClick();
        TestSupport.idleUntil(() -> text(act, R.id.tv_room_setting).endsWith("积分：20"));
        TestSupport.idleUntil(() -> Integer.parseInt(text(act, R.id.tv_timer)) > 30); // counting again from 90
    }

    @Test
    public void idleCountToZeroSettlesOnItsOwn() {
        // With a 2-second allowance the count runs out almost at once. The game then settles by
        // itself: the seat is freed, 10 points are paid, a snapshot is uploaded and exactly one
        // play is recorded.
        me.roomDelay = 2;
        started();
        TestSupport.idleUntil(() -> room.seats[0] == 0 && me.integral == 10 && room.extra.containsKey("snapshots"));
        assertEquals(1, me.plays.size());
    }

    @Test
    public void autoFireOfAnEarlierLongPressAndOfAClosedScreenStops() {
        ArcadeGameStartAct act = started();
        act.findViewById(R.id.iv_fs).performLongClick();
        // The task is read from the static field after each long press. The second long press must
        // cancel the first task, and destroying the screen must cancel the second.
        ScheduledFuture<?> first = ReflectionHelpers.getStaticField(ArcadeGameStartAct.class, "autoFireTask");
        act.findViewById(R.id.iv_fs).performLongClick();
        ScheduledFuture<?> second = ReflectionHelpers.getStaticField(ArcadeGameStartAct.class, "autoFireTask");
        assertTrue(first.isCancelled());
        game.pause().stop().destroy();
        assertTrue(second.isCancelled());
    }

    @Test
    public void reservedWatcherIsPromptedWhenTheSeatFreesAndStartsFromThePrompt() throws Exception {
        Store.User other = TestSupport.newUser();
        other.gold = 500;
        // The other user takes seat 1 through the server directly, so this user can only watch and
        // reserve.
        TestSupport.call(other, "game/play/start", "{\"room_id\":11,\"position\":1}");
        ArcadeGameStartAct act = play(seats(), 1);
        // the screen's own button only starts a free seat: the reservation goes through its presenter
        act.mPresenter.storeRoom(11);
        // The reservation shows up in the room data once the server has it.
        TestSupport.idleUntil(() -> act.data.getReserve() != null);
        // The other player stops with type 3, which frees the seat and should prompt the reserved
        // watcher.
        TestSupport.call(other, "game/play/stop", "{\"room_id\":11,\"position\":1,\"type\":3}");
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.android.commonui.weight.GameCommDialog
                && ShadowDialog.getLatestDialog().isShowing() && "轮到你玩了".equals(text(dialogView(), com.android.commonui.R.id.tv_nav)));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Confirming seats this user on seat 1, and no reserve-cancel call is made.
        prompt.findViewById(com.android.commonui.R.id.tv_sure).performClick();
        TestSupport.idleUntil(() -> room.seats[0] == me.uid && !prompt.isShowing());
        assertTrue(server.calls("game/reserve/cancel").isEmpty());
    }
}
