package com.drasario.yinbaocw.tbj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Store;

/** Jobs 5 and 6: the barrage and the room's own dialogs (jackpot, settings, fault report, customer service). */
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

    private static RecyclerView rows(android.view.View parent, int id, int count) {
        RecyclerView list = parent.findViewById(id);
        TestSupport.idleUntil(() -> list.getChildCount() == count);
        return list;
    }

    @Test
    public void barragePhraseReachesEveryoneInTheRoomOncePerThirtySeconds() throws Exception {
        Store.User other = TestSupport.newUser();
        List<Map<?, ?>> heard = r.listen(other);
        r.call(other, "game/room/look", "{\"id\":1}");
        act = r.open();
        r.tap(R.id.lin_danmu);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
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
        TestSupport.idleUntil(() -> {  // the room shows it 2.1 s after it came
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !shown.isEmpty();
        });
        assertTrue(shown.get(0) instanceof DanmuView);
        assertTrue(TestSupport.texts(shown.get(0)).contains(r.me.nickname + "加油"));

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
        TestSupport.idleUntil(() -> r.room.seats[0] == r.me.uid && act.findViewById(R.id.iv_wx).isShown());
        r.tap(R.id.iv_wx);
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("保修", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView reasons = rows(report.getWindow().getDecorView(), R.id.ry_data, 4);
        reasons.getChildAt(1).findViewById(R.id.lin_back).performClick();
        TestSupport.idleUntil(() -> true);
        report.findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("画面卡顿", r.server.calls("game/play/fix").get(0).str("reason"));
        report.findViewById(R.id.tv_next).performClick();
        TestSupport.idleUntil(() -> "已提交过该故障，请勿重复报修".equals(ShadowToast.getTextOfLatestToast()));

        r.tap(R.id.iv_kf);
        Intent kf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, kf.getAction());
        assertTrue(kf.getDataString().startsWith("https://work.weixin.qq.com/kfid/"));
    }
}
