/*
 * Binds TbjRankFragment's list by id and nulls it on unbind; a missing or wrongly typed ry_data
 * view fails at bind time.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasario.yinbaocw.R;

public class TbjRankFragment_ViewBinding implements Unbinder {
  private TbjRankFragment target;

  public TbjRankFragment_ViewBinding(TbjRankFragment target, View source) {
    this.target = target;

    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TbjRankFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryData = null;
  }
}
