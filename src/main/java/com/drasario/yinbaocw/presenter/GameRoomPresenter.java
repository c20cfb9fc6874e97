/*
 * Loads the game room list of one type for the game room fragment and hands the response body to
 * it.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.GameRoomBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.fragment.GameRoomFragment;

public class GameRoomPresenter extends BaseFragmentPresenter<GameRoomFragment> {
	public GameRoomPresenter(GameRoomFragment mFragment) {
		super(mFragment);
	}
	
	public void getGameRoomList(int type, boolean idle_frist) {
		// Clearing first keeps an idle_first from an earlier call out of this one.
		map.clear();
		map.put("type", type);
		// idle_first is sent only when true; for false the key is left out rather than sent as
		// false.
		if (idle_frist)
			map.put("idle_first", idle_frist);
		mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getGameRoomList(map)).subscribe(new CustomObserver<Data<GameRoomBean>>(mFragment) {
			@Override
			protected void onDefeated(String message) {
				
			}
			
			@Override
			protected void onCustomNext(Data<GameRoomBean> data) {
				mFragment.setGameRoomData(data.data);
				
			}
		}));
	}
}
