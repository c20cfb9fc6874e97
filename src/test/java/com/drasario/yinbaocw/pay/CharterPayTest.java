package com.drasario.yinbaocw.pay;

import static com.drasario.yinbaocw.TestSupport.idleUntil;
import static com.drasario.yinbaocw.pay.PaySupport.calls;
import static com.drasario.yinbaocw.pay.PaySupport.onlyOrder;
import static com.drasario.yinbaocw.pay.PaySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TbjBjDialog;
import com.google.gson.Gson;
import com.jaldador.netword.bean.GameRoomBean;
import com.jaldador.netword.weight.PayDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.GameServer;
import standin.Store;

/** Charter payment in the coin-pusher room: PayDialog type 2 (createContractOrder, payGameOrder). */
@RunWith(RobolectricTestRunner.class)
public class CharterPayTest {

    private GameServer server;
    private Store.User user;
    private TBJGameAct room;

    @Before
    public void enterCoinPusherRoom() {
        server = TestSupport.reset();
        user = TestSupport.newUser();
        user.authStatus = 1;
        TestSupport.storeLogin(user);
        // Sound off, as the room's settings allow (the served MediaPlayer has no media here).
        RuntimeEnvironment.getApplication().getSharedPreferences("base_ui", 0).edit().putBoolean("isAudio", false).commit();
        Robolectric.buildActivity(SplAct.class).setup();
        TestSupport.follow(MainActivity.class);
    }

    /** Opens room roomId as the lobby does and asks for the charter plan's payment as TbjBjDialog does. */
    private View charter(int roomId, int planId) {
        GameRoomBean.DataDTO item = new Gson().fromJson("{\"id\":" + roomId + ",\"status\":1}", GameRoomBean.DataDTO.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TBJGameAct.class).putExtra("data", item);
        room = Robolectric.buildActivity(TBJGameAct.class, intent).setup().get();
        EventBus.getDefault().post(new TbjBjDialog.ShowPayDialog(2, planId, roomId));
        PayDialog[] dialog = new PayDialog[1];
        idleUntil(() -> (dialog[0] = (PayDialog) room.getSupportFragmentManager().findFragmentByTag("payDialog")) != null
                && dialog[0].getDialog() != null && !calls(server, user, "game/contract/order").isEmpty());
        return dialog[0].getDialog().getWindow().getDecorView();
    }

    @Test
    public void charterCreatesAContractOrderAndHandsItsWeChatPayInfoToTheSdk() {
        View sheet = charter(1, 32);
        idleUntil(() -> text(sheet, R.id.tv_money).equals("50"));
        Map<String, Object> order = onlyOrder(server, user);
        assertEquals("contract", order.get("kind"));
        assertEquals(1, order.get("room_id"));
        sheet.findViewById(R.id.lin_wx).performClick();
        sheet.findViewById(R.id.tv_next).performClick();
        idleUntil(PaySupport::weChatRefused);
        GameServer.Call pay = calls(server, user, "game/contract/pay").get(0);
        assertEquals(order.get("order_no"), pay.str("order_no"));
        assertEquals("2", pay.str("pay_type"));
        assertEquals(false, order.get("paid"));
        assertTrue(calls(server, user, "market/charge/pay").isEmpty());
    }

    @Test
    public void charterOfAWithdrawnPlanIsRefusedAndNothingCanBePaid() {
        View sheet = charter(1, 99);
        idleUntil(() -> "包机套餐不存在".equals(ShadowToast.getTextOfLatestToast()));
        sheet.findViewById(R.id.lin_wx).performClick();
        sheet.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> "创建支付订单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PaySupport.orders(server, user).isEmpty());
        assertTrue(calls(server, user, "game/contract/pay").isEmpty());
    }
}
