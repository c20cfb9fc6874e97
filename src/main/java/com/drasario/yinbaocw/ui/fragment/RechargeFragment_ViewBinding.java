/*
 * Binds a RechargeFragment's view fields to views under a given layout and later clears them. The
 * constructor looks up each id with ButterKnife's Utils.findRequiredViewAsType, which throws if a
 * view is missing or has another type. unbind nulls the same five fields.
 */
package com.drasario.yinbaocw.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.yinbaocw.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
    this.target = target;

    target.mEasyIndicator2 = Utils.findRequiredViewAsType(source, R.id.easy_indicator2, "field 'mEasyIndicator2'", EasyIndicator.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", ViewPager.class);
    target.tvUserGold = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'tvUserGold'", TextView.class);
    target.tvUserDiamond = Utils.findRequiredViewAsType(source, R.id.tv_user_diamond, "field 'tvUserDiamond'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    // A second unbind throws because the first one clears target. The local copy keeps the
    // fragment reachable, so its fields can still be nulled after this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyIndicator2 = null;
    target.mContentViewPager = null;
    target.tvUserGold = null;
    target.tvUserDiamond = null;
    target.tvVip = null;
  }
}
