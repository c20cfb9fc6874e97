/*
 * Second step of account deletion, which verifies the bound mobile number with an SMS code.
 * initData sends a code of type 6 and starts a 60-second countdown on the tv_next button. Tapping
 * that button resends the code and restarts the countdown. When the code field is full, a
 * confirmation dialog appears, and confirming passes the code to the presenter's destroy call.
 * customCountDownTime is shared by startCustomTime and onDestroy.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common_utils.CustomCountDownTime;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.GameCommDialog;
import com.jaldador.netword.utils.UserInfoUtil;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.WriteOffVerPre;

public class WriteOffVerAct extends BaseActivity<WriteOffVerPre> implements VerifyCodeEditText.OnInputListener {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.vcet_1)
    VerifyCodeEditText vcet1;
    @BindView(R.id.tv_next)
    TextView tvSendSMS;
    /**
     * Holds at most one live countdown. startCustomTime replaces it on each call.
     */
    private CustomCountDownTime customCountDownTime;

    @Override
    protected void initPresenter() {
        mPresenter = new WriteOffVerPre(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_write_off_ver;
    }

    @Override
    public void initView() {
        super.initView();
        tvPhone.setText(UserInfoUtil.getUserInfoBean().getMobile());
        vcet1.setOnInputListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The code is sent as soon as the screen loads, so the user need not tap the button first.
        mPresenter.sendSMS(6, UserInfoUtil.getUserInfoBean().getMobile());
        startCustomTime();

    }

    @Override
    public void onComplete(final String input) {
        Log.i("TAG", "---------------------");
        new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
            @Override
            public void onCannalBtn() {
            }

            @Override
            public void onClick() {
                // Deletion is requested only after the user confirms, using the entered code.
                mPresenter.destroy(input);
            }
        }, "提示", "确定要注销帐号吗？", "取消", "确认").show();
    }

    @Override
    public void onChange(String input) {

    }

    @Override
    public void onClear() {

    }

    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // A resend is refused with a toast when no mobile number is bound.
                if (TextUtils.isEmpty(UserInfoUtil.getUserInfoBean().getMobile())) {
                    showToast("您还没有绑定手机号");
                    return;
                }
                mPresenter.sendSMS(6, UserInfoUtil.getUserInfoBean().getMobile());
                startCustomTime();
                break;
        }
    }

    public void startCustomTime() {
        // Cancelling the previous timer stops two countdowns from driving the same button.
        if (customCountDownTime != null) {
            customCountDownTime.cancel();
        }
        // 60000 ms total with a 1000 ms tick gives 60 ticks, showing "获取" in white. The drawables
        // come from another module's resources.
        customCountDownTime = new CustomCountDownTime(this, tvSendSMS, 60000L, 1000L, R.color.white, "获取",
                com.drasario.arcadegame.R.drawable.gen_blue_90_t, com.drasario.arcadegame.R.drawable.gen_blue_90_t);
        customCountDownTime.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep ticking on this screen's button.
        if (customCountDownTime != null) {
            customCountDownTime.cancel();
        }
    }

}
