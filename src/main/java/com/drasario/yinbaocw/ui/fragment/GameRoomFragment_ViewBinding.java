/*
 * Links GameRoomFragment's ryData and smartRefreshLayout fields to the ry_data and smart views
 * when constructed, and clears them in unbind.
 */
package com.drasario.yinbaocw.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drasario.yinbaocw.R;

public class GameRoomFragment_ViewBinding implements Unbinder {
  private GameRoomFragment target;

  public GameRoomFragment_ViewBinding(GameRoomFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or of the wrong type, naming the quoted field in the message.
    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GameRoomFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryData = null;
    target.smartRefreshLayout = null;
  }
}
