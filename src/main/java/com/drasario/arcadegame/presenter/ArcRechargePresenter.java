/*
 * Loads recharge packages for the recharge list fragment. getGoldList and getDiamondList call
 * different endpoints, but both deliver a list of RechargeListBean to the same setListData, so the
 * caller decides which list appears. Failure callbacks are empty, leaving the list as it was.
 */
package com.drasario.arcadegame.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.RechargeListBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.arcadegame.ArcRechargeListFragment;

import java.util.List;

public class ArcRechargePresenter  extends BaseFragmentPresenter<ArcRechargeListFragment> {
    public ArcRechargePresenter(ArcRechargeListFragment mFragment) {
        super(mFragment);
    }

    /**
     * Sends no parameters, so the shared map is not touched.
     */
    public void getGoldList() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getGoldList())
                .subscribe(new CustomObserver<Data<List<RechargeListBean>>>() {
                    @Override
                    protected void onDefeated(String message) {
                    }
                    @Override
                    protected void onCustomNext(Data<List<RechargeListBean>> data) {
                        mFragment.setListData(data.data);
                    }
                }));
    }

    /**
     * Differs from getGoldList only in the endpoint; its reply replaces whatever list is shown.
     */
    public void getDiamondList() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getDiamondList())
                .subscribe(new CustomObserver<Data<List<RechargeListBean>>>() {
                    @Override
                    protected void onDefeated(String message) {
                    }
                    @Override
                    protected void onCustomNext(Data<List<RechargeListBean>> data) {
                        mFragment.setListData(data.data);
                    }
                }));
    }
}
