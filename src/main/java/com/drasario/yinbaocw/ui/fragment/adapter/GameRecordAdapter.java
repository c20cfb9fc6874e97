package com.drasario.yinbaocw.ui.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.GameRecordBean;
import com.drasario.yinbaocw.R;

/**
 * Reuses the bill row layout but fills both price fields. Gold 10 and integral 5 show "-10金币" and
 * "+5积分".
 */
public class GameRecordAdapter extends BaseQuickAdapter<GameRecordBean.DataDTO, BaseViewHolder> {

    public GameRecordAdapter() {
        super(R.layout.item_person_bill);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, GameRecordBean.DataDTO s) {
        baseViewHolder.setText(R.id.tv_title, s.getRoom_title());
        baseViewHolder.setText(R.id.tv_time, s.getCreated_at());
        baseViewHolder.setText(R.id.tv_price_1, "-" + s.getGold() + "金币");
        baseViewHolder.setText(R.id.tv_price_2, "+" + s.getIntegral() + "积分");
    }
}
