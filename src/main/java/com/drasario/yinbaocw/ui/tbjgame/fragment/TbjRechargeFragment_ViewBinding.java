/*
 * Butter Knife binding that fills the three @BindView fields of TbjRechargeFragment from the
 * inflated view and nulls them again on unbind.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasario.yinbaocw.R;

public class TbjRechargeFragment_ViewBinding implements Unbinder {
  private TbjRechargeFragment target;

  public TbjRechargeFragment_ViewBinding(TbjRechargeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // type, naming the field in its message.
    target.linGold = Utils.findRequiredViewAsType(source, R.id.lin_gold, "field 'linGold'", LinearLayout.class);
    target.linDiamond = Utils.findRequiredViewAsType(source, R.id.lin_diamond, "field 'linDiamond'", LinearLayout.class);
    target.tvConverConfig = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvConverConfig'", TextView.class);
  }

  @Override
  public void unbind() {
    TbjRechargeFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linGold = null;
    target.linDiamond = null;
    target.tvConverConfig = null;
  }
}
