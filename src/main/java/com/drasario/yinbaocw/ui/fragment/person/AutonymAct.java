/*
 * Runs the real-name verification screen. On start it asks the presenter for the user's current
 * auth info, and setUserAuthBean fills the form from that info. Tapping next checks the name and
 * ID card fields, then hands both to the presenter. startVerify is the later step: it asks the
 * presenter to upload the info and posts an AutonymBus event on the default EventBus.
 */
package com.drasario.yinbaocw.ui.fragment.person;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.utils.TimeClickUtils;
import com.android.commonui.weight.Title;
import com.jaldador.netword.bean.UserAuthBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.event.AutonymBus;
import com.drasario.yinbaocw.presenter.AutonymPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 实名认证
 */
public class AutonymAct extends BaseActivity<AutonymPresenter> {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_card)
    EditText edCard;
    /**
     * Holds the last auth info passed to setUserAuthBean and stays null until then.
     */
    UserAuthBean data;

    @Override
    protected void initPresenter() {
        mPresenter = new AutonymPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_autonym;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("实名认证");
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getUserAutonymInfo();
    }

    @OnClick({R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // stops here before the fast-click check.
                if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(edCard.getText().toString().trim())) {
                    showToast("请输入身份证");
                    return;
                }
                if (TimeClickUtils.isFastClick()) {
                    showToast("请不要频繁点击");
                    return;
                }
                // The same trimmed values that passed the checks are sent, so surrounding spaces
                // never reach the presenter.
                mPresenter.getAutonymInfo2(edName.getText().toString().trim(), edCard.getText().toString().trim());
                break;
        }
    }

    public void startVerify(String certifyId) {

        mPresenter.upAutonymInfo();
        EventBus.getDefault().post(new AutonymBus());
    }

    public void setUserAuthBean(UserAuthBean data) {
        this.data = data;
        // A status of 1 fills in the stored ID card and name and makes both fields non-focusable,
        // including by touch, so they can't be edited. For any other status the fields are left as
        // the user typed them.
        if (data.getAuth_status() == 1) {
            edCard.setText(data.getId_card());
            edCard.setFocusable(false);
            edCard.setFocusableInTouchMode(false);
            edName.setText(data.getTrue_name());
            edName.setFocusable(false);
            edName.setFocusableInTouchMode(false);
        }
    }

}
