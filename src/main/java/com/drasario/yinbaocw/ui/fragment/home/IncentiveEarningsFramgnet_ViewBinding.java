/*
 * Binds IncentiveEarningsFramgnet's RecyclerView to the ry_data view under a source view and nulls
 * it on unbind. findRequiredViewAsType throws if the view is missing or has another type, and a
 * second unbind throws.
 */
package com.drasario.yinbaocw.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasario.yinbaocw.R;

public class IncentiveEarningsFramgnet_ViewBinding implements Unbinder {
  private IncentiveEarningsFramgnet target;

  public IncentiveEarningsFramgnet_ViewBinding(IncentiveEarningsFramgnet target, View source) {
    this.target = target;

    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncentiveEarningsFramgnet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryData = null;
  }
}
