/*
 * Binds each recharge package to a list row. The icon depends on the type passed to the
 * constructor. The title depends on the entry's charge type, and the row also shows coin count and
 * price text.
 */
package com.drasario.arcadegame.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.RechargeListBean;
import com.drasario.arcadegame.R;

public class ArcRechargeAdapter  extends BaseQuickAdapter<RechargeListBean, BaseViewHolder> {
    private int actType=1;
    public ArcRechargeAdapter(  int type) {
        super(R.layout.itme_arc_recharge_info);
        this.type=type;
    }
    private int type;

    public void setActType(int actType){
        this.actType=actType;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechargeListBean dat) {
        baseViewHolder.setImageResource(R.id.iv_gg, type == 0 ? com.android.commonui.R.mipmap.icon_gold : com.android.commonui.R.mipmap.icon_diamond);

        // Charge type 3 hides the title. Type 1 shows the first-recharge label and any other value
        // shows the special-offer label. Visibility is set in both branches, so a reused row never
        // keeps the previous entry's state.
        if(dat.getCharge_type() == 3) {
            baseViewHolder.setVisible(R.id.tv_arc_title, false);
        }else {
            baseViewHolder.setVisible(R.id.tv_arc_title, true);
            baseViewHolder.setText(R.id.tv_arc_title, dat.getCharge_type() == 1 ? "首充" : "特惠活动");
        }
        baseViewHolder.setText(R.id.tv_coin, "x" +dat.getCoins());
        baseViewHolder.setText(R.id.tv_money, "￥" + dat.getPrice());
    }
}
