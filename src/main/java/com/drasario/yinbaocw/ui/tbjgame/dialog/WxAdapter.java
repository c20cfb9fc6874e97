/*
 * A single-choice list of strings. Each row shows the selected or unselected icon depending on
 * whether its position equals selectIndex. Tapping a row stores that position and redraws every
 * row, which clears the previous mark.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drasario.yinbaocw.R;

public class WxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means nothing is selected yet.
     */
    private int selectIndex = -1;

    public int getSelectIndex() {
        return selectIndex;
    }

    public WxAdapter() {
        super(R.layout.item_wx);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String bean) {
        // The position is looked up by value, so duplicate strings all resolve to the first equal
        // entry.
        int pos = getItemPosition(bean);
        if (pos == selectIndex) {
            baseViewHolder.setImageResource(R.id.iv_select, R.mipmap.icon_cb_select);
        } else {
            baseViewHolder.setImageResource(R.id.iv_select, R.mipmap.icon_cb_unselect);
        }
        baseViewHolder.setText(R.id.tv_title, bean);
        baseViewHolder.getView(R.id.lin_back).setOnClickListener(view -> {
            selectIndex = pos;
            notifyDataSetChanged();
        });
    }
}
