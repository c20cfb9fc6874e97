/*
 * Screen with only a title, tied to IntegralConverPresenter, whose setContentView override returns
 * the activity_jcact layout id and whose initView sets the title text.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.os.Bundle;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.Title;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.IntegralConverPresenter;

public class JCAct extends BaseActivity<IntegralConverPresenter> {


    @BindView(R.id.title)
    Title title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls the int-returning override, not an Activity.setContentView overload, so the
        // returned layout id is discarded here.
        setContentView();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new IntegralConverPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_jcact;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("积分兑换");
    }
}
