/*
 * Shows a two-page pager of recharge lists: page 0 holds a type 0 TbjRechargeListFragment and page
 * 1 a type 1 one, titled from pages. Two header rows, linGold and linDiamond, jump to page 0 or 1
 * when tapped, and every page selection restyles both rows through showLiner. The tap listeners
 * set in initData read mContentViewPager, which initView assigns, so a tap only works once
 * initView has run. A VIP line is filled from the stored recharge config when one exists.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.commonui.baseui.BaseFragment;
import com.jaldador.netword.bean.RechargeConfigBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.yinbaocw.R;

public class TbjRechargeFragment extends BaseFragment {
    /**
     * Index order must match the pager positions: index 0 titles the type 0 list and index 1 the
     * type 1 list.
     */
    String[] pages = new String[]{"充值", "兑换"};


    EasyIndicator mEasyIndicator2;
    ViewPager mContentViewPager;


    @BindView(R.id.lin_gold)
    LinearLayout linGold;
    @BindView(R.id.lin_diamond)
    LinearLayout linDiamond;
    @BindView(R.id.tv_vip)
    TextView tvConverConfig;

    @Override
    protected void initPersent() {

    }

    @Override
    public void initData() {
        super.initData();

        // Jumps without animation. When the page actually changes, ViewPager reports
        // onPageSelected, which restyles the rows through showLiner.
        linGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentViewPager.setCurrentItem(0, false);
            }
        });

        linDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContentViewPager.setCurrentItem(1, false);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tbj_recharge;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);

        mEasyIndicator2 = view.findViewById(R.id.easy_indicator2);
        mContentViewPager = view.findViewById(R.id.view_pager22);

        // Uses the child fragment manager, so this fragment owns the two list pages and their
        // lifecycle.
        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<>(getChildFragmentManager());
        adapter.addFragment(TbjRechargeListFragment.getInstance(0), pages[0]);
        adapter.addFragment(TbjRechargeListFragment.getInstance(1), pages[1]);

        mContentViewPager.setCurrentItem(0, false);
        mEasyIndicator2.setTabTitles(pages);
        // The indicator takes over the adapter and links its tabs to the pager, so tab taps and
        // swipes stay in step.
        mEasyIndicator2.setViewPager(mContentViewPager, adapter);

        // Only onPageSelected is acted on; it keeps the header rows in step with swipes as well as
        // taps.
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
        // If no config is stored, tv_vip keeps the text from its layout.
        RechargeConfigBean rechargeConfigBean = UserInfoUtil.getRechargeConfigBean();
        if(rechargeConfigBean!=null){
            tvConverConfig.setText("您当前为VIP"+ rechargeConfigBean.getLevel_code()+"等级，充值金币和钻石额外赠送"+rechargeConfigBean.getGive_rate()+"%");
        }

    }

    /**
     * Position 0 highlights the gold row, and any other position highlights the diamond row. Each
     * row's child at index 1 must be a TextView, or the cast throws ClassCastException.
     */
    private void showLiner(int position) {
        if (position == 0) {
            linGold.setBackgroundResource(R.drawable.shape_real_id_bg);
            TextView tvGold = (TextView) linGold.getChildAt(1);
            tvGold.setTextColor(Color.WHITE);

            linDiamond.setBackgroundResource(R.drawable.shape_white_selected);
            TextView tvDiamond = (TextView) linDiamond.getChildAt(1);

            tvDiamond.setTextColor(Color.BLACK);
        } else {
            linDiamond.setBackgroundResource(R.drawable.shape_real_id_bg);
            TextView tvDiamond = (TextView) linDiamond.getChildAt(1);
            tvDiamond.setTextColor(Color.WHITE);

            linGold.setBackgroundResource(R.drawable.shape_white_selected);
            TextView tvGold = (TextView) linGold.getChildAt(1);

            tvGold.setTextColor(Color.BLACK);
        }
    }


}
