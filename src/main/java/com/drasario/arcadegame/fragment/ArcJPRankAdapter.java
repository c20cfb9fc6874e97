/*
 * Binds each ranking entry to a row: a circular avatar, a masked nickname, a score with a points
 * suffix and a reward with a coins suffix. A claim-status label appears only on the row whose uid
 * matches the stored user's.
 */
package com.drasario.arcadegame.fragment;

import android.text.TextUtils;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.arcadegame.R;

public class ArcJPRankAdapter extends BaseQuickAdapter<SuperiorUserBean.DataDTO, BaseViewHolder> {

    public ArcJPRankAdapter() {
        super(R.layout.item_arc_jp_prize);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SuperiorUserBean.DataDTO dataDTO) {
        GlideUtils.getInstance().showImageCir(getContext(), baseViewHolder.getView(R.id.iv_avatar), dataDTO.getUser_info().getAvatar());
        // With an empty nickname the row's name is cleared, so a recycled row shows no earlier name.
        if (!TextUtils.isEmpty(dataDTO.getUser_info().getNickname())) {
            String text = "";
            String name = dataDTO.getUser_info().getNickname();
            // Keeps only the first char followed by two asterisks, so the nickname "Alice" shows
            // as "A**".
            if (!TextUtils.isEmpty(name)) text = name.substring(0, 1) + "**";
            baseViewHolder.setText(R.id.tv_nickname, text);
        } else {
            baseViewHolder.setText(R.id.tv_nickname, "");
        }
        baseViewHolder.setText(R.id.tv_jf, dataDTO.getAmount() + "分");
        baseViewHolder.setText(R.id.tv_gold, dataDTO.getReward_amount() + "币");
        // The status label shows only on the current user's own row. Status 1 shows the
        // claim-reward text and any other status shows the already-rewarded text. The else branch
        // hides the label so a reused row does not keep it.
        if (UserInfoUtil.getUserInfoBean().getUid() == dataDTO.getUid()) {
            baseViewHolder.setVisible(R.id.tv_gen, true);
            if (dataDTO.getStatus() == 1) {
                baseViewHolder.setText(R.id.tv_gen, "领取奖励");
            } else {
                baseViewHolder.setText(R.id.tv_gen, "已经奖励");
            }
        } else {
            baseViewHolder.setVisible(R.id.tv_gen, false);
        }
    }
}
