/*
 * Requests incentive info for IncentiveAct and delivers it to the activity. Unlike the two
 * fragment presenters, this one extends the activity base presenter, so results go through
 * mActivity. The payload type is IncentiveInfoBean, and only data.data reaches
 * setIncentiveInfoData.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.IncentiveInfoBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.activit.home.IncentiveAct;

public class IncentivePresenter extends BaseActivityPresenter<IncentiveAct> {
    public IncentivePresenter(IncentiveAct mActivity) {
        super(mActivity);
    }

    public void getIncentiveInfo() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getIncentiveInfo()).subscribe(new CustomObserver<Data<IncentiveInfoBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<IncentiveInfoBean> data) {
                mActivity.setIncentiveInfoData(data.data);
            }
        }));
    }
}
