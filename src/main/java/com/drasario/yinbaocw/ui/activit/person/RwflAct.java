/*
 * Menu of task entries in which each tapped row opens another screen. Three rows start their own
 * activities, and the other three open FlrwAct through jumpFlrwAct with type 1, 2 or 3, which
 * selects that screen's title and data.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.Title;
import com.drasario.yinbaocw.R;

public class RwflAct extends BaseActivity {


    @BindView(R.id.title)
    Title title;
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_rwfl;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("任务福利");
    }

    /**
     * Every id listed here needs a case below; an id without one is bound, but a tap on it does
     * nothing.
     */
    @OnClick({R.id.ll_bj, R.id.ll_jp, R.id.lin_fl, R.id.ll_every_task, R.id.ll_time_task, R.id.ll_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_every_task:
                startActivity(new Intent(this, EveryTaskAct.class));
                break;
            case R.id.ll_time_task:
                startActivity(new Intent(this, TimeTaskAct.class));
                break;
            case R.id.ll_vip:
              startActivity(new Intent(this, VipTaskAct.class));
                break;
            // lin_fl, ll_jp and ll_bj map to FlrwAct types 1, 2 and 3 in turn.
            case R.id.lin_fl:
                FlrwAct.jumpFlrwAct(this, 1);
                break;
            case R.id.ll_jp:
                FlrwAct.jumpFlrwAct(this, 2);
                break;
            case R.id.ll_bj:
                FlrwAct.jumpFlrwAct(this, 3);
                break;
        }
    }

}
