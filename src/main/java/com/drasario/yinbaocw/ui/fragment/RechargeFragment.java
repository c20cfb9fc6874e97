/*
 * Shows the recharge page: the gold and diamond balances, a VIP bonus line, and two
 * RechargeListFragment pages behind an EasyIndicator tab bar. initView builds the pages and fills
 * the VIP line from the cached config. After that, EventBus handlers on the main thread refresh
 * the balances and the VIP line, switch pages, and show a verification dialog.
 */
package com.drasario.yinbaocw.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.jaldador.netword.bean.RechargeConfigBean;
import com.jaldador.netword.eventbus.AutonymErrorBus;
import com.jaldador.netword.eventbus.GetNewUserInfoBus;
import com.jaldador.netword.eventbus.RechargeConfigBus;
import com.jaldador.netword.utils.UserInfoUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.event.JumpRechargeBus;
import com.drasario.yinbaocw.ui.fragment.recharge.RechargeListFragment;
import com.drasario.yinbaocw.ui.tbjgame.dialog.AutonymDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeFragment extends BaseFragment {


    @BindView(R.id.easy_indicator2)
    EasyIndicator mEasyIndicator2;
    @BindView(R.id.view_pager)
    ViewPager mContentViewPager;
    @BindView(R.id.tv_user_gold)
    TextView tvUserGold;
    @BindView(R.id.tv_user_diamond)
    TextView tvUserDiamond;
    @BindView(R.id.tv_vip)
    TextView tvVip;

    /**
     * The tab titles, in the same order as the RechargeListFragment indices 0 and 1.
     */
    String[] pages = {"金币", "钻石"};


    @Override
    protected void initPersent() {

    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_recharge;
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);


        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<BaseFragment>(getChildFragmentManager());
        // The page index equals the argument passed to getInstance, which lets JumpRechargeBus
        // indices select a page directly.
        adapter.addFragment(RechargeListFragment.getInstance(0), pages[0]);
        adapter.addFragment(RechargeListFragment.getInstance(1), pages[1]);
        mContentViewPager.setCurrentItem(0, false);
        mEasyIndicator2.setTabTitles(pages);
        mEasyIndicator2.setViewPager(mContentViewPager, adapter);
        // Called directly with a null event, so the VIP line is filled from any config that is
        // already cached, without waiting for a RechargeConfigBus event; the handler ignores its
        // argument.
        setRechargeConfigData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewUserInfo(GetNewUserInfoBus userInfo) {
        tvUserGold.setText(UserInfoUtil.getUserInfoBean().getInfo().getGold() + "");
        tvUserDiamond.setText(UserInfoUtil.getUserInfoBean().getInfo().getDiamond() + "");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpRechargeFragment(JumpRechargeBus event) {
        // The index comes from the poster; PersonFragment posts 0 for gold and 1 for diamond.
        mContentViewPager.setCurrentItem(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRechargeConfigData(RechargeConfigBus event) {
        RechargeConfigBean rechargeConfigBean = UserInfoUtil.getRechargeConfigBean();
        // A null config leaves tvVip unchanged. Otherwise the text includes the level code and the
        // give rate; for example, level 3 and rate 5 produce "VIP3" and "5%" within the sentence.
        if (rechargeConfigBean != null) {
            this.tvVip.setText("您当前为VIP" + rechargeConfigBean.getLevel_code() + "等级，充值金币和钻石额外赠送" + rechargeConfigBean.getGive_rate() + "%");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAutonymErrorInfo(AutonymErrorBus bus) {
        // A new dialog is built for every event, with true passed to its constructor.
        new AutonymDialog(getActivity(),true).show();
    }
}
