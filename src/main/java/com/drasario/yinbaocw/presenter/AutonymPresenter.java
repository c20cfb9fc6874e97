/*
 * Drives the real-name verification screen by sending its network requests and passing the results
 * back to the activity. Each request is run through addThreadMode, subscribed with a
 * CustomObserver and added to mRxManage. The two submit methods clear and refill the inherited map
 * before sending. A successful submit hands the returned certify id to the activity's startVerify,
 * while upAutonymInfo ends the screen on success.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.AutonymBean;
import com.jaldador.netword.bean.UserAuthBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.person.AutonymAct;

/**
 * 实名认证 interactor
 */

public class AutonymPresenter extends BaseActivityPresenter<AutonymAct> {
	public AutonymPresenter(AutonymAct mActivity) {
		super(mActivity);
	}
	
	/**
	 * Loads the user's current verification record and gives it to the activity unchanged.
	 */
	public void getUserAutonymInfo() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getUserAutonymInfo()).subscribe(new CustomObserver<Data<UserAuthBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<UserAuthBean> data) {
				mActivity.setUserAuthBean(data.data);
			}
		}));
	}
	
	
	public void getAutonymInfo(String true_name, String id_card, String meta_info) {
		// Cleared first so keys from an earlier request on this presenter are not sent along with
		// name, id card number and meta info.
		map.clear();
		map.put("true_name", true_name);
		map.put("id_card", id_card);
		map.put("meta_info", meta_info);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getAutonymInfo(map)).subscribe(new CustomObserver<Data<AutonymBean>>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<AutonymBean> data) {
				mActivity.startVerify(data.data.getCertifyId());
			}
		}));
	}
	
	
	/**
	 * Same as getAutonymInfo without meta_info, sent to a different endpoint; on a thrown error
	 * the base handling runs first and then a toast asks the user to check the input.
	 */
	public void getAutonymInfo2(String true_name, String id_card) {
		map.clear();
		map.put("true_name", true_name);
		map.put("id_card", id_card);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getAutonymInfo2(map)).subscribe(new CustomObserver<Data<AutonymBean>>() {
			
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				mActivity.showToast("认证失败，请检查输入信息是否正确");
			}
			
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<AutonymBean> data) {
				mActivity.startVerify(data.data.getCertifyId());
			}
		}));
	}
	
	public void upAutonymInfo() {
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().upAutonymInfo()).subscribe(new CustomObserver<Data<AutonymBean>>(mActivity) {
			
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<AutonymBean> data) {
				mActivity.showToast("认证成功");
				// The success toast is shown before finish closes the activity.
				mActivity.finish();
			}
		}));
	}
}
