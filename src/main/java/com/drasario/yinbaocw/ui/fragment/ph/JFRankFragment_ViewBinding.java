/*
 * Binds each annotated JFRankFragment field to its view in the source layout by resource id, using
 * ButterKnife. It also attaches debounced click listeners that forward tv_z, tv_r, tv_get and
 * tv_bz clicks to target.onClick. unbind reverses this: it nulls the fields and detaches the
 * listeners.
 */
package com.drasario.yinbaocw.ui.fragment.ph;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasario.yinbaocw.R;

public class JFRankFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private JFRankFragment target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View tvZClickView;
  private View tvRClickView;
  private View tvBZClickView;
  private View tvGetClickView;

  public JFRankFragment_ViewBinding(final JFRankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_z, "field 'tvZ' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned.
    target.tvZ = Utils.castView(view, R.id.tv_z, "field 'tvZ'", TextView.class);
    tvZClickView = view;
    // DebouncingOnClickListener is shared by all four views, so a click that follows another too
    // quickly is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onClick'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
    target.linRankTop = Utils.findRequiredViewAsType(source, R.id.lin_rank_top, "field 'linRankTop'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.tvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'tvUserRank'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGetPrize' and method 'onClick'");
    target.tvGetPrize = Utils.castView(view, R.id.tv_get, "field 'tvGetPrize'", TextView.class);
    tvGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bz, "field 'tvBZ' and method 'onClick'");
    target.tvBZ = Utils.castView(view, R.id.tv_bz, "field 'tvBZ'", TextView.class);
    tvBZClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJF = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tvJF'", TextView.class);
    target.linRankType = Utils.findRequiredViewAsType(source, R.id.lin_ranktype, "field 'linRankType'", LinearLayout.class);
    target.tvJlType = Utils.findRequiredViewAsType(source, R.id.tv_jl_type, "field 'tvJlType'", TextView.class);
    // viewPrice and tvTip are declared as plain View, so no type cast is needed here.
    target.viewPrice = Utils.findRequiredView(source, R.id.lin_price, "field 'viewPrice'");
    target.tvTip = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
  }

  @Override
  public void unbind() {
    JFRankFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvZ = null;
    target.tvR = null;
    target.ryData = null;
    target.linRankTop = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvDz = null;
    target.tvUserRank = null;
    target.tvPrize = null;
    target.tvGetPrize = null;
    target.tvBZ = null;
    target.tvJF = null;
    target.linRankType = null;
    target.tvJlType = null;
    target.viewPrice = null;
    target.tvTip = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    tvZClickView.setOnClickListener(null);
    tvZClickView = null;
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    tvGetClickView.setOnClickListener(null);
    tvGetClickView = null;
    tvBZClickView.setOnClickListener(null);
    tvBZClickView = null;
  }
}
