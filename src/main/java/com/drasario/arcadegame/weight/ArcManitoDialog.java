/*
 * Dialog that lists a room's ranking entries and lets the user claim a prize from one.
 * Construction loads page 1 of type 0 for the room through getSuperiorUser. Tapping an entry's
 * tv_gen child sends that entry's id to getMyGameRankPrize when its status is 1. A successful
 * claim reloads the list, so the updated entries replace the old ones.
 */
package com.drasario.arcadegame.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.commonui.utils.TimeClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.arcadegame.R;
import com.drasario.arcadegame.fragment.ArcJPRankAdapter;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArcManitoDialog extends Dialog {
    String[] pages = {"榜单"};
    EasyIndicator mEasyIndicator2;
    ViewPager mContentViewPager;
    ArcJPRankAdapter adapter;
    RecyclerView ryData;
    private int roomID;

    public ArcManitoDialog(Context context, int roomID) {
        super(context);
        // Clearing the window's own background lets the layout's shape show, and the content
        // behind is dimmed to half.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        // The content must be set before the findViewById calls below; without it they find no
        // views.
        setContentView(R.layout.pop_arc_manito);
        this.roomID = roomID;
        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());

        // The list's ID comes from the commonui resources, so the pop_arc_manito layout must use
        // that ID.
        ryData = findViewById(com.android.commonui.R.id.ry_data);
        ryData.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ArcJPRankAdapter();
        ryData.setAdapter(adapter);
        getData();
        // Child clicks reach the listener below only for IDs registered here.
        adapter.addChildClickViewIds(R.id.tv_gen);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_gen) {
                    if (TimeClickUtils.isFastClick()) {
                        ToastUtils.s(getContext(), "请不要频繁点击");
                        return;
                    }
                    SuperiorUserBean.DataDTO itemData = (SuperiorUserBean.DataDTO) adapter.getData().get(position);
                    // Entries with any other status are ignored, so only claimable rows send a
                    // request.
                    if (itemData.getStatus() == 1) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", itemData.getId());
                        RetrofitUtils.getInstance().getMyGameRankPrize(map)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CustomObserver<Data>() {
                                    @Override
                                    protected void onDefeated(String errorMsg) {

                                    }

                                    @Override
                                    protected void onCustomNext(Data data) {
                                        // context here is the constructor argument. Reloading
                                        // after the claim refreshes each row's status.
                                        ToastUtils.s(context, "领取成功");
                                        getData();
                                    }
                                });
                    }
                }

            }
        });
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        // Only the first page is requested, so the list holds whatever the server puts on page 1.
        map.put("type", 0);
        map.put("page", 1);
        RetrofitUtils.getInstance().getSuperiorUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Data<SuperiorUserBean>>() {
                    @Override
                    protected void onDefeated(String errorMsg) {

                    }

                    @Override
                    protected void onCustomNext(Data<SuperiorUserBean> data) {
                        // Replaces the whole list; a failed request leaves the previous rows in
                        // place.
                        adapter.setNewInstance(data.data.getData());
                    }
                });
    }
}
