/*
 * Loads the VIP task list into VipTaskAct and claims a task's reward. A successful claim shows a
 * toast and reloads the list; unlike the other reward claims here, it does not refresh the user
 * info.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.VipTaskBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.activit.person.VipTaskAct;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class VipTaskPresenter extends BaseActivityPresenter<VipTaskAct>{


    public VipTaskPresenter(VipTaskAct mActivity) {
        super(mActivity);
    }

    public void getVipTaskList() {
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

    public void getRewards(int id){
        // Only id is sent, with no type; the request goes to getVipTaskRewards, not
        // getTaskRewards.
        map.clear();
        map.put("id",id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getVipTaskRewards(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data>(mActivity) {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data listData) {
                mActivity.showToast("领取成功");
                // Reloading after the toast lets the activity show the claimed task's new state.
                getVipTaskList();
            }
        }));
    }
}
