/*
 * Shows the current user's rank header and a four-tab pager of JPFrament lists for one room, with
 * a prize-claim button and a rules link. initData asks the presenter for the user's rank info. The
 * presenter's result arrives in setMyRankInfo, which stores the rank id used by the claim button,
 * fills the avatar, nickname and VIP level from UserInfoUtil's cached user, and then builds the
 * tabs and pages. So the pager stays empty, and a claim sends myRankId 0, until rank info has
 * arrived.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.utils.TimeClickUtils;
import com.android.commonui.weight.GlideUtils;
import com.jaldador.netword.bean.MyRankInfo;
import com.jaldador.netword.bean.UserInfoBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.SuperiorUserPresener;

public class SuperiorUserFragment extends BaseFragment<SuperiorUserPresener> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_cur_rank)
    TextView tvCurRank;
    @BindView(R.id.tv_yes_rank)
    TextView tvYesRank;

    @BindView(R.id.tabSegment1)
    TabSegment mTabSegment1;

    @BindView(R.id.view_pager22)
    ViewPager mContentViewPager;

    @BindView(R.id.tv_get)
    TextView tvGetPrize;
    @BindView(R.id.tv_vip)
    TextView tvVIP;

    /**
     * The index of each title also becomes the type argument of its JPFrament, 0 to 3.
     */
    String[] pages=new String[]{"全盘","JP1","JP2","JP3"};
    /**
     * Set from MyRankInfo; it keeps the int default 0 until setMyRankInfo runs.
     */
    private int myRankId;

    @Override
    protected void initPersent() {
        mPresenter=new SuperiorUserPresener(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_manito_rank;
    }
    @Override
    public void initData() {
        super.initData();
        // The request passes two fixed values of 1; the room id is not part of it.
        mPresenter.getMyRankInfo(1, 1);
    }

    public static SuperiorUserFragment getInstance(int roomId){
        SuperiorUserFragment fragment = new SuperiorUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.tv_get,R.id.tv_rule})
    public void onCLick(View view){
        switch (view.getId()){
            case R.id.tv_get:
                // Rapid repeat taps get a toast and send no request.
                if(TimeClickUtils.isFastClick()){
                    showToast("请不要频繁点击");
                    return;
                }
                mPresenter.getMyRankPrize(myRankId);
                break;
            case R.id.tv_rule:
                // Passes the fixed code 23 together with the host activity.
                UserInfoUtil.getXy1(getActivity(),23);
                break;
        }
    }

    public void setMyRankInfo(MyRankInfo data) {
        myRankId =data.getId();
        UserInfoBean bean=UserInfoUtil.getUserInfoBean();
        GlideUtils.getInstance().showImageCir(getContext(), ivAvatar, bean.getAvatar());
        tvNickName.setText(bean.getNickname());
        tvVIP.setText("VIP"+UserInfoUtil.getUserInfoBean().getInfo().getLevel_code());

        // Each pass adds tab i and a JPFrament for index i with the room from the arguments, so
        // tab and page positions stay aligned.
        FragmentAdapter<BaseFragment> mContentFragmentAdapter = new FragmentAdapter<>(getChildFragmentManager());
        for (int i=0;i<pages.length;i++){
            mTabSegment1.addTab(new TabSegment.Tab(pages[i]));
            mContentFragmentAdapter.addFragment(JPFrament.getInstance(i,getArguments().getInt("roomId")), pages[i]);

        }
        mContentViewPager.setAdapter(mContentFragmentAdapter);
        // The limit equals the page count, so all four lists stay created and keep their loaded
        // rows when the user switches tabs.
        mContentViewPager.setOffscreenPageLimit(pages.length);
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment1.setupWithViewPager(mContentViewPager, false);
        mTabSegment1.setMode(1);
        mTabSegment1.notifyDataChanged();
        // Selecting tab 0 keeps the tab bar in step with the pager's first page, set just above.
        mTabSegment1.selectTab(0);
    }

}
