/*
 * Drives screens and dialogs under Robolectric against a logged-in session. setUp resets the
 * GameServer, makes a user with 40 gold, stores the login and marks today's sign-in as done, then
 * walks from SplAct to MainActivity until user info has loaded. Each test builds one activity,
 * dialog or fragment over that main screen, acts on its views, and checks the text it shows or the
 * requests it sent. The sent helper captures the parameters of the next call to a server path,
 * sorted by key, so a request compares as one string; winner seeds rows the rank fragment later
 * loads.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasario.arcadegame.ArcadeGameStartAct;
import com.drasario.arcadegame.presenter.ArcadeGameStartActPresenter;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.activit.person.JCAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.SignDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.SubscribeDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TbjAutoDialog;
import com.drasario.yinbaocw.ui.tbjgame.fragment.TbjRankFragment;
import com.drasario.yinbaocw.weight.EditDialog;
import com.drasario.yinbaocw.weight.GameBjRuleDialog;
import com.google.gson.Gson;
import com.jaldador.netword.bean.GameRoomBean;
import com.jaldador.netword.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.GameServer;
import standin.Store;

/**
 * Screens and dialogs nothing in the app opens: each is started or shown the way its code expects, over the main
 * screen of a logged-in user, and does what its code does.
 */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    /**
     * Returned by TestSupport.reset; tests read its recorded calls and seed rows into its store.
     */
    private GameServer server;
    /**
     * The logged-in user whose uid and gold the dialogs read and whose gold the server changes.
     */
    private Store.User user;
    private MainActivity main;

    @Before
    public void setUp() {
        // Reset comes first, so the user made next and every call recorded later belong to the
        // server it returns.
        server = TestSupport.reset();
        user = TestSupport.newUser();
        // Forty gold: the auto-coin dialog takes its count bar's maximum from this, as its test
        // checks.
        user.gold = 40;
        TestSupport.storeLogin(user);
        // The lobby signs in by itself unless this device already did today; SignDialog's test signs in through the dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("base_ui", 0).edit().putString(TestSupport.signInKey(user), "true").commit();
        // Starting at the splash screen follows the app's own path to MainActivity instead of
        // launching it directly.
        Robolectric.buildActivity(SplAct.class).setup();
        main = TestSupport.follow(MainActivity.class);
        // Waiting for user info keeps tests from reading views before the session data has
        // arrived.
        TestSupport.idleUntil(() -> UserInfoUtil.getUserInfoBean() != null);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void jcActOpensWithItsTitle() {
        // setup() runs create, start and resume, so the title view is filled by the time it is
        // read.
        JCAct jc = Robolectric.buildActivity(JCAct.class).setup().get();
        assertEquals("积分兑换", ((TextView) jc.findViewById(com.android.commonui.R.id.titleText)).getText().toString());
    }

    @Test
    public void autoCoinDialogFeedsTheChosenCountAtTheChosenRateWithinTheUsersGold() {
        // Synchronized so the list can be filled off the test thread while idleUntil polls its
        // size.
        List<Integer> fed = Collections.synchronizedList(new ArrayList<>());
        // fed::add records each amount the dialog hands to its callback, in order.
        TbjAutoDialog d = new TbjAutoDialog(main, 1, user.uid, fed::add);
        d.show();
        SeekBar count = d.findViewById(R.id.seek_count);
        // The count bar cannot go past the user's 40 gold.
        assertEquals(40, count.getMax());
        // The switch is turned on before the bars move; the state text is checked right after.
        d.findViewById(R.id.sw_auto).performClick();
        count.setProgress(5);
        ((SeekBar) d.findViewById(R.id.seek_speed)).setProgress(3);
        assertEquals("打开", text(d, R.id.tv_state));
        assertEquals("5币", text(d, R.id.tv_tb_count));
        assertEquals("3币/秒", text(d, R.id.tv_tb_speed));
        // Worked example: 5 coins at 3 per second reach the callback as a batch of 3 and then the
        // remaining 2, while the dialog has already closed.
        d.findViewById(R.id.tv_next).performClick();

        assertFalse(d.isShowing());
        TestSupport.idleUntil(() -> fed.size() == 2);
        assertEquals(List.of(3, 2), fed);
    }

    /**
     * The id grows with the store's size so each row differs, and the room number becomes the day
     * of the month in created_at, which the rank test reads back.
     */
    private void winner(int room, String title, int reward) {
        // Map.of gives an immutable map of at most ten pairs (this one uses all ten); the HashMap
        // copy makes the row mutable.
        Map<String, Object> w = new HashMap<>(Map.of("id", 9000 + server.store.winners.size(), "uid", user.uid, "room_id", room, "room_title", "房间" + room,
                "type", 7, "type_title", title, "amount", 5, "reward_amount", reward, "status", 1, "created_at", "2024-05-0" + room + " 12:00:00"));
        server.store.winners.add(w);
    }

    @Test
    public void rankFragmentListsTheFirstPageOfItsRoomsWinnersFromTheServer() {
        // Two rows for room 4 and one for room 3; only the room 4 rows may appear.
        winner(4, "小奖", 800000);
        winner(4, "全盘奖", 900000);
        winner(3, "别的房间", 999999);
        TbjRankFragment rank = TbjRankFragment.getInstance(4);
        // commitNow attaches the fragment at once, so its first-page request for room 4 is what
        // sent captures.
        assertEquals("{page=1, room_id=4}", sent("game/winner/lists", () -> main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, rank).commitNow()));
        RecyclerView ry = rank.getView().findViewById(R.id.ry_data);
        // Waits for the adapter to have data before laying out.
        TestSupport.idleUntil(() -> ry.getAdapter().getItemCount() > 0);
        // Measuring and laying out by hand makes the RecyclerView create child views for
        // getChildAt to return.
        ry.measure(0, 0);
        ry.layout(0, 0, 720, 2000);

        // The row added second is shown first, and the first-added row second.
        assertEquals(List.of("全盘奖", "2024-05-04 12:00:00"), TestSupport.texts(ry.getChildAt(0)));
        assertEquals(List.of("小奖", "2024-05-04 12:00:00"), TestSupport.texts(ry.getChildAt(1)));
        assertFalse(TestSupport.texts(ry).contains("别的房间"));
    }

    @Test
    public void signDialogShowsTheRewardStripAndSignsInOnce() {
        SignDialog sign = new SignDialog(main);
        sign.show();
        // The nested getChildAt paths follow the strip's layout of day cells: cell, inner row,
        // then the reward text.
        LinearLayout first = ((LinearLayout) sign.findViewById(R.id.lin_sign1));
        TextView firstReward = (TextView) ((LinearLayout) ((LinearLayout) first.getChildAt(0)).getChildAt(0)).getChildAt(1);
        // The strip fills after a server reply, so the test waits for the first day's reward.
        TestSupport.idleUntil(() -> "x10".equals(firstReward.getText().toString()));
        assertEquals("x100", ((TextView) ((LinearLayout) ((LinearLayout) ((LinearLayout) sign.findViewById(R.id.lin_sign2))
                .getChildAt(2)).getChildAt(0)).getChildAt(1)).getText());
        // Gold before signing, to measure the credit exactly.
        int gold = user.gold;
        sign.findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> !sign.isShowing());
        // After signing, the first cell's background becomes the drawable created from
        // gen_gray_sto_yellow_6; the shadow reports the resource it came from.
        TestSupport.idleUntil(() -> first.getChildAt(0).getBackground() != null
                && shadowOf(first.getChildAt(0).getBackground()).getCreatedFromResId() == R.drawable.gen_gray_sto_yellow_6);

        // Signing credits exactly the first day's reward of 10.
        assertEquals(gold + 10, user.gold);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", main.getStringData(TestSupport.signInKey(user)));

        // A second dialog the same day gets the already-signed toast, stays open and pays nothing.
        SignDialog again = new SignDialog(main);
        again.show();
        again.findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        assertEquals(gold + 10, user.gold);
    }

    @Test
    public void bjRuleDialogShowsItsTitleAndTheServersRuleArticle() {
        // Built with only its title; showing it through the fragment manager triggers the article
        // request with id 10.
        GameBjRuleDialog rule = new GameBjRuleDialog("包机规则");
        assertEquals("{id=10}", sent("site/article/show", () -> rule.show(main.getSupportFragmentManager(), "rule")));
        // getDialog is non-null only once the fragment has been shown.
        Dialog d = rule.getDialog();
        WebView web = d.findViewById(R.id.web_font);
        // The article arrives later and is loaded with loadDataWithBaseURL, which the WebView
        // shadow records.
        TestSupport.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);

        assertEquals("包机规则", text(d, R.id.tv_title));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("包机期间仅包机用户可以游戏"));
        d.findViewById(R.id.iv_dissmiss).performClick();
        // After dismissal the fragment may drop its dialog entirely, so null counts as closed too.
        TestSupport.idleUntil(() -> rule.getDialog() == null || !rule.getDialog().isShowing());
    }

    @Test
    public void editDialogReturnsTheTrimmedTextOnConfirmAndNothingWhenClosed() {
        List<String> got = new ArrayList<>();
        // got::add receives the text only when the dialog is confirmed.
        EditDialog edit = new EditDialog(main, "修改昵称", got::add);
        edit.show();
        assertEquals("修改昵称", text(edit, R.id.title));
        ((EditText) edit.findViewById(R.id.ed_nav)).setText("  小明 ");
        edit.findViewById(R.id.tv_next).performClick();
        assertFalse(edit.isShowing());

        EditDialog closed = new EditDialog(main, "修改昵称", got::add);
        closed.show();
        // Closing by the dismiss icon adds nothing, so got ends with exactly one entry.
        closed.findViewById(R.id.iv_dissmiss).performClick();
        assertFalse(closed.isShowing());
        assertEquals(List.of("小明"), got);
    }

    /** Runs call and returns the parameters the stand-in recorded for the path's next call. */
    private String sent(String path, Runnable call) {
        // Counting first means the call at index before is the one call triggered, not an earlier
        // one.
        int before = server.calls(path).size();
        call.run();
        TestSupport.idleUntil(() -> server.calls(path).size() > before);
        GameServer.Call c = server.calls(path).get(before);
        // TreeMap orders keys, so page=1 and room_id=4 always print as {page=1, room_id=4}.
        Map<String, String> params = new TreeMap<>();
        for (String k : c.params.keySet()) params.put(k, c.str(k));
        return params.toString();
    }

    @Test
    public void arcadeStartActPresenterPlaysAndLeavesTheRoomLikeItsTwinWithoutASeat() {
        // Room 12 from the server's store; its lookers and seats show the effect of each presenter
        // call.
        Store.Room room = server.store.rooms.get(12);
        // Only id, title and status are set; the rest of the bean stays at its defaults.
        GameRoomBean.DataDTO data = new Gson().fromJson("{\"id\":12,\"title\":\"街机2号\",\"status\":1}", GameRoomBean.DataDTO.class);
        Intent in = new Intent(main, ArcadeGameStartAct.class).putExtra("roomData", data).putExtra("playIndex", 1);
        // The presenter wraps a fully set-up activity opened with that room and play index 1, then
        // is driven directly.
        ArcadeGameStartActPresenter p = new ArcadeGameStartActPresenter(Robolectric.buildActivity(ArcadeGameStartAct.class, in).setup().get());
        // Counts room/show calls so far so only those after lookRoom are examined.
        int shows = server.calls("game/room/show").size();
        assertEquals("{id=12}", sent("game/room/look", () -> p.lookRoom(12)));
        // Waits for a later room/show call made without a position parameter.
        TestSupport.idleUntil(() -> server.calls("game/room/show").stream().skip(shows).anyMatch(c -> !c.params.containsKey("position")));
        assertTrue(room.lookers.contains(user.uid));

        // Starting play sends both id and room_id and puts the user in the first seat.
        assertEquals("{id=12, room_id=12}", sent("game/play/start", () -> p.startGame(12)));
        TestSupport.idleUntil(() -> room.seats[0] == user.uid);
        // Each step pairs a presenter call with its path and sorted parameters; the path is the
        // assertion message, so a failure names the step.
        String[][] expect = {{"game/reserve/store", "{room_id=12}"}, {"game/reserve/cancel", "{room_id=12}"},
                {"game/lock/cancel", "{room_id=12}"}, {"game/play/stop", "{room_id=12}"}};
        Runnable[] calls = {() -> p.storeRoom(12), () -> p.cancel(12), () -> p.stopLock(12), () -> p.stopGame(12)};
        for (int i = 0; i < calls.length; i++) assertEquals(expect[i][0], expect[i][1], sent(expect[i][0], calls[i]));
        // After stopping, the first seat reads 0 again.
        TestSupport.idleUntil(() -> room.seats[0] == 0);
        assertEquals("{id=12, room_id=12}", sent("game/room/leave", () -> p.leaveRoom(12)));
        // Leaving removes the user from the room's lookers.
        TestSupport.idleUntil(() -> !room.lookers.contains(user.uid));
    }

    @Test
    public void subscribeDialogShowsAsThePlainDialogItIs() {
        // Built from the activity alone and shown with no setup.
        SubscribeDialog d = new SubscribeDialog(main);
        d.show();
        assertTrue(d.isShowing());
    }
}
