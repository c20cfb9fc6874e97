/*
 * Wraps a SoundPool with five preloaded effects that onLoadMp3 plays once by number 1 to 5. Effect
 * 2 is also played as a loop by playPrizeVideo and paused by stopPrizeVideo. When the static
 * TBJGameAct.AudioLocationFlag is false, these three methods return without acting. isLoopPlay
 * stops playPrizeVideo from starting a second loop until stopPrizeVideo resets it. onDestroy
 * releases the pool and must be the last call.
 */
package com.drasario.yinbaocw.ui.tbjgame.utils;

import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

import com.android.commonui.R;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;

public class MediaUtils {
    SoundPool soundPool;

    private int soundId1;
    private int soundId2;
    private int soundId3;
    private int soundId4;
    private int soundId5;

    boolean isLoopPlay = false;

    /**
     * At most six streams play at once. Loading is asynchronous, so a play issued right after
     * construction may produce no sound.
     */
    public MediaUtils(Context context) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(6)
                .build();

        soundId1 = soundPool.load(context, R.raw.player_prize_audio, 1);
        soundId2 = soundPool.load(context, R.raw.player_prize_video, 1);
        soundId3 = soundPool.load(context, R.raw.prop_share_url, 1);
        soundId4 = soundPool.load(context, R.raw.lottery_palyer_audio, 1);
        //最后剩余5秒倒计时
        soundId5 = soundPool.load(context, R.raw.a5, 1);
    }

    public void onLoadMp3(Context context, int type) {
        if (!TBJGameAct.AudioLocationFlag) {
            // 静默模式懂串
            return;
        }
        // Any type outside 1 to 5 leaves soundId at 0, which matches no loaded sound.
        int soundId = 0;
        if (type == 1) {
            soundId = soundId1;
        } else if (type == 2) {
            soundId = soundId2;
        } else if (type == 3) {
            soundId = soundId3;
        } else if (type == 4) {
            soundId = soundId4;
        } else if (type == 5) {
            soundId = soundId5;
        }
        // Full volume on both channels, priority 1, loop 0 (play once), normal rate.
        soundPool.play(soundId, 1, 1, 1, 0, 1);
    }

    /**
     * 循环播放音效
     */
    public void playPrizeVideo() {
        if (!TBJGameAct.AudioLocationFlag) {
            // 静默模式懂串
            return;
        }
        if (!isLoopPlay) {
            // Loop count -1 repeats until the stream is paused or the pool released.
            soundPool.play(soundId2, 1.0f, 1.0f, 1, -1, 1f);
        }
        isLoopPlay = true;
    }


    /**
     * 暂停音效
     */
    public void stopPrizeVideo() {
        if (!TBJGameAct.AudioLocationFlag) {
            // 静默模式懂串
            return;
        }
        isLoopPlay = false;
        // autoPause pauses every active stream in the pool, not only the loop, including one-shot
        // effects.
        soundPool.autoPause();

        Log.i("TAG", "-----------------暂停播放--------------------");
    }


    /**
     * 游戏释放音效
     */
    public void onDestroy() {
        // Streams are paused and the sounds unloaded before release frees the pool.
        soundPool.autoPause();
        soundPool.unload(soundId1);
        soundPool.unload(soundId2);
        soundPool.unload(soundId3);
        soundPool.unload(soundId4);
        soundPool.release();
    }

}
