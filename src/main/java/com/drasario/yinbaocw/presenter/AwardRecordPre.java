/*
 * Loads one page of prize records for the awards fragment, either for all winners or for the
 * logged-in user. The list is then routed to the fragment setter that matches the endpoint called.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.PrizeBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.ui.fragment.home.AwardsRecordFragment;

import rx.Observable;

public class AwardRecordPre extends BaseFragmentPresenter<AwardsRecordFragment> {
	public AwardRecordPre(AwardsRecordFragment mFragment) {
		super(mFragment);
	}
	
	public void getPrizeRecord(int page, int type) {
		map.clear();
		map.put("page", page);
		// Only type 1 adds the user id; for example type 0 sends just page and hits the
		// all-winners endpoint, while type 2 would call the user endpoint with no uid.
		if (type == 1) {
			map.put("uid", UserInfoUtil.getUuid());
		}
		
		// Declared as a raw type so both endpoint observables can share one variable.
		Observable observable;
		if (type == 0) {
			// 查询所有中奖用户信息
			observable = addThreadMode(RetrofitUtils.getInstance().getPrizeListInfo(map));
		} else {
			//查询登录用户中奖的信息
			observable = addThreadMode(RetrofitUtils.getInstance().getUserPrizeListInfo(map));
		}
		
		mRxManage.add(observable.subscribe(new CustomObserver<Data<PrizeBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<PrizeBean> data) {
				// Checks type the same way as the request, so the result goes to the list that
				// matches the endpoint called.
				if (type == 0) {
					mFragment.setListData(data.data.getData());
				} else {
					mFragment.setUserAwardsRecord(data.data.getData());
				}
				
			}
		}));
	}
}
