/*
 * Fills each row of a recharge record list in the item_person_bill layout with title, time and the
 * credited amount, which always has a plus sign.
 */
package com.drasario.yinbaocw.ui.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.RechargeRecordBean;
import com.drasario.yinbaocw.R;

public class RechargeAdapter extends BaseQuickAdapter<RechargeRecordBean.DataDTO, BaseViewHolder> {
    public RechargeAdapter() {
        super(R.layout.item_person_bill);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, RechargeRecordBean.DataDTO s) {
        baseViewHolder.setText(R.id.tv_title, s.getCharge_title());
        baseViewHolder.setText(R.id.tv_time, s.getCreated_at());
        // Charge type 1 credits gold coins and any other type credits diamonds. The second price
        // field is hidden.
        baseViewHolder.setText(R.id.tv_price_1, "+" + s.getCharge_coins() + (s.getCharge_type() == 1 ? "金币": "钻石"));
        baseViewHolder.setGone(R.id.tv_price_2, true);
    }
}
