/*
 * Landscape, fullscreen counterpart of BaseActivity: AutoSize scales layouts against a 750 dp
 * design width instead of 375, the window hides the status bar, and onDestroy clears the
 * presenter's RxManage just as BaseActivity does.
 */
package com.android.commonui.baseui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class HorBaseActivity<T extends BaseActivityPresenter> extends BaseActivitySimple implements CustomAdapt {
    public T mPresenter;

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 750;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it takes effect after the layout and status bar setup have
        // already run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置为横屏
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.mRxManage.clear();
    }
}
