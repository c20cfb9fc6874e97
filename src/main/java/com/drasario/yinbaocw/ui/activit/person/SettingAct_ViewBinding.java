/*
 * Wires SettingAct's views: each required view is looked up by id, cast to its field's type and
 * stored, and every clickable view gets a listener that forwards the clicked view to
 * SettingAct.onClick. The clickable views are also kept in this object's own fields, so unbind can
 * remove their listeners and drop all references; once unbound, the binding cannot be used again.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.commonui.weight.Title;
import com.drasario.yinbaocw.R;

/**
 * Butter Knife binding for SettingAct. It assigns five view fields and routes six clicks to
 * onClick.
 */
public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  /**
   * Views that carry a click listener are held here, apart from the activity's fields, so unbind
   * can detach them; tv_loginout and the four rows have no activity field of their own.
   */
  private View tvBuffSizeView;

  private View tvLoginoutView;

  private View linFwxyView;

  private View linYsxyView;

  private View linWriteOffView;

  private View linDhmView;

  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it; they reach the activity
   * passed here even after this.target is cleared, which is why unbind removes the listeners.
   */
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.swSY = Utils.findRequiredViewAsType(source, R.id.sw_zj, "field 'swSY'", Switch.class);
    target.swYX = Utils.findRequiredViewAsType(source, R.id.sw_yx, "field 'swYX'", Switch.class);
    // tv_buff_size is both a field and a click source, so it is found once with findRequiredView
    // and then cast, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_buff_size, "field 'tvBuffSize' and method 'onClick'");
    target.tvBuffSize = Utils.castView(view, R.id.tv_buff_size, "field 'tvBuffSize'", TextView.class);
    tvBuffSizeView = view;
    // The debouncing listener ignores a click that follows another before the next frame, so a
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Here only the listener needs the view, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.tv_loginout, "method 'onClick'");
    tvLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fwxy, "method 'onClick'");
    linFwxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_ysxy, "method 'onClick'");
    linYsxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_write_off, "method 'onClick'");
    linWriteOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_dhm, "method 'onClick'");
    linDhmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.swSY = null;
    target.swYX = null;
    target.tvBuffSize = null;
    target.tvVersion = null;

    // The listeners are removed before the references are dropped, so a later tap on a view that
    // is still attached no longer reaches the activity.
    tvBuffSizeView.setOnClickListener(null);
    tvBuffSizeView = null;
    tvLoginoutView.setOnClickListener(null);
    tvLoginoutView = null;
    linFwxyView.setOnClickListener(null);
    linFwxyView = null;
    linYsxyView.setOnClickListener(null);
    linYsxyView = null;
    linWriteOffView.setOnClickListener(null);
    linWriteOffView = null;
    linDhmView.setOnClickListener(null);
    linDhmView = null;
  }
}
