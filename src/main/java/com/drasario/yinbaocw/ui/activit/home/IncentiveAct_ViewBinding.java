/*
 * Connects IncentiveAct's fields and click handling to its layout. The constructor finds each view
 * by id under the given root, stores it in the activity's fields, and gives the four clickable
 * views a DebouncingOnClickListener that forwards to target.onClick. unbind undoes this: it clears
 * the activity's fields and detaches every listener, and it may run only once.
 */
package com.drasario.yinbaocw.ui.activit.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.commonui.weight.Title;
import com.drasario.yinbaocw.R;

public class IncentiveAct_ViewBinding implements Unbinder {
  private IncentiveAct target;

  /**
   * The clickable views are kept here, some without an activity field, so unbind can remove their
   * listeners.
   */
  private View tvAddCopyView;

  private View startmingxiView;

  private View tvDetialView;

  private View tvCopyView;

  @UiThread
  public IncentiveAct_ViewBinding(IncentiveAct target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncentiveAct_ViewBinding(final IncentiveAct target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has another type;
    // the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Title.class);
    target.tvPeopleNub = Utils.findRequiredViewAsType(source, R.id.tv_people_nub, "field 'tvPeopleNub'", TextView.class);
    target.tvPeopleMoney = Utils.findRequiredViewAsType(source, R.id.tv_people_money, "field 'tvPeopleMoney'", TextView.class);
    target.tvIncentiveCode = Utils.findRequiredViewAsType(source, R.id.tv_incentive_code, "field 'tvIncentiveCode'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_addCopy, "field 'tvAddCopy' and method 'onClick'");
    target.tvAddCopy = Utils.castView(view, R.id.tv_addCopy, "field 'tvAddCopy'", TextView.class);
    tvAddCopyView = view;
    // Debouncing drops a second click that arrives right after the first, so one tap does not open
    // a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startmingxi, "field 'startmingxi' and method 'onClick'");
    target.startmingxi = Utils.castView(view, R.id.startmingxi, "field 'startmingxi'", LinearLayout.class);
    startmingxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_detial and tv_copy only get a click listener; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_detial, "method 'onClick'");
    tvDetialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncentiveAct target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvPeopleNub = null;
    target.tvPeopleMoney = null;
    target.tvIncentiveCode = null;
    target.tvRule = null;
    target.tvAddCopy = null;
    target.startmingxi = null;

    // Listeners are removed as well so the views no longer point back to the activity through the
    // anonymous listeners.
    tvAddCopyView.setOnClickListener(null);
    tvAddCopyView = null;
    startmingxiView.setOnClickListener(null);
    startmingxiView = null;
    tvDetialView.setOnClickListener(null);
    tvDetialView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
