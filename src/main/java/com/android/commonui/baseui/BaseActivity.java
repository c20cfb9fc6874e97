package com.android.commonui.baseui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.android.common_utils.socket.bean.NotiiceEvent;
import com.android.commonui.weight.GameCommDialog;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Portrait base activity. AutoSize scales layouts so the screen width counts as 375 dp.
 */
public abstract class BaseActivity<T extends BaseActivityPresenter> extends BaseActivitySimple implements CustomAdapt {
    public T mPresenter;

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is optional. Subscriptions are cleared only if a subclass assigned one.
        if (mPresenter != null)
            mPresenter.mRxManage.clear();
    }

    private GameCommDialog noticeDialog;

    /**
     * Delivered on the main thread. Only one notice dialog exists at a time: a repeat event
     * replaces its message (title unchanged) and shows it again. Either button dismisses it and
     * drops the reference, so the next event builds a new one. Every open BaseActivity receives
     * the event, and only the newest of them handles it; the dialog attaches to the newest
     * registered activity, which need not be a BaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNoticeInfo(NotiiceEvent bus) {
        List<Activity> open = ActivityManager.getActivityList();
        for (int i = open.size() - 1; i >= 0; i--) {
            if (open.get(i) instanceof BaseActivity) {
                if (open.get(i) != this) return;
                break;
            }
        }
        Log.e("BaseActivity", "公告: " + bus.getTitle() + " 内容: " + bus.getContent());
        if (noticeDialog == null) {
            (noticeDialog = new GameCommDialog(ActivityManager.getLastActivity(), new GameCommDialog.DialogOnClick() {
                @Override
                public void onClick() {
                noticeDialog.dismiss();
                noticeDialog = null;
                }

                @Override
                public void onCannalBtn() {
                    noticeDialog.dismiss();
                    noticeDialog=null;
                }
            }, bus.getTitle(), bus.getContent(), "取消","确认")).setIsCannal(true);
            noticeDialog.show();
        } else {
            noticeDialog.setMsgStr(bus.getContent());
            noticeDialog.show();
        }
    }
}
