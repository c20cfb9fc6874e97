/*
 * Binds task rows: loads the task image into iv_show through GlideUtils.showImageCir, fills the
 * title and a coin reward line, and styles the tv_status button by task state. A non-null user
 * task shows the claimed label, grey and disabled. Otherwise, a getAvailable() of 0 shows a grey,
 * disabled claim label, and any other value shows an enabled, white-on-blue one.
 */
package com.drasario.yinbaocw.ui.activit.person.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.EveryTaskBean;
import com.drasario.yinbaocw.R;

public class EveryTaskAdapter extends BaseQuickAdapter<EveryTaskBean, BaseViewHolder> {

    public EveryTaskAdapter() {
        super(R.layout.item_evety_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, EveryTaskBean item) {
        GlideUtils.getInstance().showImageCir(getContext(),helper.getView(R.id.iv_show),item.getImage());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_money, "奖励："+item.getCoins()+"金币");
        TextView tv=helper.getView(R.id.tv_status);
        // The claimed state wins over availability, so a row with a user task is greyed even when
        // getAvailable() is non-zero.
        if(item.getUserTask()!=null){
            tv.setText("已领取");
            tv.setEnabled(false);
            tv.setTextColor(Color.parseColor("#FF666666"));
            tv.setBackgroundResource(R.drawable.gen_gray_90);
        }else{
            if(item.getAvailable()==0){
                tv.setText("领取");
                tv.setEnabled(false);
                tv.setTextColor(Color.parseColor("#FF666666"));
                tv.setBackgroundResource(R.drawable.gen_gray_90);
            }else{
                tv.setText("领取");
                tv.setEnabled(true);
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundResource(com.android.commonui.R.drawable.gen_blue_90);
            }
        }
    }
}
