/*
 * Loads tab titles for FlrwAct from one of three requests. All three pass their list to the same
 * setTabLayout, so the activity decides which set of tabs to show by choosing which method to
 * call. None of them uses the shared map.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.WelfareTaskTitleBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.activit.person.FlrwAct;

import java.util.List;

public class WelfareTaskPresenter extends BaseActivityPresenter<FlrwAct>{


    public WelfareTaskPresenter(FlrwAct mActivity) {
        super(mActivity);
    }

    public void getWelfareTaskBean() {
        // Each method differs only in the RetrofitUtils request it makes; the result type and the
        // handling of the result are the same.
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getWelfareTaskBean()).subscribe(new CustomObserver<Data<List<WelfareTaskTitleBean>>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<List<WelfareTaskTitleBean>> data) {
                mActivity.setTabLayout(data.data);
            }
        }));
    }

    public void getBJTaskBean() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getBJTaskBean()).subscribe(new CustomObserver<Data<List<WelfareTaskTitleBean>>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<List<WelfareTaskTitleBean>> data) {
                mActivity.setTabLayout(data.data);
            }
        }));
    }

    public void getJPTaskBean() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getJPTaskBean()).subscribe(new CustomObserver<Data<List<WelfareTaskTitleBean>>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<List<WelfareTaskTitleBean>> data) {
                mActivity.setTabLayout(data.data);
            }
        }));
    }
}
