/*
 * These tests cover what a watcher sees in room 1 and the reservation path for a seat another
 * player holds. The second player is driven only through direct server calls, and the screen is
 * checked for his name, the room state and the coin buttons. In the second test his stop hands the
 * turn to this player through a prompt, whose confirmation seats him and charges the start.
 */
package com.drasario.yinbaocw.tbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** Watching a room (picture, watchers, who plays) and reserving a busy seat until it is your turn. */
@RunWith(RobolectricTestRunner.class)
public class CoinPusherSeatTest {
    private CoinPusherRoom r;
    private Store.User other;

    @Before
    public void setUp() {
        r = new CoinPusherRoom();
        // A second player with gold and a nickname, so his name can be checked when he sits.
        other = TestSupport.newUser();
        other.gold = 500;
        other.nickname = "阿强";
    }

    @After
    public void tearDown() {
        r.close();
    }

    @Test
    public void watcherSeesThePictureTheWatchersAndWhoSitsDown() throws Exception {
        TBJGameAct act = r.open();
        assertEquals(1, r.server.calls("game/room/look").get(0).integer("id", 0));
        // The only watcher is this player himself.
        assertEquals("1人围观中", r.text(R.id.tv_users_nub));
        // Cast to the platform WebView returned by getView, so Robolectric's shadow can report the
        // loaded URL and reload calls.
        android.webkit.WebView picture = (android.webkit.WebView) ((WebView) act.findViewById(R.id.video_view)).getView();
        assertEquals(r.room.liveUrl, shadowOf(picture).getLastLoadedUrl());
        r.tap(R.id.iv_wb_reload);
        assertEquals(1, shadowOf(picture).getReloadInvocations());
        // An empty seat shows 虚位以待.
        assertEquals("虚位以待", r.text(R.id.tv_user_name));

        r.call(other, "game/play/start", "{\"room_id\":1}");
        TestSupport.idleUntil(() -> r.text(R.id.tv_user_name).equals("阿强"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.lin_vip).getVisibility());
        TestSupport.idleUntil(() -> r.text(R.id.tv_room_state).startsWith("热玩中"));
        // The coin buttons stay hidden, because the seat belongs to the other player.
        assertEquals(View.GONE, act.findViewById(R.id.lin_tb).getVisibility());
    }

    @Test
    public void busySeatIsReservedCancelledAndTheTurnPromptStartsTheGame() throws Exception {
        // The other player sits before this one opens the room, so start becomes a reservation.
        r.call(other, "game/play/start", "{\"room_id\":1}");
        TBJGameAct act = r.open();
        r.tap(R.id.lin_yy);
        TestSupport.idleUntil(() -> r.text(R.id.tv_room_state).startsWith("取消预约"));
        r.tap(R.id.lin_yy);
        TestSupport.idleUntil(() -> r.text(R.id.tv_room_state).startsWith("热玩中"));
        // Tapping again cancels, and a third tap reserves anew, giving one cancel and two store
        // requests.
        assertEquals(1, r.server.calls("game/reserve/cancel").size());
        r.tap(R.id.lin_yy);
        TestSupport.idleUntil(() -> r.text(R.id.tv_room_state).startsWith("取消预约"));
        assertEquals(2, r.server.calls("game/reserve/store").size());

        // The other player leaving with type 3 hands the turn to the reserved player.
        r.call(other, "game/play/stop", "{\"room_id\":1,\"type\":3}");
        Dialog[] prompt = new Dialog[1];
        // The latest dialog is stored in an array slot so that, once the wait ends, the confirm
        // button can be clicked on the same prompt.
        TestSupport.idleUntil(() -> (prompt[0] = ShadowDialog.getLatestDialog()) != null && prompt[0].isShowing()
                && "轮到你玩了".equals(((TextView) prompt[0].findViewById(com.android.commonui.R.id.tv_nav)).getText().toString()));
        prompt[0].findViewById(com.android.commonui.R.id.tv_sure).performClick();
        // Accepting the prompt seats this player and charges the 10 start (1000 to 990).
        TestSupport.idleUntil(() -> r.room.seats[0] == r.me.uid && r.text(R.id.tv_room_setting).contains("币余额：990"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.lin_tb).getVisibility());
    }
}
