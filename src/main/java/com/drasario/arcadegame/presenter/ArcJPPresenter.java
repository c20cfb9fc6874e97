/*
 * Fetches one page of ranking users for a room and type and passes only the inner row list to
 * ArcJPFrament.setListData. A failed request leaves the list unchanged.
 */
package com.drasario.arcadegame.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.arcadegame.fragment.ArcJPFrament;

public class ArcJPPresenter  extends BaseFragmentPresenter<ArcJPFrament> {
    public ArcJPPresenter(ArcJPFrament mFragment) {
        super(mFragment);
    }
    public void getSuperiorUser(int room_id,int type,int page) {

        // The map is cleared first, so keys from an earlier request are not sent with this one.
        map.clear();
        map.put("room_id", room_id);
        map.put("type",type);
        map.put("page",page);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getSuperiorUser(map))
                .subscribe(new CustomObserver<Data<SuperiorUserBean>>() {
                    @Override
                    protected void onDefeated(String message) {
                    }
                    @Override
                    protected void onCustomNext(Data<SuperiorUserBean> data) {
                        // data.data unwraps the response envelope and getData() takes the bean's
                        // row list, which is all the fragment receives.
                        mFragment.setListData(data.data.getData());
                    }
                }));
    }
}
