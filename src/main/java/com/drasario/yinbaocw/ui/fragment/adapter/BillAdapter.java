/*
 * Fills each row of a bill list in the item_person_bill layout with title, time and one signed
 * amount. The unit word for the amount is fixed by the type given to the constructor.
 */
package com.drasario.yinbaocw.ui.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.GDRecordBean;
import com.drasario.yinbaocw.R;

public class BillAdapter extends BaseQuickAdapter<GDRecordBean.DataDTO, BaseViewHolder> {

    private int type;
    public BillAdapter(int type) {
        super(R.layout.item_person_bill);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, GDRecordBean.DataDTO s) {
        baseViewHolder.setText(R.id.tv_title, s.getTitle());
        baseViewHolder.setText(R.id.tv_time, s.getCreated_at());
        String typeStr = "";
        // Type 1 picks the gold-coin unit, 2 the diamond unit, and any other value the coupon
        // unit.
        if (type == 1) {
            typeStr = "金币";
        } else if (type == 2) {
            typeStr = "钻石";
        } else {
            typeStr = "礼券";
        }
        // Record type 1 gives a plus sign and any other type a minus; coins 50 with record type 1
        // and adapter type 2 show "+50钻石". The second price field is hidden because each row shows
        // one amount.
        baseViewHolder.setText(R.id.tv_price_1, (s.getType() == 1 ? "+" : "-") + s.getCoins() + typeStr);
        baseViewHolder.setGone(R.id.tv_price_2, true);
    }
}
