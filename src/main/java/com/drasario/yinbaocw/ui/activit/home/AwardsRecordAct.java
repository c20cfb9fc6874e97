/*
 * Shows award records as two swipeable pages titled by the pages array, each an
 * AwardsRecordFragment created with its page index. initView builds one tab and one fragment per
 * title in the same loop, attaches the fragments to the ViewPager, then links the TabSegment to
 * the pager and selects the first tab. No presenter is used, so initPresenter is left empty.
 */
package com.drasario.yinbaocw.ui.activit.home;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.weight.Title;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.fragment.home.AwardsRecordFragment;

/**
 * 获奖记录
 */
public class AwardsRecordAct extends BaseActivity {


    @BindView(R.id.title)
    Title title;
    @BindView(R.id.vp_data)
    ViewPager viewPager;
    @BindView(R.id.tabSegment1)
    TabSegment mTabSegment1;
    /**
     * Order matters: the index of each title is the index given to its fragment, so the first
     * title gets 0 and the second gets 1.
     */
    String[] pages = new String[]{"全部记录", "个人记录"};


    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_awards_record;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("获奖记录");

        FragmentAdapter<BaseFragment> pagerAdapter = new FragmentAdapter<>(getSupportFragmentManager());
        // 添加pages（TabSegment、FragmentPageAdapter、ViewPager三者的item数量必须相同）


        for (int i = 0; i < pages.length; i++) {
            mTabSegment1.addTab(new TabSegment.Tab(pages[i]));
            // Adding the tab and the fragment in one pass keeps the tab and page counts equal,
            // which the tab bar needs.
            pagerAdapter.addFragment(AwardsRecordFragment.getInstance(i), pages[i]);
        }

        // 给ViewPager设置适配器
        viewPager.setAdapter(pagerAdapter);
        // 无动画切到第1页
        viewPager.setCurrentItem(0, false);
        // 设置缓存的页面数量
        viewPager.setOffscreenPageLimit(pages.length);

        // 使用ViewPager的适配器，同步TabSegment、ViewPager
        mTabSegment1.setupWithViewPager(viewPager, false);
        // Fixed mode spreads the two tabs over the bar's width instead of letting them scroll.
        mTabSegment1.setMode(TabSegment.MODE_FIXED);
        // 要在setup之后，才能修改segment的属性，否则都是操作的newTab，无效
        mTabSegment1.notifyDataChanged();


        // 选中第1个Tab
        mTabSegment1.selectTab(0);
    }
}
