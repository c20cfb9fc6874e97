/*
 * Shows WoringBean records as they arrive through EventBus, newest first, and announces each with
 * a sound and with speech. initView sets up the list and MediaUtils, and it builds a TTSUtil on a
 * separate thread. getNewWoringBean inserts each bean at the top, plays a clip and speaks its room
 * id once speech exists. onDestroy releases both players.
 */
package com.drasario.yinbaocw.ui.activit;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.common_utils.socket.bean.WoringBean;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.Title;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.activit.adapter.WoringAdatepr;
import com.drasario.yinbaocw.ui.tbjgame.utils.MediaUtils;
import com.drasario.yinbaocw.utils.TTSUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WroingAct extends BaseActivity {
    @BindView(R.id.title)
    Title title;

    @BindView(R.id.ry_data)
    RecyclerView ryData;

    WoringAdatepr adapter;

    MediaUtils mediaUtils;
    ArrayList<WoringBean> list = new ArrayList<>();


    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_wroing;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("报警记录");
        mediaUtils = new MediaUtils(this);

        ryData.setLayoutManager(new LinearLayoutManager(this));
        ryData.setAdapter(adapter = new WoringAdatepr());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The TTSUtil is built off the UI thread and stored in the field. getNewWoringBean
                // and onDestroy check that field for null before using it, since it may still be
                // unset.
                ttsUtil = new TTSUtil(WroingAct.this, new TTSUtil.TTSListener() {

                    @Override
                    public void onInitSuccess() {

                        Log.i("TAG", "初始化成功");
                        // On successful initialisation the engine speaks a short confirmation
                        // through the same instance.
                        ttsUtil.speak("初始化成功");
                        Log.i("TAG", "初始化成2222功");
                    }

                    @Override
                    public void onInitFailure() {
                        Log.i("TAG", "初始化失败");
                        // The failure callback still attempts to speak, guarded by a null check on
                        // the field.
                        if (ttsUtil != null) {
                            ttsUtil.speak("初始化失败");
                        }
                    }

                    @Override
                    public void onSpeechStart() {

                    }

                    @Override
                    public void onSpeechDone() {

                    }

                    @Override
                    public void onSpeechError(String errorMessage) {

                    }
                });


            }
        }).start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewWoringBean(WoringBean bean) {
        // Index 0 places each new bean above the existing rows, keeping the newest record first.
        adapter.addData(0, bean);
        // Every incoming bean also calls MediaUtils.onLoadMp3 with the argument 5.
        mediaUtils.onLoadMp3(this, 5);

        // TTS is created on a background thread and may not exist yet
        if (ttsUtil != null) {
            ttsUtil.speak(bean.getRoom_id());
        }
    }

    /**
     * Shared between the background thread that assigns it and the UI-thread methods that read it.
     */
    TTSUtil ttsUtil;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MediaUtils created in initView, and the speech engine if it was built.
        if (mediaUtils != null) {
            mediaUtils.onDestroy();
        }
        if (ttsUtil != null) {
            ttsUtil.shutdown();
        }
    }
}
