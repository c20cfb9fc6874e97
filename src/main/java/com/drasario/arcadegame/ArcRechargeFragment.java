/*
 * Hosts a two-page pager of ArcRechargeListFragment instances, type 0 first and type 1 second,
 * with an EasyIndicator showing the titles held in pages. When the selected page changes,
 * showLiner restyles the linGold and linDiamond rows so that one looks highlighted and the other
 * plain. Nothing calls showLiner before the first page change, so until then both rows keep the
 * look set in the layout.
 */
package com.drasario.arcadegame;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.commonui.baseui.BaseFragment;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class ArcRechargeFragment extends BaseFragment {
    LinearLayout linDiamond, linGold;
    EasyIndicator mEasyIndicator2;
    ViewPager mContentViewPager;
    /**
     * Tab titles; their order must match the order in which fragments are added to the adapter
     * below, since title i labels page i.
     */
    String[] pages = { "充值", "兑换"};


    @Override
    protected void initPersent() {

    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_arc_recharge;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        linDiamond = view.findViewById(R.id.lin_diamond);
        linGold = view.findViewById(R.id.lin_gold);

        mEasyIndicator2 = view.findViewById(R.id.easy_indicator2);
        mContentViewPager = view.findViewById(R.id.view_pager22);

        // The child fragment manager ties both pages to this fragment's lifecycle rather than to
        // the activity's.
        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getChildFragmentManager());
        adapter.addFragment(ArcRechargeListFragment.getInstance(0), pages[0]);
        adapter.addFragment(ArcRechargeListFragment.getInstance(1), pages[1]);
        mContentViewPager.setCurrentItem(0, false);
        mEasyIndicator2.setTabTitles(pages);
        mEasyIndicator2.setViewPager(mContentViewPager, adapter);

        mContentViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showLiner(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position 0 paints linGold blue with white text and linDiamond with the white-and-gray
     * background and black text; any other position does the reverse. Each row's child at index 1
     * must be a TextView, or the cast throws.
     */
    private void showLiner(int position) {
        if(position == 0){
            linGold.setBackgroundResource(R.drawable.gen_blue_90_t);
            TextView tvGold = (TextView) linGold.getChildAt(1);
            tvGold.setTextColor(Color.WHITE);
            linDiamond.setBackgroundResource(com.android.commonui.R.drawable.gen_white_sto_gray);
            TextView tvDiamond = (TextView) linDiamond.getChildAt(1);
            tvDiamond.setTextColor(Color.BLACK);
        }else{
            linDiamond.setBackgroundResource(R.drawable.gen_blue_90_t);
            TextView tvDiamond = (TextView) linDiamond.getChildAt(1);
            tvDiamond.setTextColor(Color.WHITE);
            linGold.setBackgroundResource(com.android.commonui.R.drawable.gen_white_sto_gray);
            TextView tvGold = (TextView) linGold.getChildAt(1);
            tvGold.setTextColor(Color.BLACK);
        }
    }


    @Override
    public void initData() {
        super.initData();
    }
}
