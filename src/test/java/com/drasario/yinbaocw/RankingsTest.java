/*
 * Tests the rankings tab under Robolectric on a 360dp by 1200dp screen. setUp seeds four users'
 * point ledgers for today and yesterday, logs in one of them, follows SplAct to MainActivity, taps
 * the second tab and keeps its fragment as ph; each board is a child fragment of ph, found by its
 * type argument. Helpers read podium and text views and keep only the logged-in user's recorded
 * server calls, so board requests can be matched by their type, day_type and is_current
 * parameters. The tests cover the points board with a like and a single prize claim, and the
 * generosity board ranked by gold spent.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasario.yinbaocw.ui.activit.SplAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import standin.GameServer;
import standin.Store;

/** The rankings tab: points and generosity boards, my rank, claiming my prize once, liking an entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RankingsTest {

    private GameServer server;
    private Store.User me;
    /**
     * Three rivals, so today's points board fills the three podium slots plus one list row.
     */
    private Store.User[] others = new Store.User[3];
    /**
     * The fragment tagged Main1, which hosts the board child fragments.
     */
    private Fragment ph;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        me = TestSupport.newUser();
        for (int i = 0; i < 3; i++) others[i] = TestSupport.newUser();
        // Today: others[0] 900000 points, me 800000, others[1] 700000, others[2] 600000. Yesterday: me 90000, others[0] 50000.
        earn(others[0], "integral", 900000, 0);
        earn(me, "integral", 800000, 0);
        earn(others[1], "integral", 700000, 0);
        earn(others[2], "integral", 600000, 0);
        // Yesterday's entries put me first on the previous day's board, where the prize is
        // claimed.
        earn(me, "integral", 90000, 1);
        earn(others[0], "integral", 50000, 1);
        TestSupport.storeLogin(me);
        Robolectric.buildActivity(SplAct.class).setup();
        MainActivity main = TestSupport.follow(MainActivity.class);
        ((LinearLayout) main.findViewById(R.id.lin_tab)).getChildAt(1).performClick();
        // Tab fragments are tagged Main plus their index, so tab 1 is Main1.
        ph = main.getSupportFragmentManager().findFragmentByTag("Main1");
    }

    /** Writes a change into the user's ledger as the game would, daysAgo days back. */
    private void earn(Store.User u, String coinType, int amount, int daysAgo) {
        // credit appends to the ledger, so the last entry is the one just written; its created_at
        // is then moved back, e.g. daysAgo 1 gives yesterday at 12:00:00.
        server.store.credit(u, coinType, amount, "游戏");
        u.ledger.get(u.ledger.size() - 1).put("created_at", LocalDate.now().minusDays(daysAgo) + " 12:00:00");
    }

    private List<GameServer.Call> calls(String path) {
        // The server's call list holds every user's calls; only those made as me are kept.
        return server.calls(path).stream().filter(c -> c.user == me).collect(Collectors.toList());
    }

    /** Whether the app asked for the board "type/day_type/is_current". */
    private boolean asked(String board) {
        // String concatenation turns a missing value into the text null, so a request without
        // is_current matches 2/1/null.
        return calls("user/rank/index").stream().anyMatch(c -> board.equals(c.str("type") + "/" + c.str("day_type") + "/" + c.str("is_current")));
    }

    private View board(int page) {
        // A one-element array lets the lambda hand back the fragment it found, since a lambda
        // cannot assign a local variable.
        Fragment[] f = new Fragment[1];
        // Boards are matched by their type argument, page + 1, and must already have a view.
        TestSupport.idleUntil(() -> (f[0] = ph.getChildFragmentManager().getFragments().stream()
                .filter(c -> c.getArguments().getInt("type") == page + 1 && c.getView() != null).findFirst().orElse(null)) != null);
        return f[0].getView();
    }

    /** Text of child i of a podium slot's row (or the slot's own child when row < 0). */
    private static String slot(View board, int slot, int child, int row) {
        View v = ((ViewGroup) ((ViewGroup) board.findViewById(R.id.lin_rank_top)).getChildAt(slot)).getChildAt(child);
        // row < 0 reads the child itself; otherwise it reads child row of that child.
        return ((TextView) (row < 0 ? v : ((ViewGroup) v).getChildAt(row))).getText().toString();
    }

    private static String text(View board, int id) {
        return ((TextView) board.findViewById(id)).getText().toString();
    }

    private static void tap(View v) throws Exception {
        // Clears the tap throttle first so taps in quick succession are not dropped.
        TestSupport.forgetLastTap();
        v.performClick();
    }

    @Test
    public void pointsBoardShowsTheRanksLetsMeLikeAnEntryAndClaimMyDailyPrizeOnce() throws Exception {
        View board = board(0);
        // The own-rank text shows a dash until my rank arrives.
        TestSupport.idleUntil(() -> !"-".equals(text(board, R.id.tv_user_rank)));
        assertTrue(asked("2/2/1"));
        // The podium is not in rank order: slot 1 holds first place (others[0], 900000), slot 0
        // second (me), slot 2 third.
        assertEquals(others[0].nickname, slot(board, 1, 2, -1));
        assertEquals(me.nickname, slot(board, 0, 2, -1));
        assertEquals(others[1].nickname, slot(board, 2, 2, -1));
        RecyclerView rows = board.findViewById(R.id.ry_data);
        TestSupport.idleUntil(() -> rows.getChildCount() > 0);
        // Fourth place opens the list below the podium; the nickname is cut to four characters
        // plus an ellipsis.
        assertTrue(TestSupport.texts(rows.getChildAt(0)).containsAll(List.of(others[2].nickname.substring(0, 4) + "...", "4", "600000")));
        // Today's board shows no prize panel.
        assertEquals(View.GONE, board.findViewById(R.id.lin_price).getVisibility());

        ((ViewGroup) board.findViewById(R.id.lin_rank_top)).getChildAt(1).performClick();
        // Liking the entry in slot 1 raises the text at child 7, row 1 to 1.
        TestSupport.idleUntil(() -> "1".equals(slot(board, 1, 7, 1)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // tv_r switches to the previous day's board, asked without is_current, where me ranks
        // first with 90000.
        tap(board.findViewById(R.id.tv_r));
        TestSupport.idleUntil(() -> "1".equals(text(board, R.id.tv_user_rank)) && "领取".equals(text(board, R.id.tv_get)));
        assertTrue(asked("2/1/null"));
        // First place on that board carries a 500 prize.
        assertEquals("x500", text(board, R.id.tv_prize));
        int gold = me.gold;
        tap(board.findViewById(R.id.tv_get));
        TestSupport.idleUntil(() -> "已领取".equals(text(board, R.id.tv_get)));
        // Claiming pays exactly 500 and disables the button.
        assertEquals(gold + 500, me.gold);
        assertFalse(board.findViewById(R.id.tv_get).isEnabled());
        // performClick still runs the listener on a disabled view, so this second tap sends
        // another receive request.
        tap(board.findViewById(R.id.tv_get));
        TestSupport.idleUntil(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(gold + 500, me.gold);
        // Two receive calls in all, but gold rose only once.
        assertEquals(2, calls("user/rank/receive").size());
    }

    @Test
    public void generosityBoardRanksGoldSpentAndHidesTheDailyTab() {
        // others[1] gains 5,000,000 gold and spends 4,000,000; the board shows the 4,000,000
        // spent, not the 1,000,000 net.
        earn(others[1], "gold", 5_000_000, 0);
        earn(others[1], "gold", -4_000_000, 0);
        // The tab's own tv_r switches to the second board.
        ph.getView().findViewById(R.id.tv_r).performClick();
        View board = board(1);
        TestSupport.idleUntil(() -> others[1].nickname.equals(slot(board, 1, 2, -1)));
        assertTrue(asked("1/2/1"));
        assertEquals("4000000", slot(board, 1, 5, 1));
        assertEquals("豪气", text(board, R.id.tv_jf));
        // This board hides its day switch.
        assertEquals(View.GONE, board.findViewById(R.id.tv_r).getVisibility());
        // My own rank is also asked for with type 1.
        TestSupport.idleUntil(() -> calls("user/rank/own").stream().anyMatch(c -> "1".equals(c.str("type"))));
    }
}
