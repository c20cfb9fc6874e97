/*
 * Butter Knife binding for FlrwAct. The constructor looks up four views in source, or in the
 * window's decor view, and assigns them to the activity's fields, failing if any is absent; unbind
 * clears them again.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonui.weight.Title;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.drasario.yinbaocw.R;

public class FlrwAct_ViewBinding implements Unbinder {
  private FlrwAct target;

  public FlrwAct_ViewBinding(FlrwAct target) {
    // The decor view is the window's root, so views anywhere in the activity are found.
    this(target, target.getWindow().getDecorView());
  }

  public FlrwAct_ViewBinding(FlrwAct target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'viewPager'", ViewPager.class);
    target.mTabSegment1 = Utils.findRequiredViewAsType(source, R.id.tabSegment1, "field 'mTabSegment1'", TabSegment.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
  }

  @Override
  public void unbind() {
    FlrwAct target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewPager = null;
    target.mTabSegment1 = null;
    target.tvMes = null;
  }
}
