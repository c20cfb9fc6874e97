/*
 * Binds each recharge tier to a list row, showing its title and bonus percentage, and outlines the
 * one row whose position matches the current streak level given at construction.
 */
package com.drasario.yinbaocw.weight.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.ContinuousRechargeBean;
import com.drasario.yinbaocw.R;

public class ContinuousRechargeAdapter extends BaseQuickAdapter<ContinuousRechargeBean.ListDTO, BaseViewHolder> {
     /**
      * One-based streak level; 0 or less matches no row.
      */
     private int cur_continuous;
    public ContinuousRechargeAdapter(int cur_continuous) {

        super(R.layout.item_countinuous_recharge);
        this.cur_continuous=cur_continuous;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContinuousRechargeBean.ListDTO listDTO) {
        baseViewHolder.setText(R.id.tv_desc,listDTO.getTitle());
        baseViewHolder.setText(R.id.tv_title,"多送"+listDTO.getGive_bill()+"%");
        int index=getItemPosition(listDTO);
        // Positions are zero-based, so a level of 3 highlights the third row, at position 2.
        if(index==(cur_continuous-1)){
            baseViewHolder.setBackgroundResource(R.id.lin_back,R.drawable.gen_gray_sto_yellow_6);
        }else {
            // A recycled row may carry the highlight of the tier it showed before.
            baseViewHolder.setBackgroundResource(R.id.lin_back,R.drawable.gen_gray_6);
        }
    }
}
