/*
 * Limits how many coins one user can insert in a room within a 600-second cycle. A one-second
 * timer on the WsUtils executor counts the cycle down and, at zero, clears the local total and
 * reopens the cycle. addCoin adds each insert to that total, getCoin replaces it with the server's
 * total for the room, and isInCycle compares it with the 500 limit. showDialog tells the user the
 * limit was reached, and close stops the timer and resets the state.
 */
package com.drasario.arcadegame.utils;

import android.content.Context;
import android.util.Log;

import com.android.common_utils.socket.WsUtils;
import com.android.commonui.weight.GameCommDialog;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.ArcadeGameCoinsBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 冲币机 时间策略
 * <p>
 * Caps coin input per user at 500 within a 600-second window, checked against the server's
 * total for the room.
 */
public class CoinMachineUtils {
    private static final String TAG = CoinMachineUtils.class.getName();
    private final int maxInitialLimit = 500;// 一定时间  单用户 只能 投500 个币
    private Context context;
    /**
     * The timer thread, the network callback and callers all touch this count, so it is volatile.
     * The updates in addCoin and in the reset share the instance monitor.
     */
    private volatile int totalCoins;
    private int newTotalCoins;
    private volatile boolean inCycle = true;
    private static ScheduledFuture TbTimerTask; //定时器
    private static ScheduledFuture totalTimerTask; //定时器
    /**
     * Seconds left in the cycle. The timer's first run is immediate and takes 600 to 599, so the
     * reset happens on the 600th tick.
     */
    private long totalTime = 600;
    private GameCommDialog coinDialog;
    private int roomId;

    public CoinMachineUtils(Context context, int roomId) {
        this.context = context;
        this.roomId = roomId;
        TbTimerTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                --totalTime;
                // The reset holds the same lock as addCoin, so an insert lands either before the
                // count is cleared or after it, never in between.
                if (totalTime <= 0) {   // 周期结束后重置投币计数
                    synchronized (CoinMachineUtils.this) {
                        totalTime = 600;
                        totalCoins = 0;
                        inCycle = true;
                    }
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * 每次投入时 累加新币总数
     */
    public synchronized void addCoin(int newCoins) {
        // Adds to the local count; a later getCoin response overwrites it with the server's
        // figure.
        newTotalCoins = newCoins;
        totalCoins += newTotalCoins;
    }

    /**
     * 投币总币 判断
     */
    public boolean getCoin() {
        // Asks the server for the room's total. The request runs on an IO thread and the response
        // is handled on the main thread.
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        // 限制币 检测是否超过500币
        RetrofitUtils.getInstance().total(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Data<ArcadeGameCoinsBean>>() {
                    @Override
                    protected void onDefeated(String errorMsg) {
                    }

                    @Override
                    protected void onCustomNext(Data<ArcadeGameCoinsBean> data) {
                        Log.e(TAG, "获取10分钟内用户投币数量: " + data.data.getTotal());
                        totalCoins = data.data.getTotal();
                        // The server total must stay below the limit: 499 keeps the cycle open,
                        // and 500 closes it.
                        inCycle = totalCoins < maxInitialLimit;
                    }
                });
        // Returns the flag as it stands at the time of the call. The response above sets it later,
        // so the server's figure shows up in following calls.
        return inCycle;
    }

    //是否在时间周期内
    public boolean isInCycle() {
        // Here reaching the limit still counts: a total of exactly 500 stays in the cycle, and 501
        // does not.
        inCycle = totalCoins <= maxInitialLimit;
        return inCycle;
    }

    public void showDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (coinDialog == null) {
            coinDialog = new GameCommDialog(context, new GameCommDialog.DialogOnClick() {
                @Override
                public void onClick() {
                    coinDialog.dismiss();
                }

                @Override
                public void onCannalBtn() {

                }
            }, "提示", "每局限投500币，您已超出限制，可结算后重新进入房间。", "", "确定");
            coinDialog.setIsCannal(true);
            coinDialog.show();
        } else {
            coinDialog.show();
        }
    }

    public void close() {
        Log.e(TAG, "投币限制已关闭 =>>>>>>>>");
        // Clearing the count and reopening the cycle lets a new session start without the limit.
        // cancel(true) also interrupts a tick that is running.
        totalCoins = 0;
        this.inCycle = true;
        if (TbTimerTask != null) {
            TbTimerTask.cancel(true);
            TbTimerTask = null;
        }
        if (totalTimerTask != null) {
            totalTimerTask.cancel(true);
            totalTimerTask = null;
        }
        if (coinDialog != null) {
            coinDialog.dismiss();
        }
    }

}
