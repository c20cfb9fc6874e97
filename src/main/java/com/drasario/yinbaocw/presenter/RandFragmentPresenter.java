/*
 * Feeds JFRankFragment: it loads a ranking list and then the user's own rank, and it handles
 * claiming a rank prize and giving a like through rankDz. rankType is set apart from the type
 * argument and changes only the list request. A successful list load clears the top section, fills
 * the list when data is present, and then chains getMyRankInfo with the same type and day_type, so
 * the own-rank request follows each successful list load.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.MyRankInfo;
import com.jaldador.netword.bean.RankBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.ph.JFRankFragment;

import java.util.List;

public class RandFragmentPresenter extends BaseFragmentPresenter<JFRankFragment> {
    /**
     * Defaults to 1; only the value 3 has an effect, which is to add is_current to the list
     * request.
     */
    private int rankType = 1;

    public RandFragmentPresenter(JFRankFragment mFragment) {
        super(mFragment);
    }

    public void setRankType(int type) {
        rankType = type;
    }

    public void getRankList(int type, int day_type) {
        map.clear();
        map.put("type", type);
        map.put("day_type", day_type);
        // For example, after setRankType(3), getRankList(2, 1) sends type=2, day_type=1 and
        // is_current=1; with any other rankType, is_current is left out.
        if (rankType == 3)
            map.put("is_current", 1);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getRandListData(map)).subscribe(new CustomObserver<Data<List<RankBean>>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<List<RankBean>> data) {
                mFragment.clearTopData();
                // A null list skips setRankData, but the top data is still cleared and the own
                // rank is still requested.
                if (data.data != null)
                    mFragment.setRankData(data.data);
                getMyRankInfo(type, day_type);
            }
        }));
    }

    public void getMyRankInfo(int type, int day_type) {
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
                mFragment.showToast("领取成功");
                mFragment.initData();
            }
        }));
    }

    public void rankDz( int id) {
        map.clear();
        map.put("id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().rankDz(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data data) {
                mFragment.initData();
                mFragment.showToast("点赞成功");
            }
        }));
    }
}
