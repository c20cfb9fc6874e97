/*
 * Submits the invite code entered on the bind screen. Once the server accepts it, a toast is
 * shown, MainActivity is opened and the bind screen is closed.
 */
package com.drasario.yinbaocw.presenter;

import android.content.Intent;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.GameRecordBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.ui.activit.BindInvitationCodeAct;

/**
 * 用来 bind Invitation Code
 */
public class BindInvitationCodePresenter extends BaseActivityPresenter<BindInvitationCodeAct> {
	public BindInvitationCodePresenter(BindInvitationCodeAct mActivity) {
		super(mActivity);
	}
	
	/**
	 * 提交输入的绑定小人邀请码
	 */
	public void BindInvitationCode(String code) {
		// Cleared so that only the code key is sent.
		map.clear();
		map.put("code", code);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().BindInvitationCode(map)).subscribe(new CustomObserver<Data<GameRecordBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<GameRecordBean> data) {
				mActivity.showToast("绑定成功");
				// Started before finish is called, so the bind screen is replaced by the main
				// screen.
				mActivity.startActivity(new Intent(mActivity, MainActivity.class));
				mActivity.finish();
			}
		}));
	}
}
