package com.drasario.yinbaocw.ui.tbjgame.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.android.commonui.R;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;

/**
 * Holds the same five effects as MediaUtils, plus looping background music on a MediaPlayer.
 */
public class MusicUtils {

    SoundPool soundPool;

    private final int soundId1;
    private final int soundId2;
    private final int soundId3;
    private final int soundId4;
    private final int soundId5;


    public MusicUtils(Context context) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(6)
                .build();

        //开始下注
        soundId1 = soundPool.load(context, R.raw.player_prize_audio, 1);
        //下注倒计时
        soundId2 = soundPool.load(context, R.raw.player_prize_video, 1);
        //下注成功音效
        soundId3 = soundPool.load(context, R.raw.prop_share_url, 1);
        //获得幸运奖音效
        soundId4 = soundPool.load(context, R.raw.lottery_palyer_audio, 1);
        //最后剩余5秒倒计时
        soundId5 = soundPool.load(context, R.raw.a5, 1);

    }

    private MediaPlayer bcMusicMediaPlayer;

    /**
     * 下注背景音乐
     */
    public void bcMusicStart(Context context) {
        // The music loops until bcMusicStop or onDestroy. A player left from before is released first.
        if (bcMusicMediaPlayer != null) bcMusicMediaPlayer.release();
        bcMusicMediaPlayer = MediaPlayer.create(context, R.raw.music_bc);
        bcMusicMediaPlayer.setLooping(true);
        bcMusicMediaPlayer.start();
        Log.e("TAG", "bcMusicStart: "+bcMusicMediaPlayer.isPlaying() );
    }

    /**
     * 下注背景音乐
     */
    public void bcMusicPlay(Context context) {
        // Acts only after bcMusicStart has created a player and that player is not playing. A
        // stopped MediaPlayer must be prepared again before it can restart, so it is released and
        // a fresh one is created instead.
        if (bcMusicMediaPlayer!=null && !bcMusicMediaPlayer.isPlaying()) {
            bcMusicMediaPlayer.release();
            bcMusicMediaPlayer = MediaPlayer.create(context, R.raw.music_bc);
            bcMusicMediaPlayer.setLooping(true);
            bcMusicMediaPlayer.start();
            Log.i("TAG", "bcMusicStart  onResume: musicUtils.bcMusicStart(this)");
        }
    }

    /**
     * 下注背景音乐
     */
    public void bcMusicStop() {
        // The stopped player is kept, not nulled, so bcMusicPlay can recognise it and restart the
        // music.
        if (bcMusicMediaPlayer != null && bcMusicMediaPlayer.isPlaying()) {
            bcMusicMediaPlayer.stop();
        }
    }

    /**
     * @param type 1=开始下注  2=下注倒计时  3=下注成功获得标签   4=获得幸运奖  5=最后剩余5秒倒计时
     */
    public void onLoadMp3(int type) {
        // Only the effects obey this flag; background music ignores it.
        if (!TBJGameAct.AudioLocationFlag) {
            // 静默模式懂串
            return;
        }
        // A type outside 1 to 5 leaves id 0, so nothing plays.
        int soundId = 0;
        if (type == 1) {
            //出发按钮
            soundId = soundId1;
        } else if (type == 2) {
            //下注倒计时
            soundId = soundId2;
        } else if (type == 3) {
            //下注成功获得标签
            soundId = soundId3;
        } else if (type == 4) {
            //获得幸运奖
            soundId = soundId4;
        } else if (type == 5) {
            //5秒倒计时
            soundId = soundId5;
        }
        soundPool.play(soundId, 1, 1, 1, 0, 1);
    }

    /**
     * 游戏释放音效
     */
    public void onDestroy() {
        // Streams are paused before the sounds are unloaded and the pool is released. The music
        // player is released last.
        soundPool.autoPause();
        soundPool.unload(soundId1);
        soundPool.unload(soundId2);
        soundPool.unload(soundId3);
        soundPool.unload(soundId4);
        soundPool.unload(soundId5);
        soundPool.release();

        if (bcMusicMediaPlayer != null) {
            bcMusicMediaPlayer.release();
        }
    }

}
