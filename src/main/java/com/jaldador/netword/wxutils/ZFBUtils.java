package com.jaldador.netword.wxutils;

import com.alipay.sdk.app.PayTask;
import com.android.commonui.baseui.BaseActivity;

import java.util.Map;

/**
 * Alipay payment of an order string signed by the server. PayTask blocks while the Alipay app or
 * page is shown, so it runs on its own thread; the listener is called on the UI thread.
 */
public class ZFBUtils {

    /**
     * resultStatus of a successful payment.
     */
    private static final String STATUS_SUCCESS = "9000";

    private final BaseActivity activity;
    private final ZfbListener listener;

    public ZFBUtils(BaseActivity activity, ZfbListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startPayy(String orderInfo) {
        new Thread(() -> {
            PayTask payTask = new PayTask(activity);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            String resultStatus = result.get("resultStatus");
            activity.runOnUiThread(() -> {
                if (STATUS_SUCCESS.equals(resultStatus)) {
                    listener.paySuccess();
                } else {
                    listener.payFial();
                }
            });
        }).start();
    }

    public interface ZfbListener {
        void paySuccess();

        void payFial();
    }
}
