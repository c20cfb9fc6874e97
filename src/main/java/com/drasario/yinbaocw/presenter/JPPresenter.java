/*
 * Serves JPFrament: it pages through the superior users of a room and claims the user's game rank
 * prize. The list request goes through addThreadMode like the other presenters, while the prize
 * request sets its schedulers by hand. Results go to setListData and getSuccess on the fragment.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.tbjgame.fragment.JPFrament;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JPPresenter extends BaseFragmentPresenter<JPFrament> {
    public JPPresenter(JPFrament mFragment) {
        super(mFragment);
    }

    public void getSuperiorUser(int room_id, int isMyself, int page) {
        // The map is cleared so that no key from an earlier request on the shared map is sent
        // again; note that the isMyself flag travels under the key type.
        map.clear();
        map.put("room_id", room_id);
        map.put("type", isMyself);
        map.put("page", page);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getSuperiorUser(map)).subscribe(new CustomObserver<Data<SuperiorUserBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<SuperiorUserBean> data) {
                mFragment.setListData(data.data.getData());
            }
        }));
    }

    public void getMyGameRankPrize(int id) {
        map.clear();
        map.put("id", id);
        // subscribeOn(Schedulers.io()) runs the call off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) delivers onCustomNext on the UI thread.
        mRxManage.add(RetrofitUtils.getInstance().getMyGameRankPrize(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data data) {
                mFragment.getSuccess();
            }
        }));
    }
}
