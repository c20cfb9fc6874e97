/*
 * Binds each bullet-comment option to an item_arc_danmu grid cell, loading its image through
 * GlideUtils and showing its title.
 */
package com.drasario.arcadegame.weight;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.DanMuBean;
import com.drasario.arcadegame.R;

public class ArcDanMuAdapter extends BaseQuickAdapter<DanMuBean, BaseViewHolder> {

    public ArcDanMuAdapter() {
        super(R.layout.item_arc_danmu);
    }

    @Override
    protected void convert(BaseViewHolder holder, DanMuBean danMuBean) {
        // Cells are recycled, so both views are set again on every bind.
        GlideUtils.getInstance().showImage(getContext(), holder.getView(R.id.iv_show), danMuBean.getImage());
        holder.setText(R.id.tv_nav, danMuBean.getTitle());
    }

}
