/*
 * A dialog for two modes chosen by type: 1 (titled 欢乐包机) and any other value (titled 锁机). It loads
 * TbjLockRoomBean options into BJAdapter, per room for type 1 and from a general list otherwise.
 * On confirm it takes the selected option. Type 2 sends startLock with the room and option id and
 * dismisses on success. Type 1 instead posts a ShowPayDialog event on the default EventBus, and
 * the rule link posts a ShowRuleDialog event; whichever subscriber listens for those events shows
 * the follow-up dialogs.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.tools.ToastUtils;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.TbjLockRoomBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TbjBjDialog extends Dialog {
    /**
     * Built with the same type, and queried for the selected row. A selection of -1 means nothing
     * is chosen.
     */
    BJAdapter adapter;
    private int roomId;
    private int type;

    public TbjBjDialog(Activity context, int type, int roomId) {
        super(context);
        this.roomId = roomId;
        this.type = type;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }

        setContentView(R.layout.dialog_tbj_bj);

        TextView tvTitle = findViewById(R.id.tv_title);
        // Any type other than 1 gets the lock title, and the button text below follows the same
        // rule.
        tvTitle.setText(type == 1 ? "欢乐包机" : "锁机");

        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setText(type == 1 ? "支付并开始包机" : "确认锁机");

        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());

        // The rule link shows only for type 1, but its click handler is attached in every mode.
        findViewById(R.id.tv_rule).setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        findViewById(R.id.tv_rule).setOnClickListener(view -> {
            // Posts rule id 10 with its title. The dialog is shown by whatever subscribes to
            // ShowRuleDialog.
            EventBus.getDefault().post(new ShowRuleDialog().setId(10).setTitle("包机规则"));
        });


        RecyclerView ryData = findViewById(R.id.ry_data);
        ryData.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is assigned before getData, so the response callback always has a target.
        ryData.setAdapter(adapter = new BJAdapter(type));
        getData();
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no row is selected.
                if (adapter.getSelectIndex() == -1) return;
                TbjLockRoomBean bean = adapter.getData().get(adapter.getSelectIndex());
                // Sends room_id and the option id. A failure toasts the server's message; success
                // closes the dialog.
                if (type == 2) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("room_id", roomId);
                    map.put("id", bean.getId());
                    RetrofitUtils.getInstance().startLock(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CustomObserver<Data>() {
                                @Override
                                protected void onDefeated(String defeatedBean) {
                                    ToastUtils.s(context, defeatedBean);
                                }

                                @Override
                                protected void onCustomNext(Data data) {
                                    dismiss();
                                }
                            });
                } else if (type == 1) {

                    // No request is made here. A payment event with type 2, the option id and the
                    // room id is posted, and this dialog stays open. Type values other than 1 and
                    // 2 do nothing on click.
                    EventBus.getDefault().post(new ShowPayDialog(2, bean.getId(), roomId));
                }
            }
        });
    }

    /**
     * Type 1 asks for the room-specific list, passing room_id; every other type fetches the
     * general lock list.
     */
    private void getData() {
        if (type == 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);
            RetrofitUtils.getInstance().getTbjBJRoom(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Data<List<TbjLockRoomBean>>>() {
                        @Override
                        protected void onDefeated(String defeatedBean) {
                        }

                        @Override
                        protected void onCustomNext(Data<List<TbjLockRoomBean>> data) {
                            // An empty list leaves the adapter's current rows in place. The other
                            // branch replaces the rows even when the list is empty.
                            if (data.data.size() == 0) return;
                            adapter.setNewInstance(data.data);
                        }
                    });
        } else {
            RetrofitUtils.getInstance().getTbjLockRoom()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Data<List<TbjLockRoomBean>>>() {
                        @Override
                        protected void onDefeated(String defeatedBean) {

                        }

                        @Override
                        protected void onCustomNext(Data<List<TbjLockRoomBean>> data) {
                            adapter.setNewInstance(data.data);
                        }
                    });

        }
    }

    /**
     * Event object carrying the pay type, the option id and the room id to whatever opens the
     * payment dialog.
     */
    public static class ShowPayDialog {
        private int type;
        private int id;
        private int roomid;

        public ShowPayDialog(int type, int id, int roomid) {
            this.type = type;
            this.id = id;
            this.roomid = roomid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRoomid() {
            return roomid;
        }

        public void setRoomid(int roomid) {
            this.roomid = roomid;
        }
    }

    /**
     * Event object whose setters return this for chaining. The id stays -1 unless set.
     */
    public static class ShowRuleDialog {
        private int id = -1;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public ShowRuleDialog setId(int id) {
            this.id = id;
            return this;
        }

        public ShowRuleDialog setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
