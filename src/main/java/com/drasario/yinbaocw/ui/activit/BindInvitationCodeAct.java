/*
 * Lets the user submit an invitation code or skip straight to MainActivity. A non-empty, trimmed
 * code is handed to BindInvitationCodePresenter.BindInvitationCode, which does the binding.
 * BaseActivity supplies the wiring: initPresenter creates the presenter, and setContentView
 * returns the layout id.
 */
package com.drasario.yinbaocw.ui.activit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.Title;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.BindInvitationCodePresenter;

/**
 * 绑定邀请码
 * Screen for entering an invitation code; it can be skipped to go straight to MainActivity.
 */
public class BindInvitationCodeAct extends BaseActivity<BindInvitationCodePresenter> {
    @BindView(R.id.title)
    Title title;

    @BindView(R.id.ed_invite_code)
    EditText edInviteCode;

    @BindView(R.id.cb_xy)
    CheckBox cbXY;

    @Override
    protected void initPresenter() {
        mPresenter = new BindInvitationCodePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_bind_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setTitleTextContent("绑定邀请码");
    }

    @OnClick({R.id.skip, R.id.tv_next, R.id.tv_ysxy, R.id.tv_zcxy})
    public void onClick(View v) {
        // Skip only starts MainActivity and never calls finish, so this screen stays on the back
        // stack beneath it.
        switch (v.getId()) {
            case R.id.skip:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tv_next:
                // Input that is empty or only whitespace gets a toast and never reaches the
                // presenter. The same trimmed text is read again for the call below.
                if (TextUtils.isEmpty(edInviteCode.getText().toString().trim())) {
                    showToast("请输入邀请码");
                    return;
                }

                mPresenter.BindInvitationCode(edInviteCode.getText().toString().trim());
                break;
            case R.id.tv_ysxy:
                // Both agreement links go through UserInfoUtil.getXy and differ only in the number
                // passed: 3 here and 2 for tv_zcxy.
                UserInfoUtil.getXy(this, 3);
                break;
            case R.id.tv_zcxy:
                UserInfoUtil.getXy(this, 2);
                break;
        }
    }
}
