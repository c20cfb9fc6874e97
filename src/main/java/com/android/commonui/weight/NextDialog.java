/*
 * Two-button dialog with an optional checkbox row; when confirm is pressed, the checkbox state is
 * saved through BaseActivity.putData under a key the caller supplies. Views are looked up in
 * onCreate, so every setter here needs the dialog to be created first, for example after show().
 * Cancel dismisses by default, and confirm runs only the listener passed to setOnClick.
 */
package com.android.commonui.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.commonui.R;
import com.android.commonui.baseui.BaseActivity;

public class NextDialog extends Dialog {
    private TextView tvNav;
    private TextView tvTitle;
    private TextView tvCannal;
    private TextView tvSure;

    private LinearLayout linNextTip;
    CheckBox checkBox;
    private BaseActivity baseActivity;
    private String perkey;

    public NextDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_next_step);
        // Neither an outside tap nor the back key closes it; only the buttons can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tvTitle = findViewById(R.id.tv_title);
        tvNav = findViewById(R.id.tv_nav);
        tvCannal = findViewById(R.id.tv_cannal);
        tvSure = findViewById(R.id.tv_sure);
        tvCannal.setOnClickListener(click -> dismiss());
        checkBox = findViewById(R.id.cb_check);
        checkBox.setButtonDrawable(R.drawable.check_select);
        linNextTip = findViewById(R.id.lin_next_tip);
    }

    /**
     * Shows the checkbox row and remembers the key; without this call perkey stays null and
     * confirm saves nothing.
     */
    public void setLinNextTip(BaseActivity activity, String keyPer) {
        baseActivity = activity;
        perkey = keyPer;
        linNextTip.setVisibility(View.VISIBLE);
    }

    public void setTvCannalString(String str) {
        tvCannal.setText(str);
    }

    public void setTvSureString(String str) {
        tvSure.setText(str);
    }


    public void setTvTitleVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
    }

    public void setTvTitle(String str) {
        tvTitle.setText(str);
    }

    public void setTvNavString(String str) {
        tvNav.setText(str);
    }

    public void setOnClick(View.OnClickListener click) {
        // The wrapper saves the checkbox state first and then calls the caller's listener; the
        // dialog is not dismissed here.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(perkey)) {
                    baseActivity.putData(perkey, checkBox.isChecked());
                }
                click.onClick(v);
            }
        });
    }

    public void setCannalClick(View.OnClickListener click) {
        // Replaces the default dismiss listener set in onCreate, so the given listener has to
        // dismiss the dialog itself if it should close.
        tvCannal.setOnClickListener(click);
    }
}
