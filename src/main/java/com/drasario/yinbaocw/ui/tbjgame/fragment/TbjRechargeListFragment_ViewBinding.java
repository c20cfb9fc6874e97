/*
 * Butter Knife binding that fills the RecyclerView, container and text fields of
 * TbjRechargeListFragment from the inflated view and clears them on unbind.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasario.yinbaocw.R;

public class TbjRechargeListFragment_ViewBinding implements Unbinder {
  private TbjRechargeListFragment target;

  public TbjRechargeListFragment_ViewBinding(TbjRechargeListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
    target.linData = Utils.findRequiredViewAsType(source, R.id.lin_data, "field 'linData'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TbjRechargeListFragment target = this.target;
    // target is nulled before the fields, so unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryData = null;
    target.linData = null;
    target.tvContent = null;
  }
}
