/*
 * Gives SuperiorUserFragment the user's own rank and a way to claim a rank prize, using the same
 * two endpoints as RandFragmentPresenter's getMyRankInfo and getMyRankPrize. The own rank goes to
 * setMyRankInfo, and a successful claim shows a toast and calls initData on the fragment.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.MyRankInfo;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.tbjgame.fragment.SuperiorUserFragment;

public class SuperiorUserPresener extends BaseFragmentPresenter<SuperiorUserFragment> {
    public SuperiorUserPresener(SuperiorUserFragment mFragment) {
        super(mFragment);
    }

    public void getMyRankInfo(int type, int day_type) {
        // The shared map is cleared first; for example, getMyRankInfo(1, 2) sends type=1 and
        // day_type=2.
        map.clear();
        map.put("type", type);
        map.put("day_type", day_type);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getMyRankInfo(map)).subscribe(new CustomObserver<Data<MyRankInfo>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<MyRankInfo> data) {
                mFragment.setMyRankInfo(data.data);
            }
        }));
    }

    public void getMyRankPrize(int id) {
        map.clear();
        map.put("id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getMyRankPrize(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data data) {
                // The toast and initData run only after a successful claim; a failed claim calls
                // neither.
                mFragment.showToast("领取成功");
                mFragment.initData();
            }
        }));
    }
}
