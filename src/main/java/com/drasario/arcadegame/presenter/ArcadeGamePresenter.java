/*
 * Requests a game's position data by id and hands the reply to ArcadeGameAct.setGamePositionData.
 * A failed request changes nothing on the activity.
 */
package com.drasario.arcadegame.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.GamePositionBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.arcadegame.ArcadeGameAct;

public class ArcadeGamePresenter extends BaseActivityPresenter<ArcadeGameAct> {
    public ArcadeGamePresenter(ArcadeGameAct mActivity) {
        super(mActivity);
    }
    public void getGamePosition(int id) {
        // The map is not cleared here, so any keys already in it are sent along with id.
        map.put("id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getGamePosition(map))
                .subscribe(new CustomObserver<Data<GamePositionBean>>() {
                    @Override
                    protected void onDefeated(String message) {
                    }
                    @Override
                    protected void onCustomNext(Data<GamePositionBean> data) {
                        mActivity.setGamePositionData(data.data);
                    }
                }));
    }
}
