/*
 * Exercises the home tab fragment ("Main0") of MainActivity, reached through the splash with a
 * stored login. setUp seeds the shared Store with a user whose gold, diamond and level fill the
 * header. It also adds a winner whose prize feeds the ticker, one looker in room 1 and a seated
 * player in room 11. tearDown removes these again. Started activities are read from Robolectric's
 * queue of started intents: drain empties it before a tap, and next waits for the following intent
 * that is not a permission request. Room grids are read from the pager's child fragments once they
 * show the expected number of rooms.
 */
package com.drasario.yinbaocw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.commonui.ui.WebFontAct;
import com.drasario.arcadegame.ArcadeGameAct;
import com.drasario.yinbaocw.ui.activit.SplAct;
import com.drasario.yinbaocw.ui.activit.home.AwardsRecordAct;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TipDialog;
import com.jaldador.netword.bean.GameRoomBean;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.CoinPusherRoutes;
import standin.GameServer;
import standin.Store;

/** The home tab: header, banner, prize ticker, room lists and the rooms they open, shortcuts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LobbyTest {

    private GameServer server;
    private Store.User user;
    private Store.User winner;
    private Map<String, Object> win;
    private MainActivity main;
    private Fragment home;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        user = TestSupport.newUser();
        user.gold = 1234;
        user.diamond = 56;
        user.levelCode = 2;
        winner = TestSupport.newUser();
        winner.nickname = "幸运星星";
        // rooms.get(1) is the room the lobby lists first and opens with id 1. The winner's prize
        // and the one looker added below show up in the ticker and in that room's row.
        Store.Room pusher = server.store.rooms.get(1);
        win = CoinPusherRoutes.winner(server.store, pusher, winner, 0, "大奖", 888, 888);
        pusher.lookers.add(winner.uid);
        // Seating the winner in seat 0 of rooms.get(11) gives an arcade room one player. That room
        // shows a player count, and with idle-first on it moves behind the free one.
        server.store.rooms.get(11).seats[0] = winner.uid;
        TestSupport.storeLogin(user);
        Robolectric.buildActivity(SplAct.class).setup();
        main = TestSupport.follow(MainActivity.class);
        home = main.getSupportFragmentManager().findFragmentByTag("Main0");
    }

    @After
    public void tearDown() {
        // Undoes setUp's changes to rooms 1 and 11 and to the winners list, so later tests see
        // those rooms and winners as they were.
        server.store.rooms.get(1).lookers.clear();
        server.store.rooms.get(11).seats[0] = 0;
        server.store.winners.remove(win);
    }

    /**
     * A one-element array lets the lambda keep the polled intent. Intents with the
     * permission-request action are dropped while polling, so only an activity started by the
     * app's own code is returned.
     */
    private static Intent next() {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        return next[0];
    }

    private List<GameServer.Call> calls(String path) {
        // Filters by the Call's user object, so requests made with another user's login are not
        // counted.
        return server.calls(path).stream().filter(c -> c.user == user).collect(Collectors.toList());
    }

    /**
     * Empties the started-activity queue, so the next call to next returns only what the coming
     * tap starts.
     */
    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The room grid of page i, once it shows n rooms. */
    private RecyclerView rooms(int i, int n) {
        // Pager pages are found by FragmentPagerAdapter's tag "android:switcher:<pager
        // id>:<position>"; i is the page position, 0 for coin pushers and 1 for arcades.
        Fragment page = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_data + ":" + i);
        RecyclerView ry = page.getView().findViewById(R.id.ry_data);
        // Waits on the laid-out child count, so n must equal the number of rows the grid shows;
        // the tall screen qualifier lets every room of a page be laid out.
        TestSupport.idleUntil(() -> ry.getChildCount() == n);
        return ry;
    }

    private static String texts(RecyclerView ry, int row) {
        return TestSupport.texts(ry.getChildAt(row)).toString();
    }

    @Test
    public void lobbyShowsTheUserBannerTickerAndRoomsAndATapFollowsEach() {
        List<String> header = TestSupport.texts(home.getView());
        // levelCode 2 is shown as "VIP2", and gold and diamond as plain numbers, all set in setUp.
        assertTrue(header.toString(), header.containsAll(List.of(user.nickname, "VIP2", "1234", "56")));

        ViewFlipper ticker = home.getView().findViewById(R.id.nearby_flipper);
        TestSupport.idleUntil(() -> ticker.getChildCount() > 0);
        // The winner's nickname 幸运星星 appears with its middle characters masked as 幸**星; the room
        // name and the 888 prize come from the winner record made in setUp.
        assertEquals("用户幸**星在推币机1号中了大奖,共888分", ((TextView) ticker.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
        drain();
        ticker.performClick();
        assertEquals(AwardsRecordAct.class.getName(), next().getComponent().getClassName());

        Banner<?, ?> banner = home.getView().findViewById(R.id.iv_banner);
        // ViewPager2 holds its pages in an inner RecyclerView at child 0, so that view's children
        // are the laid-out banner pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        TestSupport.idleUntil(() -> pages.getChildCount() > 0);
        ViewPager2 vp = banner.getViewPager2();
        pages.getLayoutManager().findViewByPosition(vp.getCurrentItem()).performClick();
        Intent article = next();
        assertEquals(WebFontAct.class.getName(), article.getComponent().getClassName());
        // The first banner links to an article: the tap requests site/article/show with id 9 and
        // opens WebFontAct with the article's title in the "nav1" extra.
        assertTrue(calls("site/article/show").stream().anyMatch(c -> "9".equals(c.str("id"))));
        assertTrue(String.valueOf(article.getExtras().get("nav1")).contains("投币推动金币"));

        RecyclerView pushers = rooms(0, 4);
        // the two room pages load at once: the coin-pusher page's call is the one with type 1
        assertTrue(calls("game/room/index").stream().anyMatch(c -> "1".equals(c.str("type"))));
        assertTrue(texts(pushers, 0), texts(pushers, 0).contains("推币机1号") && texts(pushers, 0).contains("空闲中")
                && texts(pushers, 0).contains("1人围观中"));
        // Rows 1 to 3 carry the three out-of-service statuses that
        // aRoomOutOfServiceShowsWhyInsteadOfOpening taps.
        assertTrue(texts(pushers, 1).contains("故障中") && texts(pushers, 2).contains("离线中") && texts(pushers, 3).contains("锁机中"));
        pushers.getChildAt(0).performClick();
        Intent room = next();
        assertEquals(TBJGameAct.class.getName(), room.getComponent().getClassName());
        // The row passes the whole room bean in the "data" extra, and its id shows which room
        // opened.
        assertEquals(1, ((GameRoomBean.DataDTO) room.getSerializableExtra("data")).getId());

        // The segment's buttons are children of its first child, so index 1 switches the pager to
        // the arcade page.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.tabSegment1)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        RecyclerView arcades = rooms(1, 2);
        assertTrue(texts(arcades, 0), texts(arcades, 0).contains("街机1号") && texts(arcades, 0).contains("1人热玩中"));
        arcades.getChildAt(1).performClick();
        room = next();
        assertEquals(ArcadeGameAct.class.getName(), room.getComponent().getClassName());
        assertEquals(12, ((GameRoomBean.DataDTO) room.getSerializableExtra("data")).getId());
    }

    @Test
    public void aBannerAddressNoAppOpensLeavesTheLobbyAsItIs() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as a device: an intent no app takes throws
        Banner<?, ?> banner = home.getView().findViewById(R.id.iv_banner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        ViewPager2 vp = banner.getViewPager2();
        TestSupport.idleUntil(() -> pages.getChildCount() > 0);
        vp.setCurrentItem(vp.getCurrentItem() + 1, false); // the second banner: link type 1, a web address
        TestSupport.idleUntil(() -> pages.getLayoutManager().findViewByPosition(vp.getCurrentItem()) != null);
        // With checkActivities on, an intent that no activity resolves throws, so the test passes
        // only if the tap is handled and the lobby stays open.
        pages.getLayoutManager().findViewByPosition(vp.getCurrentItem()).performClick(); // threw before
        assertTrue(!main.isFinishing());
    }

    @Test
    public void aRoomOutOfServiceShowsWhyInsteadOfOpening() {
        RecyclerView pushers = rooms(0, 4);
        // Expected messages for rows 1 to 3, in the same order as the fault, offline and locked
        // statuses checked in the first test.
        String[] why = {"机器故障，暂时无法进入房间", "机器离线，暂时无法进入房间", "锁机中，暂时无法进入此房间"};
        for (int i = 1; i <= 3; i++) {
            drain();
            pushers.getChildAt(i).performClick();
            TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());
            assertEquals(why[i - 1], tip.tvMsg.getText().toString());
            // Cancelling the tip must not start the room: after the dialog closes, the
            // started-activity queue emptied by drain must still be empty.
            tip.tvCannal.performClick();
            TestSupport.idleUntil(() -> !tip.isShowing());
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void idleFirstPutsFreeRoomsFirstAndRefreshReloadsEveryPage() {
        rooms(0, 4);
        rooms(1, 2);
        int before = calls("game/room/index").size();
        // Toggling idle-first makes both room pages ask again, so exactly two new index calls are
        // awaited.
        home.getView().findViewById(R.id.iv_del_frist).performClick();
        TestSupport.idleUntil(() -> calls("game/room/index").size() == before + 2);
        // both pages ask again at once, in either order: the arcade page's call (type 2) asks for free rooms first
        assertTrue(calls("game/room/index").subList(before, before + 2).stream()
                .anyMatch(c -> "2".equals(c.str("type")) && "true".equals(c.str("idle_first"))));
        RecyclerView arcades = rooms(1, 2);
        // 街机1号 has the winner seated, so once free rooms come first 街机2号 moves to row 0; the wait
        // shows the new order has reached the grid.
        TestSupport.idleUntil(() -> texts(arcades, 0).contains("街机2号"));
        home.getView().findViewById(R.id.iv_del_refresh).performClick();
        // Refresh reloads both pages, so two more index calls are counted on top of the two from
        // the toggle.
        TestSupport.idleUntil(() -> calls("game/room/index").size() == before + 4);
    }

    @Test
    public void shortcutsOpenTheScreensTheyName() {
        // ids and opened pair up by index. The last shortcut starts an implicit ACTION_VIEW intent
        // with no component, so its action is compared instead of a class name.
        int[] ids = {R.id.lin_messagemanager, R.id.iv_rwfl, R.id.lin_jfdh, R.id.lin_incentive, R.id.iv_avatar, R.id.lin_ol_kf};
        String[] opened = {"MessageManagerAct", "RwflAct", "JFDHAct", "IncentiveAct", "EdieUserInfoAct", Intent.ACTION_VIEW};
        for (int i = 0; i < ids.length; i++) {
            drain();
            home.getView().findViewById(ids[i]).performClick();
            Intent next = next();
            String got = next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
            assertTrue(got + " for " + opened[i], got.endsWith(opened[i]));
        }
        // The gold shortcut switches MainActivity to the "Main2" tab instead of starting an
        // activity, and hides the home tab.
        home.getView().findViewById(R.id.lin_gold).performClick();
        TestSupport.idleUntil(() -> !main.getSupportFragmentManager().findFragmentByTag("Main2").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Main0").isHidden());
    }
}
