/*
 * Tells the user that a machine is locked. setTime fills the message with a converted time,
 * setString replaces the message with any text, and setTvCannal relabels the button.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.drasario.yinbaocw.R;
import com.android.common_utils.BusinessUtils;

public class LockDialog extends Dialog {
  public TextView tvMsg,tvCannal;

  public LockDialog(Activity context) {
    super(context);
  
    Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setDimAmount(0.5f);
    }
    setContentView(R.layout.dialog_lock);
    tvMsg = findViewById(R.id.tv_time);
    tvCannal = findViewById(R.id.tv_cannal);
    // The button finishes the Activity that opened the dialog, not just the dialog itself, so the
    // user leaves that screen.
    tvCannal.setOnClickListener(v -> {
      context.finish();
      
    });


  }
  public void setTime(int time){
  tvMsg.setText("该机器已被锁，"+BusinessUtils.timeConversion(time)+"后解锁\n请选择其他房间哦");
  }
  public void setString(String msg){
    tvMsg.setText(msg);
  }
  
  public void setTvCannal(String msg){
    tvCannal.setText(msg);
  }
  
  
}
