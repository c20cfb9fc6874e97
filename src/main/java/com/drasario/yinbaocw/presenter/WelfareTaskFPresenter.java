/*
 * Loads the task list for one action into FlrwListFragment and claims a task's reward. A
 * successful claim refreshes the user info, shows a toast and calls the fragment's initData, so
 * the fragment reloads itself rather than this presenter loading the list again.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivitySimple;
import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.WelfareListBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.ui.fragment.person.FlrwListFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class WelfareTaskFPresenter extends BaseFragmentPresenter<FlrwListFragment>{


    public WelfareTaskFPresenter(FlrwListFragment mFragment) {
        super(mFragment);
    }

    public void getWelfareTaskBean(int action) {
        map.clear();
        // action is the only parameter, so the fragment picks which list is loaded.
        map.put("action",action);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getWelfareTaskList(map)).subscribe(new CustomObserver<Data<List<WelfareListBean>>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<List<WelfareListBean>> data) {
                mFragment.setListData(data.data);
            }
        }));
    }

    public void getRewards(int id) {
        map.clear();
        map.put("id",id);
        // type is always 2, the same request that TimeTaskActPresenter sends with type 5.
        map.put("type",2);
        // The observer gets the host activity cast to BaseActivitySimple, so hosting this fragment
        // in any other kind of activity throws a ClassCastException here.
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getTaskRewards(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data>((BaseActivitySimple) mFragment.getActivity()) {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data listData) {
                UserInfoUtil.getUserInfo();
                mFragment.showToast("领取成功");
                // initData belongs to the fragment, so what gets reloaded is decided there.
                mFragment.initData();
            }
        }));
    }
}
