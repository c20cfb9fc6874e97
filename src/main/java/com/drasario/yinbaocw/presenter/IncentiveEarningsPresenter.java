/*
 * Loads the incentive money figures for IncentiveEarningsFramgnet. The response comes from
 * getIncentiveMoney but is read as the same IncentivePeopleBean type that IncentiveDetailPresenter
 * uses. The subscription is kept in mRxManage, and the inner bean is pushed to the fragment's
 * setIncentiveInfoData.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.IncentivePeopleBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.home.IncentiveEarningsFramgnet;

public class IncentiveEarningsPresenter extends BaseFragmentPresenter<IncentiveEarningsFramgnet> {
    public IncentiveEarningsPresenter(IncentiveEarningsFramgnet mFragment) {
        super(mFragment);
    }

    public void getIncentiveInfo() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getIncentiveMoney()).subscribe(new CustomObserver<Data<IncentivePeopleBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<IncentivePeopleBean> data) {
                mFragment.setIncentiveInfoData(data.data);
            }
        }));
    }

}
