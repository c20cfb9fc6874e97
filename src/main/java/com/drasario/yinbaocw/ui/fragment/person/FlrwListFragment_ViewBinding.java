/*
 * Binds FlrwListFragment's RecyclerView by id and sets it back to null on unbind. The first unbind
 * clears target, so a second call throws IllegalStateException.
 */
package com.drasario.yinbaocw.ui.fragment.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasario.yinbaocw.R;

public class FlrwListFragment_ViewBinding implements Unbinder {
  private FlrwListFragment target;

  public FlrwListFragment_ViewBinding(FlrwListFragment target, View source) {
    this.target = target;

    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlrwListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryData = null;
  }
}
