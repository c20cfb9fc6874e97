/*
 * Dialog that asks for one line of text under a given title. The views are wired in onCreate,
 * which runs when the dialog is first shown. The next button hands the trimmed input to the
 * DialogOnClick callback and then closes the dialog.
 */
package com.drasario.yinbaocw.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drasario.yinbaocw.R;

public class EditDialog extends Dialog {
    private Context context;
    private String title;
    private DialogOnClick dialogOnClick;

    public EditDialog(Context ct, String title, DialogOnClick listance) {
        super(ct);
        this.title = title;
        this.dialogOnClick = listance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);

        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());


        TextView tvTitle = findViewById(R.id.title);
        // The title comes from the constructor, so it cannot change after the dialog is first
        // shown.
        tvTitle.setText(title);

        final EditText edNav = findViewById(R.id.ed_nav);

        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace is trimmed, and blank input is still delivered, as an empty string.
                dialogOnClick.onClick(edNav.getText().toString().trim());
                // The callback runs before the dialog is dismissed.
                dismiss();
            }
        });
    }

    public interface DialogOnClick {
        void onClick(String content);
    }
}
