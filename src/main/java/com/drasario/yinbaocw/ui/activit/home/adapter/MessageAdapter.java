/*
 * Renders message list rows from MessageBean.DataDTO: title, creation time and summary as text,
 * plus an optional cover image loaded through GlideUtils.
 */
package com.drasario.yinbaocw.ui.activit.home.adapter;

import android.text.TextUtils;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.MessageBean;
import com.drasario.yinbaocw.R;

public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataDTO, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataDTO item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setText(R.id.tv_nav, item.getSummary());

        // A null or empty image URL hides the cover with setGone, which takes it out of the layout
        // instead of leaving blank space.
        if (TextUtils.isEmpty(item.getImage())) {
            helper.setGone(R.id.iv_covor, true);
        } else {
            // A recycled row may have hidden it for an earlier message without an image.
            helper.setGone(R.id.iv_covor, false);
            GlideUtils.getInstance().showImage(getContext(), helper.getView(R.id.iv_covor), item.getImage());
        }
    }


}
