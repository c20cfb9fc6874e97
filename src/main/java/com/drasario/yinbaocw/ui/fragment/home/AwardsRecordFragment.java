/*
 * Shows a paged list of prize records. A pull-to-refresh and load-more layout feeds page numbers
 * to AwardRecordPre, and the type from the arguments goes with each request; type 1 also relabels
 * the four column headers. The presenter replies through setListData or setUserAwardsRecord. Each
 * of these installs its own adapter the first time it runs and uses the shared page counter to
 * decide whether to replace or append. In the user-award list, tapping a status 1 row's button
 * sends a claim and reloads page 1 on success.
 */
package com.drasario.yinbaocw.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.PrizeBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.AwardRecordPre;
import com.drasario.yinbaocw.ui.activit.home.adapter.AwardsAdapter;
import com.drasario.yinbaocw.ui.activit.home.adapter.UserAwardsAdapter;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AwardsRecordFragment extends BaseFragment<AwardRecordPre> {
    /**
     * Read from the arguments in initView and sent with every page request.
     */
    private int type;
    @BindView(R.id.ry_data)
    RecyclerView ryData;
    AwardsAdapter adapter;
    UserAwardsAdapter awardsAdapter;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Stores type in the arguments bundle so it survives re-creation of the fragment. initView
     * reads it back with getInt, so these arguments must be set.
     */
    public static AwardsRecordFragment getInstance(int type) {
        AwardsRecordFragment fragment = new AwardsRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPersent() {
        mPresenter = new AwardRecordPre(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_awardsrecord;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        type = getArguments().getInt("type");
        // Only type 1 relabels the headers; other types keep the layout's own labels.
        if(type == 1) {
            tvTab1.setText("房间");
            tvTab2.setText("中奖");
            tvTab3.setText("分数");
            tvTab4.setText("奖励");
        }

        ryData.setLayoutManager(new LinearLayoutManager(getContext()));
        // Refresh resets to page 1. Load-more advances page before the request, and the list
        // setters step it back if a later page comes back null.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getData();
        });
        // autoRefresh fires the refresh listener, so the first page loads without any call in
        // initData.
        smartRefreshLayout.autoRefresh();
    }

    private void getData() {
        mPresenter.getPrizeRecord(page, type);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Shared by both list setters. A value of 1 means the next result replaces the list instead of
     * appending to it.
     */
    private int page = 1;

    @BindView(R.id.view_tab_1)
    TextView tvTab1;
    @BindView(R.id.view_tab_2)
    TextView tvTab2;

    @BindView(R.id.view_tab_3)
    TextView tvTab3;

    @BindView(R.id.view_tab_4)
    TextView tvTab4;

    /**
     * Shows one page of general records and creates the adapter on the first call. Null or an
     * empty first page sets the empty view. Page 1 replaces the data and ends the refresh; later
     * pages append and end load-more. A null later page appends nothing and steps page back, so
     * the next load-more asks for that page again.
     */
    public void setListData(List<PrizeBean.DataDTO> list) {
        if (adapter == null) {
            ryData.setAdapter(adapter = new AwardsAdapter());
        }
        if (list == null) {
            adapter.setEmptyView(com.android.commonui.R.layout.un_emptyview);
        }
        if (page == 1 && list != null && list.size() == 0) {
            adapter.setEmptyView(com.android.commonui.R.layout.un_emptyview);
        }
        if (page == 1) {
            adapter.setNewInstance(list);
            smartRefreshLayout.finishRefresh();
        } else {
            if (list == null) page--;
            else adapter.addData(list);
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Follows the same paging and empty-view rules as setListData, but with UserAwardsAdapter. On
     * the first call it creates that adapter and registers a click listener on each row's tv_gen
     * view.
     */
    public void setUserAwardsRecord(List<PrizeBean.DataDTO> list) {
        if(awardsAdapter == null) {
            ryData.setAdapter(awardsAdapter = new UserAwardsAdapter());
            awardsAdapter.addChildClickViewIds(R.id.tv_gen);
            awardsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The adapter passed in is the one clicked, so its data holds the tapped row
                    // at this position.
                    PrizeBean.DataDTO dto = (PrizeBean.DataDTO) adapter.getData().get(position);

                    switch (view.getId()) {
                        case R.id.tv_gen:
                            // A claim is sent only for status 1. On success the list is loaded
                            // again from page 1 so the row shows its new status.
                            if(dto.getStatus() == 1) {
                                HashMap<String,Object> map = new HashMap<>();
                                map.put("id", dto.getId());
                                RetrofitUtils.getInstance().getMyGameRankPrize(map)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CustomObserver<Data>() {
                                            // A failed claim is ignored and the list stays as it
                                            // was.
                                            @Override
                                            protected void onDefeated(String msg) {

                                            }

                                            @Override
                                            protected void onCustomNext(Data data) {
                                                // Setting page to 1 before getData makes the reload
                                                // replace the whole list, so the claimed row shows
                                                // its new status.
                                                page = 1;
                                                AwardsRecordFragment.this.getData();
                                            }
                                        });
                            }
                            break;
                    }
                }
            });
        }
        if (list == null) {
            awardsAdapter.setEmptyView(com.android.commonui.R.layout.un_emptyview);
        }
        if (page == 1 && list != null && list.size() == 0) {
            awardsAdapter.setEmptyView(com.android.commonui.R.layout.un_emptyview);
        }
        if (page == 1) {
            awardsAdapter.setNewInstance(list);
            smartRefreshLayout.finishRefresh();
        } else {
            if (list == null) page--;
            else awardsAdapter.addData(list);
            smartRefreshLayout.finishLoadMore();
        }
    }
}
