/*
 * Binds each DanMuBean to an item_danmu cell: GlideUtils loads its image into iv_show, and its
 * title goes into tv_nav. DanmuDialog shows these cells in a four-column grid.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;


import androidx.annotation.NonNull;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.DanMuBean;
import com.drasario.yinbaocw.R;

public class DanMuAdapter extends BaseQuickAdapter<DanMuBean, BaseViewHolder> {


    public DanMuAdapter() {
        super(R.layout.item_danmu);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DanMuBean item) {
        GlideUtils.getInstance().showImage(getContext(), helper.getView(R.id.iv_show), item.getImage());
        helper.setText(R.id.tv_nav, item.getTitle());
    }
}
