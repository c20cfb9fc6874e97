/*
 * A confirm-style dialog with a title, a message, and cancel and confirm buttons whose texts come
 * from the constructor. onCreate makes the window background transparent with half dimming, fills
 * the views, and hides cancel if setIsCannal(true) was called earlier. Confirm calls
 * DialogOnClick.onClick without closing the dialog, so the caller must dismiss it. Cancel
 * dismisses first, then calls onCannalBtn.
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

public class GameCommDialog extends Dialog {
    private DialogOnClick dialogOnClick;
    private Context context;
    private String msg;
    private String title;
    private String cannlStr;
    private String sureStr;
    /**
     * Read only in onCreate, so setIsCannal must be called before the dialog is first shown; later
     * changes leave the visible button as it was. Passing null would fail when it is unboxed
     * there.
     */
    private Boolean isCannal = false;
    TextView tvNav, tvCannal;

    public GameCommDialog(Context context, DialogOnClick dialogOnClick, String title, String msg, String cannlStr, String sureStr) {
        super(context);
        this.context = context;
        this.dialogOnClick = dialogOnClick;
        this.title = title;
        this.msg = msg;
        this.cannlStr = cannlStr;
        this.sureStr = sureStr;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 0.5f darkens the screen behind the dialog to half brightness.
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
                dismiss();
                dialogOnClick.onCannalBtn();
            }
        });

    }

    /**
     * tvNav exists only after onCreate, so a call made before the dialog is created is ignored and
     * the constructor message is shown instead.
     */
    public void setMsgStr(String msgStr) {
        if (tvNav != null) {
            tvNav.setText(msgStr);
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
