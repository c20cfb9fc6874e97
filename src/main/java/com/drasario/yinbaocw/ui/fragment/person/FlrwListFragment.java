/*
 * Shows one list of welfare tasks built from a WelfareTaskTitleBean passed in the arguments. The
 * bean's amount goes to the adapter, and its type chooses which tasks the presenter loads in
 * initData. Tapping a row's tv_status asks the presenter to claim the reward for that task's id,
 * and rapid taps are rejected. setListData replaces the whole list each time it is called.
 */
package com.drasario.yinbaocw.ui.fragment.person;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.utils.TimeClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jaldador.netword.bean.WelfareListBean;
import com.jaldador.netword.bean.WelfareTaskTitleBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.WelfareTaskFPresenter;
import com.drasario.yinbaocw.ui.fragment.adapter.FlrwListAdapter;

import java.util.List;

/**
 * @Description: 福利任务
 */

public class FlrwListFragment extends BaseFragment<WelfareTaskFPresenter> {

    @BindView(R.id.ry_data)
    RecyclerView ryData;

    private WelfareTaskTitleBean welfareTaskTitleBean;

    FlrwListAdapter adapter;

    /**
     * The bean goes into the arguments as a Serializable under "data", which is read back the same
     * way in initView.
     */
    public static FlrwListFragment getInstance(WelfareTaskTitleBean welfareTaskTitleBean) {
        FlrwListFragment fragment = new FlrwListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",welfareTaskTitleBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPersent() {
        mPresenter = new WelfareTaskFPresenter(this);
    }

    @Override
    protected int setContentView() {
        return com.android.commonui.R.layout.ui_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Read here because the adapter's amount and the task type requested in initData both come
        // from it.
        welfareTaskTitleBean = (WelfareTaskTitleBean) getArguments().getSerializable("data");
        ryData.setBackgroundColor(Color.WHITE);
        ryData.setLayoutManager(new LinearLayoutManager(getContext()));
        ryData.setAdapter(adapter = new FlrwListAdapter(welfareTaskTitleBean.getAmount()));
        // Only tv_status is registered as a child click view, so the listener below fires only for
        // taps on that view.
        adapter.addChildClickViewIds(R.id.tv_status);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The task is looked up by position in the adapter's current data at the moment of
                // the tap.
                WelfareListBean bean = (WelfareListBean) adapter.getData().get(position);
                switch (view.getId()) {

                    case R.id.tv_status:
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

    @Override
    public void initData() {
        super.initData();
        mPresenter.getWelfareTaskBean(welfareTaskTitleBean.getType());

    }

    /**
     * setNewInstance swaps in the given list as a whole, and nothing is appended.
     */
    public void setListData(List<WelfareListBean> data) {
        adapter.setNewInstance(data);
    }
}
