/*
 * Submits edited user information for the edit screen and tells the user it is under review.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.GameRecordBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.ui.activit.person.EdieUserInfoAct;

import java.util.Map;

//编辑 修改用户信息 pre
public class EdieUserInfoPresenter extends BaseActivityPresenter<EdieUserInfoAct> {
	public EdieUserInfoPresenter(EdieUserInfoAct mActivity) {
		super(mActivity);
	}
	
	/**
	 * Sends the caller's map as given rather than the inherited map, so the caller decides every
	 * key sent.
	 */
	public void upUserInfo(Map<String, Object> maps) {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().upUserInfo(maps)).subscribe(new CustomObserver<Data<GameRecordBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<GameRecordBean> data) {
				// Called with its return value ignored, before the toast is shown.
				UserInfoUtil.getUserInfo();
				mActivity.showToast("已提交，正在审核中");
			}
		}));
	}
}
