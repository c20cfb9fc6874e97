/*
 * Drives JFDHAct: it loads the conversion config and the conversion history, and submits a
 * conversion of coins. Each request is added to mRxManage, and its result is handed to a setter on
 * the activity. A successful conversion first refreshes the stored user info through
 * UserInfoUtil.getUserInfo and then calls initData on the activity.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.ConverHistoryBean;
import com.jaldador.netword.bean.ConvertConfigBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.ui.activit.home.JFDHAct;

public class JFDHPresenter extends BaseActivityPresenter<JFDHAct> {

    public JFDHPresenter(JFDHAct mActivity) {
        super(mActivity);
    }

    public void getConvertConfig() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getConvertConfig()).subscribe(new CustomObserver<Data<ConvertConfigBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<ConvertConfigBean> data) {
                mActivity.setConvertConfig(data.data);
            }
        }));
    }

    public void getConvertHistory() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getConvertHistory()).subscribe(new CustomObserver<Data<ConverHistoryBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<ConverHistoryBean> data) {
                // Passes the list held inside the response bean, not the bean itself.
                mActivity.setConvertHistory(data.data.getData());
            }

        }));
    }

    public void convert(int coins) {
        // The map is shared by the presenter's requests, so it is cleared first and only coins is
        // sent; for example, convert(100) sends coins=100.
        map.clear();
        map.put("coins", coins);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().convert(map)).subscribe(new CustomObserver<Data>(mActivity) {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data data) {
                mActivity.showToast("兑换成功");
                UserInfoUtil.getUserInfo();
                mActivity.initData();
            }
        }));

    }
}
