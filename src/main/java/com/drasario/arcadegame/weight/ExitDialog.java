/*
 * Builds a dimmed dialog with a transparent background from the dialog_exit layout and exposes its
 * tv_time view as tvMsg, so callers can set that text after construction. The first constructor
 * only wires the caller's listener to the tv_cannal view. The second also sets the title, changes
 * tv_cannal's text to a settling message and disables it, so its listener cannot fire until a
 * caller enables the view again.
 */
package com.drasario.arcadegame.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.drasario.arcadegame.R;

public class ExitDialog extends Dialog {
    /**
     * This field is public so the owner can change the message while the dialog is showing.
     */
    public TextView tvMsg;

    public ExitDialog(Activity context, View.OnClickListener onClickListener) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        setContentView(R.layout.dialog_exit);
        tvMsg = findViewById(R.id.tv_time);
        findViewById(R.id.tv_cannal).setOnClickListener(onClickListener);
    }


    public ExitDialog(Activity context, String title, View.OnClickListener onClickListener) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        setContentView(R.layout.dialog_exit);
        TextView tvtitle = findViewById(R.id.tv_title);
        tvtitle.setText(title);
        TextView tvCannal = findViewById(R.id.tv_cannal);
        tvCannal.setText("结算中");
        // The listener is still attached below, but a disabled view does not deliver clicks.
        tvCannal.setEnabled(false);
        tvMsg = findViewById(R.id.tv_time);
        findViewById(R.id.tv_cannal).setOnClickListener(onClickListener);
    }


}
