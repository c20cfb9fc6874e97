/*
 * Full-screen popup that shows the bullet-comment choices fetched from the server in an
 * eight-column grid. Tapping one hands the chosen bean to the caller's SendDanmuListener, and the
 * close icon dismisses the popup. The list loads asynchronously, so the grid starts empty and
 * fills when the response arrives on the main thread.
 */
package com.drasario.arcadegame.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.DanMuBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.arcadegame.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArcDanmuDialog extends PopupWindow {
    public ArcDanmuDialog(Context ct, SendDanmuListener sendDanmuListener) {
        LayoutInflater layoutInflater = (LayoutInflater)
                ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the popup window itself becomes the container.
        View pop_view = layoutInflater.inflate(R.layout.pop_arc_danmu, null);

        pop_view.findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());

        RecyclerView ryData = pop_view.findViewById(R.id.ry_damu);
        ryData.setLayoutManager(new GridLayoutManager(ct, 8));
        ArcDanMuAdapter adapter = new ArcDanMuAdapter();
        ryData.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The popup stays open after a pick, so several comments can be sent in a row.
                sendDanmuListener.sendDanmu((DanMuBean) adapter.getData().get(position));
            }
        });

        RetrofitUtils.getInstance().getDanmu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Data<List<DanMuBean>>>() {
                    @Override
                    protected void onDefeated(String errorMsg) {

                    }

                    @Override
                    protected void onCustomNext(Data<List<DanMuBean>> data) {
                        // setNewInstance replaces the adapter's list with the response. A failure
                        // leaves the grid empty, since onDefeated does nothing.
                        adapter.setNewInstance(data.data);
                    }
                });

        setContentView(pop_view);
        setOutsideTouchable(false);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup receives key events such as back, which dismisses it.
        setFocusable(true);
        setAnimationStyle(com.android.commonui.R.style.popupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x33000000);
        // 0x33000000 is black at alpha 0x33, about 20%, which dims what lies behind the
        // full-screen popup.
        setBackgroundDrawable(dw);
    }

    public void initData() {
    }

    public interface SendDanmuListener {
        void sendDanmu(DanMuBean danMuBean);
    }
}
