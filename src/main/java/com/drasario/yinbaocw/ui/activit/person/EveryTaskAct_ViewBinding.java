/*
 * ButterKnife binding for EveryTaskAct that finds title, lin_qd, tv_sign_status and ry_data in the
 * source view and routes taps on tv_sign_status to onClick. unbind nulls the fields and detaches
 * the click listener, and throws if it is called a second time.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.commonui.weight.Title;
import com.drasario.yinbaocw.R;

public class EveryTaskAct_ViewBinding implements Unbinder {
  private EveryTaskAct target;

  /**
   * Keeps the sign button so that unbind can still remove its listener after the target fields are
   * cleared.
   */
  private View view7f0904f8;

  public EveryTaskAct_ViewBinding(EveryTaskAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public EveryTaskAct_ViewBinding(final EveryTaskAct target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.linQD = Utils.findRequiredViewAsType(source, R.id.lin_qd, "field 'linQD'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sign_status, "field 'tvSignStatus' and method 'onClick'");
    target.tvSignStatus = Utils.castView(view, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    view7f0904f8 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EveryTaskAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.linQD = null;
    target.tvSignStatus = null;
    target.ryData = null;

    // Clearing the listener drops the reference that the anonymous listener holds to the activity.
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
  }
}
