/*
 * Steps CustomCountDownTime on a TextView inside a fresh CallerAct by moving Robolectric's paused
 * main looper forward with pass(). At each step it checks the text, clickability, text colour and
 * the resource id of the background. WatchTimerTaskUtils ticks are gathered by into() and awaited
 * through TestSupport.idleUntil in wall-clock time, because the test also measures real elapsed
 * milliseconds.
 */
package com.android.common_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.android.commonui.CallerAct;
import com.drasario.yinbaocw.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** CustomCountDownTime on a send-code button and WatchTimerTaskUtils' per-second countdown. */
@RunWith(RobolectricTestRunner.class)
public class TimersTest {

    private CallerAct act;
    private TextView button;

    @Before
    public void setUp() {
        act = CallerAct.start();
        button = new TextView(act);
        // A starting colour of blue lets the no-colour countdown show that its colour is left
        // alone.
        button.setTextColor(Color.BLUE);
        act.content.addView(button);
    }

    private static void pass(long ms) {
        // Advances the looper clock by ms and runs everything due by then; pass(0) runs only what
        // start() has already posted, such as the first tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int background() {
        // Backgrounds are compared by the drawable resource they were inflated from, not by
        // drawable instance.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void sendCodeButtonCountsDownLockedThenOffersToSendAgain() {
        int counting = com.android.commonui.R.drawable.gen_white_5;
        // 3000 ms in 1000 ms steps: at 0 ms the text shows 3 after the prefix, at 1000 ms it shows
        // 2, and the further 2100 ms reach 3100 ms, past the 3000 ms total, so onFinish has run.
        CustomCountDownTime timer = new CustomCountDownTime(act, button, 3000, 1000, R.color.black, "重新获取", com.android.commonui.R.drawable.gen_blue_90, counting);
        // The prefix is set before start() so the very first tick already carries it.
        timer.setFraStr("剩余");
        timer.start();
        pass(0);
        assertEquals("剩余3", button.getText().toString());
        assertFalse(button.isClickable());
        assertEquals(act.getColor(R.color.black), button.getCurrentTextColor());
        assertEquals(counting, background());
        pass(1000);
        assertEquals("剩余2", button.getText().toString());
        pass(2100);
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isClickable());
        assertEquals(com.android.commonui.R.drawable.gen_blue_90, background());
    }

    @Test
    public void countdownWithoutAColourKeepsTheButtonsColour() {
        // This constructor takes no colour; the total of 1000 ms is one step, so the extra 1100 ms
        // below reaches the finish.
        new CustomCountDownTime(act, button, 1000, 1000, "获取验证码").start();
        pass(0);
        assertEquals(Color.BLUE, button.getCurrentTextColor());
        pass(1100);
        assertEquals("获取验证码", button.getText().toString());
        assertEquals(Color.BLUE, button.getCurrentTextColor());
    }

    @Test
    public void countdownWithoutAButtonRunsToItsEnd() {
        boolean[] finished = {false};
        // The constructor without a button still counts down; super.onFinish() runs first so the
        // class's own finish handling works with no button before the flag is set.
        new CustomCountDownTime(act, 1000, 1000, "获取验证码") {
            @Override
            public void onFinish() {
                super.onFinish();
                finished[0] = true;
            }
        }.start();
        pass(1100);
        assertTrue(finished[0]);
    }

    /** Records the ticks and the close of one countdown. */
    private static WatchTimerTaskUtils.WatchListance into(List<String> out) {
        // Ticks are stored as decimal strings and the close as "close", in arrival order, so one
        // list shows both the sequence and where it stopped.
        return new WatchTimerTaskUtils.WatchListance() {
            @Override
            public void getWgTimer(int left) {
                out.add(String.valueOf(left));
            }

            @Override
            public void Close() {
                out.add("close");
            }
        };
    }

    @Test
    public void watchTimerTicksEverySecondDownToCloseAndRunsOneCountdownAtATime() {
        // none left over: a count that can't close on its own before it is cancelled here (its close would cancel the next)
        new WatchTimerTaskUtils(act, 1000, into(new CopyOnWriteArrayList<>())).WatchCloseTask();
        // CopyOnWriteArrayList lets idleUntil read the lists while ticks are still being added to
        // them.
        List<String> first = new CopyOnWriteArrayList<>(), second = new CopyOnWriteArrayList<>(), third = new CopyOnWriteArrayList<>();
        long start = System.currentTimeMillis();
        new WatchTimerTaskUtils(act, 3, into(first));
        // Created while the first count is still running; the asserts below show it records
        // nothing, even after the first one closes.
        new WatchTimerTaskUtils(act, 5, into(second));
        TestSupport.idleUntil(() -> first.contains("close"));
        // A count of 3 delivers 2, 1 and 0 before closing, and at least 1900 ms of real time pass,
        // so the ticks are about a second apart.
        assertTrue(System.currentTimeMillis() - start >= 1900);
        assertEquals(Arrays.asList("2", "1", "0", "close"), first);
        assertTrue(second.isEmpty());
        // With no count given the first tick reads 59, so the default start is 60.
        new WatchTimerTaskUtils(act, into(third));
        TestSupport.idleUntil(() -> third.size() == 1);
        assertEquals("59", third.get(0));
        // Closing through a new instance ends third's countdown too, so no ticks carry over into
        // later tests.
        new WatchTimerTaskUtils(act, into(third)).WatchCloseTask();
    }
}
