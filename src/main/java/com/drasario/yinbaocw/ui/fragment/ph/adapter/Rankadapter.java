package com.drasario.yinbaocw.ui.fragment.ph.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.RankBean;
import com.drasario.yinbaocw.R;

/**
 * Shows one ranking row per RankBean using R.layout.item_rank.
 */
public class Rankadapter   extends BaseQuickAdapter<RankBean, BaseViewHolder> {


   /**
    * Stored by the constructor and setType, but convert never reads it, so changing it does not
    * alter how rows look.
    */
   int type=1;

    public Rankadapter(int type) {
        super(R.layout.item_rank);
        this.type=type;
    }

    public void setType(int type){
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankBean item) {
        // Avatar and nickname are set only when a user is present. A row without a user shows the
        // layout's placeholder avatar and no name, not those of the row the view showed before.
        if (item.getUser()!=null){
            String nickname = item.getUser().getNickname();
            ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
            GlideUtils.getInstance().showImageCir(getContext(), ivAvatar, item.getUser().getAvatar());
            // Names longer than four characters are cut to the first four plus "...". For example,
            // "abcdefg" shows as "abcd...". Names of four or fewer characters, and empty names,
            // are shown unchanged.
            if (!TextUtils.isEmpty(nickname) && nickname.length() > 4) {
                nickname = nickname.substring(0, 4) + "...";
            }
            baseViewHolder.setText(R.id.tv_nickname,nickname);
        }else {
            baseViewHolder.setImageResource(R.id.iv_avatar,R.mipmap.icon_test_head);
            baseViewHolder.setText(R.id.tv_nickname,"");
        }
        // Appending "" turns the numbers into text, so the CharSequence overload of setText is
        // used. Passing the int directly would be taken as a string resource id.
        baseViewHolder.setText(R.id.tv_rank,item.getRanking()+"");
        baseViewHolder.setText(R.id.tv_jf,item.getIntegral()+"");
        baseViewHolder.setText(R.id.tv_jl,item.getCoins()+"");
    }
}
