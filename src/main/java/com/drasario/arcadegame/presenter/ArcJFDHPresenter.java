/*
 * Presenter for a conversion screen. getConvertConfig fetches the conversion settings and passes
 * them to the fragment. convert posts a coin amount; on success it shows a toast, calls
 * UserInfoUtil.getUserInfo and fetches the settings again. Both subscriptions go into mRxManage,
 * and failure callbacks do nothing.
 */
package com.drasario.arcadegame.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.ConvertConfigBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.arcadegame.weight.ArcJFDHFragment;

public class ArcJFDHPresenter extends BaseFragmentPresenter<ArcJFDHFragment> {
    public ArcJFDHPresenter(ArcJFDHFragment mFragment) {
        super(mFragment);
    }
    public void getConvertConfig() {
        // On a reply the data goes to setConvertConfig; on failure setConvertConfig is not called.
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getConvertConfig())
                .subscribe(new CustomObserver<Data<ConvertConfigBean>>() {
                    @Override
                    protected void onDefeated(String message) {
                    }
                    @Override
                    protected void onCustomNext(Data<ConvertConfigBean> data) {
                        mFragment.setConvertConfig(data.data);
                    }
                }));
    }
    public void convert(int coins) {
        // The shared map is cleared first, so coins is the only parameter sent.
        map.clear();
        map.put("coins", coins);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().convert(map))
                .subscribe(new CustomObserver<Data>(mFragment) {
                    @Override
                    protected void onDefeated(String message) {
                    }
                    @Override
                    protected void onCustomNext(Data data) {
                        mFragment.showToast("兑换成功");
                        UserInfoUtil.getUserInfo();
                        // A successful conversion triggers a fresh config request, so
                        // setConvertConfig runs again with the server's updated data.
                        getConvertConfig();
                    }
                }));
    }
}
