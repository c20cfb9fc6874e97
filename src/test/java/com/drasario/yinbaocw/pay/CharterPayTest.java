/*
 * Drives the coin-pusher room's charter flow against the in-process GameServer. startApp logs in a
 * verified user, turns sound off and lands on MainActivity. enter opens room 1 by intent. charter
 * taps the charter button, selects the first plan and waits until PayDialog is attached and the
 * contract order call has reached the server. The tests check two cases: a working machine yields
 * one unpaid contract order, whose number goes with pay_type 2 to the contract pay path; a machine
 * set to status -1 after entering gets no order and no pay call.
 */
package com.drasario.yinbaocw.pay;

import static com.drasario.yinbaocw.TestSupport.idleUntil;
import static com.drasario.yinbaocw.pay.PaySupport.calls;
import static com.drasario.yinbaocw.pay.PaySupport.onlyOrder;
import static com.drasario.yinbaocw.pay.PaySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;
import com.google.gson.Gson;
import com.jaldador.netword.bean.GameRoomBean;
import com.jaldador.netword.weight.PayDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.GameServer;
import standin.Store;

/** Charter payment in the coin-pusher room: 包机 -> TbjBjDialog -> PayDialog type 2 (createContractOrder, payGameOrder). */
@RunWith(RobolectricTestRunner.class)
public class CharterPayTest {

    /**
     * Comes from TestSupport.reset before each test; its recorded calls and orders are always
     * filtered by user through PaySupport.
     */
    private GameServer server;
    private Store.User user;
    private MainActivity main;

    @Before
    public void startApp() {
        server = TestSupport.reset();
        user = TestSupport.newUser();
        // authStatus 1 lets the pay button go on to the SDK; RechargePayTest shows that with 0 it
        // opens the real-name dialog instead.
        user.authStatus = 1;
        TestSupport.storeLogin(user);
        // Sound off, as the room's settings allow (the served MediaPlayer has no media here).
        RuntimeEnvironment.getApplication().getSharedPreferences("base_ui", 0).edit().putBoolean("isAudio", false).commit();
        // SplAct is started first, and follow then takes the MainActivity it went on to launch.
        Robolectric.buildActivity(SplAct.class).setup();
        main = TestSupport.follow(MainActivity.class);
    }

    /** Opens room 1 as the lobby does. */
    private TBJGameAct enter() {
        // The bean carries only an id and status, enough for the room screen to open room 1 from
        // the extra.
        GameRoomBean.DataDTO item = new Gson().fromJson("{\"id\":1,\"status\":1}", GameRoomBean.DataDTO.class);
        main.startActivity(new Intent(main, TBJGameAct.class).putExtra("data", item));
        return TestSupport.follow(TBJGameAct.class);
    }

    /** Taps 包机, picks the first plan and goes on to pay; returns PayDialog's sheet. */
    private View charter(TBJGameAct room) {
        room.findViewById(R.id.lin_bj).performClick();
        Dialog plans = ShadowDialog.getLatestDialog();
        RecyclerView list = plans.findViewById(R.id.ry_data);
        // The plan list fills asynchronously, so row 0 cannot be clicked until both rows are laid
        // out.
        idleUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.lin_back).performClick();
        plans.findViewById(R.id.tv_next).performClick();
        PayDialog[] dialog = new PayDialog[1];
        // The one-element array carries the fragment out of the lambda; the wait also needs the
        // contract order call recorded, so later checks find the order.
        idleUntil(() -> (dialog[0] = (PayDialog) room.getSupportFragmentManager().findFragmentByTag("payDialog")) != null
                && dialog[0].getDialog() != null && !calls(server, user, "game/contract/order").isEmpty());
        // A DialogFragment's content sits in its own window, so the sheet's views are reached
        // through that window's decor view.
        return dialog[0].getDialog().getWindow().getDecorView();
    }

    @Test
    public void charterCreatesAContractOrderAndHandsItsWeChatPayInfoToTheSdk() {
        View sheet = charter(enter());
        // tv_money shows the price only once the contract order's reply has arrived.
        idleUntil(() -> text(sheet, R.id.tv_money).equals("30"));
        Map<String, Object> order = onlyOrder(server, user);
        assertEquals("contract", order.get("kind"));
        assertEquals(1, order.get("room_id"));
        assertEquals(1, order.get("package_id"));
        sheet.findViewById(R.id.lin_wx).performClick();
        sheet.findViewById(R.id.tv_next).performClick();
        // With no WeChat app present the SDK logs a refusal, which proves the pay info was handed
        // over.
        idleUntil(PaySupport::weChatRefused);
        GameServer.Call pay = calls(server, user, "game/contract/pay").get(0);
        assertEquals(order.get("order_no"), pay.str("order_no"));
        assertEquals("2", pay.str("pay_type"));
        // Only test code marks an order paid, so the hand-off alone leaves it unpaid.
        assertEquals(false, order.get("paid"));
        // Charter payment goes through the contract pay path and never through the recharge pay
        // path.
        assertTrue(calls(server, user, "market/charge/pay").isEmpty());
    }

    @Test
    public void charterOfAMachineThatBrokeDownIsRefusedAndNothingCanBePaid() {
        TBJGameAct room = enter();
        // The server's room record is changed after the screen opened, so only the server's order
        // call refuses the charter.
        server.store.rooms.get(1).status = -1;
        View sheet = charter(room);
        idleUntil(() -> ShadowToast.showedToast("机器维护中，暂不能包机"));
        // With no order created, tapping pay can only report that the pay order failed.
        sheet.findViewById(R.id.lin_wx).performClick();
        sheet.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> ShadowToast.showedToast("创建支付订单失败"));
        assertTrue(PaySupport.orders(server, user).isEmpty());
        assertTrue(calls(server, user, "game/contract/pay").isEmpty());
    }
}
