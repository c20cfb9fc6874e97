/*
 * Binds VipTaskBean rows into the item_evety_task layout, which the EveryTaskAdapter list also
 * uses: the image goes through GlideUtils.showImageCir, then the title, then a reward line such as
 * 奖励：5金币 for five coins. tv_status shows the claimed label when getUserTask() is non-null;
 * otherwise it shows the claim label, grey when getAvailable() is 0 and white on blue for any
 * other value.
 */
package com.drasario.yinbaocw.ui.activit.person.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.VipTaskBean;
import com.drasario.yinbaocw.R;

public class VipTaskAdapter extends BaseQuickAdapter<VipTaskBean, BaseViewHolder> {
    public VipTaskAdapter() {
        super(R.layout.item_evety_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipTaskBean item) {
        GlideUtils.getInstance().showImageCir(getContext(),helper.getView(R.id.iv_show),item.getImage());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_money, "奖励："+item.getCoins()+"金币");
        TextView tv=helper.getView(R.id.tv_status);
        // Only text, colour and background change here; no branch sets the enabled flag of
        // tv_status.
        if(item.getUserTask()!=null){
            tv.setText("已领取");
            tv.setTextColor(Color.parseColor("#FF666666"));
            tv.setBackgroundResource(R.drawable.gen_gray_90);
        }else{
            if(item.getAvailable()==0){
                tv.setText("领取");
                tv.setTextColor(Color.parseColor("#FF666666"));
                tv.setBackgroundResource(R.drawable.gen_gray_90);
            }else{
                tv.setText("领取");
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundResource(com.android.commonui.R.drawable.gen_blue_90);
            }
        }
    }
}
