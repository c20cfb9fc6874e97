/*
 * One screen serves two flows, chosen by the actType extra: 1 binds a phone number and 2 logs in
 * by phone. The user first requests an SMS code through sendSMS, then submits. On submit the
 * presenter's bindPhone receives the WxLoginBus carried in the data extra, or its login method is
 * called instead. startTimer and startCustomTime run a 60-second countdown on the send button, and
 * onDestroy cancels it.
 */
package com.drasario.yinbaocw.ui.activit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common_utils.CustomCountDownTime;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.Title;
import com.jaldador.netword.eventbus.WxLoginBus;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.PhoneLoginPresenter;

/**
 * 手机号登录界面
 */
public class PhoneLoginAct extends BaseActivity<PhoneLoginPresenter> {
    @BindView(R.id.title)
    Title title;

    @BindView(R.id.ed_phone)
    EditText edPhone;

    @BindView(R.id.tv_send_sms)
    TextView tvSendSMS;

    @BindView(R.id.ed_sms)
    EditText edSMS;

    @BindView(R.id.cb_xy)
    CheckBox cbXY;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.lin_xy)
    LinearLayout linXY;


    private CustomCountDownTime customCountDownTime;

    /**
     * Set as soon as a send request is issued, not when it succeeds. It is the first check on the
     * submit button.
     */
    private boolean isSendSms = false;
    private int actType = 1;//1绑定手机号 2 手机登录

    public static void jumpPhoneLoginAct(BaseActivity baseAct, int actType) {
        Intent intent = new Intent(baseAct, PhoneLoginAct.class);
        intent.putExtra("actType", actType);
        baseAct.startActivity(intent);
    }

    /**
     * Binding overload: the WxLoginBus goes in as a Serializable extra and is read back on submit
     * when actType is 1.
     */
    public static void jumpPhoneLoginAct(BaseActivity baseAct, int actType, WxLoginBus data) {
        Intent intent = new Intent(baseAct, PhoneLoginAct.class);
        intent.putExtra("actType", actType);
        intent.putExtra("data", data);
        baseAct.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new PhoneLoginPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initView() {
        super.initView();
        // Defaults to 1, so a launch without the extra behaves as phone binding. Mode 1 also hides
        // the agreement row, which matches the submit check that only requires the box in mode 2.
        actType = getIntent().getIntExtra("actType", 1);
        title.setTitleTextContent(actType == 1 ? "绑定手机号" : "手机号登录");
        tvNext.setText(actType == 1 ? "立即绑定" : "登录");
        linXY.setVisibility(actType == 1 ? View.GONE : View.VISIBLE);

    }

    @OnClick({R.id.tv_send_sms, R.id.tv_next, R.id.tv_ysxy, R.id.tv_zcxy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_sms:
                // Only the length is checked: exactly 11 characters after trimming. A 10-digit
                // entry is refused, and the characters are not checked for digits.
                if (edPhone.getText().toString().trim().length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }
                isSendSms = true;
                mPresenter.sendSMS(actType, edPhone.getText().toString().trim());
                break;
            case R.id.tv_next:
                // Checks run in order: a code was requested, a code was entered, and, only in
                // login mode, the agreement box is ticked.
                if (!isSendSms) {
                    showToast("请先发送验证");
                    return;
                } else if (TextUtils.isEmpty(edSMS.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                } else if (!cbXY.isChecked() && actType == 2) {
                    showToast("请阅读并同意相关协议");
                    return;
                }
                if (actType == 1) {
                    // When the screen was opened by the two-argument jump, there is no data extra,
                    // so getSerializableExtra yields null and bindPhone receives null.
                    mPresenter.bindPhone(edSMS.getText().toString().trim(), edPhone.getText().toString().trim(), (WxLoginBus) getIntent().getSerializableExtra("data"));
                } else {
                    mPresenter.login(edSMS.getText().toString().trim(), edPhone.getText().toString().trim());
                }
                break;
            case R.id.tv_ysxy:
                UserInfoUtil.getXy1(this, 3);
                break;
            case R.id.tv_zcxy:
                UserInfoUtil.getXy1(this, 2);
                break;

        }


    }


    public void startTimer() {
        startCustomTime();
    }

    public void startCustomTime() {
        // Any running countdown is cancelled before it is replaced, so two timers never drive
        // tvSendSMS at once.
        if (customCountDownTime != null) {
            customCountDownTime.cancel();
        }

        // A total of 60000 ms with 1000 ms ticks gives a 60-second countdown on tvSendSMS that
        // updates once per second.
        customCountDownTime = new CustomCountDownTime(this, tvSendSMS, 60000, 1000, R.color.black, "获取", com.android.commonui.R.drawable.gen_white_5, com.android.commonui.R.drawable.gen_white_5);
        customCountDownTime.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here stops the countdown from touching the button after the activity is
        // destroyed.
        if (null != customCountDownTime) {
            customCountDownTime.cancel();
        }
    }

}
