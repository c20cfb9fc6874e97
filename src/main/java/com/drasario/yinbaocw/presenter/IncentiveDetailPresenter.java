/*
 * Fetches the incentive people record for IncentiveDetailFragment and hands it to the fragment.
 * getIncentiveInfo adds the request's subscription to mRxManage from the base presenter, and on
 * success passes the unwrapped payload to setIncentiveInfoData.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.IncentivePeopleBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.home.IncentiveDetailFragment;

public class IncentiveDetailPresenter extends BaseFragmentPresenter<IncentiveDetailFragment> {

    public IncentiveDetailPresenter(IncentiveDetailFragment mFragment) {
        super(mFragment);
    }

    public void getIncentiveInfo() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getIncentivePeople()).subscribe(new CustomObserver<Data<IncentivePeopleBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<IncentivePeopleBean> data) {
                // Only the inner payload is passed, not the Data wrapper around it.
                mFragment.setIncentiveInfoData(data.data);
            }
        }));
    }
}
