/*
 * Daily task screen with a row of sign-in day slots, a sign button, and a task list whose status
 * button claims rewards. initData asks the presenter for sign info and the task list, and
 * setSignInfo, signSuccess and setEveryTaskList take the results and redraw. Whether today is
 * signed is also kept locally under a key built from the user id and the date. That key is read at
 * start to set the button and written by signSuccess.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.utils.TimeClickUtils;
import com.android.commonui.weight.Title;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jaldador.netword.bean.EveryTaskBean;
import com.jaldador.netword.bean.LastSignBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.EveryTaskPresenter;
import com.drasario.yinbaocw.ui.activit.person.adapter.EveryTaskAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EveryTaskAct extends BaseActivity<EveryTaskPresenter> {


    @BindView(R.id.title)
    Title title;
    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;
    @BindView(R.id.ry_data)
    RecyclerView ryData;
    @BindView(R.id.lin_qd)
    LinearLayout linQD;

    EveryTaskAdapter adapter;

    /**
     * Day slots from lin_qd in child order. setSignInfo marks them by index, so it relies on
     * initStepView having filled this list first.
     */
    ArrayList<RelativeLayout> relativeLayouts = new ArrayList<>();

    @Override
    protected void initPresenter() {
        mPresenter = new EveryTaskPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_every_task;
    }

    @Override
    public void initView() {
        super.initView();
        title.getBack().setImageResource(com.android.commonui.R.mipmap.fanhui_white);
        title.setBackgroundColor(Color.parseColor("#FF5F64FF"));
        title.setTitleTextContent("每日任务");
        title.getTitleText().setTextColor(Color.WHITE);


        ryData.setLayoutManager(new LinearLayoutManager(this));

        ryData.setAdapter(adapter = new EveryTaskAdapter());

        initStepView();

        // Only tv_status clicks registered here reach the child click listener below.
        adapter.addChildClickViewIds(R.id.tv_status);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EveryTaskBean bean = (EveryTaskBean) adapter.getData().get(position);

                switch (view.getId()) {

                    case R.id.tv_status:
                        // Rapid repeated taps are dropped with a toast instead of sending another
                        // reward request.
                        if (TimeClickUtils.isFastClick()) {

                            showToast("请不要频繁点击");
                            return;
                        }
                        mPresenter.getRewards(bean.getId());
                        break;
                }

            }
        });
    }


    @OnClick({R.id.tv_sign_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_status:
                // The same throttle guards the sign request.
                if (TimeClickUtils.isFastClick()) {

                    showToast("请不要频繁点击");
                    return;
                }
                mPresenter.submitSign();

                break;
        }
    }


    @Override
    public void initData() {
        super.initData();
        mPresenter.getSignInfo();
        mPresenter.getEveryTaskList();
    }


    private void initStepView() {
        for (int i = 0; i < linQD.getChildCount(); i++) {
            View view = linQD.getChildAt(i);
            if (view instanceof RelativeLayout) {
                relativeLayouts.add((RelativeLayout) view);
            } else {
                // Children that are not RelativeLayouts keep only a faint background, alpha 25 of
                // 255 or about ten percent. Each such child must have a background, or this line
                // throws.
                view.getBackground().setAlpha(25);

            }
        }

        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to make January 1; no part of the date
        // is zero-padded.
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);


        // The key joins the user id and the date with no separator between them. An empty stored
        // value means today has not been signed yet.
        String issign = getStringData(UserInfoUtil.getUuid() + year + "/" + month + "/" + day);

        if (TextUtils.isEmpty(issign)) {
            tvSignStatus.setText("签到");
        } else {
            tvSignStatus.setEnabled(false);
            tvSignStatus.setText("今日已签到");
        }

    }

    /**
     * Highlights the first getDays() slots in order by setting child 0's text background and color
     * and showing child 1. A count above the number of slots throws IndexOutOfBoundsException, and
     * 0 highlights none. Whatever the count, the button is then disabled as signed.
     */
    public void setSignInfo(LastSignBean bean) {
        for (int i = 0; i < bean.getDays(); i++) {
            RelativeLayout view = relativeLayouts.get(i);
            TextView day = (TextView) view.getChildAt(0);
            day.setBackgroundResource( R.drawable.gen_yellow_90);

            day.setTextColor(Color.parseColor("#FF5F64FF"));
            view.getChildAt(1).setVisibility(View.VISIBLE);
        }
        tvSignStatus.setEnabled(false);
        tvSignStatus.setText("今日已签到");
    }

    public void signSuccess() {
        showToast("签到成功");

        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);

        // Records today locally with the same key format as initStepView, stored as the String
        // that initStepView and HomeFragment read, then reloads sign info to redraw the slots.
        putData(UserInfoUtil.getUuid() + year + "/" + month + "/" + day, "true");

        mPresenter.getSignInfo();
    }

    public void setEveryTaskList(List<EveryTaskBean> dataDTOS) {
        // setNewInstance replaces the whole list with the given one rather than appending to it.
        adapter.setNewInstance(dataDTOS);
    }
}
