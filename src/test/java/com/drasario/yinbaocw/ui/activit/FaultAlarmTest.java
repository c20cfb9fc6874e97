/*
 * setUp logs a fresh user in through the splash to the main screen, waits for its socket to
 * connect, then starts WroingAct and waits for its TTSUtil. Tests report faults as a second user
 * through the test server's fix route. They read the resulting rows, the text the TextToSpeech
 * shadow recorded and the SoundPool playbacks. tearDown restores the static
 * TBJGameAct.AudioLocationFlag, which one test switches off and which would otherwise stay off for
 * later tests.
 */
package com.drasario.yinbaocw.ui.activit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common_utils.TimeUtils;
import com.android.common_utils.socket.bean.WoringBean;
import com.android.commonui.R;
import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.TestSupport;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;
import com.drasario.yinbaocw.utils.TTSUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.GameServer;
import standin.Store;

/**
 * The fault-alarm monitor (WroingAct, an orphan started by an intent): a fault another player reports in a room
 * reaches it as the socket "fix" message, which lists the alarm, plays the alarm sound and speaks the room through TTSUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class FaultAlarmTest {

    private GameServer server;
    private WroingAct act;
    private ShadowTextToSpeech tts;
    private Store.User other;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        TestSupport.storeLogin(TestSupport.newUser());
        Robolectric.buildActivity(SplAct.class).setup();
        TestSupport.follow(MainActivity.class);
        // The alarm travels over the socket, so the connection must be open before any fault is
        // reported.
        TestSupport.idleUntil(() -> server.socket.openConnections() > 0);
        act = Robolectric.buildActivity(WroingAct.class).setup().get();
        // The TextToSpeech created by then is taken as the monitor's, and its shadow is used to
        // fire init and read spoken text.
        TestSupport.idleUntil(() -> act.ttsUtil != null);
        tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        other = TestSupport.newUser();
    }

    @After
    public void tearDown() {
        TBJGameAct.AudioLocationFlag = true;
    }

    /** Another player reports a fault in a room: the stand-in server raises the alarm on the open sockets. */
    private void fix(int room, String reason) throws Exception {
        // Numbers in the parsed reply come back as Double, so the code is compared with 200.0.
        assertEquals(200.0, TestSupport.call(other, "game/play/fix", "{\"room_id\":" + room + ",\"reason\":\"" + reason + "\"}").get("code"));
    }

    private List<String> rows() {
        RecyclerView ry = act.findViewById(com.drasario.yinbaocw.R.id.ry_data);
        // Without a measure and layout pass, the RecyclerView creates no child views; 720×2000
        // leaves room for every row.
        ry.measure(0, 0);
        ry.layout(0, 0, 720, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ry.getChildCount(); i++) out.addAll(TestSupport.texts(ry.getChildAt(i)));
        return out;
    }

    private SoundPool pool() {
        // The SoundPool is a private field of mediaUtils, read by reflection to reach its shadow.
        return ReflectionHelpers.getField(act.mediaUtils, "soundPool");
    }

    @Test
    public void reportedFaultsAreListedNewestFirstSoundedAndTheirRoomSpoken() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        // Chinese must be made available before init is fired, or the language isn't set.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.CHINA, tts.getCurrentLanguage());
        long before = System.currentTimeMillis();
        fix(1, "推板不动");
        TestSupport.idleUntil(() -> act.adapter.getData().size() == 1);
        fix(2, "画面卡顿");
        TestSupport.idleUntil(() -> act.adapter.getData().size() == 2);

        assertEquals("报警记录", ((TextView) act.title.findViewById(R.id.titleText)).getText().toString());
        List<WoringBean> alarms = act.adapter.getData();
        // The list is newest first, so index 1 holds the first report and its time can't precede
        // the start of the test.
        assertTrue(alarms.get(1).getTime() >= before && alarms.get(0).getTime() <= System.currentTimeMillis());
        String fmt = "yyyy-MM-dd HH:mm:ss";
        // Each row's texts join the reason and the time formatted with the same pattern.
        assertEquals(List.of("画面卡顿" + TimeUtils.long2Str(alarms.get(0).getTime(), fmt),
                "推板不动" + TimeUtils.long2Str(alarms.get(1).getTime(), fmt)), rows());
        // The init message is spoken first, then each room's title in report order, queued so the
        // second doesn't cut off the first.
        assertEquals(List.of("初始化成功", "推币机1号", "推币机2号"), tts.getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
        // The alarm sound is played once per reported fault.
        assertEquals(2, shadowOf(pool()).getResourcePlaybacks(R.raw.a5).size());
    }

    @Test
    public void withoutChineseVoiceAndWithGameSoundsOffTheAlarmIsOnlyListed() throws Exception {
        TBJGameAct.AudioLocationFlag = false;
        // No Chinese availability is added, so a successful init still speaks 初始化失败.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        fix(3, "其他故障");
        TestSupport.idleUntil(() -> act.adapter.getData().size() == 1);

        // room_id holds the room's title text, not its number.
        assertEquals("推币机3号", act.adapter.getData().get(0).getRoom_id());
        assertEquals(List.of("初始化失败", "推币机3号"), tts.getSpokenTextList());
        // With game sounds off, no alarm sound is played at all.
        assertFalse(shadowOf(pool()).wasResourcePlayed(R.raw.a5));
    }

    @Test
    public void ttsReportsStartDoneErrorsAndAFailedEngineToItsListener() {
        List<String> heard = new ArrayList<>();
        TTSUtil.TTSListener rec = new TTSUtil.TTSListener() {
            public void onInitSuccess() { heard.add("init"); }
            public void onInitFailure() { heard.add("initFailed"); }
            public void onSpeechStart() { heard.add("start"); }
            public void onSpeechDone() { heard.add("done"); }
            public void onSpeechError(String e) { heard.add(e); }
        };
        // A second TTSUtil makes its own TextToSpeech, and s is that instance's shadow.
        TTSUtil util = new TTSUtil(act, rec);
        ShadowTextToSpeech s = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // An ERROR init reports a failure, then a SUCCESS init with Chinese available reports
        // success.
        s.getOnInitListener().onInit(TextToSpeech.ERROR);
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        s.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        util.speak("推币机1号");
        TestSupport.idleUntil(() -> heard.contains("done"));
        // ERROR_NETWORK is -6, which appears in the message passed to onSpeechError.
        s.getUtteranceProgressListener().onError("tts_0", TextToSpeech.ERROR_NETWORK);

        // The listener gets one callback per event, in the order the events happened.
        assertEquals(List.of("initFailed", "init", "start", "done", "utterance tts_0 failed, error code -6"), heard);
        assertTrue(s.getSpokenTextList().contains("推币机1号"));
    }
}
