/*
 * Sends the room and game requests of a TBJGameAct screen through RetrofitUtils and passes the
 * results back to that activity. Every request reads its parameters from the map inherited from
 * BaseActivityPresenter. A method that does not clear the map first sends along any keys left by
 * earlier calls. Most success paths end in getRoomInfo with the same id, which fetches the room
 * data and hands it to setRoomInfo, so the screen is refreshed after each action.
 */
package com.drasario.yinbaocw.presenter;

import android.util.Log;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.TbjGameRoomInfo;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TbjGameActPresenter extends BaseActivityPresenter<TBJGameAct> {

    public TbjGameActPresenter(TBJGameAct mActivity) {
        super(mActivity);
    }

    /**
     * 进入房间
     */
    public void lookRoom(int id){
        // The id goes in as an Integer under "id", and the map is not cleared, so keys such as
        // "room_id" or "type" from earlier calls go out with this request too.
        map.put("id",id);
        // Two requests are chained: the room info is fetched for the same id only after this one
        // succeeds.
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().lookTbjRoom(map)).subscribe(new CustomObserver() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Object o) {
                getRoomInfo(id);
            }
        }));
    }

    /**
     * 离开房间
     */
    public void leaveRoom(final int id) {
        // Here the id is stored as a String, so id 12 is sent as "12", while lookRoom and
        // getRoomInfo put an Integer under the same key.
        map.put("id", String.valueOf(id));
        // Threads are chosen here directly: the request runs on the io scheduler and both
        // callbacks run on the Android main thread.
        RetrofitUtils.getInstance().leaveRoom(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver() {
            @Override
            protected void onDefeated(String error) {
                Log.i("TAG", "onCustomNext: "+error);
            }
            @Override
            protected void onCustomNext(Object o) {
                Log.i("到这里了吗", "onCustomNext: "+o.toString());

            }
        });

    }
    /**
     * 请求房间信息
     */
    public void getRoomInfo(final int id){
        // lookRoom, stopLock, storeRoom, cancel, stopGame2 and stopBJ all call this after they
        // succeed, so the request also carries whatever those methods left in the map, such as
        // "room_id".
        map.put("id",id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getTbjRoomInfo(map)).subscribe(new CustomObserver<Data<TbjGameRoomInfo>>() {
            @Override
            protected void onDefeated(String error) {


            }

            @Override
            protected void onCustomNext(Data<TbjGameRoomInfo> o) {
                // The data inside the response goes to the activity as it is; the screen update
                // itself happens in setRoomInfo.
                mActivity.setRoomInfo(o.data);
            }
        }));
    }

    public void startGame(int id) {
        map.put("room_id",id);
        // new_version is always sent as 1, next to the room id.
        map.put("new_version",1);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().startGame(map)).subscribe(new CustomObserver<Data>(mActivity) {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data o) {
                // The activity starts its game only after the server has accepted the request; if
                // the request fails, startGame is not called.
                mActivity.startGame();
            }
        }));
    }

    public void stopLock(int id){
        // room_id is added without clearing the map, and a successful reply reloads the room info
        // for the same id.
        map.put("room_id",id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().stopLock(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data o) {
                getRoomInfo(id);
            }
        }));
    }

    public void storeRoom(final int id) {
        // Clearing first means that only room_id is sent, whatever earlier calls left behind;
        // storeRoom and cancel both do this.
        map.clear();
        map.put("room_id",id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().storeRoom(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data o) {
                getRoomInfo(id);
            }
        }));
    }

    public void cancel(final int id) {
        map.clear();
        map.put("room_id",id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().cancel(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data o) {
                getRoomInfo(id);
            }
        }));
    }
    /**
     * stopBj, stopGame, stopGame2 and stopBJ all call the same stopGame endpoint. They differ in
     * whether "type" is added and in what runs on success; stopBj does nothing on success. stopBj
     * and stopBJ clear the shared map first, so no type left by an earlier call goes with them.
     */
    public void stopBj(int id) {
        map.clear();
        map.put("room_id",id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().stopGame(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data o) {

            }
        }));
    }

    public void stopGame(int id,int type) {
        map.put("room_id",id);
        // type is sent as given, and it stays in the map for later calls that do not clear it.
        map.put("type",type);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().stopGame(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data o) {
                // On success only the user info is refreshed through UserInfoUtil; the room info
                // is not reloaded, unlike stopGame2.
                UserInfoUtil.getUserInfo();
            }
        }));
    }

    public void stopGame2(int id,int type) {
        map.put("room_id",id);
        map.put("type",type);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().stopGame(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data o) {
                // The request is the same as in stopGame, but a successful reply reloads the room
                // instead of the user info.
                getRoomInfo(id);
            }
        }));
    }
    public void stopBJ(int id) {
        map.clear();
        map.put("room_id",id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().stopGame(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String error) {

            }

            @Override
            protected void onCustomNext(Data o) {
                getRoomInfo(id);
            }
        }));
    }
}
