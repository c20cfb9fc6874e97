/*
 * Bottom dialog that creates a payment order as soon as its views are set up, shows the price and
 * a countdown, lets the user pick a payment method and then pays the order. Type 1 orders a plan
 * by id through createOrder; type 2 also sends a room id to createContractOrder. Tapping next
 * sends the order number and method to payOrder or payGameOrder and hands the returned pay info to
 * WxUtil or ZFBUtils. The countdown runs on a static scheduler shared by every PayDialog and posts
 * each tick to the UI thread; dismiss, onDestroy and reaching zero cancel it. A posted WxPayBus
 * event closes the dialog.
 */
package com.jaldador.netword.weight;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.commonui.R;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.baseui.BaseDialogFragment;
import com.android.commonui.dialog.BottomDialogAdapter;
import com.luck.picture.lib.tools.ToastUtils;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.Pay1Bean;
import com.jaldador.netword.bean.PayBean;
import com.jaldador.netword.bean.RechargeContralOrderBean;
import com.jaldador.netword.bean.RechargeOrderBean;
import com.jaldador.netword.eventbus.AutonymErrorBus;
import com.jaldador.netword.eventbus.WxPayBus;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.GsonUtils;
import com.jaldador.netword.wxutils.WxUtil;
import com.jaldador.netword.wxutils.ZFBUtils;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayDialog extends BaseDialogFragment {

    /**
     * Stays null until the create-order request succeeds; the next button refuses to pay while it
     * is empty.
     */
    private String order_no;
    /**
     * -1 means no method picked; 1 is chosen by the lin_zfb row and 2 by the lin_wx row, and the
     * value is sent as pay_type.
     */
    private int selectType = -1;
    /**
     * One static pool of 16 core threads for all dialogs; each task only posts a tick to the UI
     * thread, so the work off it is brief.
     */
    public static ScheduledExecutorService scheduledExecutor = new ScheduledThreadPoolExecutor(16);
    /**
     * This dialog's countdown; each PayDialog cancels only its own.
     */
    private ScheduledFuture timerTask;
    /**
     * Remaining seconds, 30 × 60 = 1800; each tick subtracts one before showing it, so the first
     * display is 00:29:59.
     */
    private int time = 30 * 60;
    /**
     * 1 selects the plan order flow and 2 the contract order flow; any other value creates no
     * order.
     */
    private int type;

    private int roomId;
    @Override
    public void dismiss() {
        super.dismiss();
        if (timerTask != null) {
            // cancel(true) may interrupt a tick in progress; clearing the field keeps onDestroy
            // from cancelling it again.
            timerTask.cancel(true);
            timerTask = null;
        }
    }

    /**
     * A dialog closed by back or by the framework does not pass through dismiss() above, and one
     * whose screen is recreated is destroyed without it: the countdown stops here too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerTask != null) {
            timerTask.cancel(true);
            timerTask = null;
        }
    }

    /**
     * An Android fragment needs a public no-argument constructor to be recreated. A dialog
     * restored that way has no order.
     */
    public PayDialog() {
    }

    /**
     * Opens a type 1 or type 2 order for plan id; roomId stays 0, which a type 2 order would then
     * send as room_id.
     */
    public PayDialog(Activity ct,int type,BottomDialogAdapter.DialogSelectListance listance,int id) {
        this.context = ct;
        this.type = type;
        this.listance = listance;
        planId = id;
    }

    public PayDialog(Activity ct,int type,BottomDialogAdapter.DialogSelectListance listance,int id,int roomId) {
        this.context = ct;
        this.type = type;
        this.listance = listance;
        planId= id;
        this.roomId = roomId;
    }
    private View.OnClickListener photoListener;
    private View.OnClickListener listListener;
    /**
     * Nothing in this class sets it false, so the close button always gets its dismiss listener.
     */
    private boolean isOnClickOutSide = true;

    @Override
    protected View createView() {
        // Inflated with no parent; the view references are captured here because initViews uses
        // them and runs afterwards.
        View pop_view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_pay, null);
        pop_view.findViewById(R.id.iv_dissmiss).setOnClickListener(isOnClickOutSide ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        } : null);

        tvMoney = pop_view.findViewById(R.id.tv_money);
        tvTime = pop_view.findViewById(R.id.tv_time);
        tvNext = pop_view.findViewById(R.id.tv_next);
        linZFB = pop_view.findViewById(R.id.lin_zfb);
        linWX = pop_view.findViewById(R.id.lin_wx);
        ivZFB = pop_view.findViewById(R.id.iv_zfb);
        ivWx = pop_view.findViewById(R.id.iv_wx);

        return pop_view;
    }

    Activity context;
    TextView tvMoney;
    TextView tvTime;
    TextView tvNext;
    LinearLayout linZFB;
    LinearLayout linWX;
    ImageView ivZFB;
    ImageView ivWx;
    BottomDialogAdapter.DialogSelectListance listance;

    /**
     * Runs a tick at once and then every 1000 ms; it is called only after an order arrives, so the
     * countdown starts from the server response, not from opening.
     */
    private void startTimeer() {
        // A dialog closed before its order arrived starts no countdown.
        if (!isAdded()) {
            return;
        }
        timerTask = scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Uses the activity given to the constructor, as the views may only be touched on
                // the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Math.max keeps the value at 0 if a tick already queued runs after the
                        // task is cancelled.
                        time = Math.max(time - 1, 0);
                        tvTime.setText("剩余支付时间：" + timeConversion(time));
                        // The countdown stops at 00:00:00.
                        if (time == 0 && timerTask != null) {
                            // cancel(false) does not interrupt; this tick is running on the UI
                            // thread and finishes normally.
                            timerTask.cancel(false);
                        }
                    }
                });
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }
    int planId;
    @Override
    protected void initViews() {

        linZFB.setOnClickListener(view -> {
            ivWx.setImageResource(R.mipmap.icon_unchecked);
            ivZFB.setImageResource(R.mipmap.icon_clock_in);
            selectType = 1;
        });
        linWX.setOnClickListener(view -> {
            ivZFB.setImageResource(R.mipmap.icon_unchecked);
            ivWx.setImageResource(R.mipmap.icon_clock_in);
            selectType = 2;
        });

        // Each order flow fills the price and order number and then starts the countdown; a failed
        // request leaves order_no null, so paying shows the failure toast.
        if (type == 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", planId);
            RetrofitUtils.getInstance().createOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<RechargeOrderBean>>() {

                @Override
                protected void onDefeated(String msg) {

                }

                @Override
                protected void onCustomNext(Data<RechargeOrderBean> data) {
                    tvMoney.setText(data.data.getCharge_price());
                    order_no = data.data.getOrder_no();
                    startTimeer();
                }
            });
        } else if (type ==2) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", planId);
            // Only the contract order carries the room id.
            map.put("room_id", roomId);
            RetrofitUtils.getInstance().createContractOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<RechargeContralOrderBean>>() {

                @Override
                protected void onDefeated(String msg) {

                }

                @Override
                protected void onCustomNext(Data<RechargeContralOrderBean> data) {
                    tvMoney.setText(data.data.getContract_price());
                    order_no = data.data.getOrder_no();
                    startTimeer();
                }
            });


        }


        tvNext.setOnClickListener(view -> {
            // With no order number the user gets a toast; with no method chosen the tap is ignored
            // silently.
            if (TextUtils.isEmpty(order_no)) {
                ToastUtils.s(getActivity(), "创建支付订单失败");

                return;
            }
            if (selectType == -1) {
                return;
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("order_no", order_no);
                map.put("pay_type", selectType);
                Observable<Data<Object>> dataObservable;
                // Type 1 orders are paid through payOrder; every other type, including 2, goes
                // through payGameOrder.
                if (type == 1) {
                   dataObservable  = RetrofitUtils.getInstance().payOrder(map);
                }else {
                    dataObservable  = RetrofitUtils.getInstance().payGameOrder(map);
                }
                dataObservable .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<Object>>() {
                    @Override
                    protected void onDefeated(String msg) {
                        // The failure message is compared as a code; on "200604" an
                        // AutonymErrorBus event is posted, and any other failure is ignored.
                        if (msg.equals("200604")){
                            EventBus.getDefault().post(new AutonymErrorBus());
                        }

                    }

                    @Override
                    protected void onCustomNext(Data<Object> data) {
                        // selectType is read when the response arrives, not when next was tapped;
                        // the untyped payload is turned back into JSON and read as the bean of the
                        // chosen method.
                        if (selectType == 2) {
                            PayBean payBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(data.data), PayBean.class);
                            WxUtil.getWeChatShareUtils().wxPay(payBean.getPayInfo());
                        } else {
                            Pay1Bean payBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(data.data), Pay1Bean.class);
                            // Requires the host activity to be a BaseActivity, or the cast throws;
                            // only the success callback logs, the failure callback does nothing.
                            new ZFBUtils((BaseActivity) getActivity(), new ZFBUtils.ZfbListener() {
                                @Override
                                public void paySuccess() {
                                    Log.i("TAG", "支付成功");
                                }

                                @Override
                                public void payFial() {

                                }
                            }).startPayy(payBean.getPayInfo());
                        }
                    }
                });
            }
        });
    }


    RecyclerView rySelect;
    BottomDialogAdapter adapter;

    public void jumpRechargeFragment(WxPayBus event) {
        dismiss();
    }

    public void setPhotoListener(View.OnClickListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setListListener(View.OnClickListener listListener) {
        this.listListener = listListener;
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to two digits when below 10;
     * 3725 gives 3725 / 3600 = 1 hour with 125 left, that is 2 minutes and 5 seconds, so
     * "01:02:05", and 1799 gives "00:29:59".
     */
    public static String timeConversion(int time) {
        int hour = 0;
        int minutes = 0;
        int sencond = 0;
        int temp = time % 3600;
        if (time >= 3600) {
            hour = time / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    minutes = temp / 60;
                    if (temp % 60 != 0) {
                        sencond = temp % 60;
                    }
                } else {
                    sencond = temp;
                }
            }
        } else {
            minutes = time / 60;  //得到分钟
            if (time % 60 != 0) {
                sencond = time % 60;  //得到多的秒数
            }
        }

        // Values of 10 or more print unpadded, so 36000 seconds gives "10:00:00" and 360000 gives
        // "100:00:00".
        return (hour < 10 ? "0" + hour : hour) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (sencond < 10 ? "0" + sencond : sencond);
    }


    /**
     * Delivered on the main thread, so dismiss and the countdown cancel run on the UI thread
     * whatever thread posted the WxPayBus event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dissMissDialog(WxPayBus event) {
        dismiss();
    }
}
