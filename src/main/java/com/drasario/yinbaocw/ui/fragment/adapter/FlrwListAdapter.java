/*
 * Fills each row of a welfare-task list with image, title, coin reward and progress. It also sets
 * a claim button whose text, size, color and enabled state come from the row's claim state.
 */
package com.drasario.yinbaocw.ui.fragment.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.android.commonui.weight.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.WelfareListBean;
import com.drasario.yinbaocw.R;

public class FlrwListAdapter extends BaseQuickAdapter<WelfareListBean, BaseViewHolder> {

    private int amount;
    public FlrwListAdapter(double amount) {
        super(R.layout.item_person_rw_flrw);
        // The cast drops the fraction, so 3.9 becomes 3 and progress shows whole numbers.
        this.amount = (int) amount;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WelfareListBean s) {
        GlideUtils.getInstance().showImageCir(getContext(), baseViewHolder.getView(R.id.iv_show), s.getImage());
        baseViewHolder.setText(R.id.tv_title, s.getTitle());
        baseViewHolder.setText(R.id.tv_desc,"奖励：" + s.getCoins() + "金币");

        TextView tv_status = baseViewHolder.getView(R.id.tv_status);
        // Every row uses the same adapter-wide amount as its first number. With amount 3 and a row
        // target of 10, the row shows (3/10).
        baseViewHolder.setText(R.id.tv_amount, "进度：(" +amount+"/"+ s.getAmount() + ")");
        // A non-null user task means the reward is already claimed, so the button is disabled,
        // grey and set to size 12.
        if(s.getUserTask() != null) {
            tv_status.setText("已领取");
            tv_status.setTextSize(12);
            tv_status.setEnabled(false);
            tv_status.setTextColor(Color.parseColor("#FF666666"));
            tv_status.setBackgroundResource(R.drawable.gen_gray_90);
        } else {
            tv_status.setTextSize(14);

            // An unclaimed row enables the button only when available is nonzero. With available 0
            // the row keeps the claim text but stays grey and disabled.
            if(s.getAvailable() == 0) {
                tv_status.setText("领取");
                tv_status.setEnabled(false);
                tv_status.setTextColor(Color.parseColor("#FF666666"));
                tv_status.setBackgroundResource(R.drawable.gen_gray_90);
            } else {
                tv_status.setText("领取");
                tv_status.setEnabled(true);
                tv_status.setTextColor(Color.WHITE);
                tv_status.setBackgroundResource(com.android.commonui.R.drawable.gen_blue_90);
            }
        }
    }
}
