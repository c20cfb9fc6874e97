/*
 * Shows each invited-person record as an earnings row in the item_dh_record layout, with the
 * nickname as the title, then the creation time and the credited amount.
 */
package com.drasario.yinbaocw.ui.fragment.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.IncentivePeopleBean;
import com.drasario.yinbaocw.R;

/**
 * @Description: 收益
 */
public class IncentiveEarningsAdapter extends BaseQuickAdapter<IncentivePeopleBean.DataDTO, BaseViewHolder> {

    public IncentiveEarningsAdapter() {
        super(R.layout.item_dh_record);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IncentivePeopleBean.DataDTO dataDTO) {

        baseViewHolder.setText(R.id.tv_title,dataDTO.getNickname());
        baseViewHolder.setText(R.id.tv_time,dataDTO.getCreated_at());
        // The amount is placed between a plus sign and the coin suffix, so an amount of 5 shows as
        // +5金币.
        baseViewHolder.setText(R.id.tv_jf,"+"+dataDTO.getAmount()+"金币");
    }
}
