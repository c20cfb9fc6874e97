/*
 * Binds a timed-task row in item_time_task with the same image, title, coin reward and tv_status
 * logic as the other task lists, plus start and end time labels that prefix getStart_at() and
 * getEnd_at() as the bean returns them. Status styling has three outcomes: claimed when
 * getUserTask() is non-null, grey and disabled when getAvailable() is 0, and enabled white-on-blue
 * otherwise.
 */
package com.drasario.yinbaocw.ui.activit.person.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.EveryTaskBean;
import com.drasario.yinbaocw.R;

public class TimeTaskAdapter extends BaseQuickAdapter<EveryTaskBean, BaseViewHolder> {
    public TimeTaskAdapter() {
        super(R.layout.item_time_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, EveryTaskBean item) {
        GlideUtils.getInstance().showImageCir(getContext(),helper.getView(R.id.iv_show),item.getImage());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_time,"结束时间："+item.getEnd_at());
        helper.setText(R.id.tv_money,"奖励："+item.getCoins()+"金币");
        helper.setText(R.id.tv_start_time,"开始时间："+item.getStart_at());
        // Every branch sets the text, enabled flag, colour and background, so a recycled row never
        // keeps the previous item's look.
        TextView tv=helper.getView(R.id.tv_status);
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
