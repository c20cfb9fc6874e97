/*
 * Submits user feedback text with an optional image. On success it shows a toast and closes the
 * feedback screen.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.activit.person.FeedBackAct;

/**
 * 反馈 Pre
 */
public class FeedBackPresenter extends BaseActivityPresenter<FeedBackAct> {
	public FeedBackPresenter(FeedBackAct mActivity) {
		super(mActivity);
	}
	
	/**
	 * 提交反馈
	 *
	 * @param str   内容
	 * @param image 图片，可为空
	 */
	public void submitFeedback(String str, String image) {
		// Cleared first so an images key from an earlier submit is not sent when this one has
		// none.
		map.clear();
		map.put("content", str);
		// Only null leaves images out; an empty string is still sent as the images value.
		if (image != null) {
			map.put("images", image);
		}
		
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().submitFeedback(map)).subscribe(new CustomObserver<Data>() {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data data) {
				mActivity.showToast("反馈成功");
				mActivity.finish();
			}
		}));
	}
}
