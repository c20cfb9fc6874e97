/*
 * Shows the user's profile page: avatar, nickname, ID, balances, VIP progress and
 * identity-verification status, with taps that open other screens. It has no load call of its own
 * and fills itself from EventBus events on the main thread. Each event handler reads the data
 * already cached in UserInfoUtil. A new-user-info event also triggers a fresh fetch of the
 * verification status. That fetch supplies both userAuthBean and the tvAutonym label, and the
 * verification tap depends on both.
 */
package com.drasario.yinbaocw.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.weight.GlideUtils;
import com.jaldador.netword.bean.UserAuthBean;
import com.jaldador.netword.bean.UserVipLevelBean;
import com.jaldador.netword.eventbus.GetNewUserInfoBus;
import com.jaldador.netword.eventbus.VipWeightBus;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.event.AutonymBus;
import com.drasario.yinbaocw.event.JumpRechargeBus;
import com.drasario.yinbaocw.ui.activit.home.IncentiveAct;
import com.drasario.yinbaocw.ui.activit.home.JFDHAct;
import com.drasario.yinbaocw.ui.activit.person.AutonymSuccessAct;
import com.drasario.yinbaocw.ui.activit.person.EdieUserInfoAct;
import com.drasario.yinbaocw.ui.activit.person.FeedBackAct;
import com.drasario.yinbaocw.ui.activit.person.MyBillAct;
import com.drasario.yinbaocw.ui.activit.person.RwflAct;
import com.drasario.yinbaocw.ui.activit.person.SettingAct;
import com.drasario.yinbaocw.ui.activit.person.VipEquitiesAct;
import com.drasario.yinbaocw.ui.fragment.person.AutonymAct;
import com.drasario.yinbaocw.ui.fragment.person.BindIncentiveAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends BaseFragment {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_uuid)
    TextView tvUUID;
    @BindView(R.id.tv_user_jb)
    TextView tvUserjb;
    @BindView(R.id.tv_user_zs)
    TextView tvUserzs;
    @BindView(R.id.tv_user_jf)
    TextView tvUserJf;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_need_money)

    TextView tvNeedMoney;
    @BindView(R.id.sb_pro)
    SeekBar seekBar;
    @BindView(R.id.tv_autonym)
    TextView tvAutonym;


    @Override
    protected void initPersent() {

    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Drawable alpha runs from 0 to 255, so 102 leaves the lin_back background about 40
        // percent opaque.
        rootView.findViewById(R.id.lin_back).getBackground().setAlpha(102);
    }


    /**
     * One handler covers all the listed ids; an id with no case below does nothing.
     */
    @OnClick({R.id.lin_diamond, R.id.lin_bill, R.id.lin_edit_info, R.id.lin_glod, R.id.lin_smrz, R.id.lin_jf, R.id.lin_setting
            , R.id.lin_bind_incentive, R.id.lin_feed_back, R.id.lin_yxsm, R.id.lin_ol_kf, R.id.lin_yqjl, R.id.iv_rwfl,R.id.iv_vip_equities})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.iv_vip_equities:
                startActivity(new Intent(getContext(), VipEquitiesAct.class));
                break;
            case R.id.iv_rwfl:
                startActivity(new Intent(getContext(), RwflAct.class));
                break;
            case R.id.lin_yxsm:
                // The argument 9 is passed unchanged to UserInfoUtil.getXy along with the hosting
                // activity.
                UserInfoUtil.getXy(getActivity(), 9);

                break;
            case R.id.lin_bill://我的账单
                startActivity(new Intent(getContext(), MyBillAct.class));
                break;
            case R.id.lin_glod://金币
                // Posts the page index that RechargeFragment.jumpRechargeFragment selects: 0 for
                // its first page (gold) and 1 for its second page (diamond).
                EventBus.getDefault().post(new JumpRechargeBus(0));
                break;
            case R.id.lin_diamond://钻石
                EventBus.getDefault().post(new JumpRechargeBus(1));
                break;
            case R.id.lin_edit_info:
                //个人资料
                startActivity(new Intent(getContext(), EdieUserInfoAct.class));
                break;
            case R.id.lin_smrz://实名认证
                // Until the first verification fetch has returned, a tap here does nothing.
                if (userAuthBean == null) return;
                // The verified state is read from the label that getNewAutonymInfo sets, so the
                // two must use the same text.
                if (tvAutonym.getText().toString().trim().equals("已认证")) {
                    Intent intent = new Intent(getContext(), AutonymSuccessAct.class);
                    // The fetched auth record is passed to the success screen under the key data.
                    intent.putExtra("data", userAuthBean);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), AutonymAct.class));
                }

                break;
            case R.id.lin_jf://我的积分
                startActivity(new Intent(getContext(), JFDHAct.class));
                break;
            case R.id.lin_setting://设置
                startActivity(new Intent(getContext(), SettingAct.class));
                break;
            case R.id.lin_bind_incentive://绑定邀请人
                startActivity(new Intent(getContext(), BindIncentiveAct.class));
                break;
            case R.id.lin_feed_back://意见反馈
                startActivity(new Intent(getContext(), FeedBackAct.class));
                break;
            case R.id.lin_ol_kf://在线客服
                Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"));
                startActivity(browserIntent);
                break;
            case R.id.lin_yqjl://我的收益
                startActivity(new Intent(getContext(), IncentiveAct.class));
                break;
        }
    }

    /**
     * Set only by the verification fetch callback; it stays null until that fetch returns.
     */
    UserAuthBean userAuthBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewUserInfo(GetNewUserInfoBus userInfo) {
        // Every value comes from the user info cached in UserInfoUtil, which must be non-null
        // along with its info part, or this handler throws.
        GlideUtils.getInstance().showImageCir(getContext(), ivAvatar, UserInfoUtil.getUserInfoBean().getAvatar());
        String name = UserInfoUtil.getUserInfoBean().getNickname();
        // Names longer than 7 characters are cut to their first 6 plus an ellipsis. For example,
        // an 8-character name shows 6 characters and "...", while a 7-character name is shown
        // whole.
        tvNickname.setText(name.length() > 7 ? name.substring(0, 6) + "..." : name);
        tvUUID.setText("ID:" + UserInfoUtil.getUuid());
        tvVipLevel.setText("VIP" + UserInfoUtil.getUserInfoBean().getInfo().getLevel_code());
        tvUserjb.setText(UserInfoUtil.getUserInfoBean().getInfo().getGold() + "");
        tvUserzs.setText(UserInfoUtil.getUserInfoBean().getInfo().getDiamond() + "");
        tvUserJf.setText(UserInfoUtil.getUserInfoBean().getInfo().getIntegral() + "");

        // Called directly with a null event, because that handler ignores its argument.
        getNewAutonymInfo(null);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewUserInfo(VipWeightBus weightBus) {
        // A null level bean leaves the progress bar and the text unchanged.
        UserVipLevelBean userVipLevelBean = UserInfoUtil.getUserVipLevelBean();
        if (userVipLevelBean != null) {
            seekBar.setMax(userVipLevelBean.getNowLevel().getAmount());
            // The progress is capped at the bar's maximum. For example, with an amount of 500 and
            // 620 coins the progress is 500; with 300 coins it is 300.
            if (userVipLevelBean.getNowLevel().getAmount() <= userVipLevelBean.getNowLevel().getCoins()) {
                seekBar.setProgress(userVipLevelBean.getNowLevel().getAmount());
            } else {
                seekBar.setProgress(userVipLevelBean.getNowLevel().getCoins());

            }
            // Shows the remaining amount from getLevel_need and the title of the next level.
            tvNeedMoney.setText("再充值" + userVipLevelBean.getLevel_need() + "元升级到" + userVipLevelBean.getNextLevel().getTitle());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewAutonymInfo(AutonymBus bus) {
        // The fetch is asynchronous, so the label and userAuthBean change only when onNext runs.
        UserInfoUtil.getUserAutonymInfo(new UserInfoUtil.UserInfoUtilsListence<UserAuthBean>() {
            @Override
            public void onNext(UserAuthBean s) {
                userAuthBean = s;
                tvAutonym.setVisibility(View.VISIBLE);
                // Only a status of 1 counts as verified and gets black text; every other status
                // shows the unverified text in red.
                if (s.getAuth_status() == 1) {
                    tvAutonym.setText("已认证");
                    tvAutonym.setTextColor(Color.BLACK);
                } else {
                    tvAutonym.setText("未认证");
                    tvAutonym.setTextColor(Color.RED);
                }

            }
        });
    }

}
