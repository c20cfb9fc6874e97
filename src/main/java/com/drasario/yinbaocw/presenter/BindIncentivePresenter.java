/*
 * Reads the user's invite binding state and submits a new invite code for the incentive screen. A
 * successful bind does not update the screen itself but calls checkInviteCode again, so the
 * activity receives its state only through setCheckInvite.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.CheckInviteBean;
import com.jaldador.netword.bean.GameRecordBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.person.BindIncentiveAct;

/**
 * 绑定推广assistant
 */
public class BindIncentivePresenter extends BaseActivityPresenter<BindIncentiveAct> {
	public BindIncentivePresenter(BindIncentiveAct mActivity) {
		super(mActivity);
	}
	
	/**
	 * Sends no parameters and does not touch the shared map.
	 */
	public void checkInviteCode() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().checkInviteCode())
				.subscribe(new CustomObserver<Data<CheckInviteBean>>() {
					@Override
					protected void onDefeated(String message) {
						
					}
					
					@Override
					protected void onCustomNext(Data<CheckInviteBean> data) {
						mActivity.setCheckInvite(data.data);
					}
				}));
	}
	
	/**
	 * 提交输入的绑定小人邀请码
	 */
	public void BindInvitationCode(String code) {
		map.clear();
		map.put("code", code);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().BindInvitationCode(map)).subscribe(new CustomObserver<Data<GameRecordBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<GameRecordBean> data) {
				// Reloads the check result after binding so the activity shows the new state.
				checkInviteCode();
			}
		}));
	}
}
