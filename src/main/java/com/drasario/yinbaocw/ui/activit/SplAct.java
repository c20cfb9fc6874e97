/*
 * Launch screen that passes the app version code to RetrofitUtils, then waits one second on a
 * background thread. It then routes by the stored token: an empty or missing token opens LoginAct.
 * Otherwise the token is copied into UserInfoUtil.TOKEN and MainActivity opens. The screen
 * finishes itself in both cases.
 */
package com.drasario.yinbaocw.ui.activit;

import android.content.Intent;
import android.text.TextUtils;

import com.android.common_utils.BusinessUtils;
import com.android.commonui.baseui.BaseActivity;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.R;

/**
 * 启动页
 */
public class SplAct extends BaseActivity {


    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_spl;
    }

    @Override
    public void initView() {
        super.initView();
        setPadding(false);
        RetrofitUtils.setVersinCode(BusinessUtils.getVersionCode(this));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait runs off the UI thread so the splash layout is not blocked. An
                    // interrupt only cuts the wait short, and routing still happens.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String token = getStringData("token");
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(SplAct.this, LoginAct.class));
                } else {
                    UserInfoUtil.TOKEN = token;
                    startActivity(new Intent(SplAct.this, MainActivity.class));
                }
                finish();
            }
        }).start();
    }
}
