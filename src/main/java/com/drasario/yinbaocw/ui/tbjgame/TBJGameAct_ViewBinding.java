/*
 * Connects TBJGameAct's annotated view fields and click handlers to its layout, and undoes both in
 * unbind. The constructor finds each id under the source view. It stores 29 views on target fields
 * and gives 20 views a debounced click listener that forwards the clicked view to target.onClick.
 * Those 20 views are also kept in this object's own fields so unbind can remove their listeners.
 * unbind nulls the target fields first, then detaches and drops each listener view, and it can be
 * called only once.
 */
package com.drasario.yinbaocw.ui.tbjgame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasario.yinbaocw.R;

public class TBJGameAct_ViewBinding implements Unbinder {
  private TBJGameAct target;

  /**
   * References to every view that has a click listener, including views with no field on the
   * target; unbind needs them to remove the listeners.
   */
  private View linJlView;
  private View linYyView;
  private View linShortView;
  private View ivWxView;
  private View linBjView;
  private View linSjView;
  private View linDanmuView;
  private View linYsView;
  private View linAutoView;
  private View linRechargeView;
  private View ivKfView;
  private View ivSettingView;
  private View linGzView;
  private View linFjjView;
  private View tvTb1View;
  private View tvTb3View;
  private View tvTb5View;
  private View linShChatView;
  private View ivWbReloadView;
  private View ivPackUpView;

  /**
   * Binds against the activity's window decor view, so the ids are searched across the whole
   * window content.
   */
  @UiThread
  public TBJGameAct_ViewBinding(TBJGameAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call onClick.
   */
  @UiThread
  public TBJGameAct_ViewBinding(final TBJGameAct target, View source) {
    this.target = target;

    // Views that only need a field are found and class-checked in a single call.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.linUserState = Utils.findRequiredViewAsType(source, R.id.lin_user_state, "field 'linUserState'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, remembered for unbind and then given a listener. The field name need not match the
    // id: lin_jl fills linJoker.
    View view = Utils.findRequiredView(source, R.id.lin_jl, "field 'linJoker' and method 'onClick'");
    // castView throws if the view found under lin_jl is not a LinearLayout; the quoted text names
    // the field in the error.
    target.linJoker = Utils.castView(view, R.id.lin_jl, "field 'linJoker'", LinearLayout.class);
    linJlView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still pending in the same main-thread frame. Rapid taps on this view or
    // on any other debounced view therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view, so onClick has to tell the 20 sources apart, for
        // instance by view id.
        target.onClick(p0);
      }
    });
    target.tvUserNub = Utils.findRequiredViewAsType(source, R.id.tv_users_nub, "field 'tvUserNub'", TextView.class);
    target.linWatchUser = Utils.findRequiredViewAsType(source, R.id.lin_users, "field 'linWatchUser'", LinearLayout.class);
    target.tvRoomSetting = Utils.findRequiredViewAsType(source, R.id.tv_room_setting, "field 'tvRoomSetting'", TextView.class);
    target.tvRoomState = Utils.findRequiredViewAsType(source, R.id.tv_room_state, "field 'tvRoomState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_yy, "field 'linYY' and method 'onClick'");
    target.linYY = Utils.castView(view, R.id.lin_yy, "field 'linYY'", LinearLayout.class);
    linYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linTb is a RelativeLayout while most containers here are LinearLayouts; changing the layout
    // tag requires changing this class argument too, or binding throws.
    target.linTb = Utils.findRequiredViewAsType(source, R.id.lin_tb, "field 'linTb'", RelativeLayout.class);
    target.tvYy = Utils.findRequiredViewAsType(source, R.id.tv_yy_count, "field 'tvYy'", TextView.class);
    target.linLeftPlay = Utils.findRequiredViewAsType(source, R.id.lin_left_play, "field 'linLeftPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_short, "field 'linShort' and method 'onClick'");
    target.linShort = Utils.castView(view, R.id.lin_short, "field 'linShort'", LinearLayout.class);
    linShortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTimer = Utils.findRequiredViewAsType(source, R.id.rl_timer, "field 'rlTimer'", RelativeLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.ivPlayUserAcatar = Utils.findRequiredViewAsType(source, R.id.iv_play_user_avatar, "field 'ivPlayUserAcatar'", ImageView.class);
    target.linChat = Utils.findRequiredViewAsType(source, R.id.lin_chat, "field 'linChat'", LinearLayout.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
    target.tvWinCoid = Utils.findRequiredViewAsType(source, R.id.tv_win_coin, "field 'tvWinCoid'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.linVip = Utils.findRequiredViewAsType(source, R.id.lin_vip, "field 'linVip'", LinearLayout.class);
    target.tvNoice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNoice'", TextView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    target.tvBj = Utils.findRequiredViewAsType(source, R.id.tv_bj, "field 'tvBj'", TextView.class);
    // Stored as a plain View, so no class check is made.
    target.viewInfo = Utils.findRequiredView(source, R.id.lin_info, "field 'viewInfo'");
    // ivWx is also a plain View, so it is not cast even though it is a click target.
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onClick'");
    target.ivWx = view;
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startImg = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'startImg'", ImageView.class);
    // From here on, the views have no field on the target; the only reference besides the layout
    // is the one kept in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.lin_bj, "method 'onClick'");
    linBjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sj, "method 'onClick'");
    linSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_danmu, "method 'onClick'");
    linDanmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_ys, "method 'onClick'");
    linYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_auto, "method 'onClick'");
    linAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_recharge, "method 'onClick'");
    linRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kf, "method 'onClick'");
    ivKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gz, "method 'onClick'");
    linGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fjj, "method 'onClick'");
    linFjjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three tv_tb views share onClick like the rest; the number in each id is the only
    // difference the handler can see.
    view = Utils.findRequiredView(source, R.id.tv_tb_1, "method 'onClick'");
    tvTb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_3, "method 'onClick'");
    tvTb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tb_5, "method 'onClick'");
    tvTb5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sh_chat, "method 'onClick'");
    linShChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Adding a new click target means adding a field here, a block like this one and a matching
    // pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_wb_reload, "method 'onClick'");
    ivWbReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pack_up, "method 'onClick'");
    ivPackUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target's view fields and then removes each click listener. The listeners capture
   * target, so removing them stops the views from keeping the activity reachable through this
   * binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    TBJGameAct target = this.target;
    // Once target is null the binding is spent; a second call throws here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's fields are cleared here; the listener references kept in this binding are
    // handled below.
    target.tvUserName = null;
    target.linUserState = null;
    target.tvTime = null;
    target.linJoker = null;
    target.tvUserNub = null;
    target.linWatchUser = null;
    target.tvRoomSetting = null;
    target.tvRoomState = null;
    target.linYY = null;
    target.linTb = null;
    target.tvYy = null;
    target.linLeftPlay = null;
    target.linShort = null;
    target.rlTimer = null;
    target.tvTimer = null;
    target.ivPlayUserAcatar = null;
    target.linChat = null;
    target.tvLock = null;
    target.tvWinCoid = null;
    target.rlBack = null;
    target.tvRoomName = null;
    target.tvVip = null;
    target.linVip = null;
    target.tvNoice = null;
    target.tvAuto = null;
    target.tvBj = null;
    target.viewInfo = null;
    target.ivWx = null;
    target.startImg = null;

    // Setting the listener to null drops the anonymous class and the target it captured; the
    // binding's own reference is then nulled. These calls rely on the constructor having finished,
    // since every listener field is set there.
    linJlView.setOnClickListener(null);
    linJlView = null;
    linYyView.setOnClickListener(null);
    linYyView = null;
    linShortView.setOnClickListener(null);
    linShortView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    linBjView.setOnClickListener(null);
    linBjView = null;
    linSjView.setOnClickListener(null);
    linSjView = null;
    linDanmuView.setOnClickListener(null);
    linDanmuView = null;
    linYsView.setOnClickListener(null);
    linYsView = null;
    linAutoView.setOnClickListener(null);
    linAutoView = null;
    linRechargeView.setOnClickListener(null);
    linRechargeView = null;
    ivKfView.setOnClickListener(null);
    ivKfView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    linGzView.setOnClickListener(null);
    linGzView = null;
    linFjjView.setOnClickListener(null);
    linFjjView = null;
    tvTb1View.setOnClickListener(null);
    tvTb1View = null;
    tvTb3View.setOnClickListener(null);
    tvTb3View = null;
    tvTb5View.setOnClickListener(null);
    tvTb5View = null;
    linShChatView.setOnClickListener(null);
    linShChatView = null;
    ivWbReloadView.setOnClickListener(null);
    ivWbReloadView = null;
    // The sequence covers all 20 views given a listener in the constructor, in the same order.
    ivPackUpView.setOnClickListener(null);
    ivPackUpView = null;
  }
}
