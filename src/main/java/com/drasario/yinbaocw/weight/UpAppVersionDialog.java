/*
 * Dialog that announces a new app version with its version label and summary and opens its
 * download link. The close icon is hidden only when both flags equal "1"; every other combination
 * shows it. Both flags must be non-null, since equals is called on them.
 */
package com.drasario.yinbaocw.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jaldador.netword.bean.AppVersionCodeBean;
import com.drasario.yinbaocw.R;

public class UpAppVersionDialog extends Dialog {


    public UpAppVersionDialog(Context context, AppVersionCodeBean data, String isUpApp , String isAndroid) {
        super(context);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        setContentView(R.layout.dialog_upapp);

        // For example, isUpApp "1" with isAndroid "0" shows the icon, and isUpApp "0" shows it
        // whatever isAndroid holds.
        if (isUpApp.equals("1")) {
            if(isAndroid.equals("1")){
                findViewById(R.id.iv_dissmiss).setVisibility(View.GONE);
            }else{
                findViewById(R.id.iv_dissmiss).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.iv_dissmiss).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());

        TextView tvTitle = findViewById(R.id.tv_title);
        // A version value of 2.1 is shown as "v2.1".
        tvTitle.setText("v" + data.getVersion());
        TextView tvNav = findViewById(R.id.tv_nav);
        tvNav.setText(data.getSummary());

        // Hands the download URL to any app that handles ACTION_VIEW. The dialog stays open after
        // the tap.
        findViewById(R.id.tv_next).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(data.getDownload());
            intent.setData(content_url);
            context.startActivity(intent);
        });
    }
}
