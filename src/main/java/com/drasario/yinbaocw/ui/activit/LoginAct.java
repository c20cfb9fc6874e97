/*
 * Entry screen that offers WeChat login, a switch to phone login, and two agreement links. WeChat
 * login starts only when the agreement box is ticked. Its result comes back as a WxLoginBus
 * EventBus event, and startVerPhone passes that event to LoginPresenter.bindPhone.
 */
package com.drasario.yinbaocw.ui.activit;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.LoginXyDialog;
import com.jaldador.netword.eventbus.WxLoginBus;
import com.jaldador.netword.utils.UserInfoUtil;
import com.jaldador.netword.wxutils.WxUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.LoginPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginAct extends BaseActivity<LoginPresenter> {

    @BindView(R.id.cb_check)
    CheckBox checkBox;


    private LoginXyDialog coinDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
    }


    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        setPadding(false);
    }

    @OnClick({R.id.lin_wx_login, R.id.iv_phone, R.id.tv_ysxy, R.id.tv_zcxy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_wx_login:
                // The box gates only WeChat login here. Phone login is checked inside
                // PhoneLoginAct instead, which asks for its own agreement box in mode 2.
                if (!checkBox.isChecked()) {
                    showToast("请阅读并同意相关协议");
                    return;
                }
                WxUtil.getWeChatShareUtils().longinWx();
                break;
            case R.id.iv_phone:
                // actType 2 opens PhoneLoginAct in login mode, which shows its agreement row and
                // calls login rather than bindPhone.
                PhoneLoginAct.jumpPhoneLoginAct(this,2);
                break;
            case R.id.tv_ysxy:
                UserInfoUtil.getXy1(this, 3);
                break;
            case R.id.tv_zcxy:
                UserInfoUtil.getXy1(this, 2);
                break;
        }

    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, whatever thread posted it, so the
     * presenter call starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startVerPhone(WxLoginBus bus) {
        mPresenter.bindPhone(bus);
    }
}
