package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.activit.person.JCAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.SubscribeDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TbjAutoDialog;
import com.drasario.yinbaocw.weight.EditDialog;
import com.drasario.yinbaocw.weight.GameBjRuleDialog;
import com.jaldador.netword.utils.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
    public void bjRuleDialogShowsItsTitleAndTheServersRuleArticle() {
        GameBjRuleDialog rule = new GameBjRuleDialog("包机规则");
        rule.show(main.getSupportFragmentManager(), "rule");
        TestSupport.idleUntil(() -> !server.calls("site/article/show").isEmpty());
        Dialog d = rule.getDialog();
        WebView web = d.findViewById(R.id.web_font);
        TestSupport.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);

        assertEquals("包机规则", text(d, R.id.tv_title));
        assertEquals("10", server.calls("site/article/show").get(0).str("id"));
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

    @Test
    public void subscribeDialogShowsAsThePlainDialogItIs() {
        SubscribeDialog d = new SubscribeDialog(main);
        d.show();
        assertTrue(d.isShowing());
    }
}
