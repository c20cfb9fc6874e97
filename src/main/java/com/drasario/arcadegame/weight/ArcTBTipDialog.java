/*
 * Asks how many coins to insert and passes the choice to a StartCoin callback when next is tapped;
 * the close icon dismisses the dialog.
 */
package com.drasario.arcadegame.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drasario.arcadegame.R;

public class ArcTBTipDialog extends Dialog {
    public TextView tvMsg, tvCannal;

    public ArcTBTipDialog(Activity context, StartCoin startCoin) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }

        setContentView(R.layout.dialog_arc_tb_tip);

        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());
        RadioGroup radgroup = findViewById(R.id.radioGroup);

        findViewById(R.id.tv_next).setOnClickListener(view -> {
            // Only btn10 gives 10; any other checked button, or none (-1), gives 100. The dialog
            // stays open, so dismissing it is left to the callback's owner.
            startCoin.startCoin(radgroup.getCheckedRadioButtonId() == R.id.btn10 ? 10 : 100);
        });
    }

    public interface StartCoin {
        void startCoin(int coinNum);
    }
}
