/*
 * Binds BiiFragment's RecyclerView and refresh layout from the inflated view and sets them back to
 * null on unbind. The first unbind clears target, so a second call throws IllegalStateException.
 */
package com.drasario.yinbaocw.ui.fragment.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasario.yinbaocw.R;

public class BiiFragment_ViewBinding implements Unbinder {
  private BiiFragment target;

  public BiiFragment_ViewBinding(BiiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id and casts it. If the view is missing or has
    // the wrong type, binding fails with the field name in the message.
    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BiiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryData = null;
    target.smartRefreshLayout = null;
  }
}
