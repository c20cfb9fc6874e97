/*
 * Configures automatic coin spending. A switch toggles auto mode, one seek bar picks a total coin
 * count capped at the user's gold, and another picks coins per second. Confirming with the switch
 * on starts a repeating task on the WsUtils scheduled executor. Every second that task hands a
 * chunk of coins to the CoinListence callback until the chosen total is used up; the dialog
 * dismisses either way. The task handle is static, so starting a new task from any instance
 * cancels one still running.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.android.common_utils.socket.WsUtils;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TbjAutoDialog extends Dialog {

    /**
     * Shared by all instances, so startTask cancels an earlier dialog's task before scheduling its
     * own. The running task clears this field itself when it finishes.
     */
    private static ScheduledFuture autoTbTask;

    public interface CoinListence {
        void onClick(int coin);
    }

    CoinListence listence;
    private int roomId;
    private int userId;
    /**
     * Remaining gold budget. It starts at the user's gold when the dialog is built and drops by
     * each full-speed chunk sent.
     */
    int imax;

    public TbjAutoDialog(Context context, int roomId, int userId, CoinListence listence) {
        super(context);
        this.listence = listence;
        this.roomId = roomId;
        this.userId = userId;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        setContentView(R.layout.dialog_tbj_auto);

        TextView tvAutoState = findViewById(R.id.tv_state);
        Switch swAuto = findViewById(R.id.sw_auto);

        swAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvAutoState.setText(isChecked ? "打开" : "关闭");
            }
        });

        TextView tvTbCount = findViewById(R.id.tv_tb_count);
        SeekBar sbCount = findViewById(R.id.seek_count);
        // The gold string is parsed as an int, both to cap the count bar and to seed imax. A
        // non-numeric value throws NumberFormatException during construction.
        sbCount.setMax(imax = Integer.parseInt(UserInfoUtil.getUserInfoBean().getInfo().getGold()));
        sbCount.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTbCount.setText(progress + "币");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        TextView tvTbSpeed = findViewById(R.id.tv_tb_speed);
        SeekBar sbSpeed = findViewById(R.id.seek_speed);
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTbSpeed.setText(progress + "币/秒");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bar values are read at click time. With the switch off, nothing is
                // scheduled.
                if (swAuto.isChecked()) {
                    startTask(sbCount.getProgress(), sbSpeed.getProgress());
                }
                dismiss();
            }
        });
    }

    private void startTask(int count, int speed) {
        // A zero count or zero speed never schedules a task.
        if (speed <= 0 || count <= 0) {
            return;
        }
        // The previous task is cancelled with interruption, so at most one auto task is scheduled
        // at a time.
        if (autoTbTask != null) {
            autoTbTask.cancel(true);
            autoTbTask = null;
        }
        // Zero initial delay sends the first chunk immediately, then once every 1000 ms. The
        // callback runs on the executor's thread.
        autoTbTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            int nCount = count;

            @Override
            public void run() {
                // Example with count 25, speed 10 and imax 100: the ticks send 10, then 10, then
                // the leftover 5, and the task stops. If imax has fallen below speed, the whole
                // remainder goes in one call; with imax 15, the ticks send 10 and then 15.
                if (nCount >= speed) {
                    if (imax >= speed) {
                        nCount = nCount - speed;
                        imax = imax - speed;
                        listence.onClick(speed);
                    } else {
                        listence.onClick(nCount);
                        nCount = 0;
                    }
                } else {
                    listence.onClick(nCount);
                    nCount = 0;
                }
                // The task cancels itself from inside its own run once everything is sent.
                if (nCount == 0) {
                    autoTbTask.cancel(true);
                    autoTbTask = null;
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }
}
