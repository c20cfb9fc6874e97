/*
 * Shows one page of recharge offers. The type argument picks which presenter call loads the list:
 * 0 loads gold, and any other value loads diamond. Results come back through setListData into a
 * two-column grid. Tapping an item opens a PayDialog for that item's id. A text block below the
 * grid is filled with HTML delivered through UserInfoUtil.getXy.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.dialog.BottomDialogAdapter;
import com.android.commonui.entity.BottomDialogEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldador.netword.bean.RechargeListBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.jaldador.netword.weight.PayDialog;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.TbjRechargePresenter;
import com.drasario.yinbaocw.ui.tbjgame.fragment.adapter.TbjRechargeAdapter;

import java.util.List;

/**
 * 充值
 */
public class TbjRechargeListFragment extends BaseFragment<TbjRechargePresenter> {
    @BindView(R.id.ry_data)
    RecyclerView ryData;
    @BindView(R.id.lin_data)
    LinearLayout linData;
    private int type;
    TbjRechargeAdapter adapter;
    @BindView(R.id.tv_context)
    TextView tvContent;

    /**
     * Puts type into the fragment arguments, which the framework restores when it recreates the
     * fragment, so the page keeps its type.
     */
    public static TbjRechargeListFragment getInstance(int type) {
        TbjRechargeListFragment fragment = new TbjRechargeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPersent() {
        mPresenter = new TbjRechargePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_recharge_info;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Requires creation through getInstance; without arguments getArguments() returns null and
        // this line throws.
        type = getArguments().getInt("type");
        linData.setBackgroundColor(Color.TRANSPARENT);
        ryData.setBackgroundColor(Color.TRANSPARENT);
        ryData.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter receives the same type, so item backgrounds match the list kind.
        ryData.setAdapter(adapter = new TbjRechargeAdapter(type));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener receives a wildcard adapter, so the item is cast back to the
                // RechargeListBean this adapter holds.
                RechargeListBean rechargeListBean = (RechargeListBean) adapter.getData().get(position);

                PayDialog dialog = new PayDialog(getActivity(), 1, new BottomDialogAdapter.DialogSelectListance() {
                    @Override
                    public void select(BottomDialogEntity s) {

                    }
                }, rechargeListBean.getId());
                // Shown on the child fragment manager under the tag "payDialog".
                dialog.show(getChildFragmentManager(), "payDialog");

            }
        });


    }

    @Override
    public void initData() {
        super.initData();
        // Every type other than 0, not only 1, takes the diamond path.
        if (type == 0) {
            mPresenter.getGoldList();
        } else {
            mPresenter.getDiamondList();
        }

       UserInfoUtil.getXy(8,new UserInfoUtil.GetXYContentListener() {
            @Override
            public void onNext(String content) {
                // The delivered content is parsed as HTML before display, so markup in it is
                // rendered, not shown as text.
                tvContent.setText(Html.fromHtml(content));
            }
        });

    }

    /**
     * 设置列表
     *
     * @param data
     */
    public void setListData(List<RechargeListBean> data) {
        // setNewInstance replaces the whole list, not appending, so each load shows only the
        // latest data.
        adapter.setNewInstance(data);
    }

}
