/*
 * Fetches the first page of a room's user list and passes the items inside the response to
 * TbjRankFragment.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.tbjgame.fragment.TbjRankFragment;

public class TbjRankPresenter extends BaseFragmentPresenter<TbjRankFragment>{

    public TbjRankPresenter(TbjRankFragment mFragment) {
        super(mFragment);
    }

    public void getPrizeRecord(int id){
        map.clear();
        // page is fixed at 1, so this presenter only ever asks for the first page.
        map.put("page",1);
        map.put("room_id",id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getSuperiorUser(map)).subscribe(new CustomObserver<Data<SuperiorUserBean>>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data<SuperiorUserBean> o) {
                // The list is taken from inside the response data through getData() before it goes
                // to the fragment.
                mFragment.setListData(o.data.getData());
            }
        }));
    }
}
