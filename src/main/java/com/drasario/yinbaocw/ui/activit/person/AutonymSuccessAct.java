/*
 * Shows the result of a successful identity check, filling the name and ID card number from the
 * UserAuthBean passed in the starting intent.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.widget.TextView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.jaldador.netword.bean.UserAuthBean;
import com.drasario.yinbaocw.R;

public class AutonymSuccessAct extends BaseActivity {

    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_crad)
    TextView tvCard;

    UserAuthBean bean;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_autonym_success;
    }

    @Override
    public void initView() {
        super.initView();
        // The intent must carry a UserAuthBean under the key data, because the two setText calls
        // below read it without a null check.
        bean = (UserAuthBean) getIntent().getSerializableExtra("data");
        tvNickName.setText(bean.getTrue_name());
        tvCard.setText(bean.getId_card());
    }
}
