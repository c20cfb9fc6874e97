/*
 * A dialog with a title and one text field. The close icon dismisses it; the next button passes
 * the trimmed text to DialogOnClick and then dismisses it. The callback gets an empty string when
 * nothing was typed.
 */
package com.android.commonui.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.commonui.R;

public class EditDialog extends Dialog {
    private DialogOnClick dialogOnClick;
    private String title;
    private Context context;

    public EditDialog(Context context, String title, DialogOnClick dialogOnClick) {
        super(context);
        this.title = title;
        this.dialogOnClick = dialogOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> {
            dismiss();
        });
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(title);
        EditText edNav = findViewById(R.id.ed_nav);
        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the dialog still showing.
                // dialogOnClick must not be null, or this click throws.
                dialogOnClick.onClick(edNav.getText().toString().trim());
                dismiss();
            }
        });
    }

    public interface DialogOnClick {
        void onClick(String nav);

    }

}
