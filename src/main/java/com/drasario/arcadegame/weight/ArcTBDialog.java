package com.drasario.arcadegame.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.drasario.arcadegame.R;

/**
 * Coin panel of the arcade: btn10 and btn100 insert 10 or 100 coins at once, tv_cz leads to
 * recharging and tv_dh to exchanging points for coins. Tapping top_view, the empty area above
 * the panel, closes it. Like ArcTBTipDialog, a coin choice leaves the dialog open; the listener
 * decides.
 */
public class ArcTBDialog extends Dialog {

    public ArcTBDialog(Activity context, OnTBListener listener) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }

        setContentView(R.layout.dialog_arc_tb);

        findViewById(R.id.top_view).setOnClickListener(view -> dismiss());
        findViewById(R.id.btn10).setOnClickListener(view -> listener.startCoin(10));
        findViewById(R.id.btn100).setOnClickListener(view -> listener.startCoin(100));
        findViewById(R.id.tv_cz).setOnClickListener(view -> listener.recharge());
        findViewById(R.id.tv_dh).setOnClickListener(view -> listener.exchange());
    }

    public interface OnTBListener {
        void startCoin(int coinNum);

        void recharge();

        void exchange();
    }
}
