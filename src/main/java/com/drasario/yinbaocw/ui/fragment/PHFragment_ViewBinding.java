/*
 * Binds the four PHFragment views that the fragment reads as fields, and routes clicks on iv_issue
 * to PHFragment.onClick. unbind() clears those fields and detaches the listener, and it may be
 * called only once.
 */
package com.drasario.yinbaocw.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.yinbaocw.R;

public class PHFragment_ViewBinding implements Unbinder {
  private PHFragment target;

  /**
   * Kept only so that unbind() can remove the click listener.
   */
  private View ivIssueView;

  public PHFragment_ViewBinding(final PHFragment target, View source) {
    this.target = target;

    target.mEasyIndicator2 = Utils.findRequiredViewAsType(source, R.id.easy_indicator2, "field 'mEasyIndicator2'", EasyIndicator.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", ViewPager.class);
    target.tvZ = Utils.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", TextView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    // iv_issue is bound for its click only, so the fragment has no field for it.
    View view = Utils.findRequiredView(source, R.id.iv_issue, "method 'onClick'");
    ivIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PHFragment target = this.target;
    // This check is what makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyIndicator2 = null;
    target.mContentViewPager = null;
    target.tvZ = null;
    target.tvR = null;

    // Clearing the listener drops its captured reference to target.
    ivIssueView.setOnClickListener(null);
    ivIssueView = null;
  }
}
