/*
 * Collects a real name and an ID card number and sends them to the server for verification; on
 * success it posts an AutonymBus event and closes itself. The tv_next click runs its checks in
 * order: the fast-click guard, then a non-empty name, then a non-empty card, and only then the
 * request. Each failed check shows a toast and stops. The dissmiss view cancels the dialog without
 * sending anything.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.android.common_utils.RxManage;
import com.android.commonui.utils.TimeClickUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.AutonymBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.arcadegame.iot.HttpUtils;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.event.AutonymBus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AutonymDialog extends Dialog {
  private static final String TAG = "AutonymDialog";
  public AutonymDialog(Activity context, Boolean isShow) {
    super(context);
    setCanceledOnTouchOutside(false); // 外部点击取消
    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setDimAmount(0.5f);
    }
    setContentView(R.layout.dialog_home_autonym);
    
    
    TextView dissmiss = findViewById(R.id.dissmiss);
    dissmiss.setOnClickListener(view -> {
      cancel();
    });
    
    
    
    EditText name = findViewById(R.id.ed_name);
    EditText card = findViewById(R.id.ed_card);
    findViewById(R.id.tv_next).setOnClickListener(v -> {
      if (TimeClickUtils.isFastClick()) {
        ToastUtils.s(context, "请不要频繁点击");
        return;
      }
      if (TextUtils.isEmpty(name.getText().toString().trim())) {
        ToastUtils.s(context, "请输入姓名");
        return;
      }
      if (TextUtils.isEmpty(card.getText().toString().trim())) {
        ToastUtils.s(context, "请输入身份证");
        return;
      }
  
      // Both values are trimmed again here, so the server receives them without leading or
      // trailing spaces.
      autonymInfo(context,name.getText().toString().trim(),card.getText().toString().trim());
    });
  }
  
  private void autonymInfo(Context context,String trueName, String idCard) {
  
    // The request map uses the keys true_name and id_card. HttpUtils.addThreadMode wraps the
    // Retrofit call before subscribing, and the subscription goes into a RxManage created just for
    // this call.
    RxManage mRxManage = new RxManage();
    Map<String, Object> map = new HashMap<>();
    map.put("true_name", trueName);
    map.put("id_card", idCard);
    mRxManage.add(HttpUtils.addThreadMode(RetrofitUtils.getInstance().getAutonymInfo2(map)).subscribe(new CustomObserver<Data<AutonymBean>>() {
      @Override
      public void onError(Throwable t) {
        // A thrown error shows a generic failure toast and leaves the dialog open, so the user can
        // correct the input and try again.
        super.onError(t);
        Log.e(TAG, "onDefeated: " + t);
        ToastUtils.s(context, "认证失败，请检查输入信息是否正确");
      }
      
      @Override
      protected void onDefeated(String msg) {
        // Failures reported through onDefeated are only logged: no toast is shown and the dialog
        // stays open.
        Log.e(TAG, "onDefeated: " + msg);
      }
      
      @Override
      protected void onCustomNext(Data<AutonymBean> httpData) {
        Log.e(TAG, "onCustomNext获取的数据: " + httpData);
        // Other components learn of the success through this AutonymBus event, which is posted
        // before the toast and before the dialog closes.
        EventBus.getDefault().post(new AutonymBus());
        ToastUtils.s(getContext(), "认证成功");
        dismissDialog();
      }
    }));
  }
  private void dismissDialog() {
  
    cancel();
  
  }
}
