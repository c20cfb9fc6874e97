/*
 * Binds each SuperiorUserBean.DataDTO record to an item_get_record row, showing its type title in
 * tv_title and its creation time in tv_time. BaseQuickAdapter calls convert once for each bound
 * row, and the adapter keeps no state of its own.
 */
package com.drasario.yinbaocw.ui.tbjgame.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.drasario.yinbaocw.R;

public class GetRecordAdapter extends BaseQuickAdapter<SuperiorUserBean.DataDTO, BaseViewHolder> {


    public GetRecordAdapter() {
        super(R.layout.item_get_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SuperiorUserBean.DataDTO data) {
        baseViewHolder.setText(R.id.tv_title, data.getType_title());
        baseViewHolder.setText(R.id.tv_time, data.getCreated_at());
    }
}
