/*
 * Binds AwardsRecordFragment's list, refresh layout and four header TextViews to views found by id
 * under a source view, and clears them on unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which throws if a view is missing or has another type, so the layout
 * must contain all six ids.
 */
package com.drasario.yinbaocw.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasario.yinbaocw.R;

public class AwardsRecordFragment_ViewBinding implements Unbinder {
  private AwardsRecordFragment target;

  public AwardsRecordFragment_ViewBinding(AwardsRecordFragment target, View source) {
    this.target = target;

    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.view_tab_1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.view_tab_2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.view_tab_3, "field 'tvTab3'", TextView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.view_tab_4, "field 'tvTab4'", TextView.class);
  }

  @Override
  public void unbind() {
    AwardsRecordFragment target = this.target;
    // Unbinding twice throws. The local copy keeps the fragment reachable, so all six fields can
    // still be nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryData = null;
    target.smartRefreshLayout = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
  }
}
