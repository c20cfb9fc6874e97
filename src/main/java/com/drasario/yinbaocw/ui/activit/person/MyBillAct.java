/*
 * Shows four bill lists in a ViewPager under a tab strip, one BiiFragment per entry of pages.
 * initView builds tabs and fragments in one loop so tab i and page i match, then links the strip
 * to the pager and selects the first page.
 */
package com.drasario.yinbaocw.ui.activit.person;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.weight.Title;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.fragment.person.BiiFragment;

public class MyBillAct extends BaseActivity {


    @BindView(R.id.title)
    Title title;
    @BindView(R.id.vp_data)
    ViewPager viewPager;
    @BindView(R.id.tabSegment1)
    TabSegment mTabSegment1;


    /**
     * Each entry's index is passed to BiiFragment.getInstance, except 充值记录, which gets type 4
     * (BiiFragment's recharge records). Reordering the entries changes that pairing.
     */
    String[] pages ={"游戏记录","金币记录","钻石记录","充值记录"};
    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_my_bill;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("我的账单");

        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<BaseFragment>(getSupportFragmentManager());
        for (int i = 0; i < pages.length; i++) {
            mTabSegment1.addTab(new TabSegment.Tab(pages[i]));
            adapter.addFragment(BiiFragment.getInstance(i == 3 ? 4 : i), pages[i]);
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // With the limit equal to the page count, every page stays alive offscreen, so switching
        // tabs does not recreate its fragment.
        viewPager.setOffscreenPageLimit(pages.length);
        mTabSegment1.setupWithViewPager(viewPager, false);
        // Fixed mode spreads the four tabs across the strip's width instead of scrolling them.
        mTabSegment1.setMode(TabSegment.MODE_FIXED);
        mTabSegment1.notifyDataChanged();
        mTabSegment1.selectTab(0);

    }
}
