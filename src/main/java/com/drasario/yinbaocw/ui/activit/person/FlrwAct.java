/*
 * Shows one of three task lists, chosen by the actType extra that jumpFlrwAct sets. initView reads
 * the type and sets the title, and initData then calls the matching presenter load method.
 * setTabLayout takes a list of beans and builds one tab and one FlrwListFragment per bean, keeping
 * the list in data. The ViewPager listener reads data to show the current page's description in
 * tvMes.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.weight.Title;
import com.jaldador.netword.bean.WelfareTaskTitleBean;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.WelfareTaskPresenter;
import com.drasario.yinbaocw.ui.fragment.person.FlrwListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利任务
 * actType: 1 福利任务, 2 彩金奖, 3 爆机奖
 */

public class FlrwAct extends BaseActivity<WelfareTaskPresenter> {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.vp_data)
    ViewPager viewPager;
    @BindView(R.id.tabSegment1)
    TabSegment mTabSegment1;
    @BindView(R.id.tv_mes)
    TextView tvMes;
    private int actType;
    /**
     * Starts this screen with the type in the "actType" extra; RwflAct passes 1, 2 or 3 from three
     * of its rows.
     */
    public static void jumpFlrwAct(Context context,int type){
        Intent intent = new Intent(context,FlrwAct.class);
        intent.putExtra("actType",type);
        context.startActivity(intent);
    }
    @Override
    protected void initPresenter() {
        mPresenter = new WelfareTaskPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_flrw;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to 1; any value other than 1 or 2 gets the third title.
        actType = getIntent().getIntExtra("actType",1);
        if(actType ==1){
            title.setTitleTextContent("福利任务");
        }else if(actType==2){
            title.setTitleTextContent("彩金奖");
        }else {
            title.setTitleTextContent("爆机奖");
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so the text follows that
                // page; this relies on data having been set by setTabLayout.
                tvMes.setText(data.get(position).getDesc());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Type 3 also hides the tab strip; a type other than 1, 2 or 3 requests nothing.
        if(actType==1){
            mPresenter.getWelfareTaskBean();
        }else if(actType==2){
            mPresenter.getJPTaskBean();
        }else if(actType==3){
            mTabSegment1.setVisibility(View.GONE);
            mPresenter.getBJTaskBean();
        }


    }
    /**
     * Beans from the latest setTabLayout call; the page listener indexes it by page position.
     */
    List<WelfareTaskTitleBean> data;
    public void  setTabLayout(List<WelfareTaskTitleBean> dataList){
        data = dataList;
        List<String> pages = new ArrayList<>();

        for (WelfareTaskTitleBean bean : dataList){
            pages.add(bean.getTitle());
        }


        FragmentAdapter<BaseFragment> adapter = new FragmentAdapter<BaseFragment>(getSupportFragmentManager());
        // Tab i and page i both come from dataList.get(i), so tab titles and fragments stay in the
        // same order.
        for (int i = 0; i < pages.size(); i++) {
            mTabSegment1.addTab(new TabSegment.Tab(pages.get(i)));
            adapter.addFragment(FlrwListFragment.getInstance(dataList.get(i)), pages.get(i));
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // Keeping every page offscreen keeps all fragments alive, so swiping never recreates one.
        viewPager.setOffscreenPageLimit(pages.size());
        // 20 dp converted to pixels for this display; it is used both as the gap between
        // scrollable tabs and as the strip's side padding.
        final int space = DensityUtils.dp2px(this, 20);

        mTabSegment1.setHasIndicator(true);
        mTabSegment1.setMode(TabSegment.MODE_SCROLLABLE);
        mTabSegment1.setItemSpaceInScrollMode(space);
        mTabSegment1.setupWithViewPager(viewPager, false);
        mTabSegment1.setPadding(space,0,space,0);
        mTabSegment1.notifyDataChanged();
        mTabSegment1.selectTab(0);

    }
}
