/*
 * Renders each invited-person record as one row of the item_incentive_detail layout. The avatar is
 * loaded into iv_avatar through GlideUtils, and the nickname and creation time are set as plain
 * text.
 */
package com.drasario.yinbaocw.ui.fragment.home.adapter;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.IncentivePeopleBean;
import com.drasario.yinbaocw.R;

/**
 * @Description: 明细
 */
public class IncentiveDetailAdapter extends BaseQuickAdapter<IncentivePeopleBean.DataDTO, BaseViewHolder> {

    /**
     * The layout id handed to the parent is inflated once for every row the list creates.
     */
    public IncentiveDetailAdapter() {
        super(R.layout.item_incentive_detail);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IncentivePeopleBean.DataDTO dataDTO) {

        GlideUtils.getInstance().showImage(getContext(),baseViewHolder.getView(R.id.iv_avatar),dataDTO.getAvatar());
        baseViewHolder.setText(R.id.tv_nickname,dataDTO.getNickname());
        baseViewHolder.setText(R.id.tv_time,dataDTO.getCreated_at());
    }
}
