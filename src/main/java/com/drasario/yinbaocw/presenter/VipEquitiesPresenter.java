/*
 * Loads the VIP task list and passes it to VipEquitiesAct through setVipTaskList.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.VipTaskBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.activit.person.VipEquitiesAct;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class VipEquitiesPresenter extends BaseActivityPresenter<VipEquitiesAct>{


    public VipEquitiesPresenter(VipEquitiesAct mActivity) {
        super(mActivity);
    }

    public void getVipTask() {
        // Uses the same getVipTask request as VipTaskPresenter, and callbacks are delivered on the
        // Android main thread.
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getVipTask()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<List<VipTaskBean>>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<List<VipTaskBean>> listData) {
                mActivity.setVipTaskList(listData.data);
            }
        }));
    }
}
