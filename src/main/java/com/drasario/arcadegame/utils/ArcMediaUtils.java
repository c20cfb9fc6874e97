/*
 * Plays short sound effects from one SoundPool that loads four raw clips when it is built and
 * keeps their sample IDs. Callers play a clip by number, or start and stop a looping clip. A final
 * onDestroy frees the pool, after which it can't be used.
 */
package com.drasario.arcadegame.utils;

import android.content.Context;
import android.media.SoundPool;
import android.util.Log;

import com.android.commonui.R;

public class ArcMediaUtils {
    SoundPool soundPool;
    boolean isLoopPlay;
    private int soundId1;
    private int soundId2;
    private int soundId3;
    private int soundId4;

    public ArcMediaUtils(Context context) {
        // At most six streams can sound at the same time.
        this.soundPool = new SoundPool.Builder()
                .setMaxStreams(6)
                .build();
        this.isLoopPlay = false;
        // load is asynchronous, so a play call made before a clip finishes decoding may be silent.
        soundId1 = soundPool.load(context, R.raw.a1, 1);
        soundId2 = soundPool.load(context, R.raw.a2, 1);
        soundId3 = soundPool.load(context, R.raw.a3, 1);
        soundId4 = soundPool.load(context, R.raw.a4, 1);
    }

    public void onLoadMp3(Context con, int audioType) {
        int audioId = 0;
        // Types 1 to 4 select the four clips; any other value leaves audioId at 0.
        if (audioType == 1)
            audioId = soundId1;
        else if (audioType == 2)
            audioId = soundId2;
        else if (audioType == 3)
            audioId = soundId3;
        else if (audioType == 4)
            audioId = soundId4;
        soundPool.play(audioId, 1, 1, 1, 0, 1.0f);
    }

    public void playPrizeVideo() {
        // The flag keeps repeated calls from starting a second copy of the endless loop, whose
        // loop count is -1.
        if (!isLoopPlay)
            soundPool.play(soundId2, 1, 1, 1, -1, 1);
        isLoopPlay = true;
    }

    //设置暂停播放
    public void stopPrizeVideo() {
        isLoopPlay = false;
        // autoPause pauses every active stream in the pool, not only the loop.
        soundPool.autoPause();
        Log.i("TAG", "-----------------暂停播放--------------------");
    }

    public void onDestroy() {
        soundPool.autoPause();
        soundPool.unload(soundId1);
        soundPool.unload(soundId2);
        soundPool.unload(soundId3);
        soundPool.unload(soundId4);
        // The samples are unloaded first, then release frees the pool itself.
        soundPool.release();
    }
}
