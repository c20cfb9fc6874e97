/*
 * Shows a paged list of one kind of record, chosen by the type argument: 0 gives game records, 1
 * to 3 give GD records with the type passed on, and 4 gives recharge records. Pull-to-refresh
 * resets page to 1 and load-more raises it, and both then call getData to send the request. The
 * three set…List methods take the results. Each setter builds its adapter on first use, replaces
 * the list on page 1 or appends on later pages, and stops the matching indicator. The listeners
 * and the setters share the page field.
 */
package com.drasario.yinbaocw.ui.fragment.person;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldador.netword.bean.GDRecordBean;
import com.jaldador.netword.bean.GameRecordBean;
import com.jaldador.netword.bean.RechargeRecordBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.BillPresenter;
import com.drasario.yinbaocw.ui.fragment.adapter.BillAdapter;
import com.drasario.yinbaocw.ui.fragment.adapter.GameRecordAdapter;
import com.drasario.yinbaocw.ui.fragment.adapter.RechargeAdapter;

import java.util.List;

public class BiiFragment extends BaseFragment<BillPresenter> {

    @BindView(R.id.ry_data)
    RecyclerView ryData;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the page number sent with each request. It starts at 1 and goes back to 1 on every
     * refresh.
     */
    private int page = 1;
    /**
     * Read from the arguments in initView. A value outside 0 to 4 makes getData send no request at
     * all.
     */
    private int type;
    GameRecordAdapter gameRecordAdapter;
    BillAdapter billAdapter;
    RechargeAdapter rechargeAdapter;


    /**
     * statusType is stored in the arguments under "type", so it can be read back after the
     * fragment is recreated.
     */
    public static BiiFragment getInstance(int statusType) {
        BiiFragment fragment = new BiiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",statusType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPersent() {
        mPresenter = new BillPresenter(this);
    }

    @Override
    protected int setContentView() {
        return com.android.commonui.R.layout.ui_swi_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        type  = getArguments().getInt("type");
        ryData.setBackgroundResource(R.drawable.gen_white_10);
        ryData.setLayoutManager(new LinearLayoutManager(getContext()));
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request, so after the first page the next load-more asks for page
            // 2.
            page ++;
            getData();
        });
        // autoRefresh triggers the refresh listener above, so the first page is requested here and
        // not in initData.
        smartRefreshLayout.autoRefresh();

    }

    @Override
    public void initData() {
        super.initData();
    }

    private void getData() {
        switch (type){
            case 0:
                mPresenter.getGameRecord(page);
                break;
            case 1:
            case 2:
            case 3:
                mPresenter.getGDRecord(page,type);
                break;
            case 4:
                mPresenter.getRechargeRecord(page);
                break;
        }
    }

    public void setGameRecordList(List<GameRecordBean.DataDTO> list) {
        if (gameRecordAdapter==null){
            gameRecordAdapter = new GameRecordAdapter();
            ryData.setAdapter(gameRecordAdapter);
        }
        // A null list shows the empty view and stops both the refresh and load-more indicators,
        // since either one may be running. A failed load-more steps page back, so the next one
        // asks for the same page again.
        if (list==null){
            gameRecordAdapter.setEmptyView(R.layout.un_emptyview);
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (page>1) page--;
            return;
        }
        // An empty first page shows the empty view but still passes through setNewInstance below,
        // which clears the old rows. An empty later page just appends nothing.
        if (page==1&&list.size()==0){
            gameRecordAdapter.setEmptyView(R.layout.un_emptyview);
        }
        // Page 1 replaces the list and ends the refresh. Any later page appends and ends
        // load-more.
        if (page==1){
            gameRecordAdapter.setNewInstance(list);
            smartRefreshLayout.finishRefresh();
        }else {
            gameRecordAdapter.addData(list);
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Follows the same null, empty and paging rules as setGameRecordList, for the type 1 to 3
     * records.
     */
    public void setGDRecordList(List<GDRecordBean.DataDTO> list) {
        if (billAdapter==null){
            // Built once per fragment with the type fixed in initView, so all three GD kinds share
            // this one adapter.
            billAdapter = new BillAdapter(type);
            ryData.setAdapter(billAdapter);
        }
        if (list==null){
            billAdapter.setEmptyView(R.layout.un_emptyview);
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (page>1) page--;
            return;
        }
        if (page==1&&list.size()==0){
            billAdapter.setEmptyView(R.layout.un_emptyview);
        }
        if (page==1){
            billAdapter.setNewInstance(list);
            smartRefreshLayout.finishRefresh();
        }else {
            billAdapter.addData(list);
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Follows the same null, empty and paging rules as the other two setters, for recharge
     * records.
     */
    public void setRechargeRecordList(List<RechargeRecordBean.DataDTO> list) {
        if (rechargeAdapter==null){
            rechargeAdapter = new RechargeAdapter();
            ryData.setAdapter(rechargeAdapter);
        }
        if (list==null){
            rechargeAdapter.setEmptyView(R.layout.un_emptyview);
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (page>1) page--;
            return;
        }
        if (page==1&&list.size()==0){
            rechargeAdapter.setEmptyView(R.layout.un_emptyview);
        }
        if (page==1){
            rechargeAdapter.setNewInstance(list);
            smartRefreshLayout.finishRefresh();
        }else {
            rechargeAdapter.addData(list);
            smartRefreshLayout.finishLoadMore();
        }
    }
}
