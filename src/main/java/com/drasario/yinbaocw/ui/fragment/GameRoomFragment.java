/*
 * Shows one grid of game rooms for the type given to getInstance, 0 or 1. initView reads the type,
 * builds a two-column list and requests an automatic refresh. The refresh listener and
 * changeIsDelFrist both go through initData, which asks the presenter for room list 1 or 2 with
 * the current idleFirst flag, and setGameRoomData puts the result into the adapter. Tapping a room
 * either shows a tip dialog for a blocked status or opens the game activity for the type.
 */
package com.drasario.yinbaocw.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jaldador.netword.bean.GameRoomBean;
import com.drasario.arcadegame.ArcadeGameAct;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.GameRoomPresenter;
import com.drasario.yinbaocw.ui.fragment.adapter.HomeGameRoomAdapter;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TipDialog;

/**
 * 游戏房间
 */
public class GameRoomFragment extends BaseFragment<GameRoomPresenter> {
    /**
     * Sent with every list request; starts false and is flipped by changeIsDelFrist.
     */
    private boolean idleFirst = false;
    @BindView(R.id.ry_data)
    RecyclerView ryData;

    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;
    HomeGameRoomAdapter adapter;
    private int type;

    /**
     * Create the fragment through this factory. initView reads the Type argument, and a fragment
     * built without arguments fails there because getArguments() returns null.
     */
    public static GameRoomFragment getInstance(int type) {
        GameRoomFragment fragment = new GameRoomFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("Type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initPersent() {
        mPresenter = new GameRoomPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_room;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        type = getArguments().getInt("Type");

        ryData.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter is kept in a field because setGameRoomData later replaces its data.
        ryData.setAdapter(adapter = new HomeGameRoomAdapter(type));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameRoomBean.DataDTO item = (GameRoomBean.DataDTO) adapter.getData().get(position);
                // Statuses -1, 0 and 3 block entry with a dialog whose text gives the reason
                // (fault, offline, locked); every other status opens a room.
                if (item.getStatus() == -1) {
                    TipDialog tipDialog = new TipDialog(getActivity());
                    tipDialog.show();
                    tipDialog.setString("机器故障，暂时无法进入房间");
                    tipDialog.setTvCannal("我知道了");
                    tipDialog.setTitle("提示");
                } else if (item.getStatus() == 0) {
                    TipDialog tipDialog = new TipDialog(getActivity());
                    tipDialog.show();
                    tipDialog.setString("机器离线，暂时无法进入房间");
                    tipDialog.setTvCannal("我知道了");
                    tipDialog.setTitle("提示");
                } else if (item.getStatus() == 3) {
                    TipDialog tipDialog = new TipDialog(getActivity());
                    tipDialog.show();
                    tipDialog.setString("锁机中，暂时无法进入此房间");
                    tipDialog.setTvCannal("我知道了");
                    tipDialog.setTitle("提示");
                } else {
                    // Type 0 opens TBJGameAct and type 1 opens ArcadeGameAct, each with the tapped
                    // item under the extra "data"; any other type does nothing.
                    switch (type) {
                        case 0://推币机
                            Intent intent = new Intent(getContext(), TBJGameAct.class);
                            intent.putExtra("data", item);
                            startActivity(intent);
                            break;
                        case 1://街机
                            Intent arcadeIntent = new Intent(getContext(), ArcadeGameAct.class);
                            arcadeIntent.putExtra("data", item);
                            startActivity(arcadeIntent);
                            break;
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        // Users cannot pull to refresh or load more, so reloads only come from code, such as
        // changeIsDelFrist.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        super.initData();

        // Maps the fragment type to a presenter list id: type 0 to 1 and type 1 to 2. Any other
        // type sends no request.
        if (type == 0) {
            mPresenter.getGameRoomList(1, idleFirst);
        } else if (type == 1) {
            mPresenter.getGameRoomList(2, idleFirst);
        }
    }

    public void getData() {

    }

    /**
     * Each call alternates the flag between true and false and reloads at once with the new value.
     */
    public void changeIsDelFrist() {
        idleFirst = !idleFirst;
        initData();
    }

    /**
     * Stops the refresh indicator, then replaces the whole list with data.getData(), so no old
     * rows are kept.
     */
    public void setGameRoomData(GameRoomBean data) {
        smartRefreshLayout.finishRefresh();
        adapter.setNewInstance(data.getData());
    }
}
