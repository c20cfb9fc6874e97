/*
 * Dialog fragment with two tabs, recharge and exchange, each backed by a child fragment in a
 * ViewPager linked to an EasyIndicator. It closes itself when a WxPayBus event arrives. createView
 * inflates the layout and keeps the two views, which initViews then fills.
 */
package com.drasario.yinbaocw.ui.tbjgame.dialog;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.commonui.baseui.BaseDialogFragment;
import com.android.commonui.baseui.BaseFragment;
import com.jaldador.netword.eventbus.WxPayBus;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.tbjgame.fragment.TbjJFDHFragment;
import com.drasario.yinbaocw.ui.tbjgame.fragment.TbjRechargeFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeDialog extends BaseDialogFragment {
  /**
   * The titles must stay in the same order as the fragments added in initViews, because tab i
   * shows pages[i] over fragment i.
   */
  String[] pages = {"充值", "兑换"};


  EasyIndicator mEasyIndicator2;
  ViewPager mContentViewPager;
  private int roomId;

  @Override
  protected View createView() {
    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tbj_recharge, null);
    mEasyIndicator2 = inflate.findViewById(R.id.easy_indicator2);
    mContentViewPager = inflate.findViewById(R.id.view_pager22);
    return inflate;
  }

  @Override
  protected void initViews() {
    FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getChildFragmentManager());
    adapter.addFragment(new TbjRechargeFragment(), pages[0]);
    adapter.addFragment(new TbjJFDHFragment(), pages[1]);
    mContentViewPager.setCurrentItem(0, false);
    mEasyIndicator2.setTabTitles(pages);
    mEasyIndicator2.setViewPager(mContentViewPager, adapter);
  }

  /**
   * Called on the main thread for each WxPayBus event this instance receives, and dismisses the
   * dialog.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void dissMissDialog(WxPayBus event) {
  
    Log.i("TAG", "-------------------");
    dismiss();
  }
}
