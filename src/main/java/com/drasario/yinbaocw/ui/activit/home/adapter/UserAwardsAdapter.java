/*
 * Binds the current user's own prize records into item_awards_user_record, with the view ids
 * holding other fields than their names say. tv_nickname shows the room title, tv_room the type
 * title, tv_type the amount with 分, and tv_amount the reward with 金币.
 */
package com.drasario.yinbaocw.ui.activit.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.PrizeBean;
import com.drasario.yinbaocw.R;

public class UserAwardsAdapter extends BaseQuickAdapter<PrizeBean.DataDTO, BaseViewHolder> {

    public UserAwardsAdapter() {
        super(R.layout.item_awards_user_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizeBean.DataDTO item) {

        helper.setText(R.id.tv_nickname, item.getRoom_title());

        helper.setText(R.id.tv_room, item.getType_title());

        helper.setText(R.id.tv_type, item.getAmount() + "分");

        helper.setText(R.id.tv_amount, item.getReward_amount() + "金币");
        // Status 1 labels the button 领取奖励; any other status shows 已经奖励.
        if (item.getStatus()==1){
            helper.setText(R.id.tv_gen,"领取奖励");
        }else {
            helper.setText(R.id.tv_gen,"已经奖励");
        }
    }


}
