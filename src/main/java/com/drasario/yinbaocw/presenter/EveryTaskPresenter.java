/*
 * Serves the daily task screen by loading the last sign-in info, submitting a sign-in, loading the
 * task list and claiming a task's reward. Every request also switches its results to the Android
 * main thread with observeOn before subscribing, so the activity callbacks run there. Claiming a
 * reward reloads the task list afterwards, so the list reflects the claimed task.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.EveryTaskBean;
import com.jaldador.netword.bean.LastSignBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.activit.person.EveryTaskAct;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class EveryTaskPresenter extends BaseActivityPresenter<EveryTaskAct> {
	public EveryTaskPresenter(EveryTaskAct mActivity) {
		super(mActivity);
	}
	
	public void getSignInfo() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getLastSignInfo()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<LastSignBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<LastSignBean> listData) {
				mActivity.setSignInfo(listData.data);
			}
		}));
	}
	
	public void submitSign() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().submitSign()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data listData) {
				// Only notifies the activity; no sign info is read from the response.
				mActivity.signSuccess();
			}
		}));
	}
	
	/**
	 * Sends the task id with type fixed at 1; for example id 7 sends id 7 and type 1.
	 */
	public void getRewards(int id) {
		map.clear();
		map.put("id", id);
		map.put("type", 1);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getTaskRewards(map)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data>(mActivity) {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data listData) {
				mActivity.showToast("领取成功");
				
				// The toast appears first, then the list is requested again.
				getEveryTaskList();
			}
		}));
	}
	
	// 获取任务列表
	public void getEveryTaskList() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getEveryTaskList()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<List<EveryTaskBean>>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<List<EveryTaskBean>> listData) {
				mActivity.setEveryTaskList(listData.data);
			}
		}));
	}
}
