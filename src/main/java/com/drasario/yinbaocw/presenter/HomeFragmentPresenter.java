/*
 * Loads the home screen's data: banners, pending task count, continuous recharge info, sign-in
 * list, first page of prize winners, online version and system message count. Each method is an
 * independent request run through addThreadMode, added to mRxManage and answered by a single
 * fragment setter, so the methods can be called in any order. Methods that use the inherited map
 * clear it first.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.AppVersionCodeBean;
import com.jaldador.netword.bean.BannerBean;
import com.jaldador.netword.bean.ContinuousRechargeBean;
import com.jaldador.netword.bean.MessageCountBean;
import com.jaldador.netword.bean.PrizeBean;
import com.jaldador.netword.bean.SignListInfoBean;
import com.jaldador.netword.bean.TaskNubBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.HomeFragment;

import java.util.List;

public class HomeFragmentPresenter extends BaseFragmentPresenter<HomeFragment> {
	public HomeFragmentPresenter(HomeFragment mFragment) {
		super(mFragment);
	}
	
	/**
	 * Builds a presenter with no fragment, passing null to the base constructor.
	 */
	public HomeFragmentPresenter() {
		this(null);
	}
	
	
	/**
	 * Banners come back as a list and reach the fragment unchanged.
	 */
	public void getBannerList() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getBannerList()).subscribe(new CustomObserver<Data<List<BannerBean>>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<List<BannerBean>> data) {
			
				mFragment.setBannerListData(data.data);
			}
		}));
	}
	
	
	/**
	 * 获取任务待领取数量
	 */
	public void getTaskNub() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getTaskNub()).subscribe(new CustomObserver<Data<TaskNubBean>>() {
			@Override
			protected void onDefeated(String message) {
			}
			
			@Override
			protected void onCustomNext(Data<TaskNubBean> data) {
				
				// Only the nums count is passed, not the whole bean.
				mFragment.setTaskNub(data.data.getNums());
				
			}
		}));
	}
	
	
	//充值次数数量
	public void getContinuousRecharge() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getContinuousRecharge()).subscribe(new CustomObserver<Data<ContinuousRechargeBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<ContinuousRechargeBean> data) {
				mFragment.setContinuousRecharge(data.data);
			}
		}));
	}
	//请求签到列表，结果不做处理
	public void getSginListInfo() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getSginListInfo()).subscribe(new CustomObserver<Data<List<SignListInfoBean>>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<List<SignListInfoBean>> data) {
			
			}
		}));
	}
	
	
	/**
	 * 请求中奖用户信息<第一页>
	 */
	public void getPrizeRecord() {
		map.clear();
		// Page is always 1 here, unlike AwardRecordPre.getPrizeRecord, which takes the page from
		// its caller.
		map.put("page", 1);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getPrizeListInfo(map)).subscribe(new CustomObserver<Data<PrizeBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<PrizeBean> data) {
				// Passes only the inner list of winners.
				mFragment.setPrizeInfoData(data.data.getData());
			}
		}));
	}
	
	/**
	 * 获取最新版本号
	 */
	public void getOnLineVersionCode() {
		map.clear();
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getOnLineVersionCode()).subscribe(new CustomObserver<Data<AppVersionCodeBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<AppVersionCodeBean> data) {
				mFragment.setVersionData(data.data);
			}
		}));
	}
	
	
	/**
	 * 系统消息数量
	 */
	public void getMessageCount() {
		map.clear();
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getMessageCount()).subscribe(new CustomObserver<Data<MessageCountBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<MessageCountBean> data) {
				mFragment.setMessageCountBean(data.data);
			}
		}));
	}
}
