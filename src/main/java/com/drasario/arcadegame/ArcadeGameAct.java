/*
 * Shows a room's seat picker. The room arrives as the "data" intent extra, initData asks
 * ArcadeGamePresenter for its seat positions, and setGamePositionData fills the seat buttons and
 * loads the background. Picking a seat starts ArcadeGameStartAct for that seat and closes this
 * screen.
 */
package com.drasario.arcadegame;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.commonui.baseui.HorBaseActivity;
import com.android.commonui.weight.GlideUtils;
import com.jaldador.netword.bean.GamePositionBean;
import com.jaldador.netword.bean.GameRoomBean;
import com.drasario.arcadegame.presenter.ArcadeGamePresenter;

import java.util.ArrayList;
import java.util.List;

public class ArcadeGameAct extends HorBaseActivity<ArcadeGamePresenter> {

    ArrayList<LinearLayout> linSeats = new ArrayList<>();
    GameRoomBean.DataDTO gameRoomBean;
    ImageView ivBackGround;

    @Override
    protected void initPresenter() {
        mPresenter = new ArcadeGamePresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_arcade_game;
    }

    @Override
    public void initView() {
        super.initView();
        setPadding(false);
        ivBackGround = findViewById(R.id.iv_back);
        // The extra is required: if it is missing, gameRoomBean is null and initData throws on
        // getId().
        gameRoomBean = (GameRoomBean.DataDTO)getIntent().getSerializableExtra("data");
    }

    /**
     * 初始化点位按钮
     * @param position
     */
    private void initLinSeat(List<GamePositionBean.PositionBean> position) {
        LinearLayout linSeat = findViewById(R.id.lin_seat);
        // Entry i binds to child i of lin_seat, so the layout needs at least as many children as
        // there are entries. A null entry gets no avatar but still gets a click handler.
        for (int i = 0; i < position.size(); i++) {
            LinearLayout child = (LinearLayout) linSeat.getChildAt(i);
            linSeats.add(child);
            int finalI = i;
            if(position.get(i)!= null){
                GlideUtils.getInstance().showImageCir(this, (ImageView) child.getChildAt(0), position.get(i).getAvatar());
            }
            linSeats.get(i).setOnClickListener(view -> {
                // Seat numbers passed on are 1-based: the first child (i = 0) sends playIndex 1.
                jumpGameAct(finalI + 1);
            });
        }
    }

    /**
     * 跳转开始游戏
     */
    private void jumpGameAct(int index){
        Intent intent = new Intent(ArcadeGameAct.this,ArcadeGameStartAct.class);
        intent.putExtra("roomData", gameRoomBean);
        intent.putExtra("playIndex", index);
        startActivity(intent);
        // Because this activity finishes, backing out of the game screen does not return to the
        // seat picker.
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        //获取游戏点位信息
        mPresenter.getGamePosition(gameRoomBean.getId());
    }

    public void setGamePositionData(GamePositionBean data) {
        initLinSeat(data.getPosition());
        GlideUtils.getInstance().showImage(this, ivBackGround, data.getBackground());
    }
}
