/*
 * Opens two screens on a user of a fresh server: the VIP gallery, whose selected level changes the
 * benefit texts, and the points exchange. The exchange checks the typed amount against what the
 * points buy at the user's ratio before any call is sent.
 */
package com.drasario.yinbaocw;

import static com.drasario.yinbaocw.Screens.open;
import static com.drasario.yinbaocw.Screens.row;
import static com.drasario.yinbaocw.Screens.tap;
import static com.drasario.yinbaocw.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;

import androidx.recyclerview.widget.RecyclerView;

import com.drasario.yinbaocw.ui.activit.home.JFDHAct;
import com.drasario.yinbaocw.ui.activit.person.VipEquitiesAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.Store;

/** VIP benefits (VipEquitiesAct) and points to gold (JFDHAct), from the Mine tab and the lobby. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class VipPointsTest {

    private Store.User user;

    @Before
    public void setUp() {
        TestSupport.reset();
        user = TestSupport.newUser();
    }

    /**
     * Lets the app's trailing calls end before the next test resets the server.
     */
    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void vipGalleryShowsEveryLevelAndTheSelectedLevelsBenefits() {
        VipEquitiesAct act = open(Screens.tab(Screens.start(user), 3), R.id.iv_vip_equities, VipEquitiesAct.class);
        View screen = act.getWindow().getDecorView();
        Gallery gallery = act.findViewById(R.id.gallery);
        // The gallery fills only after its data arrives; it lists 8 levels and the first ratio
        // shown is 9:1.
        TestSupport.idleUntil(() -> gallery.getAdapter() != null && gallery.getChildCount() > 0);
        assertEquals(8, gallery.getAdapter().getCount());
        assertEquals("积分兑换金币比例9:1", text(screen, R.id.tv_dhbl));
        // Selecting position 2 switches the ratio to 7:1 and the seven benefit rows to that
        // level's values.
        gallery.setSelection(2);
        TestSupport.idleUntil(() -> text(screen, R.id.tv_dhbl).equals("积分兑换金币比例7:1"));
        assertEquals(List.of("赠送15%", "有", "20倍房及以下等级", "有", "120秒", "无", "30枚"),
                List.of(text(screen, R.id.tv_czcz), text(screen, R.id.tv_dmqx), text(screen, R.id.tv_fjqx),
                        text(screen, R.id.tv_rchy), text(screen, R.id.tv_fjdd), text(screen, R.id.tv_sjqx), text(screen, R.id.tv_lqjb)));
        // The upgrade hint follows the user, not the selection: this new user still needs 100 to
        // reach VIP1.
        assertEquals("再充值100元升级到VIP1", text(screen, R.id.tv_need_money));
        assertEquals(user.nickname, text(screen, R.id.tv_nickname));
    }

    @Test
    public void pointsConvertToGoldOnServerListAndLobbyHeader() {
        // With 1000 points at VIP0's 10:1, 100 gold can be bought; 30 gold costs 300 points,
        // leaving 700.
        user.integral = 1000;
        MainActivity main = Screens.start(user);
        JFDHAct act = open(main, R.id.lin_jfdh, JFDHAct.class);
        View screen = act.getWindow().getDecorView();
        TestSupport.idleUntil(() -> text(screen, R.id.tv_user_jf).equals("1000"));
        assertEquals("当前为VIP0，兑换比例10.0:1，可兑换100金币", text(screen, R.id.tv_duihuansetting));
        ((EditText) act.findViewById(R.id.ed_nav)).setText("30");
        tap(act.findViewById(R.id.tv_next));
        TestSupport.idleUntil(() -> text(screen, R.id.tv_user_jf).equals("700"));
        assertEquals("兑换成功", Screens.toast());
        assertEquals(30, Screens.earned(user, "积分兑换"));
        View record = row((RecyclerView) act.findViewById(R.id.ry_data), 0);
        assertEquals("兑换30金币 -300积分", text(record, R.id.tv_title) + " " + text(record, R.id.tv_jf));
        // The lobby header behind the exchange screen is refreshed to the user's new gold.
        TestSupport.idleUntil(() -> text(main.getWindow().getDecorView(), R.id.tv_user_gold).equals(String.valueOf(user.gold)));
    }

    @Test
    public void exchangeSendsOnlyAmountsFromOneToWhatThePointsBuy() {
        // 95 points at 10:1 buy at most 9 gold, for 90 points, and leave 5.
        user.integral = 95;
        JFDHAct act = open(Screens.tab(Screens.start(user), 3), R.id.lin_jf, JFDHAct.class);
        EditText amount = act.findViewById(R.id.ed_nav);
        TestSupport.idleUntil(() -> text(act.getWindow().getDecorView(), R.id.tv_user_jf).equals("95"));
        amount.setText("10");
        // Typing 10 already brings the toast before any tap, and the tap after it sends nothing.
        assertEquals("所输入大于可兑换数量", Screens.toast());
        tap(act.findViewById(R.id.tv_next));
        // 0 is below the minimum of 1, so the tap sends nothing.
        amount.setText("0");
        tap(act.findViewById(R.id.tv_next));
        // An 11-digit amount, above any int, is refused with the same toast and no call.
        amount.setText("12345678901");
        tap(act.findViewById(R.id.tv_next));
        assertEquals("所输入大于可兑换数量", Screens.toast());
        assertTrue(Screens.calls(user, "user/coins/convert").isEmpty());
        // tv_all fills in the largest amount, 9; exchanging it leaves 5 points.
        tap(act.findViewById(R.id.tv_all));
        assertEquals("9", amount.getText().toString());
        tap(act.findViewById(R.id.tv_next));
        TestSupport.idleUntil(() -> Screens.earned(user, "积分兑换") == 9);
        assertEquals(5, user.integral);
    }
}
