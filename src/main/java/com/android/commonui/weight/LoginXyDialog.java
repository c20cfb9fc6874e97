/*
 * Confirmation dialog with a title, a message and two buttons, whose texts are passed to the
 * constructor and bound in onCreate. Clicks go to the DialogOnClick callback. The cancel button
 * dismisses the dialog before calling onCannalBtn. The confirm button only calls onClick, so
 * closing the dialog is left to the callback.
 */
package com.android.commonui.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.commonui.R;

public class LoginXyDialog extends Dialog {
    private Context context;
    private DialogOnClick dialogOnClick;
    private String msg;
    private String title;
    private String cannlStr;
    private String sureStr;
    /**
     * Read only in onCreate, so setIsCannal must be called before the dialog is first shown if the
     * cancel button should be hidden.
     */
    private Boolean isCannal = false;
    TextView tvNav;
    TextView tvCannal;

    public LoginXyDialog(Context context, DialogOnClick dialogOnClick, String title, String msg, String cannlStr, String sure) {
        super(context);
        this.context = context;
        this.dialogOnClick = dialogOnClick;
        this.title = title;
        this.msg = msg;
        this.cannlStr = cannlStr;
        this.sureStr = sure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own shape show, and a dim of 0.5
            // darkens the screen behind the dialog at half strength.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        setContentView(R.layout.dialog_comm);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvNav = findViewById(R.id.tv_nav);
        tvCannal = findViewById(R.id.tv_cannel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvTitle.setText(title);
        tvNav.setText(msg);
        tvCannal.setText(cannlStr);
        tvSure.setText(sureStr);
        if (isCannal) {
            tvCannal.setVisibility(View.GONE);
        } else {
            tvCannal.setVisibility(View.VISIBLE);
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogOnClick.onClick();
            }
        });
        tvCannal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginXyDialog.this.dismiss();
                dialogOnClick.onCannalBtn();
            }
        });
    }

    public void setMsgStr(String msg) {
        // tvNav is set in onCreate; before that, this call does nothing and the constructor's msg
        // is what gets shown.
        if (tvNav != null) {
            tvNav.setText(msg);
        }
    }

    public void setIsCannal(Boolean isCannal) {
        this.isCannal = isCannal;
    }

    public interface DialogOnClick {
        void onClick();

        void onCannalBtn();
    }
}
