/*
 * Renders a ranking list. Each row shows the entry's avatar, a masked nickname, its 1-based
 * position, its score and its coin reward. The signed-in user's own row also shows a tv_gen label
 * that depends on the entry's status. The rank comes from the item's place in the adapter's data,
 * so the list must already be in ranked order.
 */
package com.drasario.yinbaocw.ui.tbjgame.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;

import org.jetbrains.annotations.NotNull;

public class JPRankAdapter extends BaseQuickAdapter<SuperiorUserBean.DataDTO, BaseViewHolder> {
  
  
  public JPRankAdapter() {
    super(R.layout.item_jp_prize);
  }
  
  @Override
  protected void convert(@NonNull @NotNull BaseViewHolder baseViewHolder, SuperiorUserBean.DataDTO data) {
  
    GlideUtils.getInstance().showImageCir(getContext(), baseViewHolder.getView(R.id.iv_avatar), data.getUser_info().getAvatar());
    // Stays empty when the nickname is null or empty, so the row shows a blank name.
    String maskedNickname = "";
    
    String nickname = data.getUser_info().getNickname();
    if (!TextUtils.isEmpty(nickname)) {
      // Keeps the first character and, from three characters on, the last one: "ab" becomes "a*",
      // "abc" becomes "a*c", and "abcdef" becomes "a**f". Longer names always show exactly two
      // stars.
      if (nickname.length() == 1) {
        maskedNickname = nickname;
      } else if (nickname.length() == 2) {
        maskedNickname = nickname.substring(0, 1) + "*";
      } else if (nickname.length() == 3) {
        maskedNickname = nickname.substring(0, 1) + "*" + nickname.substring(2, 3);
      } else {
        maskedNickname = nickname.substring(0, 1) + "**" + nickname.substring(nickname.length() - 1, nickname.length());
      }
    }
    baseViewHolder.setText(R.id.tv_rank, (getItemPosition(data) + 1) + "");
    baseViewHolder.setText(R.id.tv_nickname, maskedNickname);
    baseViewHolder.setText(R.id.tv_jf, data.getAmount() + "分");
    baseViewHolder.setText(R.id.tv_gold, data.getReward_amount() + "币");
    // Other users' rows hide tv_gen explicitly, because recycled rows may still show it from an
    // earlier bind.
    if (UserInfoUtil.getUserInfoBean().getUid() == data.getUid()) {
      baseViewHolder.setVisible(R.id.tv_gen, true);
      if (data.getStatus() == 1) {
        baseViewHolder.setText(R.id.tv_gen, "领取奖励");
      } else {
        baseViewHolder.setText(R.id.tv_gen, "已经奖励");
      }
    } else {
      baseViewHolder.setVisible(R.id.tv_gen, false);
    }
  }
}
