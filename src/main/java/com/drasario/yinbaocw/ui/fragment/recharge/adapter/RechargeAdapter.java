/*
 * Fills each grid cell with one recharge package. The cell gets an icon chosen by the type given
 * at construction (0 for gold, otherwise diamond), a title badge that depends on the charge type,
 * the coin count and the price.
 */
package com.drasario.yinbaocw.ui.fragment.recharge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.RechargeListBean;
import com.drasario.yinbaocw.R;

public class RechargeAdapter extends BaseQuickAdapter<RechargeListBean, BaseViewHolder> {

    private int type = 0;
    private int actType = 1;

    public RechargeAdapter(int type) {
        super(R.layout.itme_recharge_info);
        this.type = type;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechargeListBean bean) {

        baseViewHolder.setImageResource(R.id.iv_gg,
                type == 0 ? com.android.commonui.R.mipmap.icon_gold : com.android.commonui.R.mipmap.icon_diamond);
        // Visibility is set in both branches because cells are reused; a cell that last showed
        // charge type 3 would otherwise keep its title hidden. Charge type 1 gets one title text,
        // and any other value except 3 gets the other.
        if (bean.getCharge_type() == 3) {
            baseViewHolder.setVisible(R.id.tv_title, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_title, true);
            baseViewHolder.setText(R.id.tv_title, bean.getCharge_type() == 1 ? "首充" : "特惠活动");
        }
        // For example, 100 coins at price 6 show as "x100" and "￥6".
        baseViewHolder.setText(R.id.tv_coin, "x" + bean.getCoins());
        baseViewHolder.setText(R.id.tv_money, "￥" + bean.getPrice());

    }
}
