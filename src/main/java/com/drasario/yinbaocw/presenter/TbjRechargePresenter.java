/*
 * Loads one of two lists, gold or diamond, and gives it to the same TbjRechargeListFragment.
 * Neither request takes parameters, so the shared map is neither read nor changed.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.RechargeListBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.tbjgame.fragment.TbjRechargeListFragment;

import java.util.List;

public class TbjRechargePresenter extends BaseFragmentPresenter<TbjRechargeListFragment> {

    public TbjRechargePresenter(TbjRechargeListFragment mFragment) {
        super(mFragment);
    }

    public void getGoldList() {
        // Both methods call the same setListData, so the fragment gets the same kind of call
        // whichever list is loaded.
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getGoldList()).subscribe(new CustomObserver<Data<List<RechargeListBean>>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<List<RechargeListBean>> data) {
                mFragment.setListData(data.data);
            }
        }));
    }

    public void getDiamondList() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getDiamondList()).subscribe(new CustomObserver<Data<List<RechargeListBean>>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<List<RechargeListBean>> data) {
                mFragment.setListData(data.data);
            }
        }));
    }
}
