/*
 * Runs the screen for binding an invite code. initData asks the presenter to check the current
 * binding and loads rule text, entry 6 from UserInfoUtil.getXy, into tvRule as HTML.
 * setCheckInvite then either shows the code already bound or attaches the submit action. The click
 * listener is set only when nothing is bound yet.
 */
package com.drasario.yinbaocw.ui.fragment.person;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.utils.TimeClickUtils;
import com.android.commonui.weight.Title;
import com.jaldador.netword.bean.CheckInviteBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.BindIncentivePresenter;

/**
 * @Description: 绑定邀请码
 */
public class BindIncentiveAct extends BaseActivity<BindIncentivePresenter> {
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.ed_invite_code)
    EditText edInviteCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @Override
    protected void initPresenter() {
        mPresenter = new BindIncentivePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_bind_incentive;
    }

    @Override
    public void initView() {
        super.initView();
        title.setBackgroundColor(Color.TRANSPARENT);
        title.setTitleTextContent("绑定邀请码");
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.checkInviteCode();
        UserInfoUtil.getXy(6, new UserInfoUtil.GetXYContentListener() {
            @Override
            public void onNext(String content) {
                // The content is parsed with Html.fromHtml, so its markup shows as formatted text
                // rather than raw tags.
                tvRule.setText(Html.fromHtml(content));
            }
        });
    }

    public void setCheckInvite(CheckInviteBean data) {
        // Any bind_status other than 0 counts as bound. The field then shows the returned code,
        // and the button text says the code is already bound.
        if (data.getBind_status() != 0) {
            edInviteCode.setText(data.getInvite_code());
            edInviteCode.setFocusable(false);
            tvNext.setText("邀请码已绑定");
        } else {

            // The submit action is attached only on this branch, so the button does nothing for a
            // user who is already bound.
            tvNext.setOnClickListener(v -> {
                // A code that is empty after trimming gets a prompt, and the fast-click check is
                // never reached.
                if (TextUtils.isEmpty(edInviteCode.getText().toString().trim())) {
                    showToast("请输入邀请码");
                    return;
                }
                if (TimeClickUtils.isFastClick()) {
                    showToast("请不要频繁点击");
                    return;
                }
                mPresenter.BindInvitationCode(edInviteCode.getText().toString().trim());
            });
        }
    }
}
