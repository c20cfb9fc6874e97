/*
 * Shows a single, unpaged list of incentive earnings supplied by IncentiveEarningsPresenter, using
 * the same list layout as the detail fragment. initView installs the adapter, initData requests
 * the data, and setIncentiveInfoData replaces the whole list with the reply.
 */
package com.drasario.yinbaocw.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.jaldador.netword.bean.IncentivePeopleBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.IncentiveEarningsPresenter;
import com.drasario.yinbaocw.ui.fragment.home.adapter.IncentiveEarningsAdapter;

public class IncentiveEarningsFramgnet extends BaseFragment<IncentiveEarningsPresenter> {
    @BindView(R.id.ry_data)
    RecyclerView ryData;

    IncentiveEarningsAdapter adapter;
    @Override
    protected void initPersent() {
        mPresenter = new IncentiveEarningsPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_incentive_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ryData.setLayoutManager(new LinearLayoutManager(getContext()));
        ryData.setAdapter(adapter = new IncentiveEarningsAdapter());
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getIncentiveInfo();
    }

    /**
     * The empty view is set before the data, so it shows for an empty result. Data must be
     * non-null, and the adapter must already exist from initView.
     */
    public void setIncentiveInfoData(IncentivePeopleBean data) {
        adapter.setEmptyView(com.android.commonui.R.layout.un_emptyview);
        adapter.setNewInstance(data.getData());
    }
}
