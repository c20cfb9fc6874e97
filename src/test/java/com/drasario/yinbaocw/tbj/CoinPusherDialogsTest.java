/*
 * Covers the coin-pusher room's overlays through a CoinPusherRoom harness, created before each
 * test and closed after it, which exposes the server, the room, the signed-in user me, the game
 * controller and helpers to open, tap, call and listen. Tests send a barrage phrase and check the
 * socket broadcast, the delayed DanmuView and the 30-second limit. They open the jackpot,
 * settings, fault-report and customer-service overlays. They claim a winner reward once, exchange
 * points and react to AutonymErrorBus. They also check that the music player is released on pause
 * and on a settings toggle, and that the winners list pages and comes back after recreation.
 */
package com.drasario.yinbaocw.tbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.weight.DanmuView;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.drasario.yinbaocw.ui.tbjgame.dialog.AutonymDialog;
import com.drasario.yinbaocw.ui.tbjgame.fragment.JPFrament;
import com.drasario.yinbaocw.ui.tbjgame.fragment.TbjJFDHFragment;
import com.jaldador.netword.eventbus.AutonymErrorBus;

import org.greenrobot.eventbus.EventBus;

import standin.CoinPusherRoutes;
import standin.Store;

/** The barrage and the room's own dialogs (jackpot, settings, fault report, customer service). */
@RunWith(RobolectricTestRunner.class)
public class CoinPusherDialogsTest {
    private CoinPusherRoom r;
    private TBJGameAct act;

    @Before
    public void setUp() {
        r = new CoinPusherRoom();
    }

    @After
    public void tearDown() {
        r.close();
    }

    /**
     * Waits for laid-out children, so count must match the rows actually on screen.
     */
    private static RecyclerView rows(android.view.View parent, int id, int count) {
        RecyclerView list = parent.findViewById(id);
        TestSupport.idleUntil(() -> list.getChildCount() == count);
        return list;
    }

    @Test
    public void barragePhraseReachesEveryoneInTheRoomOncePerThirtySeconds() throws Exception {
        Store.User other = TestSupport.newUser();
        // The listener is attached before the other user enters, so any broadcast sent to them is
        // captured.
        List<Map<?, ?>> heard = r.listen(other);
        // The other user joins room 1 as a viewer, which makes them a recipient of the barrage.
        r.call(other, "game/room/look", "{\"id\":1}");
        act = r.open();
        r.tap(R.id.lin_danmu);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Six phrases are laid out, and child 1 is the phrase sent below.
        RecyclerView phrases = rows(pop.getContentView(), R.id.ry_damu, 6);
        assertEquals("加油", TestSupport.texts(phrases.getChildAt(1)).get(0));
        phrases.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> heard.stream().anyMatch(m -> "加油".equals(m.get("content"))));
        List<View> shown = new ArrayList<>();
        ((ViewGroup) act.findViewById(R.id.rl_back)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Each poll advances the main looper clock by 100 ms, so the 2.1 s delay passes within
        // about 21 polls.
        TestSupport.idleUntil(() -> {  // the room shows it 2.1 s after it came
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !shown.isEmpty();
        });
        assertTrue(shown.get(0) instanceof DanmuView);
        // The shown line is the sender's nickname followed by the phrase.
        assertTrue(TestSupport.texts(shown.get(0)).contains(r.me.nickname + "加油"));

        // A second phrase within 30 s is stopped with a toast; the socket has received only the
        // first barrage.
        phrases.getChildAt(2).performClick();
        assertEquals("弹幕30秒发送一次", ShadowToast.getTextOfLatestToast());
        assertEquals(1, r.server.socket.received.stream().filter(m -> "barrage".equals(m.get("type"))).count());
    }

    @Test
    public void jackpotSettingsFaultReportAndServiceOpenFromTheRoom() {
        act = r.open();
        r.tap(R.id.lin_jl);
        Dialog jp = ShadowDialog.getLatestDialog();
        assertEquals("12000", ((TextView) jp.findViewById(R.id.tv_jl_count)).getText().toString());
        assertEquals(List.of("奖池", "12000", "JP1", "8000", "JP2", "3000", "JP3", "1000"), TestSupport.texts(jp.getWindow().getDecorView()));
        jp.dismiss();

        r.tap(R.id.iv_setting);
        Dialog settings = ShadowDialog.getLatestDialog();
        ((Switch) settings.findViewById(R.id.sw_zj)).setChecked(false);
        settings.findViewById(R.id.tv_next).performClick();
        assertFalse(TBJGameAct.AudioFlag);
        assertFalse(act.getSharedPreferences("base_ui", 0).getBoolean("isAudio", true));

        r.tap(R.id.lin_yy);
        // The report button is used only after me holds seat 0 and the button is shown.
        TestSupport.idleUntil(() -> r.room.seats[0] == r.me.uid && act.findViewById(R.id.iv_wx).isShown());
        r.tap(R.id.iv_wx);
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("保修", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView reasons = rows(report.getWindow().getDecorView(), R.id.ry_data, 4);
        reasons.getChildAt(1).findViewById(R.id.lin_back).performClick();
        // The condition is already true; it only lets idleUntil run pending work before the
        // submit.
        TestSupport.idleUntil(() -> true);
        report.findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("画面卡顿", r.server.calls("game/play/fix").get(0).str("reason"));
        // Submitting the same fault again gives the repeat-report toast.
        report.findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> "已提交过该故障，请勿重复报修".equals(ShadowToast.getTextOfLatestToast()));

        r.tap(R.id.iv_kf);
        // Customer service opens an ACTION_VIEW intent rather than a screen inside the app.
        Intent kf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, kf.getAction());
        assertTrue(kf.getDataString().startsWith("https://work.weixin.qq.com/kfid/"));
    }

    /** Fragments (and their children's) that fragment f shows, depth first. */
    private static List<Fragment> all(Fragment f, List<Fragment> out) {
        // Each parent is added before its children, depth first.
        out.add(f);
        for (Fragment c : f.getChildFragmentManager().getFragments()) all(c, out);
        return out;
    }

    private <T extends Fragment> T shown(String tag, Class<T> type) {
        // The target type may sit in a child of the tagged fragment, so the wait covers both the
        // tag appearing and the child being attached.
        TestSupport.idleUntil(() -> act.getSupportFragmentManager().findFragmentByTag(tag) != null
                && all(act.getSupportFragmentManager().findFragmentByTag(tag), new ArrayList<>()).stream().anyMatch(type::isInstance));
        return type.cast(all(act.getSupportFragmentManager().findFragmentByTag(tag), new ArrayList<>()).stream()
                .filter(type::isInstance).findFirst().get());
    }

    @Test
    public void rulesWinnersClaimedOncePointsExchangeAndRealNamePromptFromTheRoom() {
        // One winner entry for me, worth 300 points and 300 coins.
        Map<String, Object> win = CoinPusherRoutes.winner(r.server.store, r.room, r.me, 7, "全盘", 300, 300);
        r.me.integral = 500;
        act = r.open();
        // The baseline is taken after opening, so opening the rules must add exactly one config
        // fetch.
        int configs = r.server.calls("site/data/config").size();
        r.tap(R.id.lin_gz);
        TestSupport.idleUntil(() -> r.server.calls("site/data/config").size() == configs + 1);
        ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("RuleDialog")).dismiss();

        r.tap(R.id.lin_fjj);
        JPFrament whole = shown("1", JPFrament.class);
        RecyclerView rows = rows(whole.getView(), R.id.ry_data, 1);
        assertTrue(TestSupport.texts(rows.getChildAt(0)).containsAll(List.of("300分", "300币", "领取奖励")));
        rows.getChildAt(0).findViewById(R.id.tv_gen).performClick();
        TestSupport.idleUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.idleUntil(() -> "已经奖励".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_gen)).getText().toString()));
        rows.getChildAt(0).findViewById(R.id.tv_gen).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals(1, r.server.calls("game/winner/reward").size());
        // One 300-coin claim takes gold to 1300; the second tap added nothing and made no second
        // reward call.
        assertEquals(1300, r.me.gold);
        ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("1")).dismiss();

        r.tap(R.id.lin_recharge);
        TbjJFDHFragment exchange = shown("rechargeDialog", TbjJFDHFragment.class);
        TestSupport.idleUntil(() -> "500".equals(((TextView) exchange.getView().findViewById(R.id.tv_user_jf)).getText().toString()));
        exchange.getView().findViewById(R.id.tv_all).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tap guard wants a second since the last tap
        exchange.getView().findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> r.me.integral == 0);
        // Exchanging all 500 points adds 50 gold: 1300 to 1350.
        assertEquals(1350, r.me.gold);

        // Posting this bus event makes the room show AutonymDialog.
        EventBus.getDefault().post(new AutonymErrorBus());
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AutonymDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void roomMusicStoppedByAPauseOrTheSettingsIsReleasedWhenItStartsAgain() {
        act = r.open();
        // The music helper and its player are private, so they are read by reflection.
        Object music = ReflectionHelpers.getField(act, "musicUtils");
        MediaPlayer first = ReflectionHelpers.getField(music, "bcMusicMediaPlayer");
        // Pause then resume must release the first player (state END) and play a new one.
        r.game.pause().resume();
        MediaPlayer second = ReflectionHelpers.getField(music, "bcMusicMediaPlayer");
        assertTrue(second.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // The settings switch is turned off, then on, each time confirmed through the settings
        // dialog.
        for (boolean on : new boolean[]{false, true}) {
            r.tap(R.id.iv_setting);
            Dialog settings = ShadowDialog.getLatestDialog();
            ((Switch) settings.findViewById(R.id.sw_zj)).setChecked(on);
            settings.findViewById(R.id.tv_next).performClick();
        }
        assertTrue(((MediaPlayer) ReflectionHelpers.getField(music, "bcMusicMediaPlayer")).isPlaying());
        // The second player is released when the music starts again.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }


    private static View row(RecyclerView list, int position) {
        // Scrolling first gets a holder bound for a position that is off screen.
        list.scrollToPosition(position);
        TestSupport.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void winnersListShowsItsFirstPageAgainAfterAClaimAndComesBackWithARecreatedRoom() {
        // Twelve entries mean a first page of 10 and two more on the next page.
        for (int i = 1; i <= 12; i++) CoinPusherRoutes.winner(r.server.store, r.room, r.me, 7, "全盘", 100 + i, 100 + i);
        act = r.open();
        r.tap(R.id.lin_fjj);
        RecyclerView rows = shown("1", JPFrament.class).getView().findViewById(R.id.ry_data);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        // The last row of the first page is brought into view before the drag that loads more.
        row(rows, 9);
        // Dragging on the list's parent pulls the next page, bringing the count to 12.
        TestSupport.drag((View) rows.getParent(), 0.8f, 0.2f);
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        row(rows, 0).findViewById(R.id.tv_gen).performClick();
        // After a claim the list reloads its first page, 10 rows, with row 0 marked as claimed.
        TestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 10
                && "已经奖励".equals(((TextView) row(rows, 0).findViewById(R.id.tv_gen)).getText().toString()));

        // After recreation the winners dialog comes back under tag 1 and loads its first page
        // again.
        r.game.recreate();
        act = r.game.get();
        RecyclerView again = shown("1", JPFrament.class).getView().findViewById(R.id.ry_data);
        TestSupport.idleUntil(() -> again.getAdapter().getItemCount() == 10);
        // The latest winner/lists call still carries room_id 1.
        assertEquals(1, r.server.calls("game/winner/lists").get(r.server.calls("game/winner/lists").size() - 1).integer("room_id", 0));
    }
}
