/*
 * Shows two ranking pages in a ViewPager under an EasyIndicator tab bar, plus a pair of text tabs,
 * tvZ and tvR, that mirror the selected page. initView builds the two JFRankFragment pages and
 * connects the indicator. It also links the page-change callback to changeIndex so the text tabs
 * restyle, and links the text tabs back to the pager. When the fragment is shown again after
 * initView has run, onHiddenChanged reloads only the page currently on screen.
 */
package com.drasario.yinbaocw.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseFragment;
import com.jaldador.netword.utils.UserInfoUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.ui.fragment.ph.JFRankFragment;

public class PHFragment extends BaseFragment {

    @BindView(R.id.easy_indicator2)
    EasyIndicator mEasyIndicator2;
    @BindView(R.id.view_pager)
    ViewPager mContentViewPager;

    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.tv_r)
    TextView tvR;


    /**
     * The tab titles, in page order; index 0 maps to instance1 and index 1 maps to instance2.
     */
    String[] pages = {"积分榜", "豪气榜"};


    @Override
    protected void initPersent() {

    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_ph;
    }

    /**
     * Kept as fields so that onHiddenChanged can call initData on whichever page is current.
     */
    JFRankFragment instance1, instance2;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The arguments 1 and 2 pick which ranking each page shows, in the same order as pages.
        instance1 = JFRankFragment.getInstance(1);
        instance2 = JFRankFragment.getInstance(2);

        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<BaseFragment>(getChildFragmentManager());
        adapter.addFragment(instance1, pages[0]);
        adapter.addFragment(instance2, pages[1]);
        mContentViewPager.setCurrentItem(0, false);
        mEasyIndicator2.setTabTitles(pages);
        mEasyIndicator2.setViewPager(mContentViewPager, adapter);


        // Only onPageSelected acts, and changeIndex is called from nowhere else, so the text tabs
        // keep their layout styling until the first page change.
        mContentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                changeIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tapping a text tab only moves the pager; the restyling then comes from onPageSelected.
        tvZ.setOnClickListener(view -> mContentViewPager.setCurrentItem(0));
        tvR.setOnClickListener(view -> mContentViewPager.setCurrentItem(1));

        // Cleared at the end of initView, so onHiddenChanged skips any reload that arrives before
        // the pages and pager exist.
        isFristLoad = false;
    }


    /**
     * Starts true and changes only once, at the end of initView.
     */
    private boolean isFristLoad = true;

    @OnClick({R.id.iv_issue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_issue:
                // The argument 7 is passed unchanged to UserInfoUtil.getXy1 along with the hosting
                // activity.
                UserInfoUtil.getXy1(getActivity(), 7);
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible, and only for the current page. For
        // example, with page 1 on screen, only instance2.initData runs.
        if (!hidden) {
            if (!isFristLoad) {
                if (mContentViewPager.getCurrentItem() == 0) {
                    instance1.initData();
                } else {
                    instance2.initData();
                }
            }
        }
    }


    /**
     * Index 0 highlights tvZ; any other index highlights tvR. The other tab in each case gets a
     * transparent background and grey text.
     */
    private void changeIndex(int index) {
        if (index == 0) {
            tvZ.setBackgroundResource(com.drasario.arcadegame.R.drawable.gen_blue_90_t);
            tvZ.setTextColor(Color.WHITE);
            tvR.setBackgroundColor(Color.TRANSPARENT);
            tvR.setTextColor(Color.parseColor("#FF999999"));
        } else {
            tvR.setBackgroundResource(com.drasario.arcadegame.R.drawable.gen_blue_90_t);
            tvR.setTextColor(Color.WHITE);
            tvZ.setBackgroundColor(Color.TRANSPARENT);
            tvZ.setTextColor(Color.parseColor("#FF999999"));
        }
    }

}
