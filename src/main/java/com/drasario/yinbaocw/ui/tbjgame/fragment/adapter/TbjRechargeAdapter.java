/*
 * Binds each RechargeListBean to one grid cell, choosing the background image by list type and a
 * label by charge type.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.RechargeListBean;
import com.drasario.yinbaocw.R;

public class TbjRechargeAdapter extends BaseQuickAdapter<RechargeListBean, BaseViewHolder> {
    private int type;
    private int actType = 1;

    public TbjRechargeAdapter(int type) {
        super(R.layout.itme_tbj_recharge_info);
        this.type=type;
    }

    public void setActType(int type) {
        this.actType = type;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechargeListBean item) {
        // type 0 gets bg_b, and any other type gets bg_a.
        baseViewHolder.setImageResource(R.id.iv_gg, type==0? R.mipmap.bg_b :R.mipmap.bg_a);

        // charge_type 3 hides the label. Type 1 shows "首充" (first recharge), and every other value
        // shows "特惠活动" (special offer).
        if (item.getCharge_type() == 3) {
            baseViewHolder.setVisible(R.id.tv_arc_title, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_arc_title, true);

            baseViewHolder.setText(R.id.tv_arc_title, item.getCharge_type() == 1 ? "首充" : "特惠活动");

        }

        // A coin count of 100, for example, shows as "x100", and the price is prefixed with the
        // yuan sign.
        baseViewHolder.setText(R.id.tv_coin, "x" + item.getCoins());

        baseViewHolder.setText(R.id.tv_money, "￥" + item.getPrice());


    }
}
