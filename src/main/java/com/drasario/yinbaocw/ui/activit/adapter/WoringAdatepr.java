/*
 * Binds each WoringBean in a BaseQuickAdapter list to the item_home_wroing layout. The row's
 * tv_title shows the item's content followed by its time formatted as yyyy-MM-dd HH:mm:ss.
 */
package com.drasario.yinbaocw.ui.activit.adapter;

import com.android.common_utils.TimeUtils;
import com.android.common_utils.socket.bean.WoringBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drasario.yinbaocw.R;

public class WoringAdatepr extends BaseQuickAdapter<WoringBean, BaseViewHolder> {

    public WoringAdatepr() {
        super(R.layout.item_home_wroing);
    }


    @Override
    protected void convert(BaseViewHolder helper, WoringBean item) {
        // The two parts are joined with no separator, so "abc" at some time reads like "abc2024-…"
        // in one text view.
        helper.setText(R.id.tv_title, item.getContent() + TimeUtils.long2Str(item.getTime(), "yyyy-MM-dd HH:mm:ss"));

    }
}
