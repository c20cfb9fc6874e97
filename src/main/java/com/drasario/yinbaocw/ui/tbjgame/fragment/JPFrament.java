/*
 * Shows a paged, pull-to-refresh list of SuperiorUserBean.DataDTO rows for one room and one tab,
 * and lets the user claim a row's prize. getInstance stores the tab index and room in the
 * arguments. initData maps the tab index to the dataType sent with every getSuperiorUser request,
 * and the presenter hands results back through setListData. The page field is shared by the
 * listeners and setListData: refresh resets it to 1, load-more increments it, and setListData
 * reads it to choose between replacing and appending rows. After a successful claim, getSuccess
 * starts the list again from page 1.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.JPPresenter;
import com.drasario.yinbaocw.ui.tbjgame.adapter.JPRankAdapter;

import java.util.ArrayList;
import java.util.List;

public class JPFrament extends BaseFragment<JPPresenter> {
    @BindView(R.id.ry_data)
    RecyclerView ryData;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initView; setListData and the click listener both depend on it.
     */
    JPRankAdapter adapter;
    /**
     * Server-side list kind derived from type in initData, not taken from the arguments directly.
     */
    int dataType;
    int roomId;
    int type;
    private int page = 1;
    @Override
    protected void initPersent() {
        mPresenter = new JPPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ryData.setLayoutManager(new LinearLayoutManager(getContext()));
        ryData.setAdapter(adapter=new JPRankAdapter());
        adapter.addChildClickViewIds(R.id.tv_gen);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because setListData is the only place rows enter this adapter.
                SuperiorUserBean.DataDTO element=(SuperiorUserBean.DataDTO)adapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_gen:
                        // Only rows with status 1 send a claim request; taps on rows with any
                        // other status do nothing.
                        if(element.getStatus()==1) {
                            mPresenter.getMyGameRankPrize(element.getId());
                        }
                        break;
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener((r) -> {
            page = 1;
            mPresenter.getSuperiorUser(roomId, dataType, page);
        });
        smartRefreshLayout.setOnLoadMoreListener((r) -> {
            // page is raised before the request, so the response reaches setListData with page > 1
            // and is appended.
            page++;
            mPresenter.getSuperiorUser(roomId, dataType, page);
        });

        // These keys must match the ones written in getInstance.
        type = getArguments().getInt("type");
        roomId = getArguments().getInt("roomID");
    }

    public static JPFrament getInstance(int type,int roomId){
        JPFrament recordFragment = new JPFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("roomID", roomId);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }
    @Override
    public void initData() {
        super.initData();
        // Tab index to dataType: 0 gives 7, 1 gives 4, 2 gives 5, 3 gives 6, and any other index
        // keeps 0. For example, the first tab built by SuperiorUserFragment (index 0) requests
        // dataType 7.
        dataType =0;
        if(type==0)dataType =7;
        else if (type==1)dataType=4;
        else if (type==2)dataType=5;
        else if (type==3)dataType=6;
        mPresenter.getSuperiorUser(roomId, dataType, page);
    }

    public void setListData(List<SuperiorUserBean.DataDTO> list) {
        // A null layout means the view bindings have been cleared, so the response is dropped.
        if (smartRefreshLayout == null) return;
        // A null list is handled as an empty one, and the empty view is set.
        if (list == null) {
            adapter.setEmptyView(com.android.commonui.R.layout.un_emptyview);
            list = new ArrayList<>();
        }
        if (page == 1 && list.size() == 0) {
            adapter.setEmptyView(com.android.commonui.R.layout.un_emptyview);
        }
        // Page 1 replaces every row and ends the refresh animation. Later pages append rows and
        // end the load-more animation, so an empty later page adds nothing.
        if (page == 1) {
            adapter.setNewInstance(list);
            smartRefreshLayout.finishRefresh();
        } else {
            adapter.addData(list);
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * After a claim, the user info and this list are requested again, from page 1 so it replaces the rows.
     */
    public void getSuccess() {
        showToast("领取成功");
        UserInfoUtil.getUserInfo();
        page = 1;
        // initData recomputes dataType from type and requests page 1, which replaces the rows.
        initData();
    }
}
