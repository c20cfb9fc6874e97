/*
 * Drives the lobby screen: a header with the user's profile and balances, a banner carousel, a
 * scrolling list of recent prizes, and three game-room pages under a tab bar. Data arrives through
 * the presenter, which is built in initPersent, and through an event-bus subscriber; the fragment
 * renders it in the public set… methods. The first user-info event starts a one-time chain:
 * version check, optional update dialog, daily sign-in, real-name check, then the
 * continuous-recharge offer. Unread-message and task counts appear as badges on two layouts,
 * refreshed by a shared repeating task and whenever the fragment is shown again.
 */
package com.drasario.yinbaocw.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.android.common_utils.BusinessUtils;
import com.android.common_utils.socket.WsUtils;
import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.baseui.BaseFragment;
import com.android.commonui.ui.WebFontAct;
import com.android.commonui.weight.GlideUtils;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.AppVersionCodeBean;
import com.jaldador.netword.bean.BannerBean;
import com.jaldador.netword.bean.ConfigBean;
import com.jaldador.netword.bean.ContinuousRechargeBean;
import com.jaldador.netword.bean.MessageCountBean;
import com.jaldador.netword.bean.PrizeBean;
import com.jaldador.netword.bean.UserAuthBean;
import com.jaldador.netword.eventbus.GetNewUserInfoBus;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.event.JumpRechargeBus;
import com.drasario.yinbaocw.presenter.HomeFragmentPresenter;
import com.drasario.yinbaocw.ui.activit.home.AwardsRecordAct;
import com.drasario.yinbaocw.ui.activit.home.IncentiveAct;
import com.drasario.yinbaocw.ui.activit.home.JFDHAct;
import com.drasario.yinbaocw.ui.activit.home.MessageManagerAct;
import com.drasario.yinbaocw.ui.activit.person.EdieUserInfoAct;
import com.drasario.yinbaocw.ui.activit.person.RwflAct;
import com.drasario.yinbaocw.ui.tbjgame.dialog.AutonymDialog;
import com.drasario.yinbaocw.weight.ContinuousRechargeDialog;
import com.drasario.yinbaocw.weight.ImageAdapter;
import com.drasario.yinbaocw.weight.UpAppVersionDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment<HomeFragmentPresenter> {

    /**
     * Static, so one schedule is shared by every instance; it stays set until onDestroy cancels it
     * and clears it.
     */
    private static ScheduledFuture messageCountTask;
    @BindView(R.id.iv_rwfl)
    LinearLayout linRwfl;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_vip)
    TextView tvVIP;
    @BindView(R.id.lin_messagemanager)
    LinearLayout linMessage;
    @BindView(R.id.tv_user_gold)
    TextView tvUserGold;
    @BindView(R.id.tv_user_diamond)
    TextView tvUserDiamond;
    @BindView(R.id.iv_banner)
    Banner banner;
    @BindView(R.id.nearby_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.vp_data)
    ViewPager viewPager;
    @BindView(R.id.tabSegment1)
    TabSegment mTabSegment1;

    /**
     * Tab labels, indexed to match the order of the tabs and of the fragments list below.
     */
    String[] pages = {"推币机", "游乐机", "娃娃机"};
    /**
     * Filled in initView in tab order, so index 0, 1 and 2 match the tabs; the two refresh buttons
     * in onClick walk this list.
     */
    ArrayList<GameRoomFragment> fragments = new ArrayList<>();

    /**
     * Stays true until initView finishes, so onHiddenChanged skips calling the presenter before
     * the view exists.
     */
    private boolean isFristLoad = true;
    /**
     * Set once the version check has been requested, so later user-info events do not start the
     * update and sign-in chain again.
     */
    boolean isFrist = false;
    /**
     * One badge per target layout, created on the first count for it and reused afterwards.
     */
    Map<LinearLayout, BadgeView> map = new HashMap<>();

    @Override
    protected void initPersent() {
        mPresenter = new HomeFragmentPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_hone;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //设置背景图片透明度
        viewFlipper.getBackground().setAlpha(51);

        FragmentAdapter<BaseFragment> mAdapter = new FragmentAdapter<>(getChildFragmentManager());
        // The same drawable is passed for the normal and the selected state, so the icon does not
        // change when the tab is picked.
        TabSegment.Tab tab = new TabSegment.Tab(getContext().getResources().getDrawable(R.mipmap.icon_game_zzj), getContext().getResources().getDrawable(R.mipmap.icon_game_zzj), pages[0], false);
        mTabSegment1.addTab(tab);
        fragments.add(GameRoomFragment.getInstance(0));
        mAdapter.addFragment(fragments.get(0), pages[0]);

        tab = new TabSegment.Tab(getContext().getResources().getDrawable(R.mipmap.icon_game_ylj), getContext().getResources().getDrawable(R.mipmap.icon_game_ylj), pages[1], false);
        mTabSegment1.addTab(tab);
        fragments.add(GameRoomFragment.getInstance(1));
        mAdapter.addFragment(fragments.get(1), pages[0]);

        tab = new TabSegment.Tab(getContext().getResources().getDrawable(R.mipmap.icon_game_wwj), getContext().getResources().getDrawable(R.mipmap.icon_game_wwj), pages[2], false);
        mTabSegment1.addTab(tab);
        fragments.add(GameRoomFragment.getInstance(2));
        mAdapter.addFragment(fragments.get(2), pages[0]);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0, false);
        // The limit equals the page count, so all three game-room pages stay alive while swiping.
        viewPager.setOffscreenPageLimit(pages.length);
        // False keeps the icon tabs added above instead of rebuilding tabs from adapter titles.
        mTabSegment1.setupWithViewPager(viewPager, false);
        mTabSegment1.setMode(TabSegment.MODE_FIXED);
        mTabSegment1.notifyDataChanged();
        mTabSegment1.selectTab(0);

        //设置颜色渐变
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, tvVIP.getPaint().getTextSize(), Color.parseColor("#FFFFF7DB"), Color.parseColor("#FFF3C389"), Shader.TileMode.CLAMP);
        tvVIP.getPaint().setShader(mLinearGradient);

        BaseActivity baseActivity = (BaseActivity) getActivity();
        // The cast assumes the host activity extends BaseActivity; any other host throws
        // ClassCastException here.
        baseActivity.setTextViewTypeFace(tvVIP, "PANGMENZHENGDAOBIAOTITI.TTF");

        isFristLoad = false;
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getBannerList();
        mPresenter.getPrizeRecord();
        setSignListInfo();
        mPresenter.getTaskNub();
        // Starts the periodic unread-message fetch only if no instance has scheduled it yet.
        initMessageCountTask();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !isFristLoad) {
            // 获取数量: the task and message badges are refreshed whenever the lobby tab shows again.
            mPresenter.getTaskNub();
            mPresenter.getMessageCount();
        }
    }

    private void initMessageCountTask() {
        if (messageCountTask == null) {
            // The initial delay is 0, so the first fetch runs at once, then every 300000 ms (five
            // minutes). run executes on the executor's thread, not the main thread.
            messageCountTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getMessageCount();
                }
            }, 0, 300000, TimeUnit.MILLISECONDS);
        }
    }


    @OnClick({R.id.lin_messagemanager, R.id.lin_gold, R.id.lin_diamond, R.id.lin_jfdh,
            R.id.lin_incentive, R.id.lin_ol_kf, R.id.iv_avatar, R.id.iv_rwfl, R.id.iv_del_refresh, R.id.iv_del_frist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_messagemanager:
                startActivity(new Intent(getContext(), MessageManagerAct.class));
                break;
            case R.id.lin_gold:
                // Gold and diamond post the same event type; the number (0 for gold, 1 for
                // diamond) tells the subscriber which recharge page to open.
                EventBus.getDefault().post(new JumpRechargeBus(0));
                break;
            case R.id.lin_diamond:
                EventBus.getDefault().post(new JumpRechargeBus(1));
                break;
            case R.id.lin_jfdh:
                startActivity(new Intent(getContext(), JFDHAct.class));
                break;
            case R.id.lin_incentive:
                startActivity(new Intent(getContext(), IncentiveAct.class));
                break;
            case R.id.lin_ol_kf:
                // Opens a fixed customer-service web address in whatever app handles ACTION_VIEW.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"));
                startActivity(browserIntent);
                break;
            case R.id.iv_avatar:
                startActivity(new Intent(getContext(), EdieUserInfoAct.class));
                break;
            case R.id.iv_rwfl:
                startActivity(new Intent(getContext(), RwflAct.class));
                break;
            case R.id.iv_del_frist:
                for(GameRoomFragment gameRoomFragment:fragments){
                    // Tells each game-room page to toggle its own flag; this fragment keeps no
                    // state for it.
                    gameRoomFragment.changeIsDelFrist();
                }
                break;
            case R.id.iv_del_refresh:
                for(GameRoomFragment gameRoomFragment:fragments){
                    // Reloads every page's data, not just the visible one.
                    gameRoomFragment.initData();
                }
                break;
        }
    }


    public void setBannerListData(List<BannerBean> list) {
        // The lifecycle observer lets the banner start and stop its autoplay with this fragment.
        banner.addBannerLifecycleObserver(HomeFragment.this)//添加生命周期观察者
                .setAdapter(new ImageAdapter(list))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // position indexes the same list given to the adapter, so the tapped entry
                        // is read straight from it.
                        BannerBean bannerBean = list.get(position);
                        if (bannerBean.getLink_type() == 2) {
                            // For link type 2 the url field holds a numeric id, not an address;
                            // parseInt throws NumberFormatException if it is not a decimal
                            // integer. The fetched content then opens in WebFontAct under the
                            // banner's title.
                            UserInfoUtil.getXy(Integer.parseInt(bannerBean.getUrl()), new UserInfoUtil.GetXYContentListener() {
                                @Override
                                public void onNext(String s) {
                                    WebFontAct.jump2WebFontAct1(getActivity(), bannerBean.getTitle(), s);
                                }
                            });
                        } else {
                            // Any other link type treats url as a URI and hands it to whatever app
                            // handles ACTION_VIEW. When no app handles it, the tap does nothing.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(bannerBean.getUrl());
                            intent.setData(content_url);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // no app on the device opens this address
                            }
                        }
                    }
                }).setIndicator(new CircleIndicator(getActivity()));
    }


    public void setSignListInfo() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageCountTask != null) {
            // true interrupts a fetch that is running; clearing the field lets the next
            // HomeFragment schedule a fresh task.
            messageCountTask.cancel(true);
            messageCountTask = null;
        }
    }


    /**
     * Runs on the main thread because it writes to views; every event reloads the header from the
     * user-info cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewUserInfo(GetNewUserInfoBus bus) {
        tvUserGold.setText(UserInfoUtil.getUserInfoBean().getInfo().getGold() + "");
        tvUserDiamond.setText(UserInfoUtil.getUserInfoBean().getInfo().getDiamond() + "");
        GlideUtils.getInstance().showImageCir(getContext(), ivAvatar, UserInfoUtil.getUserInfoBean().getAvatar());
        tvNickName.setText(UserInfoUtil.getUserInfoBean().getNickname());
        tvVIP.setText("VIP" + UserInfoUtil.getUserInfoBean().getInfo().getLevel_code());
        // Only the first event for this fragment instance starts the version check, which begins
        // the sign-in chain.
        if (!isFrist) {
            mPresenter.getOnLineVersionCode();//获取版本信息
            isFrist = true;
        }
        WsUtils.getInstance();
        // Sets the push alias to the user id as a string; 2 is the sequence number passed to the
        // JPush call.
        JPushInterface.setAlias(getContext(), 2, UserInfoUtil.getUserInfoBean().getUid() + "");
    }

    /**
     * Signs in at most once per day per device and user, then moves on to the real-name check.
     */
    private void checkSignData() {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH) + 1;//月份从0开始
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The key is the uuid followed by year/month/day with no zero padding; month has 1 added
        // because Calendar.MONTH is 0-based, so an index of 2 is written as 3. An empty stored
        // value means no sign-in has been recorded for today.
        String isSign = getStringData(UserInfoUtil.getUuid() + "" + mYear + "/" + mMonth + "/" + mDay);
        if (TextUtils.isEmpty(isSign)) {
            RetrofitUtils.getInstance().submitSign().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Data>() {
                        // A rejected sign-in does nothing more, so the real-name check and
                        // recharge offer do not follow on that path.
                        @Override
                        protected void onDefeated(String msg) {
                        }

                        @Override
                        protected void onCustomNext(Data listData) {
                            showToast("签到成功");
                            // The date is read again when the reply arrives, so the saved key
                            // matches the day the server answered.
                            Calendar calendar1 = Calendar.getInstance();
                            int mYear1 = calendar1.get(Calendar.YEAR);
                            int mMonth1 = calendar1.get(Calendar.MONTH) + 1;//月份从0开始
                            int mDay1 = calendar1.get(Calendar.DAY_OF_MONTH);
                            // Saving the flag makes later calls on the same day skip the request
                            // and go straight to checkCertification.
                            putData(UserInfoUtil.getUuid() + "" + mYear1 + "/" + mMonth1 + "/" + mDay1, "true");
                            checkCertification();
                        }
                    });
        } else {
            checkCertification();
        }
        WsUtils.getInstance();
    }

    private void checkCertification() {
        UserInfoUtil.getUserAutonymInfo(new UserInfoUtil.UserInfoUtilsListence<UserAuthBean>() {
            @Override
            public void onNext(UserAuthBean s) {
                // A status of 1 moves on to the continuous-recharge offer; any other value shows
                // the real-name dialog instead, and the chain stops there.
                if (s.getAuth_status() == 1) {
                    mPresenter.getContinuousRecharge();
                } else {
                    AutonymDialog autonymDialog = new AutonymDialog(getActivity(), true);
                    autonymDialog.show();
                }
            }
        });
    }

    //简单消息滚动通知
    public void setPrizeInfoData(List<PrizeBean.DataDTO> prizeInfo) {
        for (int i = 0; i < prizeInfo.size(); i++) {
            // Each prize gets its own inflated row, passed with a null parent, and is added to the
            // flipper. A second call appends more rows and does not remove earlier ones.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_prize, null);
            GlideUtils.getInstance().showImageCir(getActivity(), view.findViewById(R.id.iv_avatar), prizeInfo.get(i).getUser_info().getAvatar());
            TextView tvMsg = view.findViewById(R.id.tv_msg);
            String name = prizeInfo.get(i).getUser_info().getNickname();
            String maskedName = "";
            // Entries with an empty or null nickname are skipped entirely; no row is added for
            // them.
            if (!TextUtils.isEmpty(name)) {
                // Masking keeps only the first and last characters: "a" stays "a", "ab" becomes
                // "a*", "abc" becomes "a*c", and "abcdef" becomes "a**f", so longer names always
                // show exactly two stars.
                if (name.length() == 1) {
                    maskedName = name;
                } else if (name.length() == 2) {
                    maskedName = name.substring(0, 1) + "*";
                } else if (name.length() == 3) {
                    maskedName = name.substring(0, 1) + "*" + name.substring(2, 3);
                } else if (name.length() > 3) {
                    maskedName = name.substring(0, 1) + "**" + name.substring(name.length() - 1, name.length());
                }
                tvMsg.setText("用户" + maskedName + "在" + prizeInfo.get(i).getRoom_title() + "中了" + prizeInfo.get(i).getType_title() + ",共" + prizeInfo.get(i).getAmount() + "分");
                viewFlipper.addView(view);
            }
        }
        // A tap anywhere on the flipper opens the full awards record, whichever prize is showing.
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(new Intent(getContext(),AwardsRecordAct.class));
            }
        });
    }

    public void setContinuousRecharge(ContinuousRechargeBean continuousRechargeBean) {
        // The dialog appears only when can_continuous is exactly 1; any other value shows nothing
        // and ends the chain.
        if (continuousRechargeBean.getCan_continuous() == 1) {
            ContinuousRechargeDialog continuousRechargeDialog = new ContinuousRechargeDialog(getActivity(), continuousRechargeBean);
            continuousRechargeDialog.show();
        }
    }


    /**
     * This is the start of the chain: version, then update dialog, then sign-in, then
     * certification, then continuous recharge. The dialog appears only when the server code is
     * greater than the installed one. Otherwise sign-in starts at once. If the config call fails,
     * no dialog appears and sign-in starts at once as well.
     */
    public void setVersionData(AppVersionCodeBean data) {
        Log.e("HomeFragment", "setVersionData: data" + data);
        int versionCode = BusinessUtils.getVersionCode(getContext());
        // Compares the server's version code with the installed app's version code from
        // BusinessUtils.
        if (data.getCode() > versionCode) {
            RetrofitUtils.getInstance().getConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CustomObserver<Data<ConfigBean>>(ActivityManager.getLastActivity()) {
                        @Override
                        protected void onDefeated(String msg) {
                            checkSignData();
                        }

                        @Override
                        protected void onErrorCustom(Throwable throwable) {
                            checkSignData();
                        }

                        @Override
                        protected void onCustomNext(Data<ConfigBean> listData) {
                            // A null play type leaves the stored value unchanged instead of
                            // overwriting it.
                            if (listData.data.getPlay_type() != null) {
                                putData("playType", listData.data.getPlay_type());
                            }

                            String isShow = listData.data.getShow_update();
                            String isAndroid = listData.data.getShow_android();
                            // The two server flags decide how the dialog behaves, for example
                            // whether an update is offered on Android.
                            UpAppVersionDialog dialog = new UpAppVersionDialog(getContext(), data, isShow, isAndroid);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            // The listener is set after show, but dismissing is the only way to
                            // reach it, so sign-in still runs once the dialog closes.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    checkSignData();
                                }
                            });
                        }
                    });
        } else {
            checkSignData();
        }
    }

    // 未读消息数量
    public void setMessageCountBean(MessageCountBean messageCountBean) {
        // Unread messages go to the badge on the message layout.
        initBadgeView(linMessage, messageCountBean.getNums());
    }

    private void initBadgeView(LinearLayout linearLayout, int nums) {
        //当角标消失
        if (linearLayout.getTag() != null) return;
        // The first count creates and binds the badge, whatever its value; the branch below runs
        // only for later counts.
        if (map.get(linearLayout) == null) {
            BadgeView badgeView = new BadgeView(getContext());
            badgeView.bindTarget(linearLayout)
                    .setBadgeNumber(nums)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setExactMode(true)
                    .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                            // Only a badge dragged away for good stops the updates, not a cancelled drag.
                            if (dragState == STATE_SUCCEED) linearLayout.setTag(1);
                        }
                    })
                    .setGravityOffset(10, 8, true);
            map.put(linearLayout, badgeView);
        } else {
            // A zero count on an existing badge hides it with the animation flag set; the badge
            // stays in the map for later counts.
            if (nums == 0) {
                map.get(linearLayout).hide(true);
            } else {
                BadgeView badgeView = map.get(linearLayout);
                // A non-zero count rebinds the stored badge and sets the number, gravity, exact
                // mode and drag listener again.
                badgeView.bindTarget(linearLayout)
                        .setBadgeNumber(nums)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setExactMode(true)
                        .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                            @Override
                            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                                if (dragState == STATE_SUCCEED) linearLayout.setTag(1);
                            }
                        })
                        .setGravityOffset(10, 8, true);
                map.get(linearLayout).setGravityOffset(10, 8, true);
            }
        }
    }

    public void setTaskNub(int nub) {
        Log.i("TAG", "1111");
        // The task count goes to the badge on the task layout, under the same rules as the message
        // badge.
        initBadgeView(linRwfl, nub);
    }
}
