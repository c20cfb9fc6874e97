/*
 * A reusable message dialog on the dialog_lock layout. It exposes its title, message and cancel
 * views as fields and through setters, so callers fill the text after construction; the cancel
 * button only dismisses.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.drasario.yinbaocw.R;

public class TipDialog extends Dialog {
    public TextView tvTitle;
    public TextView tvMsg;
    public TextView tvCannal;

    public TipDialog(Activity context) {
        super(context);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }

        setContentView(R.layout.dialog_lock);

        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_time);


        tvCannal = findViewById(R.id.tv_cannal);
        tvCannal.setOnClickListener(view -> dismiss());

    }

    /**
     * A String argument binds to this overload rather than Dialog's CharSequence version, so it
     * writes the layout's tv_title view instead of the window title.
     */
    public void setTitle(String msg) {
        tvTitle.setText(msg);
    }

    /**
     * Writes the message into the layout's tv_time view.
     */
    public void setString(String msg) {
        tvMsg.setText(msg);
    }

    public void setTvCannal(String msg) {
        tvCannal.setText(msg);
    }

}
