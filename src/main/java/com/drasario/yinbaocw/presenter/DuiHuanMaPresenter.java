/*
 * Submits a welfare code entered by the user and passes the raw response to the activity.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.person.DuiHuanMaAct;

public class DuiHuanMaPresenter extends BaseActivityPresenter<DuiHuanMaAct> {
	public DuiHuanMaPresenter(DuiHuanMaAct mActivity) {
		super(mActivity);
	}
	
	public void FuLiMaCode(String code) {
		map.clear();
		map.put("code", code);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().FuLiMaCode(map)).subscribe(new CustomObserver<Data>() {
			@Override
			public void onError(Throwable e) {
				// Any thrown error runs the base handling and then tells the user the code was
				// wrong and to enter it again.
				super.onError(e);
				mActivity.showToast("福利码错误,请重新输入");
			}
			
			@Override
			protected void onDefeated(String message) {
			
			}
			
			@Override
			protected void onCustomNext(Data data) {
				// Passes the whole untyped response, since no body type is declared.
				mActivity.setCheckInvite(data);
			}
		}));
	}
}
