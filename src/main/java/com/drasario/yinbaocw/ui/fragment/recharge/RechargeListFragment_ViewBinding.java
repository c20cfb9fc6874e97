/*
 * Connects RechargeListFragment's four annotated fields to views in the inflated layout, and
 * releases them again in unbind. The constructor looks up each id under source and assigns it to
 * the matching field. unbind clears the fields and may run only once.
 */
package com.drasario.yinbaocw.ui.fragment.recharge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasario.yinbaocw.R;

public class RechargeListFragment_ViewBinding implements Unbinder {
  private RechargeListFragment target;

  @UiThread
  public RechargeListFragment_ViewBinding(RechargeListFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
    target.linData = Utils.findRequiredViewAsType(source, R.id.lin_data, "field 'linData'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeListFragment target = this.target;
    // A second unbind finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryData = null;
    target.linData = null;
    target.smartRefreshLayout = null;
    target.tvContent = null;
  }
}
