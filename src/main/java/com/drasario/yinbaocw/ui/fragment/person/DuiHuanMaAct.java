/*
 * Runs the screen for redeeming a welfare code. The submit listener checks the trimmed code,
 * rejects rapid taps, hides the keyboard and sends the code to the presenter. setCheckInvite takes
 * the response Data and either closes the screen or shows the returned message.
 */
package com.drasario.yinbaocw.ui.fragment.person;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.utils.TimeClickUtils;
import com.android.commonui.weight.Title;
import com.luck.picture.lib.tools.ToastUtils;
import com.jaldador.netword.Data;
import com.drasario.yinbaocw.App;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.DuiHuanMaPresenter;

/**
 * @Description: 兑换码
 */
public class DuiHuanMaAct extends BaseActivity<DuiHuanMaPresenter> {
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
        mPresenter = new DuiHuanMaPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_fulima_code;
    }

    @Override
    public void initView() {
        super.initView();
        title.setBackgroundColor(Color.TRANSPARENT);
        title.setTitleTextContent("兑换福利码");
    }

    @Override
    public void initData() {
        super.initData();

        tvNext.setOnClickListener(v -> {

            if (TextUtils.isEmpty(edInviteCode.getText().toString().trim())) {
                showToast("请输入福利码");
                return;
            }
            if (TimeClickUtils.isFastClick()) {
                showToast("请不要频繁点击");
                return;
            }
            // The keyboard is hidden only after both checks pass, so the toast for an empty code
            // leaves the keyboard as it was.
            App.app.hideSoftKeyboard(this);
            mPresenter.FuLiMaCode(edInviteCode.getText().toString().trim());

        });
    }

    public void setCheckInvite( Data data) {

        // Only code 200 counts as success and finishes the activity. Any other code keeps the
        // screen open and shows data.message as the toast.
        if (data.code==200){
            ToastUtils.s(this,"福利码兑换成功");
            finish();
        }else {
            ToastUtils.s(this,data.message);
        }
    }
}
