/*
 * Binds prize-record rows into the item_awards_record layout. Each row shows a circular avatar, a
 * masked nickname, the room and type titles, and the amount followed by 分.
 */
package com.drasario.yinbaocw.ui.activit.home.adapter;

import android.text.TextUtils;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.PrizeBean;
import com.drasario.yinbaocw.R;

public class AwardsAdapter extends BaseQuickAdapter<PrizeBean.DataDTO, BaseViewHolder> {

    public AwardsAdapter() {
        super(R.layout.item_awards_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizeBean.DataDTO item) {
        GlideUtils.getInstance().showImageCir(getContext(), helper.getView(R.id.iv_avatar),item.getUser_info().getAvatar());
        // A null or empty nickname leaves this blank. Otherwise one character stays as it is, two
        // become the first plus *, three keep the first and third around *, and longer ones keep
        // the first and last around **, so abcdef shows as a**f.
        String nickName = "";
        if (!TextUtils.isEmpty(item.getUser_info().getNickname())) {
            if (item.getUser_info().getNickname().length()==1){
                nickName = item.getUser_info().getNickname();
            }else if (item.getUser_info().getNickname().length()==2){
                nickName = item.getUser_info().getNickname().substring(0,1)+"*";
            }else if (item.getUser_info().getNickname().length()==3){
                nickName = item.getUser_info().getNickname().substring(0,1)+"*"+item.getUser_info().getNickname().substring(2,3);
            }else {
                nickName = item.getUser_info().getNickname().substring(0,1)+"**"+item.getUser_info().getNickname().substring(item.getUser_info().getNickname().length()-1,item.getUser_info().getNickname().length());
            }


        }
        helper.setText(R.id.tv_nickname, nickName);

        helper.setText(R.id.tv_room, item.getRoom_title());

        helper.setText(R.id.tv_type, item.getType_title());

        helper.setText(R.id.tv_amount, item.getAmount()+"分");
    }


}
