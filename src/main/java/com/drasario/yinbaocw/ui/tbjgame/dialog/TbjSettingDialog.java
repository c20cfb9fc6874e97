/*
 * A settings dialog with two switches preset from the static TBJGameAct.AudioFlag and
 * AudioLocationFlag. On confirm it calls the listener method for each switch whose state differs
 * from its flag, then dismisses. The dialog never writes the flags itself, and closing through the
 * dismiss icon reports nothing.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Switch;

import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.tbjgame.TBJGameAct;

public class TbjSettingDialog extends Dialog {
    public TbjSettingDialog(Context context, OnStatusChangeListener listener) {
        super(context);


        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }

        setContentView(R.layout.dialog_tbj_setting);

        Switch swAudio = findViewById(R.id.sw_zj);
        Switch swLocationAudio = findViewById(R.id.sw_yx);

        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());

        swAudio.setChecked(TBJGameAct.AudioFlag);
        swLocationAudio.setChecked(TBJGameAct.AudioLocationFlag);

        // Each switch is compared to its flag at click time, so a switch toggled and toggled back
        // fires no callback.
        findViewById(R.id.tv_next).setOnClickListener(view -> {
            if (swAudio.isChecked() != TBJGameAct.AudioFlag)
                listener.onCheckChange(swAudio.isChecked());

            if (swLocationAudio.isChecked() != TBJGameAct.AudioLocationFlag)
                listener.onLocationVideoCheckChange(swLocationAudio.isChecked());

            dismiss();
        });

    }

    /**
     * onCheckChange reports the sw_zj switch; onLocationVideoCheckChange reports the sw_yx switch.
     */
    public interface OnStatusChangeListener {
        void onCheckChange(boolean open);

        void onLocationVideoCheckChange(boolean changed);
    }
}
