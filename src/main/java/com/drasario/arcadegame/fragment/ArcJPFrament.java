/*
 * Shows a room's ranking list. getInstance stores the type and room ID as arguments. initPersent
 * makes the presenter, initView attaches an ArcJPRankAdapter to the RecyclerView, and initData
 * reads the arguments and requests page 1. The reply comes back through setListData, which needs
 * initView to have run first because it uses the adapter made there.
 */
package com.drasario.arcadegame.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.baseui.BaseFragment;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.drasario.arcadegame.presenter.ArcJPPresenter;

import java.util.List;

public class ArcJPFrament extends BaseFragment<ArcJPPresenter> {
    ArcJPRankAdapter adapter;
    public static ArcJPFrament getInstance(int type, int roomID) {
        ArcJPFrament frament = new ArcJPFrament();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putInt("roomID", roomID);
        frament.setArguments(b);
        return frament;
    }
    RecyclerView ryData;
    @Override
    protected void initPersent() {
        mPresenter=new ArcJPPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.ui_list;
    }
    @Override
    protected void initView(View fragmentView) {
        super.initView(fragmentView);
        ryData = fragmentView.findViewById(R.id.ry_data);
        ryData.setLayoutManager(new  LinearLayoutManager(getContext()));
        adapter=new ArcJPRankAdapter();
        ryData.setAdapter(adapter);
    }
    public void setListData(List<SuperiorUserBean.DataDTO> data) {
        // Replaces the adapter's whole list with the given rows rather than appending them.
        adapter.setNewInstance(data);
    }
    @Override
    public void initData() {
        super.initData();
        // Arguments exist only when the fragment was built through getInstance; with the plain
        // constructor getArguments returns null here.
        int type=getArguments().getInt("type");
        int roomID=getArguments().getInt("roomID");
        mPresenter.getSuperiorUser(roomID,type,1);
    }
}
