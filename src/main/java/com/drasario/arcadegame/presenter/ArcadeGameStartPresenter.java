/*
 * Sends room requests tied to a seat for ArcadeGameStartAct. Replies return through setRoomInfo,
 * startGame and setGamePositionData. lookRoom, storeRoom and cancel each chain into getRoomInfo on
 * success, so the activity gets the room's state after the change. stopGame and leaveRoom drop
 * their replies. upSnapshotPhoto takes its seat as an argument instead of from the stored field.
 */
package com.drasario.arcadegame.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.GamePositionBean;
import com.jaldador.netword.bean.TbjGameRoomInfo;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.arcadegame.ArcadeGameStartAct;

import java.util.HashMap;

/**
 * Seat-aware room actions: leaveRoom, getRoomInfo, startGame, storeRoom, cancel and stopGame send
 * playIndex as position, so setPlayIndex should run before them. Each request gets a map of its own:
 * Retrofit reads it on the IO thread, when the next request (e.g. a socket event's getGamePosition
 * right after startGame's getRoomInfo) may already be filling the map.
 */
public class ArcadeGameStartPresenter extends BaseActivityPresenter<ArcadeGameStartAct> {
    /**
     * The value stays until the next call and is read by each later request. Before any call it is
     * 0.
     */
    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }
    private int playIndex;
    public ArcadeGameStartPresenter(ArcadeGameStartAct mActivity) {
        super(mActivity);
    }
    public void lookRoom(int id) {
        // Sends only id, without position. getRoomInfo, which runs on success, does add the seat.
        map = new HashMap<>();
        map.put("id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().lookTbjRoom(map))
                .subscribe(new CustomObserver() {
                    @Override
                    protected void onDefeated(String message) {
            
                    }

                    @Override
                    protected void onCustomNext(Object data) {
                        // getRoomInfo reads playIndex when the look reply arrives, not when
                        // lookRoom was called, so a seat set in between is the one sent.
                        getRoomInfo(id);
                    }
                }));
    }

    public void leaveRoom(int id) {
        map = new HashMap<>();
        map.put("id", id);
        map.put("position", playIndex);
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
    public void getRoomInfo(int id) {
        map = new HashMap<>();
        map.put("id", id);
        // Room info is requested for the current seat; the reply goes to setRoomInfo and a failure
        // changes nothing.
        map.put("position", playIndex);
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
    public void startGame(int id) {
        map = new HashMap<>();
        map.put("room_id", id);
        map.put("position", playIndex);
        // Every start request also carries new_version set to 1. A success calls the activity's
        // startGame and a failure does nothing.
        map.put("new_version", 1);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().startGame(map))
                .subscribe(new CustomObserver<Data>() {
                    @Override
                    protected void onDefeated(String message) {

                    }

                    @Override
                    protected void onCustomNext(Data data) {
                        mActivity.startGame();
                    }
                }));
    }
    public void storeRoom(int id) {
        map = new HashMap<>();
        map.put("position", playIndex);
        map.put("room_id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().storeRoom(map))
                .subscribe(new CustomObserver<Data>() {
                    @Override
                    protected void onDefeated(String message) {

                    }

                    @Override
                    protected void onCustomNext(Data data) {
                        // Reloads the room after storing. For example, with playIndex 2,
                        // storeRoom(7) sends room_id 7 and position 2, then getRoomInfo(7) sends
                        // id 7 and position 2.
                        getRoomInfo(id);
                    }
                }));
    }

    public void cancel(int id) {
        map = new HashMap<>();
        map.put("room_id", id);
        map.put("position", playIndex);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().cancel(map))
                .subscribe(new CustomObserver<Data>() {
                    @Override
                    protected void onDefeated(String message) {

                    }

                    @Override
                    protected void onCustomNext(Data data) {
                        // Follows the same chain as storeRoom: a successful cancel is followed by
                        // a room info reload for the same id.
                        getRoomInfo(id);
                    }
                }));
    }
    /**
     * Unlike storeRoom and cancel, no reload follows; the reply is dropped.
     */
    public void stopGame(int id) {
        map = new HashMap<>();
        map.put("room_id", id);
        map.put("position", playIndex);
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

    /**
     * A new map holds only id, so no position is sent.
     */
    public void getGamePosition(int id) {
        map = new HashMap<>();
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
    
    /**
     * The playIndex parameter hides the field, so the seat sent is the one the caller passes, not
     * the one from setPlayIndex.
     */
    public void upSnapshotPhoto(int roomID, int playIndex,String base64) {
        map = new HashMap<>();
        map.put("room_id", roomID);
        map.put("position", playIndex);
        // The base64 text gets a PNG data-URI prefix, so a string s goes out as
        // "data:image/png;base64," followed by s.
        map.put("settlement_img", "data:image/png;base64,"+base64);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().upSnapshotPhoto(map))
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
