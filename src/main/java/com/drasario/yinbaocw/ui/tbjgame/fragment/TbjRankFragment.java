/*
 * Shows a single, non-paged list of prize records for the id passed to getInstance. initView sets
 * up the list with a GetRecordAdapter on a white background. initData asks the presenter for that
 * id's records, and the presenter returns them through setListData.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.TbjRankPresenter;
import com.drasario.yinbaocw.ui.tbjgame.adapter.GetRecordAdapter;

import java.util.List;

public class TbjRankFragment extends BaseFragment<TbjRankPresenter> {
    /**
     * Created in initView; setListData uses it.
     */
    GetRecordAdapter adapter;
    @BindView(R.id.ry_data)
    RecyclerView ryData;


    public static TbjRankFragment getInstance(int id) {
        TbjRankFragment recordRankFragment = new TbjRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        recordRankFragment.setArguments(bundle);
        return recordRankFragment;
    }

    @Override
    protected void initPersent() {
        mPresenter = new TbjRankPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ryData.setBackgroundColor(Color.WHITE);
        ryData.setLayoutManager(new LinearLayoutManager(getContext()));
        ryData.setAdapter(adapter = new GetRecordAdapter());
    }

    @Override
    public void initData() {
        super.initData();
        // The key matches the one written in getInstance.
        mPresenter.getPrizeRecord(getArguments().getInt("id"));
    }

    public void setListData(List<SuperiorUserBean.DataDTO> data) {
        // Each call replaces all rows; there is no paging or appending.
        adapter.setNewInstance(data);
    }
}
