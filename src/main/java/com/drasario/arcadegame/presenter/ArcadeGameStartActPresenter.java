/*
 * Sends room requests for ArcadeGameStartAct: look, leave, get info, start, stop lock, store,
 * cancel and stop. Each one fills the inherited map field with its parameters and adds its
 * subscription to mRxManage. lookRoom chains into getRoomInfo, which passes the room to
 * setRoomInfo, and a successful start calls the activity's startGame. Only storeRoom and cancel
 * clear the map first; the other methods only put into it, so keys from earlier calls go out with
 * later requests.
 */
package com.drasario.arcadegame.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.TbjGameRoomInfo;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.arcadegame.ArcadeGameStartAct;

public class ArcadeGameStartActPresenter extends BaseActivityPresenter<ArcadeGameStartAct> {
    public ArcadeGameStartActPresenter(ArcadeGameStartAct mActivity) {
        super(mActivity);
    }

    /**
     * getRoomInfo runs only after the look request succeeds, with the same id, so room info is not
     * fetched if the look fails.
     */
    public void lookRoom(int id) {
        map.put("id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().lookTbjRoom(map))
                .subscribe(new CustomObserver() {
                    @Override
                    protected void onDefeated(String message) {
                   
                    }

                    @Override
                    protected void onCustomNext(Object data) {
                        getRoomInfo(id);
                    }
                }));
    }

    /**
     * Sends id and ignores the reply. If an id key is already in the map, put overwrites its
     * value.
     */
    public void leaveRoom(int id) {
        map.put("id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().leaveRoom(map))
                .subscribe(new CustomObserver() {
                    @Override
                    protected void onDefeated(String message) {
                       
                    }

                    @Override
                    protected void onCustomNext(Object data) {
                       
                    }
                }));
    }
    /**
     * The reply's room object goes to setRoomInfo; on failure setRoomInfo is not called.
     */
    public void getRoomInfo(int id) {
        map.put("id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getTbjRoomInfo(map))
                .subscribe(new CustomObserver<Data<TbjGameRoomInfo>>() {
                    @Override
                    protected void onDefeated(String message) {
                      
                    }

                    @Override
                    protected void onCustomNext(Data<TbjGameRoomInfo> data) {
                        mActivity.setRoomInfo(data.data);
                        
                    }
                }));

    }
     /**
      * The key here is room_id rather than id. After lookRoom(5) then startGame(5), the start
      * request carries both id 5 and room_id 5. This observer is given the activity, and only a
      * success calls the activity's startGame.
      */
     public void startGame(int id) {
        map.put("room_id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().startGame(map))
                .subscribe(new CustomObserver<Data>(mActivity) {
                    @Override
                    protected void onDefeated(String message) {

                    }

                    @Override
                    protected void onCustomNext(Data data) {
                        mActivity.startGame();
                    }
                }));
    }
    /**
     * The reply is ignored, and the room_id set here stays in the map for later calls.
     */
    public void stopLock(int id) {
        map.put("room_id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().stopLock(map))
                .subscribe(new CustomObserver<Data>() {
                    @Override
                    protected void onDefeated(String message) {
    
                    }

                    @Override
                    protected void onCustomNext(Data data) {
                    }
                }));
    }
    /**
     * Cleared first, so room_id is the only parameter sent.
     */
    public void storeRoom(int id) {
        map.clear();
        map.put("room_id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().storeRoom(map))
                .subscribe(new CustomObserver<Data>() {
                    @Override
                    protected void onDefeated(String message) {
                       
                    }

                    @Override
                    protected void onCustomNext(Data data) {
                       
                    }
                }));
    }
    
    /**
     * Also cleared first, like storeRoom; the outcome is not reported to the activity.
     */
    public void cancel(int id) {
        map.clear();
        map.put("room_id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().cancel(map))
                .subscribe(new CustomObserver<Data>() {
                    @Override
                    protected void onDefeated(String message) {
                       
                    }

                    @Override
                    protected void onCustomNext(Data data) {
                        
                    }
                }));
    }
    /**
     * Not cleared, so an id left by lookRoom, leaveRoom or getRoomInfo goes out beside room_id.
     */
    public void stopGame(int id) {
        map.put("room_id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().stopGame(map))
                .subscribe(new CustomObserver<Data>() {
                    @Override
                    protected void onDefeated(String message) {
                        
                    }

                    @Override
                    protected void onCustomNext(Data data) {
                       
                    }
                }));
    }
}
