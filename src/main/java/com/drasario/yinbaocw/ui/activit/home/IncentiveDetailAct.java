/*
 * Shows invitation details and reward details as two pages in a ViewPager under an EasyIndicator
 * tab bar. initView adds an IncentiveDetailFragment and an IncentiveEarningsFramgnet to one
 * adapter, in the same order as the pages titles, and hands both titles and adapter to the
 * indicator.
 */
package com.drasario.yinbaocw.ui.activit.home;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.weight.Title;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.fragment.home.IncentiveDetailFragment;
import com.drasario.yinbaocw.ui.fragment.home.IncentiveEarningsFramgnet;

public class IncentiveDetailAct extends BaseActivity {
    @BindView(R.id.easy_indicator2)
    EasyIndicator mEasyIndicator2;
    @BindView(R.id.view_pager)
    ViewPager mContentViewPager;
    @BindView(R.id.title)
    Title title;

    /**
     * Titles in adapter order: the first labels IncentiveDetailFragment, the second
     * IncentiveEarningsFramgnet.
     */
    String[] pages = new String[]{"邀请明细", "奖励明细"};

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_incentive_detail;
    }

    @Override
    public void initView() {
        super.initView();
        FragmentAdapter<BaseFragment> pagerAdapter = new FragmentAdapter<>(getSupportFragmentManager());
        pagerAdapter.addFragment(new IncentiveDetailFragment(), pages[0]);
        pagerAdapter.addFragment(new IncentiveEarningsFramgnet(), pages[1]);
        // This runs before setViewPager receives the adapter.
        mContentViewPager.setCurrentItem(0, false);
        // Titles go in before setViewPager, and their count matches the two fragments added above.
        mEasyIndicator2.setTabTitles(pages);
        mEasyIndicator2.setViewPager(mContentViewPager, pagerAdapter);
        title.setTitleTextContent("明细");
    }

}
