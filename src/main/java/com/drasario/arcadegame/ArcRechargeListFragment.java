/*
 * Shows one recharge list as a two-column grid, chosen by a type passed in through getInstance.
 * initView reads the type and sets up the grid and click handling. initData asks
 * ArcRechargePresenter for the gold list when the type is 0 and for the diamond list otherwise,
 * and setListData swaps in the rows. Tapping a row opens a PayDialog for that row's id.
 */
package com.drasario.arcadegame;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.dialog.BottomDialogAdapter;
import com.android.commonui.entity.BottomDialogEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldador.netword.bean.RechargeListBean;
import com.jaldador.netword.weight.PayDialog;
import com.drasario.arcadegame.adapter.ArcRechargeAdapter;
import com.drasario.arcadegame.presenter.ArcRechargePresenter;

import java.util.List;

public class ArcRechargeListFragment extends BaseFragment<ArcRechargePresenter> {
    private int type;
    RecyclerView ryData;
    ArcRechargeAdapter adapter;

    /**
     * Keeps type in the arguments bundle so it survives fragment recreation; a fragment built any
     * other way has null arguments, and initView would throw.
     */
    public static ArcRechargeListFragment getInstance(int type){
        ArcRechargeListFragment fragment = new ArcRechargeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initPersent() {
        mPresenter = new ArcRechargePresenter(this);
    }
    @Override
    protected int setContentView() {
        return com.android.commonui.R.layout.ui_swi_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must run before initData, which branches on type; until it runs, type is 0.
        type = getArguments().getInt("type");
        ryData = view.findViewById(com.android.commonui.R.id.ry_data);
        ryData.setBackgroundColor(Color.TRANSPARENT);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        ryData.setLayoutManager(gridLayoutManager);
        ryData.setAdapter(adapter = new ArcRechargeAdapter(type));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because the adapter's rows are the RechargeListBean objects given
                // to setListData.
                RechargeListBean rechargeListBean = (RechargeListBean)adapter.getData().get(position);
                PayDialog dialog = new PayDialog(getActivity(), 1, new BottomDialogAdapter.DialogSelectListance() {
                    @Override
                    public void select(BottomDialogEntity entity) {

                    }
                },rechargeListBean.getId());
                dialog.show(getChildFragmentManager(),"payDialog");
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Type 0 is the first page of ArcRechargeFragment, and selecting that page highlights the
        // gold row.
        if(type == 0){
            mPresenter.getGoldList();
        }else{
            mPresenter.getDiamondList();
        }
    }

    /**
     * Replaces the whole adapter list rather than appending, so a repeated load shows only the
     * latest rows.
     */
    public void setListData(List<RechargeListBean> data) {
        adapter.setNewInstance(data);
    }
}
