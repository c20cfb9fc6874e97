/*
 * Runs the payment for one recharge tier. Construction at once requests an order for the tier id;
 * the order number is stored only when that response arrives on the main thread. The two method
 * rows set selectType to 1 or 2. The next button posts order_no and that value to payOrder. The
 * response data is turned into the pay-info bean for the chosen path and handed to WxUtil or
 * ZFBUtils.
 */
package com.drasario.yinbaocw.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.commonui.baseui.BaseActivity;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.ContinuousRechargeBean;
import com.jaldador.netword.bean.Pay1Bean;
import com.jaldador.netword.bean.PayBean;
import com.jaldador.netword.bean.RechargeOrderBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.GsonUtils;
import com.jaldador.netword.wxutils.WxUtil;
import com.jaldador.netword.wxutils.ZFBUtils;
import com.drasario.yinbaocw.R;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContinuousRechargePayDialog extends Dialog {

    /**
     * -1 means no method chosen yet; 1 comes from the lin_zfb row and 2 from the lin_wx row, and
     * the value is sent unchanged as pay_type.
     */
    private int selectType = -1;
    /**
     * Set only by the createOrder callback. It stays null until that answers, and the pay button
     * sends nothing until then.
     */
    private String order_no;

    public ContinuousRechargePayDialog(ContinuousRechargeBean.ListDTO listDTO, Activity context) {
        super(context);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);

        }
        setContentView(R.layout.dialog_continuous_recharge_pay);
        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());


        TextView tvDesc1 = findViewById(R.id.tv_desc_1);
        tvDesc1.setText(listDTO.getDesc1());

        TextView tvDesc2 = findViewById(R.id.tv_desc2);
        tvDesc2.setText(listDTO.getDesc2());

        LinearLayout linZfb = findViewById(R.id.lin_zfb);
        LinearLayout linWx = findViewById(R.id.lin_wx);
        ImageView ivZfb = findViewById(R.id.iv_zfb);
        ImageView ivWx = findViewById(R.id.iv_wx);
        // Each row sets both indicator images, so only the tapped method shows the selected mark.
        linZfb.setOnClickListener(view -> {
            ivWx.setImageResource(R.mipmap.yuan);
            ivZfb.setImageResource(R.mipmap.selcet);
            selectType = 1;
        });

        linWx.setOnClickListener(view -> {
            ivZfb.setImageResource(R.mipmap.yuan);
            ivWx.setImageResource(R.mipmap.selcet);

            selectType = 2;
        });

        // The order request starts before the button listener exists. Its answer arrives
        // asynchronously, which is why the click handler checks order_no.
        getRechargeOrderData(listDTO.getId());
        //下一步
        findViewById(R.id.tv_next).setOnClickListener(view -> {

            // order_no and selectType are read at tap time: a tap before the order exists, or
            // before a method is chosen, sends nothing.
            if (order_no == null) {
                Toast.makeText(context, "创建支付订单失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectType == -1) {
                Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("order_no", order_no);
            hashMap.put("pay_type", selectType);
            // The request runs on the io scheduler and its callbacks are delivered on the main
            // thread, so they may touch views and read the fields the click listeners write.
            RetrofitUtils.getInstance().payOrder(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<Object>>() {
                @Override
                protected void onDefeated(String message) {

                }

                @Override
                protected void onCustomNext(Data<Object> listResponse) {
                    // Only 2 takes the WxUtil path. 1 goes to the ZFBUtils path.
                    if (selectType == 2) {
                        // The data arrives as an untyped Object, so it is serialized back to JSON
                        // and parsed again into PayBean to reach getPayInfo.
                        PayBean payBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(listResponse.data), PayBean.class);
                        WxUtil.getWeChatShareUtils().wxPay(payBean.getPayInfo());
                        return;
                    }

                    // Any selectType other than 2 reaches this point, so the 1 path parses the
                    // same data as Pay1Bean instead.
                    Pay1Bean payBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(listResponse.data), Pay1Bean.class);
                    // The Activity passed to the constructor must be a BaseActivity for this cast
                    // to succeed.
                    ZFBUtils mAlipay = new ZFBUtils((BaseActivity) context, new ZFBUtils.ZfbListener() {
                        @Override
                        public void paySuccess() {
                            Log.i("TAG", "支付成功");
                        }

                        @Override
                        public void payFial() {

                        }
                    });

                    mAlipay.startPayy(payBean.getPayInfo());


                }
            });

        });
    }


    /**
     * Sends {"id": id} to createOrder and, on success, stores the returned order number for the
     * pay button.
     */
    private void getRechargeOrderData(int id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        RetrofitUtils.getInstance().createOrder(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<RechargeOrderBean>>() {
            @Override
            protected void onDefeated(String message) {

            }

            @Override
            protected void onCustomNext(Data<RechargeOrderBean> listResponse) {

                // Written on the main thread, the same thread on which the click handler reads it.
                order_no = listResponse.data.getOrder_no();
            }
        });
    }
}
