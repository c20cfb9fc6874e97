/*
 * Full-screen popup that shows a grid of danmu choices fetched from the server and hands the
 * tapped DanMuBean to the caller's SendDanmuListener. The constructor builds everything in order:
 * it inflates the view, wires the close button, sets up a four-column grid with a DanMuAdapter,
 * starts the request and then configures the window. The popup sends nothing itself; what happens
 * to a chosen item is up to the listener.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.DanMuBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DanmuDialog extends PopupWindow {

    public void initData() {
    }

    /**
     * Receives the bean for each tapped cell. The popup does not dismiss itself after a tap.
     */
    public interface SendDanmuListener {
        void sendDanmu(DanMuBean item);
    }

    public DanmuDialog(Context ct, SendDanmuListener sendDanmuListener) {
        View pop_view = ((LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_danmu, null);
        pop_view.findViewById(R.id.iv_dissmiss).setOnClickListener(v -> {
            dismiss();
        });
        RecyclerView ryData = pop_view.findViewById(R.id.ry_damu);
        ryData.setLayoutManager(new GridLayoutManager(ct, 4));
        DanMuAdapter adapter = new DanMuAdapter();
        ryData.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                sendDanmuListener.sendDanmu((DanMuBean) adapter.getData().get(position));
            }
        });
        // The request starts as soon as the popup is constructed, runs on the io scheduler and
        // delivers on the main thread. setNewInstance replaces the adapter's list, and a failure
        // leaves the grid empty because onDefeated does nothing.
        RetrofitUtils.getInstance().getDanmu().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<List<DanMuBean>>>() {

            @Override
            protected void onDefeated(String msg) {

            }

            @Override
            protected void onCustomNext(Data<List<DanMuBean>> data) {
                adapter.setNewInstance(data.data);
            }
        });
        setContentView(pop_view);
        setOutsideTouchable(false);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT); //宽度
        setHeight(WindowManager.LayoutParams.MATCH_PARENT); //高度
        setFocusable(true);
        setAnimationStyle(R.style.AnimationPreview);//设置进出动画
        ColorDrawable dw = new ColorDrawable(0x33000000);
        setBackgroundDrawable(dw);//设置半透明效果
    }


}
