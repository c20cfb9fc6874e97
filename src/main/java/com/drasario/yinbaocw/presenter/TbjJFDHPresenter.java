/*
 * Loads a configuration for TbjJFDHFragment and sends convert requests. After a successful convert
 * it shows a toast, refreshes the user info and loads the configuration again, so the fragment
 * gets the new values.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.ConvertConfigBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.ui.tbjgame.fragment.TbjJFDHFragment;

public class TbjJFDHPresenter extends BaseFragmentPresenter<TbjJFDHFragment>{


    public TbjJFDHPresenter(TbjJFDHFragment mFragment) {
        super(mFragment);
    }


    /**
     * 配置
     */
    public void getConvertConfig() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getConvertConfig()).subscribe(new CustomObserver<Data<ConvertConfigBean>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<ConvertConfigBean> data) {
                mFragment.setConvertConfig(data.data);
            }
        }));
    }

    public void convert(int coins) {
        // Clearing first means only coins is sent; for example, convert(100) sends coins=100.
        map.clear();
        map.put("coins",coins);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().convert(map)).subscribe(new CustomObserver<Data>(mFragment) {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data data) {
                // These three steps run only on success, and reloading the config last gives
                // setConvertConfig the values after the convert.
                mFragment.showToast("兑换成功");
                UserInfoUtil.getUserInfo();
                getConvertConfig();
            }
        }));
    }
}
