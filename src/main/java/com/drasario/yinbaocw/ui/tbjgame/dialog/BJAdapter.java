package com.drasario.yinbaocw.ui.tbjgame.dialog;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaldador.netword.bean.TbjLockRoomBean;
import com.drasario.yinbaocw.R;

public class BJAdapter extends BaseQuickAdapter<TbjLockRoomBean, BaseViewHolder> {
  /**
   * -1 means no row is selected yet; callers read the value through getSelectIndex.
   */
  private int selectIndex = -1;
  private int type;
  
  
  public BJAdapter(int type) {
    super(R.layout.item_bj);
    this.type = type;
  }

  public int getSelectIndex() {
    return selectIndex;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, TbjLockRoomBean roomBean) {
    // The position is captured at bind time. A click stores it and rebinds every row, so only one
    // row shows the selected icon.
    int itemPosition = getItemPosition(roomBean);
    if (itemPosition == selectIndex) {
      helper.setImageResource(R.id.iv_select, R.mipmap.icon_cb_select);
    } else {
      helper.setImageResource(R.id.iv_select, R.mipmap.icon_cb_unselect);
    }
    helper.getView(R.id.lin_back).setOnClickListener(v -> {
      selectIndex = itemPosition;
      notifyDataSetChanged();
    
    });
   
    // Type 1 builds the title from price, coins and minutes with a fixed notice. Other types use
    // the bean's title, and set tv_nav to desc, or clear it when desc is null (rows are reused).
    if (type == 1) {
      helper.setText(R.id.tv_title, "￥" + roomBean.getPrice() + "充" + roomBean.getCoins() + "币,包机" + roomBean.getTimes() + "分钟");
      helper.setText(R.id.tv_nav, "每日限购一次，包机期间不可充值不可兑换");
    } else {
      helper.setText(R.id.tv_title, roomBean.getTitle());
      if (roomBean.getDesc() != null) {
        helper.setText(R.id.tv_nav, roomBean.getDesc());
      } else {
        helper.setText(R.id.tv_nav, "");
      }
    }
  
  }
  
  
}
