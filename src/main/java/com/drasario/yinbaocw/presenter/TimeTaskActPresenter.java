/*
 * Loads the timed task list into TimeTaskAct and claims a task's reward. A successful claim shows
 * a toast, refreshes the user info and reloads the list, so the claimed task appears in its new
 * state.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.EveryTaskBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.ui.activit.person.TimeTaskAct;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class TimeTaskActPresenter extends BaseActivityPresenter<TimeTaskAct>{


    public TimeTaskActPresenter(TimeTaskAct mActivity) {
        super(mActivity);
    }

    public void getTimeTaskList() {
        // The extra observeOn after addThreadMode delivers the result on the Android main thread.
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getTimeTaskList()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<List<EveryTaskBean>>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<List<EveryTaskBean>> listData) {
                mActivity.setTimeTaskList(listData.data);
            }
        }));
    }

    public void getRewards(int id) {
        map.clear();
        map.put("id",id);
        // type is always 5 here, while WelfareTaskFPresenter sends type 2 to the same
        // getTaskRewards request.
        map.put("type",5);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getTaskRewards(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data>(mActivity) {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data listData) {
                mActivity.showToast("领取成功");
                // The user info and the task list are refreshed only after a successful claim.
                UserInfoUtil.getUserInfo();
                getTimeTaskList();
            }
        }));
    }
}
