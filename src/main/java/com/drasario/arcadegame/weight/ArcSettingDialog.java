/*
 * Settings dialog with three switches for audio, long-press fire and bullet comments. Each switch
 * starts from the matching static flag on ArcadeGameStartAct and reports every toggle to the
 * OnStatusChangeListener. The dialog itself never writes those flags, so a later opening shows
 * whatever the listener has stored in them.
 */
package com.drasario.arcadegame.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.drasario.arcadegame.ArcadeGameStartAct;
import com.drasario.arcadegame.R;

public class ArcSettingDialog extends Dialog {

    public ArcSettingDialog(Context context, OnStatusChangeListener listener) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        setContentView(R.layout.dialog_arc_setting);
        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());
        Switch swAudio = findViewById(R.id.sw_zj);
        Switch swLongClick = findViewById(R.id.sw_longc);
        Switch swDanmu = findViewById(R.id.sw_danmu);
        // The initial states are set before the listeners are attached, so setting them fires no
        // callbacks.
        swAudio.setChecked(ArcadeGameStartAct.AudioFlag);
        swLongClick.setChecked(ArcadeGameStartAct.LongClickFireFlag);
        swDanmu.setChecked(ArcadeGameStartAct.DanmuFlag);

        swAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The audio switch reports through onCheckChange.
                listener.onCheckChange(b);
            }
        });
        swDanmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                listener.onDanmuChange(b);
            }
        });
        swLongClick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                listener.onLongClickChange(b);
            }
        });
    }

    public interface OnStatusChangeListener {
        void onCheckChange(boolean isChecked);

        void onDanmuChange(boolean isChecked);

        void onLongClickChange(boolean isChecked);
    }
}
