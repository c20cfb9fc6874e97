/*
 * Runs a daily check-in dialog. On construction it gathers the day cells from two container
 * layouts. It then fetches the reward list, writes each reward into the matching cell, and chains
 * a second request for the last check-in record so the reported day count tints that many leading
 * cells. Tapping the submit button sends a check-in request. On success it stores a per-user,
 * per-day "true" flag through the activity, disables the button, re-runs the fetch chain and
 * dismisses. Each request runs on the IO scheduler and delivers its result on the Android main
 * thread.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonui.baseui.BaseActivity;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.LastSignBean;
import com.jaldador.netword.bean.SignListInfoBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignDialog extends Dialog {

    /**
     * Day cells in display order: every child of lin_sign1, then every child of lin_sign2. Index i
     * pairs with entry i of the reward list and is tinted once the signed-day count exceeds i.
     */
    private ArrayList<LinearLayout> views = new ArrayList<>();

    public SignDialog(BaseActivity context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        setContentView(R.layout.dialog_sign);
        // The cells are collected before the first fetch, so the callbacks always index into a
        // filled list.
        initViews();
        getInfoSignInfo();
        TextView tvSubmit = findViewById(R.id.tv_next);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行签到
                RetrofitUtils.getInstance().submitSign()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CustomObserver<Data>() {
                            @Override
                            protected void onDefeated(String defeatedBean) {

                            }

                            @Override
                            protected void onCustomNext(Data listData) {
                                context.showToast("签到成功");
                                //储存当前按钮是否已经签到
                                Calendar calendar = Calendar.getInstance();
                                int Y = calendar.get(Calendar.YEAR);
                                int M = calendar.get(Calendar.MONTH) + 1;
                                int D = calendar.get(Calendar.DAY_OF_MONTH);
                                context.putData(UserInfoUtil.getUuid() + Y + "/" + M + "/" + D, "true");
                                tvSubmit.setEnabled(false);
                                getInfoSignInfo();//更新签到数据
                                dismiss();
                            }
                        });
            }
        });
    }

    private void initViews() {
        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());
        getAllLinerLayouts(R.id.lin_sign1);
        getAllLinerLayouts(R.id.lin_sign2);
    }

    /**
     * Appends each direct child of the given container, cast to LinearLayout. A child of any other
     * view type throws ClassCastException here.
     */
    private void getAllLinerLayouts(int id) {
        LinearLayout rootView = findViewById(id);
        for (int i = 0; i < rootView.getChildCount(); i++) {
            views.add((LinearLayout) rootView.getChildAt(i));
        }
    }

    public void getInfoSignInfo() {
        RetrofitUtils.getInstance().getSginListInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Data<List<SignListInfoBean>>>() {
                    @Override
                    protected void onDefeated(String defeatedBean) {

                    }

                    @Override
                    protected void onCustomNext(Data<List<SignListInfoBean>> listData) {
                        // Reward texts are written first, and only then is the last-sign request
                        // started, so the two responses never race on the cells.
                        setSignAwardText(listData.data);
                        getUserInfoSignInfo(listData.data);
                    }
                });
    }

    /**
     * 设置签到奖励
     */
    private void setSignAwardText(List<SignListInfoBean> listData) {
        // Runs over the server list, not over the cells. A list longer than the collected cells
        // throws IndexOutOfBoundsException. Each cell's first child must be a LinearLayout whose
        // second child is a TextView; for example, 5 coins shows "x5" at 10 sp.
        for (int i = 0; i < listData.size(); i++) {
            LinearLayout child = (LinearLayout) views.get(i).getChildAt(0);
            TextView textView = (TextView) child.getChildAt(1);
            textView.setText("x" + listData.get(i).getCoins());
            textView.setTextSize(10);
        }
    }


    private void getUserInfoSignInfo(List<SignListInfoBean> signList) {
        RetrofitUtils.getInstance().getLastSignInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Data<LastSignBean>>() {
                    @Override
                    protected void onDefeated(String defeatedBean) {

                    }

                    @Override
                    protected void onCustomNext(Data<LastSignBean> listData) {
                        // The day count comes from the last-sign record and drives how many cells
                        // are tinted.
                        setIsSign(listData.data.getDays());
                    }
                });

    }

    //设置已经签到的颜色
    private void setIsSign(int count) {
        // Tints cells 0 to count-1; for example, a count of 3 tints the first three. Zero or a
        // negative count tints nothing, and a count above the number of cells throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            views.get(i).setBackgroundResource(R.drawable.gen_gray_sto_yellow_6);
        }
    }


}
