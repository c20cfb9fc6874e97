/*
 * Shows recharge packages in a two-column grid and opens a payment dialog for the tapped package.
 * The int passed to getInstance is stored in the arguments and read back in initView. It is then
 * used in two places: getData, where 0 loads the gold list through the presenter and any other
 * value loads the diamond list, and RechargeAdapter, which picks the cell icon from it. Loading
 * runs through the pull-to-refresh layout, and setListData is where a loaded list comes back to
 * end the refresh and fill the grid. initData separately fills tvContent with HTML text.
 */
package com.drasario.yinbaocw.ui.fragment.recharge;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.dialog.BottomDialogAdapter;
import com.android.commonui.entity.BottomDialogEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldador.netword.bean.RechargeListBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.jaldador.netword.weight.PayDialog;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.RechargePresenter;
import com.drasario.yinbaocw.ui.fragment.recharge.adapter.RechargeAdapter;

import java.util.List;

public class RechargeListFragment extends BaseFragment<RechargePresenter> {

    @BindView(R.id.ry_data)
    RecyclerView ryData;
    @BindView(R.id.lin_data)
    LinearLayout linData;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_context)
    TextView tvContent;
    RechargeAdapter adapter;
    PayDialog dialog;
    private int type=0;

    /**
     * Create the fragment through this factory. initView reads "type" from getArguments() without
     * a null check, so a fragment with no arguments fails there.
     */
    public static RechargeListFragment getInstance(int type){
        RechargeListFragment fragment = new RechargeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPersent() {
        mPresenter = new RechargePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_recharge_info;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Must run before the adapter is built and before autoRefresh, because both the adapter
        // and getData read type.
        type=getArguments().getInt("type");

        // Transparent, so the list shows the background behind it.
        linData.setBackgroundColor(Color.TRANSPARENT);
        ryData.setBackgroundColor(Color.TRANSPARENT);
        ryData.setLayoutManager(new GridLayoutManager(getContext(),2));
        ryData.setAdapter(adapter=new RechargeAdapter(type));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener's adapter parameter is untyped, so the row is read back from its
                // data list at the clicked position.
                RechargeListBean rechargeListBean = (RechargeListBean) adapter.getData().get(position);
                // Each tap builds a new dialog and replaces the stored reference; the row's id is
                // passed so the payment refers to that package.
                dialog = new PayDialog(getActivity(), 1, new BottomDialogAdapter.DialogSelectListance() {
                    @Override
                    public void select(BottomDialogEntity bottomDialogEntity) {

                    }
                }, rechargeListBean.getId());
                dialog.show(getChildFragmentManager(), "payDialog");
            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getData());
        // getData has no paging, so each refresh asks for the whole list and loading more is
        // turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        // Starts the first load: the refresh header shows and the listener above fires, which
        // calls getData.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();
        UserInfoUtil.getXy(8, new UserInfoUtil.GetXYContentListener() {
            @Override
            public void onNext(String body) {
               tvContent.setText(Html.fromHtml(body));
            }
        });
    }

    private void getData() {
        if (type==0){
            mPresenter.getGoldList();
        }else {
            mPresenter.getDiamondList();
        }
    }

    public void setListData(List<RechargeListBean> rechargeListBeans) {
        // The refresh animation is ended first, then all rows are replaced, so every refresh shows
        // only the latest list.
        smartRefreshLayout.finishRefresh();
        adapter.setNewInstance(rechargeListBeans);
    }
}
