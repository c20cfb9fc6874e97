/*
 * Shows the user's VIP standing and the benefits of each VIP tier. setUserInfo fills the avatar,
 * nickname, level and upgrade progress from data cached in UserInfoUtil, with no request. initData
 * then asks the presenter for the tier list, which arrives in setVipTaskList. That method fills a
 * Gallery, and each change of the selected item rewrites the benefit text views through
 * setTextViewStr.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.weight.GlideUtils;
import com.android.commonui.weight.Title;
import com.jaldador.netword.bean.UserInfoBean;
import com.jaldador.netword.bean.UserVipLevelBean;
import com.jaldador.netword.bean.VipTaskBean;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.VipEquitiesPresenter;
import com.drasario.yinbaocw.ui.activit.person.adapter.VipEquitiesImageAdapter;

import java.util.List;

public class VipEquitiesAct extends BaseActivity<VipEquitiesPresenter> {
    @BindView(R.id.title)
    Title title;
    @BindView(R.id.sb_pro)
    SeekBar seekBar;
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.gallery)
    Gallery gallery;

    @BindView(R.id.tv_dhbl)
    TextView tvDHBL;
    @BindView(R.id.tv_czcz)
    TextView tvCzzs;
    @BindView(R.id.tv_dmqx)
    TextView tvDMQX;
    @BindView(R.id.tv_fjqx)
    TextView tvFJQX;
    @BindView(R.id.tv_rchy)
    TextView tvRCHY;
    @BindView(R.id.tv_fjdd)
    TextView tvFJDD;
    @BindView(R.id.tv_sjqx)
    TextView tvSJQX;
    @BindView(R.id.tv_lqjb)
    TextView tvLQJB;


    VipEquitiesImageAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new VipEquitiesPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_vip_equities;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("会员权益");
        // Reads only cached beans, so the header is filled before the presenter's request returns.
        setUserInfo();
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getVipTask();
    }

    /**
     * Each block is skipped when its cached bean is null, which leaves those views with their
     * layout defaults.
     */
    private void setUserInfo() {
        UserInfoBean userInfoBean = UserInfoUtil.getUserInfoBean();
        if (userInfoBean != null) {
            GlideUtils.getInstance().showImageCir(this, ivAvatar, UserInfoUtil.getUserInfoBean().getAvatar());
            tvNickname.setText(UserInfoUtil.getUserInfoBean().getNickname());
            tvVipLevel.setText("VIP" + UserInfoUtil.getUserInfoBean().getInfo().getLevel_code());
        }
        UserVipLevelBean userVipLevelBean = UserInfoUtil.getUserVipLevelBean();
        if (userVipLevelBean != null) {
            // The bar's range is the current level's amount, and the progress is the coin count
            // clamped to that range.
            seekBar.setMax(userVipLevelBean.getNowLevel().getAmount());
            // Example: with amount 1000 and coins 1500 the progress is set to 1000, a full bar.
            // With coins 400 it is set to 400.
            if (userVipLevelBean.getNowLevel().getAmount() <= userVipLevelBean.getNowLevel().getCoins()) {
                seekBar.setProgress(userVipLevelBean.getNowLevel().getAmount());
            } else {
                seekBar.setProgress(userVipLevelBean.getNowLevel().getCoins());
            }
            tvNeedMoney.setText("再充值" + userVipLevelBean.getLevel_need() + "元升级到" + userVipLevelBean.getNextLevel().getTitle());

        }
    }

    public void setVipTaskList(final List<VipTaskBean> data) {
        // The gallery's width is read when the presenter's callback arrives and is passed to the
        // adapter.
        adapter = new VipEquitiesImageAdapter(this, data, gallery.getWidth());
        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list given to the adapter, so the text always
                // describes the tier shown at that slot.
                setTextViewStr(data.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Renders one tier's benefits. A flag equal to 1 shows "有", and any other value shows "无". A
     * give_rate or lock_time of zero or less also shows "无".
     */
    public void setTextViewStr(VipTaskBean vipTaskBean) {
        // The rate is shown against 1. For example, a rate of 10 yields "积分兑换金币比例10:1".
        tvDHBL.setText("积分兑换金币比例" + vipTaskBean.getRate() + ":1");
        // Example: give_rate 5 shows "赠送5%", while 0 shows "赠送无".
        tvCzzs.setText("赠送" + (vipTaskBean.getGive_rate() > 0 ? vipTaskBean.getGive_rate() + "%" : "无"));

        tvDMQX.setText(vipTaskBean.getCan_barrage() == 1 ? "有" : "无");
        tvFJQX.setText(vipTaskBean.getRoom_multiple() + "倍房及以下等级");
        tvRCHY.setText(vipTaskBean.getWelcome() == 1 ? "有" : "无");
        tvFJDD.setText(vipTaskBean.getRoom_delay() + "秒");
        // Example: lock_time 30 shows "免费锁机30分钟".
        tvSJQX.setText(vipTaskBean.getLock_time() > 0 ? "免费锁机" + vipTaskBean.getLock_time() + "分钟" : "无");
        tvLQJB.setText(vipTaskBean.getDays_coin() + "枚");
    }
}
