/*
 * Exercises the recharge tab of MainActivity for a verified VIP2 user holding 1234 gold.
 * openRechargeTab starts at SplAct and clicks tab index 2. page takes the gold (0) or diamond (1)
 * list fragment from the ViewPager's adapter, and row waits for a bound item. pay taps an item and
 * waits until the PayDialog in that page's child fragment manager shows a price, storing the
 * dialog in the field. Tests cover the lists, the WeChat and Alipay hand-offs, success and cancel
 * results through WXPayEntryActivity, the real-name gate, and cancelling the countdown Future when
 * the dialog closes or its screen is recreated.
 */
package com.drasario.yinbaocw.pay;

import static com.drasario.yinbaocw.TestSupport.idleUntil;
import static com.drasario.yinbaocw.TestSupport.texts;
import static com.drasario.yinbaocw.pay.PaySupport.icon;
import static com.drasario.yinbaocw.pay.PaySupport.onlyOrder;
import static com.drasario.yinbaocw.pay.PaySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.commonui.CallerAct;
import com.android.commonui.R.mipmap;
import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.fragment.recharge.RechargeListFragment;
import com.drasario.yinbaocw.ui.tbjgame.dialog.AutonymDialog;
import com.drasario.yinbaocw.wxapi.WXPayEntryActivity;
import com.jaldador.netword.utils.UserInfoUtil;
import com.jaldador.netword.weight.PayDialog;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xuexiang.xui.adapter.FragmentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import standin.GameServer;
import standin.Store;

/** The recharge tab (MainActivity tab 2): package lists, PayDialog type 1, the WeChat / Alipay hand-off, the result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RechargePayTest {

    private GameServer server;
    private Store.User user;
    private Fragment recharge;
    /**
     * Set only inside pay's wait lambda, so it is null until pay has been called in a test.
     */
    private PayDialog dialog;

    @Before
    public void verifiedUser() {
        server = TestSupport.reset();
        user = TestSupport.newUser();
        user.authStatus = 1;
        // levelCode 2 selects the VIP2 line and the 10% bonus checked below.
        user.levelCode = 2;
        // The tab's balance starts at 1234; the success test expects at least 1234 + 660
        // afterwards.
        user.gold = 1234;
        TestSupport.storeLogin(user);
    }

    private void openRechargeTab() {
        Robolectric.buildActivity(SplAct.class).setup();
        MainActivity main = TestSupport.follow(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.lin_tab)).getChildAt(2).performClick();
        // The tab fragment is found by its tag, Main2, right after the click.
        recharge = main.getSupportFragmentManager().findFragmentByTag("Main2");
    }

    private List<GameServer.Call> calls(String path) {
        return PaySupport.calls(server, user, path);
    }

    private RechargeListFragment page(int index) {
        ViewPager pager = recharge.getView().findViewById(R.id.view_pager);
        // getItem returns the fragment the adapter holds, whose view stays null until the pager
        // attaches it; row waits for that.
        return (RechargeListFragment) ((FragmentAdapter<?>) pager.getAdapter()).getItem(index);
    }

    private View row(int page, int position) {
        RecyclerView[] list = new RecyclerView[1];
        // Waits both for the page's view and for a holder bound at position; the array carries the
        // list out of the lambda.
        idleUntil(() -> page(page).getView() != null && (list[0] = page(page).getView().findViewById(R.id.ry_data))
                .findViewHolderForAdapterPosition(position) != null);
        return list[0].findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a package and waits until PayDialog shows the order's price; returns the sheet. */
    private View pay(int page, int position) {
        row(page, position).performClick();
        // The dialog lives in the page fragment's child fragment manager, not the activity's. A
        // non-empty tv_money means the order reply has arrived.
        idleUntil(() -> (dialog = (PayDialog) page(page).getChildFragmentManager().findFragmentByTag("payDialog")) != null
                && dialog.getDialog() != null && !text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_money).isEmpty());
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void rechargeTabShowsTheBalanceTheVipBonusAndBothPackageListsOfTheServer() {
        openRechargeTab();
        View first = row(0, 0);
        View firstDiamond = row(1, 0);
        idleUntil(() -> text(recharge.getView(), R.id.tv_user_gold).equals("1234"));
        assertEquals("您当前为VIP2等级，充值金币和钻石额外赠送10%", text(recharge.getView(), R.id.tv_vip));
        // A row reads amount, price and its tag; the first-top-up row is the only one tagged this
        // way at the start.
        assertEquals("[x600, ￥6, 首充]", texts(first).toString());
        assertEquals("[x14000, ￥128, 特惠活动]", texts(row(0, 3)).toString());
        // A row with no tag hides tv_title.
        assertFalse(row(0, 1).findViewById(R.id.tv_title).getVisibility() == View.VISIBLE);
        assertEquals(mipmap.icon_gold, icon(first, R.id.iv_gg));
        assertEquals("[x60, ￥6, 首充]", texts(firstDiamond).toString());
        assertEquals(mipmap.icon_diamond, icon(firstDiamond, R.id.iv_gg));
        // Each list is fetched exactly once when the tab opens.
        assertEquals(1, calls("market/charge/gold").size());
        assertEquals(1, calls("market/charge/diamond").size());
    }

    @Test
    public void weChatPayOfAPackageCreatesItsOrderAndHandsThePayInfoToTheWeChatSdk() {
        openRechargeTab();
        View sheet = pay(0, 1);
        assertEquals("30", text(sheet, R.id.tv_money));
        // The remaining time matches 00:2x:xx, so the count runs down from 30 minutes and has not
        // yet reached 20.
        idleUntil(() -> text(sheet, R.id.tv_time).matches("剩余支付时间：00:2\\d:\\d\\d")); // counting down from 30 minutes
        Map<String, Object> order = onlyOrder(server, user);
        assertEquals(2, order.get("package_id"));
        // The 3000-coin package plus the 10% VIP bonus: 3000 × 1.1 = 3300.
        assertEquals(3300, order.get("charge_coins"));
        // This pay tap comes before any channel is chosen; the single pay call counted later shows
        // it sent nothing.
        sheet.findViewById(R.id.tv_next).performClick();
        sheet.findViewById(R.id.lin_wx).performClick();
        // icon_clock_in marks the chosen channel and icon_unchecked the other one.
        assertEquals(mipmap.icon_clock_in, icon(sheet, R.id.iv_wx));
        assertEquals(mipmap.icon_unchecked, icon(sheet, R.id.iv_zfb));
        sheet.findViewById(R.id.tv_next).performClick();
        idleUntil(PaySupport::weChatRefused);
        assertEquals(1, calls("market/charge/pay").size());
        GameServer.Call call = calls("market/charge/pay").get(0);
        assertEquals(order.get("order_no"), call.str("order_no"));
        assertEquals("2", call.str("pay_type"));
        assertEquals(false, order.get("paid"));
        // The sheet stays open after the hand-off; only a success result closes it.
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void alipayPayOfADiamondPackageAsksTheServerForTheAlipayOrderString() {
        openRechargeTab();
        View sheet = pay(1, 2);
        assertEquals("68", text(sheet, R.id.tv_money));
        sheet.findViewById(R.id.lin_zfb).performClick();
        assertEquals(mipmap.icon_clock_in, icon(sheet, R.id.iv_zfb));
        sheet.findViewById(R.id.tv_next).performClick();
        Map<String, Object> order = onlyOrder(server, user);
        // The order gains pay_type once the server has handled the pay request; the request sends
        // it as the string "1", and the order stores it as the number 1.
        idleUntil(() -> order.containsKey("pay_type"));
        assertEquals("1", calls("market/charge/pay").get(0).str("pay_type"));
        assertEquals(1, order.get("pay_type"));
        assertEquals("diamond", order.get("coin_type"));
        assertEquals(false, order.get("paid"));
        assertTrue(dialog.getDialog().isShowing());
        // The Alipay path never reaches the WeChat SDK.
        assertFalse(PaySupport.weChatRefused());
    }

    @Test
    public void paidWeChatOrderClosesThePayDialogAndTheTabShowsTheBalanceFromTheServer() {
        openRechargeTab();
        View sheet = pay(0, 0);
        sheet.findViewById(R.id.lin_wx).performClick();
        sheet.findViewById(R.id.tv_next).performClick();
        idleUntil(PaySupport::weChatRefused);
        // The order is paid before the result arrives, so the balance fetched on success already
        // includes the credit.
        PaySupport.markPaid(server, onlyOrder(server, user));
        int shows = calls("user/user/show").size();
        // The callback screen is built directly and given a PayResp, as the SDK would deliver
        // after payment.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        idleUntil(() -> text(recharge.getView(), R.id.tv_user_gold).equals(String.valueOf(user.gold)));
        // The first package's 600 coins plus the 10% bonus make 660.
        assertTrue(user.gold >= 1234 + 660);
        // A success result triggers exactly one more user/user/show to refresh the balance.
        assertEquals(shows + 1, calls("user/user/show").size());
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        assertFalse(dialog.isAdded());
        // The first top-up is offered once: a refresh of the list no longer shows it.
        ((SmartRefreshLayout) page(0).getView().findViewById(R.id.smart)).autoRefresh();
        idleUntil(() -> texts(row(0, 0)).equals(List.of("x3000", "￥30")));
        assertEquals(2, calls("market/charge/gold").size());
    }

    @Test
    public void cancelledWeChatPayOnlyClosesTheCallbackScreen() {
        openRechargeTab();
        View sheet = pay(0, 0);
        // The count is taken first to show that a cancel fetches nothing.
        int shows = calls("user/user/show").size();
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(resp);
        idleUntil(wx::isFinishing);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(shows, calls("user/user/show").size());
        // The close button removes the dialog fragment.
        sheet.findViewById(R.id.iv_dissmiss).performClick();
        idleUntil(() -> !dialog.isAdded());
    }

    @Test
    public void payWithoutRealNameOpensTheRealNameDialogAndTheOrderStaysUnpaid() {
        // authStatus 0 is set before start-up, so Home's own real-name prompt appears as well.
        user.authStatus = 0;
        openRechargeTab();
        View sheet = pay(0, 0);
        // Home's start-up prompt is counted first, so the second prompt can only come from the pay
        // tap.
        idleUntil(() -> realNamePrompts() == 1); // Home's start-up prompt
        sheet.findViewById(R.id.lin_wx).performClick();
        sheet.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> realNamePrompts() == 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(PaySupport.weChatRefused());
        assertEquals(false, onlyOrder(server, user).get("paid"));
    }

    @Test
    public void payDialogClosedByBackStopsItsCountdown() {
        openRechargeTab();
        pay(0, 0);
        // The countdown Future is read by reflection before the dialog is closed.
        Future<?> countdown = ReflectionHelpers.getField(dialog, "timerTask");
        dialog.getDialog().onBackPressed();
        idleUntil(() -> !dialog.isAdded());
        assertTrue(countdown.isCancelled());
    }

    @Test
    public void payDialogComesBackWhenItsScreenIsRecreatedAndTheOldCountdownStops() {
        // The token from storeLogin lets PayDialog's requests go through while it is hosted on a
        // bare CallerAct.
        UserInfoUtil.TOKEN = TestSupport.storeLogin(user);
        ActivityController<CallerAct> host = Robolectric.buildActivity(CallerAct.class).setup();
        PayDialog shown = new PayDialog(host.get(), 1, null, 2);
        shown.show(host.get().getSupportFragmentManager(), "payDialog");
        idleUntil(() -> shown.getDialog() != null && !text(shown.getDialog().getWindow().getDecorView(), R.id.tv_money).isEmpty());
        Future<?> countdown = ReflectionHelpers.getField(shown, "timerTask");
        // On recreate the fragment manager restores a new PayDialog instance under the same tag;
        // the old countdown must not keep running.
        host.recreate();
        PayDialog restored = (PayDialog) host.get().getSupportFragmentManager().findFragmentByTag("payDialog");
        assertTrue(restored != shown && restored.getDialog().isShowing());
        assertTrue(countdown.isCancelled());
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastToastTime", 0L); // it drops a toast within 1.5 s of the last
        // The restored instance has no order, so pay can only report that the pay order failed.
        restored.getDialog().findViewById(R.id.tv_next).performClick(); // the restored sheet has no order
        assertEquals("创建支付订单失败", ShadowToast.getTextOfLatestToast());
    }

    private static long realNamePrompts() {
        // Counts every AutonymDialog shown so far in the test, visible or not.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AutonymDialog).count();
    }
}
