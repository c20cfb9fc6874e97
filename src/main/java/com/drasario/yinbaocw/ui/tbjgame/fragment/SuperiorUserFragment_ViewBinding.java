/*
 * Binds SuperiorUserFragment's views by id and routes clicks on tv_get and tv_rule to its onCLick.
 * unbind nulls the fields and detaches both listeners. The two clickable views are also kept here:
 * tv_rule has no field on the target, and unbind needs both views to remove their listeners.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.drasario.yinbaocw.R;

public class SuperiorUserFragment_ViewBinding implements Unbinder {
  private SuperiorUserFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View tvGetPrizeView;

  /**
   * tv_rule has only a method binding, so this is the only reference to it.
   */
  private View tvRuleView;

  public SuperiorUserFragment_ViewBinding(final SuperiorUserFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvCurRank = Utils.findRequiredViewAsType(source, R.id.tv_cur_rank, "field 'tvCurRank'", TextView.class);
    target.tvYesRank = Utils.findRequiredViewAsType(source, R.id.tv_yes_rank, "field 'tvYesRank'", TextView.class);
    target.mTabSegment1 = Utils.findRequiredViewAsType(source, R.id.tabSegment1, "field 'mTabSegment1'", TabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager22, "field 'mContentViewPager'", ViewPager.class);
    // The view is looked up once and then cast, so the same instance serves as the field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGetPrize' and method 'onCLick'");
    target.tvGetPrize = Utils.castView(view, R.id.tv_get, "field 'tvGetPrize'", TextView.class);
    tvGetPrizeView = view;
    // ButterKnife's debouncing listener drops repeat clicks that land before it re-enables itself.
    // For tv_get the fragment adds its own time-based check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.tvVIP = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVIP'", TextView.class);
    // No field is assigned; the view only forwards clicks.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onCLick'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuperiorUserFragment target = this.target;
    // unbind works once; calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvCurRank = null;
    target.tvYesRank = null;
    target.mTabSegment1 = null;
    target.mContentViewPager = null;
    target.tvGetPrize = null;
    target.tvVIP = null;

    // The anonymous listeners capture target, so detaching them lets the views stop referring to
    // the fragment.
    tvGetPrizeView.setOnClickListener(null);
    tvGetPrizeView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
