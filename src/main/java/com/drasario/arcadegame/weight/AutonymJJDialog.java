/*
 * Shows a modal dialog that takes a real name and an ID-card number, checks that both are
 * non-blank, and submits them for verification. The next button's handler trims both fields and
 * passes them to autonymInfo. autonymInfo sends them as a map keyed true_name and id_card through
 * RetrofitUtils, on the threading that HttpUtils.addThreadMode sets. On a successful reply it
 * posts an AutonymBus event on the default EventBus and then cancels the dialog. A transport error
 * shows a failure toast and leaves the dialog open for another try.
 */
package com.drasario.arcadegame.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.android.common_utils.RxManage;
import com.luck.picture.lib.tools.ToastUtils;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.AutonymBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.arcadegame.R;
import com.drasario.arcadegame.event.AutonymBus;
import com.drasario.arcadegame.iot.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AutonymJJDialog extends Dialog {

    private static final String TAG = "AutonymDialog";

    public AutonymJJDialog(Activity context, Boolean isShow) {
        super(context);
        // Taps outside are ignored, so the dialog closes only through the dismiss view, the back
        // key, or a successful submit.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent window background lets the layout's own shape show, while the screen
            // behind is dimmed to half.
            window.setDimAmount(0.5f);
        }
        setContentView(R.layout.dialog_jj_autonym);
        TextView dissmiss = findViewById(R.id.dissmiss);
        dissmiss.setOnClickListener(v -> {
            cancel();
        });
        EditText name = findViewById(R.id.ed_name);
        EditText card = findViewById(R.id.ed_card);
        findViewById(R.id.tv_next).setOnClickListener(view -> {
            // Checks run in order and stop at the first blank field; input made only of spaces
            // counts as blank because it is trimmed first.
            if (TextUtils.isEmpty(name.getText().toString().trim())) {
                ToastUtils.s(context, "请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(card.getText().toString().trim())) {
                ToastUtils.s(context, "请输入身份证");
                return;
            }
            // Both values are trimmed again here, so the request never carries leading or trailing
            // spaces.
            autonymInfo(context, name.getText().toString().trim(), card.getText().toString().trim());
        });
    }

    private void autonymInfo(Context context, String name, String card) {
        // A fresh RxManage is created on each call and holds this call's subscription only.
        RxManage mRxManage = new RxManage();
        //创建map
        Map<String, Object> map = new HashMap<>();
        map.put("true_name", name);
        map.put("id_card", card);
        mRxManage.add(HttpUtils.addThreadMode(RetrofitUtils.getInstance().getAutonymInfo2(map)).
                subscribe(new CustomObserver<Data<AutonymBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog stays open after an error, so the user can correct the fields
                        // and press next again.
                        ToastUtils.s(context, "认证失败，请检查输入信息是否正确");
                    }

                    @Override
                    protected void onDefeated(String msg) {

                    }

                    @Override
                    protected void onCustomNext(Data<AutonymBean> data) {
                        // The event is posted before the dialog closes.
                        EventBus.getDefault().post(new AutonymBus());
                        // The call is qualified with the outer class so it targets the dialog
                        // rather than any member of the anonymous observer.
                        AutonymJJDialog.this.cancel();
                    }
                }));
    }


}
