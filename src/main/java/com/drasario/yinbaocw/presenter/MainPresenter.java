/*
 * Registers a client id with the server for MainActivity. onBindClientId sends it as client_id on
 * the cleared shared map. On success it only writes a log line tagged TAG, and nothing is passed
 * back to the activity.
 */
package com.drasario.yinbaocw.presenter;

import android.util.Log;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.MainActivity;

public class MainPresenter extends BaseActivityPresenter<MainActivity> {
    public MainPresenter(MainActivity mActivity) {
        super(mActivity);
    }

    public void onBindClientId(String cid) {
        map.clear();
        map.put("client_id", cid);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().onBindClientId(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data data) {
                Log.i("TAG","绑定成功");
            }
        }));
    }
}
