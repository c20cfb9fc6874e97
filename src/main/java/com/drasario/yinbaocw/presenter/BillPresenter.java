/*
 * Fetches paged bill records for the bill fragment in three kinds, game, coin and recharge, each
 * from its own endpoint and handed to its own fragment setter. Every method clears the inherited
 * map and writes page into it before sending, so one call never carries over keys from another.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.GDRecordBean;
import com.jaldador.netword.bean.GameRecordBean;
import com.jaldador.netword.bean.RechargeRecordBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.person.BiiFragment;

public class BillPresenter extends BaseFragmentPresenter<BiiFragment> {
	public BillPresenter(BiiFragment mFragment) {
		super(mFragment);
	}
	
	public void getGameRecord(int page) {
		map.clear();
		map.put("page", page);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getGameRecord(map)).subscribe(new CustomObserver<Data<GameRecordBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<GameRecordBean> data) {
				// Passes only the inner list from the response, not the wrapper.
				mFragment.setGameRecordList(data.data.getData());
			}
		}));
	}
	
	
	/**
	 * Sends coin_type unchanged except 3; for example page 2 with coin_type 3 sends page 2 and
	 * coin_type 4, while coin_type 1 stays 1.
	 */
	public void getGDRecord(int page, int coin_type) {
		map.clear();
		map.put("page", page);
		//类型 3 以 4 提交
		map.put("coin_type", coin_type == 3 ? 4 : coin_type);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getGDRecord(map)).subscribe(new CustomObserver<Data<GDRecordBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<GDRecordBean> data) {
				mFragment.setGDRecordList(data.data.getData());
			}
		}));
	}
	
	public void getRechargeRecord(int page) {
		map.clear();
		map.put("page", page);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getRechargeRecord(map)).subscribe(new CustomObserver<Data<RechargeRecordBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<RechargeRecordBean> data) {
				mFragment.setRechargeRecordList(data.data.getData());
			}
		}));
	}
}
