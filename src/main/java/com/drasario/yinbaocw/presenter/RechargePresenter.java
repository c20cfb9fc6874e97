/*
 * Loads recharge packages for RechargeListFragment, either the gold list or the diamond list. Both
 * requests decode into a list of RechargeListBean and hand it to the same setListData on the
 * fragment. Neither request sends parameters, so the shared map is not touched here.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.RechargeListBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.recharge.RechargeListFragment;

import java.util.List;

public class RechargePresenter extends BaseFragmentPresenter<RechargeListFragment> {
    public RechargePresenter(RechargeListFragment mFragment) {
        super(mFragment);
    }

    public void getGoldList() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getGoldList()).subscribe(new CustomObserver<Data<List<RechargeListBean>>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<List<RechargeListBean>> data) {
                // data.data is passed as is, so a null list reaches the fragment unchanged.
                mFragment.setListData(data.data);
            }
        }));
    }

    public void getDiamondList() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getDiamondList()).subscribe(new CustomObserver<Data<List<RechargeListBean>>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<List<RechargeListBean>> data) {
                mFragment.setListData(data.data);
            }
        }));
    }
}
