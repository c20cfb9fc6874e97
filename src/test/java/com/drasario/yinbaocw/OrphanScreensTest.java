package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasario.arcadegame.ArcadeGameStartAct;
import com.drasario.arcadegame.presenter.ArcadeGameStartActPresenter;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.activit.person.JCAct;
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

import java.util.ArrayList;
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

    private GameServer server;
    private Store.User user;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        user = TestSupport.newUser();
        user.gold = 40;
        TestSupport.storeLogin(user);
        Robolectric.buildActivity(SplAct.class).setup();
        main = TestSupport.follow(MainActivity.class);
        TestSupport.idleUntil(() -> UserInfoUtil.getUserInfoBean() != null);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void jcActOpensWithItsTitle() {
        JCAct jc = Robolectric.buildActivity(JCAct.class).setup().get();
        assertEquals("积分兑换", ((TextView) jc.findViewById(com.android.commonui.R.id.titleText)).getText().toString());
    }

    @Test
    public void autoCoinDialogFeedsTheChosenCountAtTheChosenRateWithinTheUsersGold() {
        List<Integer> fed = Collections.synchronizedList(new ArrayList<>());
        TbjAutoDialog d = new TbjAutoDialog(main, 1, user.uid, fed::add);
        d.show();
        SeekBar count = d.findViewById(R.id.seek_count);
        assertEquals(40, count.getMax());
        d.findViewById(R.id.sw_auto).performClick();
        count.setProgress(5);
        ((SeekBar) d.findViewById(R.id.seek_speed)).setProgress(3);
        assertEquals("打开", text(d, R.id.tv_state));
        assertEquals("5币", text(d, R.id.tv_tb_count));
        assertEquals("3币/秒", text(d, R.id.tv_tb_speed));
        d.findViewById(R.id.tv_next).performClick();

        assertFalse(d.isShowing());
        TestSupport.idleUntil(() -> fed.size() == 2);
        assertEquals(List.of(3, 2), fed);
    }

    @Test
    public void rankFragmentAsksForTheFirstPageOfItsRoomsWinners() {
        assertEquals("{page=1, room_id=1}", sent("game/winner/lists", () -> main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TbjRankFragment.getInstance(1)).commitNow()));
    }

    @Test
    public void bjRuleDialogShowsItsTitleAndTheServersRuleArticle() {
        GameBjRuleDialog rule = new GameBjRuleDialog("包机规则");
        assertEquals("{id=10}", sent("site/article/show", () -> rule.show(main.getSupportFragmentManager(), "rule")));
        Dialog d = rule.getDialog();
        WebView web = d.findViewById(R.id.web_font);
        TestSupport.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);

        assertEquals("包机规则", text(d, R.id.tv_title));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("包机期间仅包机用户可以游戏"));
        d.findViewById(R.id.iv_dissmiss).performClick();
        TestSupport.idleUntil(() -> rule.getDialog() == null || !rule.getDialog().isShowing());
    }

    @Test
    public void editDialogReturnsTheTrimmedTextOnConfirmAndNothingWhenClosed() {
        List<String> got = new ArrayList<>();
        EditDialog edit = new EditDialog(main, "修改昵称", got::add);
        edit.show();
        assertEquals("修改昵称", text(edit, R.id.title));
        ((EditText) edit.findViewById(R.id.ed_nav)).setText("  小明 ");
        edit.findViewById(R.id.tv_next).performClick();
        assertFalse(edit.isShowing());

        EditDialog closed = new EditDialog(main, "修改昵称", got::add);
        closed.show();
        closed.findViewById(R.id.iv_dissmiss).performClick();
        assertFalse(closed.isShowing());
        assertEquals(List.of("小明"), got);
    }

    /** Runs one presenter call and returns what the stand-in recorded for it. */
    private String sent(String path, Runnable call) {
        int before = server.calls(path).size();
        call.run();
        TestSupport.idleUntil(() -> server.calls(path).size() > before);
        GameServer.Call c = server.calls(path).get(before);
        Map<String, String> params = new TreeMap<>();
        for (String k : c.params.keySet()) params.put(k, c.str(k));
        return params.toString();
    }

    @Test
    public void arcadeStartActPresenterSendsTheRoomCallsOfItsTwinWithoutASeat() {
        GameRoomBean.DataDTO room = new Gson().fromJson("{\"id\":11,\"title\":\"街机1号\",\"status\":1}", GameRoomBean.DataDTO.class);
        Intent in = new Intent(main, ArcadeGameStartAct.class).putExtra("roomData", room).putExtra("playIndex", 1);
        ArcadeGameStartActPresenter p = new ArcadeGameStartActPresenter(Robolectric.buildActivity(ArcadeGameStartAct.class, in).setup().get());
        String[][] expect = {{"game/room/look", "{id=11}"}, {"game/play/start", "{id=11, room_id=11}"},
                {"game/reserve/store", "{room_id=11}"}, {"game/reserve/cancel", "{room_id=11}"}, {"game/lock/cancel", "{room_id=11}"},
                {"game/play/stop", "{room_id=11}"}, {"game/room/leave", "{id=11, room_id=11}"}};
        Runnable[] calls = {() -> p.lookRoom(11), () -> p.startGame(11), () -> p.storeRoom(11), () -> p.cancel(11),
                () -> p.stopLock(11), () -> p.stopGame(11), () -> p.leaveRoom(11)};
        for (int i = 0; i < calls.length; i++) {
            assertEquals(expect[i][0], expect[i][1], sent(expect[i][0], calls[i]));
        }
    }

    @Test
    public void subscribeDialogShowsAsThePlainDialogItIs() {
        SubscribeDialog d = new SubscribeDialog(main);
        d.show();
        assertTrue(d.isShowing());
    }
}
