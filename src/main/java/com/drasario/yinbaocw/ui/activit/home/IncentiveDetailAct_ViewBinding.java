/*
 * Connects IncentiveDetailAct's tab bar, pager and title fields to views in its layout, and clears
 * them again in unbind. None of these views gets a click listener.
 */
package com.drasario.yinbaocw.ui.activit.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonui.weight.Title;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.yinbaocw.R;

public class IncentiveDetailAct_ViewBinding implements Unbinder {
  private IncentiveDetailAct target;

  @UiThread
  public IncentiveDetailAct_ViewBinding(IncentiveDetailAct target) {
    // Without an explicit root, lookups start from the decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncentiveDetailAct_ViewBinding(IncentiveDetailAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.mEasyIndicator2 = Utils.findRequiredViewAsType(source, R.id.easy_indicator2, "field 'mEasyIndicator2'", EasyIndicator.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncentiveDetailAct target = this.target;
    // Only the first unbind succeeds; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyIndicator2 = null;
    target.mContentViewPager = null;
    target.title = null;
  }
}
