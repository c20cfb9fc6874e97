/*
 * Shows a ranking screen: a three-slot podium, a list of the remaining entries and the current
 * user's own rank and prize. The type argument is fixed when the fragment is created, while
 * rankType changes with the tab the user picks. initData passes rankType to RandFragmentPresenter
 * and requests a list. The presenter then calls back into setRankData, clearTopData and
 * setMyRankInfo to fill the views. Podium slots are read and written by child index, so the
 * layout's child order is part of the contract.
 */
package com.drasario.yinbaocw.ui.fragment.ph;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.utils.TimeClickUtils;
import com.android.commonui.weight.GlideUtils;
import com.jaldador.netword.bean.MyRankInfo;
import com.jaldador.netword.bean.RankBean;
import com.jaldador.netword.bean.UserInfoBean;
import com.jaldador.netword.eventbus.GetNewUserInfoBus;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.RandFragmentPresenter;
import com.drasario.yinbaocw.ui.fragment.ph.adapter.Rankadapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Ranking screen. The type argument picks which lists are requested, and rankType picks the active
 * tab. Type 1 calls getRankList(2, …), and every other type calls getRankList(1, 2).
 */
public class JFRankFragment extends BaseFragment<RandFragmentPresenter> {
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.ry_data)
    RecyclerView ryData;
    @BindView(R.id.lin_rank_top)
    LinearLayout linRankTop;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_user_rank)
    TextView tvUserRank;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.tv_get)
    TextView tvGetPrize;
    @BindView(R.id.tv_bz)
    TextView tvBZ;

    @BindView(R.id.tv_jf)
    TextView tvJF;
    @BindView(R.id.lin_ranktype)
    LinearLayout linRankType;
    @BindView(R.id.tv_jl_type)
    TextView tvJlType;
    @BindView(R.id.lin_price)
    View viewPrice;
    @BindView(R.id.tv_tip)
    View tvTip;

    Rankadapter rankadapter;
    private int type;
    private int rankType = 3;//1半周排行 2日排行榜  3总排名
    /**
     * Starts at 0, and Android resource ids are never 0, so the first changeTextView call with any
     * tab id always restyles.
     */
    private int selectResId;
    /**
     * Stays 0 until setMyRankInfo runs, and that is the value the claim button then sends to
     * getMyRankPrize.
     */
    private int myRankId;//当前用户的排行id


    /**
     * The type is stored in the arguments Bundle so that initView can read it back, including
     * after the fragment is recreated.
     */
    public static JFRankFragment getInstance(int type) {
        JFRankFragment jfRankFragment = new JFRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        jfRankFragment.setArguments(bundle);
        return jfRankFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs, then defers to the default visibility handling.
        Log.i("TAG", "------------");
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initPersent() {
        mPresenter = new RandFragmentPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_ph_jfrank;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Requires the arguments from getInstance, since getArguments() is dereferenced directly.
        type = getArguments().getInt("type");
        // An alpha of 125 out of 255 leaves the user-info background about half opaque.
        rootView.findViewById(R.id.lin_userinfo).getBackground().setAlpha(125);
        if (type == 2) {
            tvJlType.setText("上周奖励");
        }

        // For type 2 the day tab is hidden and the total tab is forced, so a tv_r click cannot
        // reach onClick for this type.
        if (type == 2) {
            rankType = 3;
            tvR.setVisibility(View.GONE);
        }

        ryData.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives type here, and initData sets it again before each request.
        ryData.setAdapter(rankadapter = new Rankadapter(type));
        // Fills the avatar and nickname at once from the stored profile; the event argument is
        // never read, so null is accepted.
        getNewUserInfo(null);

    }


    /**
     * Each tab click sets rankType before initData, because initData reads it to choose the
     * request and labels.
     */
    @OnClick({R.id.tv_z, R.id.tv_r, R.id.tv_get, R.id.tv_bz})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bz:
                rankType = 1;
                changeTextView(R.id.tv_bz);
                initData();
                break;
            case R.id.tv_z:
                rankType = 3;
                changeTextView(R.id.tv_z);
                initData();
                break;
            case R.id.tv_r:
                rankType = 2;
                changeTextView(R.id.tv_r);
                initData();
                break;
            // This button is already debounced by the binding's listener; isFastClick adds a
            // second time-based guard that shows a toast instead of sending a duplicate prize
            // request.
            case R.id.tv_get:
                if (TimeClickUtils.isFastClick()) {
                    showToast("请不要频繁点击");
                    return;
                }
                mPresenter.getMyRankPrize(myRankId);
                break;
        }
    }


    @Override
    public void initData() {
        super.initData();
        // Returns without touching any views or making a request when no presenter exists yet.
        if (mPresenter == null) {
            return;
        }
        // The tip shows on the total tab, and also on the day tab when type is 2; for example,
        // type 1 with rankType 2 hides it.
        if (rankType == 3 || (type == 2 && rankType == 2)) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        // Called before getRankList so the presenter knows which tab the coming response belongs
        // to.
        mPresenter.setRankType(rankType);
        if (type == 1) {
            rankadapter.setType(type);
            // Type 1 maps the half-week and total tabs to getRankList(2, 2) with the last-week
            // label; the day tab uses getRankList(2, 1) with the yesterday label.
            if (rankType == 1 || rankType == 3) {
                tvJlType.setText("上周奖励");
                mPresenter.getRankList(2, 2);
            } else {
                tvJlType.setText("昨日奖励");
                mPresenter.getRankList(2, 1);
            }
        } else {
            tvJF.setText("豪气");
            rankadapter.setType(type);
            if (rankType == 3) {
                mPresenter.getRankList(1, 2);
            } else if (rankType == 1) {
                mPresenter.getRankList(1, 2);
            } else {
                mPresenter.getRankList(1, 2);
            }

        }
    }

    /**
     * 切换选中的排行标签样式
     */
    private void changeTextView(int resId) {
        if (selectResId == resId) {
            return;
        }
        selectResId = resId;
        if (resId == R.id.tv_z) {
            // The selected tab gets this background and white text. The other two are cleared to
            // transparent with grey #FF999999 text.
            tvZ.setBackgroundResource(com.drasario.arcadegame.R.drawable.gen_blue_90_t);
            tvR.setBackgroundColor(Color.TRANSPARENT);
            tvBZ.setBackgroundColor(Color.TRANSPARENT);
            tvZ.setTextColor(Color.WHITE);
            tvR.setTextColor(Color.parseColor("#FF999999"));
            tvBZ.setTextColor(Color.parseColor("#FF999999"));
        } else if (resId == R.id.tv_r) {
            tvR.setBackgroundResource(com.drasario.arcadegame.R.drawable.gen_blue_90_t);
            tvZ.setBackgroundColor(Color.TRANSPARENT);
            tvBZ.setBackgroundColor(Color.TRANSPARENT);
            tvR.setTextColor(Color.WHITE);
            tvZ.setTextColor(Color.parseColor("#FF999999"));
            tvBZ.setTextColor(Color.parseColor("#FF999999"));
        } else {
            tvBZ.setBackgroundResource(com.drasario.arcadegame.R.drawable.gen_blue_90_t);
            tvZ.setBackgroundColor(Color.TRANSPARENT);
            tvR.setBackgroundColor(Color.TRANSPARENT);
            tvBZ.setTextColor(Color.WHITE);
            tvZ.setTextColor(Color.parseColor("#FF999999"));
            tvR.setTextColor(Color.parseColor("#FF999999"));
        }
    }

    /**
     * 清空
     */
    public void clearTopData() {
        // Treats every child of linRankTop as a podium LinearLayout; a child of another type would
        // throw ClassCastException.
        for (int i = 0; i < linRankTop.getChildCount(); i++) {
            LinearLayout topRank = (LinearLayout) linRankTop.getChildAt(i);
            setLinTopRankData(topRank);
        }
        // The list below the podium is emptied too, so a clear leaves no stale entries anywhere.
        rankadapter.setNewInstance(new ArrayList<>());
    }

    private void setLinTopRankData(LinearLayout linearLayout) {
        // Dropping the tag and click listener stops a cleared slot from still sending a like for
        // its old entry.
        linearLayout.setTag(null);
        linearLayout.setOnClickListener(null);
        ((ImageView) linearLayout.getChildAt(1)).setImageResource(R.mipmap.icon_test_head);
        ((TextView) linearLayout.getChildAt(2)).setText("");
        // Slot layout by child index: 1 avatar, 2 nickname, 3 vip row, 4 rank text, 5 integral
        // row, 6 coin row, 7 like row; inside rows the text sits at index 1.
        LinearLayout linVip = (LinearLayout) linearLayout.getChildAt(3);
        TextView tvVip = (TextView) linVip.getChildAt(1);
        tvVip.setText("");

        TextView tvRank = (TextView) linearLayout.getChildAt(4);
        tvRank.setText("");
        LinearLayout linJF = (LinearLayout) linearLayout.getChildAt(5);
        TextView tvJF = (TextView) linJF.getChildAt(1);
        tvJF.setText("");

        LinearLayout linCoin = (LinearLayout) linearLayout.getChildAt(6);
        TextView tvGold = (TextView) linCoin.getChildAt(1);
        tvGold.setText("");

        TextView tvGold2 = (TextView) linCoin.getChildAt(3);
        tvGold2.setText("");

        LinearLayout linLike = (LinearLayout) linearLayout.getChildAt(7);
        TextView tvLike = (TextView) linLike.getChildAt(1);
        tvLike.setText("");
    }

    public void setRankData(List<RankBean> data) {
        //linRankTop 子视图 1 为第1名，0 为第2名，2 为第3名
        if (data.size() >= 1) {
            setTopViewData((LinearLayout) linRankTop.getChildAt(1), data.get(0), 1);
        }
        if (data.size() >= 2) {
            setTopViewData((LinearLayout) linRankTop.getChildAt(0), data.get(1), 2);
        }
        if (data.size() >= 3) {
            setTopViewData((LinearLayout) linRankTop.getChildAt(2), data.get(2), 3);
        }
        // Example: with 5 entries, entries 1–3 fill the podium and the adapter gets subList(3, 5),
        // which holds entries 4 and 5 as a view backed by data.
        if (data.size() > 3) {
            rankadapter.setNewInstance(data.subList(3, data.size()));
        } else {
            rankadapter.setNewInstance(new ArrayList<>());
        }
    }


    private void setTopViewData(LinearLayout linearLayout, RankBean rankBean, int index) {
        // When the entry has no user, the avatar, nickname and tag keep their previous values.
        if (rankBean.getUser() != null) {
            ImageView ivAvatar = (ImageView) linearLayout.getChildAt(1);
            GlideUtils.getInstance().showImageCir(this.getContext(), ivAvatar, rankBean.getUser().getAvatar());
            linearLayout.setTag(rankBean);
            TextView tvNickName = (TextView) linearLayout.getChildAt(2);
            tvNickName.setText(rankBean.getUser().getNickname());
        }

        LinearLayout linVip = (LinearLayout) linearLayout.getChildAt(3);
        TextView tvVip = (TextView) linVip.getChildAt(1);
        if (rankBean.getUserInfo() != null) {
            tvVip.setText("vip" + rankBean.getUserInfo().getLevel_code());
        }

        TextView tvRank = (TextView) linearLayout.getChildAt(4);
        // index is the 1-based place, so the label reads as first, second or third place.
        tvRank.setText("第" + index + "名");
        LinearLayout linJF = (LinearLayout) linearLayout.getChildAt(5);
        TextView tvJF = (TextView) linJF.getChildAt(1);
        tvJF.setText(rankBean.getIntegral() + "");

        LinearLayout linCoin = (LinearLayout) linearLayout.getChildAt(6);
        TextView tvGold = (TextView) linCoin.getChildAt(1);
        tvGold.setText(rankBean.getCoins() + "");

        TextView tvGold2 = (TextView) linCoin.getChildAt(3);

        LinearLayout linLike = (LinearLayout) linearLayout.getChildAt(7);
        ImageView ivDz = (ImageView) linLike.getChildAt(0);
        TextView tvLike = (TextView) linLike.getChildAt(1);
        tvLike.setText(rankBean.getLikes() + "");

        //0 表示未点赞，可点赞
        if (rankBean.getIs_like() == 0) {
            linearLayout.setOnClickListener(view -> mPresenter.rankDz(rankBean.getId()));
            ivDz.setImageResource(R.mipmap.icon_dz);
        } else {
            ivDz.setImageResource(R.mipmap.icon_dzed);
        }


    }

    /**
     * EventBus delivers the event on the main thread, which the Glide and TextView calls need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewUserInfo(GetNewUserInfoBus userInfo) {
        UserInfoBean userInfoBean = UserInfoUtil.getUserInfoBean();
        // The nickname is updated only together with a non-empty avatar, so a profile without an
        // avatar changes neither view.
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getAvatar())) {
            GlideUtils.getInstance().showImageCir(getContext(), ivAvatar, userInfoBean.getAvatar());
            tvNickName.setText(userInfoBean.getNickname());
        }
    }

    /**
     * 设置当前用户数据
     *
     * @param data
     */
    public void setMyRankInfo(MyRankInfo data) {
        // Kept for the claim button, which sends this id to getMyRankPrize.
        myRankId = data.getId();
        UserInfoBean userInfoBean = UserInfoUtil.getUserInfoBean();
        if (userInfoBean != null) {
            // Joins the integral from the locally stored profile with the like count from this
            // response.
            tvDz.setText(userInfoBean.getInfo().getIntegral() + "积分" + "  " + data.getLikes() + "点赞");
        }
        tvUserRank.setText(data.getRanking() + "");
        tvPrize.setText("x" + data.getCoins());

        // rankType is read when the response arrives, so the prize row follows the tab that is
        // active at that moment.
        if (rankType == 3) {
            viewPrice.setVisibility(View.GONE);
        } else {
            viewPrice.setVisibility(View.VISIBLE);
            // With 0 coins there is nothing to claim, so the button is hidden; otherwise
            // is_receive 0 shows an enabled claim label, and any other value shows a disabled
            // claimed label.
            if (data.getCoins() == 0) {
                tvGetPrize.setVisibility(View.GONE);
            } else {
                tvGetPrize.setVisibility(View.VISIBLE);
                tvGetPrize.setText(data.getIs_receive() == 0 ? "领取" : "已领取");
                tvGetPrize.setEnabled(data.getIs_receive() == 0);
            }
        }


    }

}
