/*
 * Wires the views of a HomeFragment's inflated layout onto that fragment with ButterKnife, and
 * routes ten clickable views to the fragment's single onClick(View). The constructor looks up each
 * id in source and assigns the typed view to a fragment field, attaches a debouncing click
 * listener, or both. Each clickable view is also kept in a field here, because unbind() uses those
 * fields to detach the listeners. unbind() must run at most once per binding, and only after the
 * constructor has completed.
 */
package com.drasario.yinbaocw.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.youth.banner.Banner;
import com.drasario.yinbaocw.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which nulls it first so that a second call can be detected.
   */
  private HomeFragment target;

  /**
   * These view fields exist only so that unbind() can remove the listeners; the fragment never
   * reads them.
   */
  private View ivAvatarView;

  private View linRwflView;

  private View linMessageView;

  private View linJfdhView;

  private View linIncentiveView;

  private View linOlKfView;

  private View ivDelFristView;

  private View ivDelRefreshView;

  private View linGoldView;

  private View linDiamondView;

  /**
   * Runs once per inflated layout, with source as the root view that holds every id below. A
   * missing id, or a view of the wrong class, throws during the lookup, and the description string
   * names the field or method in the error.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'viewPager'", ViewPager.class);
    target.mTabSegment1 = Utils.findRequiredViewAsType(source, R.id.tabSegment1, "field 'mTabSegment1'", TabSegment.class);
    target.tvUserGold = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'tvUserGold'", TextView.class);
    target.tvUserDiamond = Utils.findRequiredViewAsType(source, R.id.tv_user_diamond, "field 'tvUserDiamond'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.nearby_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'banner'", Banner.class);
    // iv_avatar is both assigned to a fragment field and made clickable, so it is looked up once
    // and then cast, rather than looked up twice.
    View view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // Every listener below forwards to the same target.onClick, so the fragment tells the clicks
    // apart by view id. The debouncing base class suppresses rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.tvVIP = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVIP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rwfl, "field 'linRwfl' and method 'onClick'");
    // The cast throws unless the view with id iv_rwfl really is a LinearLayout.
    target.linRwfl = Utils.castView(view, R.id.iv_rwfl, "field 'linRwfl'", LinearLayout.class);
    linRwflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_messagemanager, "field 'linMessage' and method 'onClick'");
    target.linMessage = Utils.castView(view, R.id.lin_messagemanager, "field 'linMessage'", LinearLayout.class);
    linMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the ones after it are bound only for clicks, so the fragment gets no field for
    // them; the local field here is their only reference.
    view = Utils.findRequiredView(source, R.id.lin_jfdh, "method 'onClick'");
    linJfdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_incentive, "method 'onClick'");
    linIncentiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_ol_kf, "method 'onClick'");
    linOlKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_frist, "method 'onClick'");
    ivDelFristView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_refresh, "method 'onClick'");
    ivDelRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gold, "method 'onClick'");
    linGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_diamond, "method 'onClick'");
    linDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and detaches every click listener. Each listener
   * captures target, so leaving them attached would keep the fragment reachable from its views.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() on the same binding lands here, because this.target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields that the constructor assigned are cleared; the click-only views never had
    // fragment fields.
    target.viewPager = null;
    target.mTabSegment1 = null;
    target.tvUserGold = null;
    target.tvUserDiamond = null;
    target.viewFlipper = null;
    target.banner = null;
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvVIP = null;
    target.linRwfl = null;
    target.linMessage = null;

    // The stored view fields are dereferenced with no null check, so this only works after a
    // constructor that completed normally.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    linRwflView.setOnClickListener(null);
    linRwflView = null;
    linMessageView.setOnClickListener(null);
    linMessageView = null;
    linJfdhView.setOnClickListener(null);
    linJfdhView = null;
    linIncentiveView.setOnClickListener(null);
    linIncentiveView = null;
    linOlKfView.setOnClickListener(null);
    linOlKfView = null;
    ivDelFristView.setOnClickListener(null);
    ivDelFristView = null;
    ivDelRefreshView.setOnClickListener(null);
    ivDelRefreshView = null;
    linGoldView.setOnClickListener(null);
    linGoldView = null;
    linDiamondView.setOnClickListener(null);
    linDiamondView = null;
  }
}
