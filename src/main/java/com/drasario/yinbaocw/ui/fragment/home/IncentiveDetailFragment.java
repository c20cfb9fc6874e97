/*
 * Shows a single, unpaged list of incentive entries supplied by IncentiveDetailPresenter. initView
 * installs the adapter, initData asks the presenter for data, and the reply arrives in
 * setIncentiveInfoData, which replaces the whole list.
 */
package com.drasario.yinbaocw.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.jaldador.netword.bean.IncentivePeopleBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.IncentiveDetailPresenter;
import com.drasario.yinbaocw.ui.fragment.home.adapter.IncentiveDetailAdapter;

public class IncentiveDetailFragment extends BaseFragment<IncentiveDetailPresenter> {
    @BindView(R.id.ry_data)
    RecyclerView ryData;

    IncentiveDetailAdapter adapter;
    @Override
    protected void initPersent() {
        mPresenter = new IncentiveDetailPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_incentive_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ryData.setLayoutManager(new LinearLayoutManager(getContext()));
        ryData.setAdapter(adapter = new IncentiveDetailAdapter());
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getIncentiveInfo();
    }

    /**
     * The empty view is set before the data, so it shows when the returned list is empty. Data
     * must be non-null here, or the getData call throws; the adapter must already exist from
     * initView.
     */
    public void setIncentiveInfoData(IncentivePeopleBean data) {
        adapter.setEmptyView(com.android.commonui.R.layout.un_emptyview);
        adapter.setNewInstance(data.getData());
    }
}
