/*
 * A repair-report dialog that reuses the dialog_tbj_bj layout with its title set to 保修. It fetches
 * the reason strings from getFixList into a WxAdapter. On confirm it sends the selected reason
 * with the room id through getSubmitFix and toasts either the server's failure message or a
 * success note. Both requests give CustomObserver the last activity from ActivityManager. The
 * dialog stays open after a submit.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.baseui.ActivityManager;
import com.luck.picture.lib.tools.ToastUtils;
import com.jaldador.netword.Data;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.R;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WxDialog extends Dialog {

    public WxDialog(Context context, int roomID) {
        super(context);


        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }

        setContentView(R.layout.dialog_tbj_bj);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("保修");

        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());


        RecyclerView ryData = findViewById(R.id.ry_data);
        ryData.setLayoutManager(new LinearLayoutManager(context));
        // A local adapter captured by both the fetch callback and the click handler.
        WxAdapter adapter = new WxAdapter();
        ryData.setAdapter(adapter);

        // The list is fetched during construction, and its rows appear once the response arrives
        // on the main thread.
        RetrofitUtils.getInstance().getFixList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Data<List<String>>>(ActivityManager.getLastActivity()) {
                    @Override
                    protected void onDefeated(String defeatedBean) {

                    }

                    @Override
                    protected void onCustomNext(Data<List<String>> listData) {
                        adapter.setNewInstance(listData.data);
                    }
                });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no reason is selected.
                if (adapter.getSelectIndex() == -1) return;
                // The reason text is read from the adapter at click time and sent as-is under the
                // key "reason".
                String reason = adapter.getData().get(adapter.getSelectIndex());
                HashMap<String, Object> map = new HashMap<>();
                map.put("room_id", roomID);
                map.put("reason", reason);
                RetrofitUtils.getInstance().getSubmitFix(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObserver<Data>(ActivityManager.getLastActivity()) {
                            @Override
                            protected void onDefeated(String defeatedBean) {
                                ToastUtils.s(context, defeatedBean);
                            }

                            @Override
                            protected void onCustomNext(Data listData) {
                                // Success only shows a toast; unlike the lock flow in TbjBjDialog,
                                // this dialog is not dismissed here.
                                ToastUtils.s(context, "提交成功");
                            }
                        });
            }
        });
    }
}
