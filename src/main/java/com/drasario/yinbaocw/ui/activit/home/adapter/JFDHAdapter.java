/*
 * Fills each integral-exchange history row with three texts. The title is 兑换 plus the gold plus
 * 金币, then the creation time as given, then the integral with a leading minus and 积分. For example,
 * gold 100 and integral 50 show 兑换100金币 and -50积分.
 */
package com.drasario.yinbaocw.ui.activit.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.ConverHistoryBean;
import com.drasario.yinbaocw.R;

public class JFDHAdapter extends BaseQuickAdapter<ConverHistoryBean.DataDTO, BaseViewHolder> {

    public JFDHAdapter() {
        super(R.layout.item_dh_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConverHistoryBean.DataDTO item) {


        helper.setText(R.id.tv_title,"兑换" +item.getGold()+"金币");

        helper.setText(R.id.tv_time,item.getCreated_at());

        helper.setText(R.id.tv_jf,"-" +item.getIntegral()+"积分");

    }


}
