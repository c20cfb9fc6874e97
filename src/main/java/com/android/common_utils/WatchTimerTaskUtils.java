/*
 * Runs a once-per-second countdown on WsUtils's shared scheduled executor, reporting each new
 * count to a WatchListance and calling Close once the count reaches zero. The task handle is
 * static. While one instance's task is live, a newly constructed instance schedules nothing, and
 * its count is never decremented. WatchCloseTask clears the handle so that the next instance can
 * start.
 */
package com.android.common_utils;

import android.content.Context;

import com.android.common_utils.socket.WsUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WatchTimerTaskUtils {

    private static final String TAG = "WatchTimerTaskUtils";
    private Context context;
    private static ScheduledFuture wgTimerTask;
    // Set on the caller's thread and counted down on the executor's, so volatile.
    private volatile int wgTimer = 60;
    WatchListance watchListance;

    public WatchTimerTaskUtils(Context context, int wgTimer, WatchListance watchListance) {
        this.context = context;
        this.wgTimer = wgTimer;
        this.watchListance = watchListance;
        initTask();
    }
    public WatchTimerTaskUtils(Context context, WatchListance watchListance) {
        this.context = context;
        this.watchListance = watchListance;
        initTask();
    }
    // Counts down once per second; only one task runs at a time across instances
    private void initTask() {
        if (wgTimerTask == null) {
            wgTimerTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // The first run comes at once (delay 0). With the default 60, the listener
                    // first gets 59, and Close follows the run that reports 0.
                    wgTimer--;
                    watchListance.getWgTimer(wgTimer);
                    if (wgTimer <= 0) {
                        WatchCloseTask();
                        watchListance.Close();
                    }
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * A running task reads the new value on its next tick, so this restarts the count without
     * rescheduling.
     */
    public void setWgTimer(int wgTimer) {
        this.wgTimer = wgTimer;
    }

    public void WatchCloseTask() {
        if (wgTimerTask != null){
            wgTimerTask.cancel(true);
            wgTimerTask = null;
        }
    }

    public interface WatchListance {
        void getWgTimer(int wgTimer);
        void Close();
    }

    public void setWatchListance(WatchListance watchListance) {
        this.watchListance = watchListance;
    }
}
