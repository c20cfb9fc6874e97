/*
 * Shows the continuous-recharge offer for the current tier and opens a pay dialog for it. The
 * bean's cur_continuous is treated as a 1-based position in its list: 1 selects element 0. It must
 * lie between 1 and the list size, or the lookups throw. The price and desc1 of that tier fill the
 * button and description. The full list goes to a three-column grid adapter.
 */
package com.drasario.yinbaocw.weight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldador.netword.bean.ContinuousRechargeBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.weight.adapter.ContinuousRechargeAdapter;

public class ContinuousRechargeDialog extends Dialog {


    public ContinuousRechargeDialog(Activity context, ContinuousRechargeBean dto) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
        }
        setContentView(R.layout.dialog_continuous_recharge);

        findViewById(R.id.iv_dissmiss).setOnClickListener(view -> dismiss());
        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(view -> {
            //立即充值
            ContinuousRechargePayDialog continuousRechargePayDialog = new ContinuousRechargePayDialog(dto.getList().get(dto.getCur_continuous() - 1), context);
            continuousRechargePayDialog.show();
        });
        // For a tier priced 30 the button reads "￥30立即购买".
        tvNext.setText("￥" + dto.getList().get(dto.getCur_continuous() - 1).getPrice() + "立即购买");


        RecyclerView ryData = findViewById(R.id.ry_data);
        TextView tvDesc = findViewById(R.id.tv_desc);
        tvDesc.setText(dto.getList().get(dto.getCur_continuous() - 1).getDesc1());
        ryData.setLayoutManager(new GridLayoutManager(context, 3));

        // The adapter receives the 1-based position as well as the list below.
        ContinuousRechargeAdapter continuousRechargeAdapter = new ContinuousRechargeAdapter(dto.getCur_continuous());
        ryData.setAdapter(continuousRechargeAdapter);

        continuousRechargeAdapter.setNewInstance(dto.getList());
    }


}
