/*
 * Covers the continuous-recharge offer that Home shows at the end of its start-up chain. offer
 * starts the app and waits for ContinuousRechargeDialog. buy taps the offer's buy button and waits
 * until ContinuousRechargePayDialog holds its private order_no. paid plays the billing host by
 * marking the user's unpaid orders paid. The first test checks the first tier's texts, its order
 * for package 21 and the WeChat hand-off. The second pays tier one, moves the sign-in date back a
 * day and restarts, then checks that the offer moved to package 22 and that paying with no channel
 * chosen is refused.
 */
package com.drasario.yinbaocw.pay;

import static com.drasario.yinbaocw.TestSupport.idleUntil;
import static com.drasario.yinbaocw.TestSupport.texts;
import static com.drasario.yinbaocw.pay.PaySupport.calls;
import static com.drasario.yinbaocw.pay.PaySupport.onlyOrder;
import static com.drasario.yinbaocw.pay.PaySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.weight.ContinuousRechargeDialog;
import com.drasario.yinbaocw.weight.ContinuousRechargePayDialog;
import com.drasario.yinbaocw.weight.adapter.ContinuousRechargeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Map;

import standin.GameServer;
import standin.Store;

/** The continuous-recharge offer on Home: ContinuousRechargeDialog, then ContinuousRechargePayDialog. */
@RunWith(RobolectricTestRunner.class)
public class ContinuousRechargeTest {

    private GameServer server;
    private Store.User user;

    @Before
    public void verifiedUser() {
        server = TestSupport.reset();
        user = TestSupport.newUser();
        user.authStatus = 1;
        // A name and an ID number are filled in alongside authStatus 1, so the user passes the
        // real-name step of the start-up chain and the chain reaches the offer.
        user.trueName = "李四";
        user.idCard = "11010119900307123X";
        TestSupport.storeLogin(user);
    }

    /** Starts the app; Home's start-up chain (version, sign-in, real-name) ends with the offer, which is returned. */
    private Dialog offer() {
        Robolectric.buildActivity(SplAct.class).setup();
        TestSupport.follow(MainActivity.class);
        // Earlier dialogs of the chain appear first, so the wait is for the latest dialog to be
        // the offer itself.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ContinuousRechargeDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the offer's buy button; returns the pay dialog once it holds its order's number (nothing on screen shows it). */
    private View buy(Dialog offer) {
        offer.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ContinuousRechargePayDialog
                && ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "order_no") != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The billing host's part, done by the test: the tier just ordered is paid. */
    private void paid() {
        // Only unpaid orders are marked, so calling this after a second purchase does not credit
        // the first tier again; each call credits charge_coins and adds the price to spent.
        for (Map<String, Object> o : PaySupport.orders(server, user)) if (o.get("paid").equals(false)) PaySupport.markPaid(server, o);
    }

    @Test
    public void offerShowsTheTiersAndPaysTheFirstOneByWeChat() {
        Dialog offer = offer();
        assertTrue(offer.isShowing());
        assertEquals("￥6立即购买", text(offer.getWindow().getDecorView(), R.id.tv_next));
        assertEquals("6元得660金币", text(offer.getWindow().getDecorView(), R.id.tv_desc));
        View pay = buy(offer);
        // texts lists the sheet's strings in view order, with the day-1 bonus line taken from the
        // tier.
        assertEquals("[选择支付方式, 关闭, 6元得660金币, 连续充值第1天，多送10%, 支付宝支付, 微信支付, 确认支付]", texts(pay).toString());
        Map<String, Object> order = onlyOrder(server, user);
        // 21 is the first tier's package id on the server.
        assertEquals(21, order.get("package_id"));
        pay.findViewById(R.id.lin_wx).performClick();
        pay.findViewById(R.id.tv_next).performClick();
        idleUntil(PaySupport::weChatRefused);
        assertEquals(order.get("order_no"), calls(server, user, "market/charge/pay").get(0).str("order_no"));
        assertEquals(false, order.get("paid"));
    }

    @Test
    public void aPaidTierMovesTheOfferToTheNextAndPayingNeedsAChannel() {
        buy(offer());
        // Gold is read after the order but before payment, so the difference is exactly the tier's
        // coins: gold + 660.
        int gold = user.gold;
        paid();
        assertEquals(gold + 660, user.gold);
        // the next day (the daily sign-in last ran yesterday) the app is started again
        user.extra.put("signDate", LocalDate.now().minusDays(1).toString());
        Dialog offer = offer();
        assertEquals("￥30立即购买", text(offer.getWindow().getDecorView(), R.id.tv_next));
        RecyclerView tiers = offer.findViewById(R.id.ry_data);
        // All three tiers must be bound before row 1's background can be checked.
        idleUntil(() -> tiers.getChildCount() == 3);
        // Row 1, the current tier, carries the highlighted background.
        assertEquals(R.drawable.gen_gray_sto_yellow_6, shadowOf(tiers.getChildAt(1).findViewById(R.id.lin_back).getBackground()).getCreatedFromResId());
        // the highlighted row, recycled for another tier, loses the highlight
        BaseViewHolder lit = (BaseViewHolder) tiers.getChildViewHolder(tiers.getChildAt(1));
        ((ContinuousRechargeAdapter) tiers.getAdapter()).onBindViewHolder(lit, 0);
        assertEquals(R.drawable.gen_gray_6, shadowOf(lit.itemView.findViewById(R.id.lin_back).getBackground()).getCreatedFromResId());
        View pay = buy(offer);
        // Index 1 is the second charge order of the test; index 0 was day one's, so 22 shows the
        // offer moved on.
        assertEquals(22, calls(server, user, "market/charge/order").get(1).integer("id", 0));
        // No channel has been chosen, so pay shows a choose-a-method toast and makes no pay call.
        pay.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(calls(server, user, "market/charge/pay").isEmpty());
    }
}
