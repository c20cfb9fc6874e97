/*
 * Drives one game room screen: it shows the room's live stream in a WebView and lets the user
 * start a turn, reserve one, insert coins, lock or contract the machine and send barrage messages.
 * initData reads the room from the intent and queries the presenter. Room info arrives through
 * setRoomInfo, which stores it in data and runs checkRoomState to choose which controls and which
 * countdown apply. Commands go out as JSON over the WsUtils socket, and the @Subscribe handlers
 * react on the main thread by updating gold, timer, isBJ and isLock or by asking the presenter to
 * refresh. Countdowns are static ScheduledFutures on the WsUtils executor, and onDestroy cancels
 * them, leaves the room and releases the WebView.
 */
package com.drasario.yinbaocw.ui.tbjgame;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.common_utils.WatchTimerTaskUtils;
import com.android.common_utils.socket.WsUtils;
import com.android.common_utils.socket.bean.BarrageEvent;
import com.android.common_utils.socket.bean.ContractEndBus;
import com.android.common_utils.socket.bean.FailMsgEvent;
import com.android.common_utils.socket.bean.RewardBus;
import com.android.common_utils.socket.bean.TbjCoinEvent;
import com.android.common_utils.socket.bean.TbjLockEvent;
import com.android.common_utils.socket.bean.TbjReserveBean;
import com.android.common_utils.socket.bean.UpRoomInfoEvent;
import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.dialog.BottomDialogAdapter;
import com.android.commonui.entity.BottomDialogEntity;
import com.android.commonui.weight.DanmuView;
import com.android.commonui.weight.GameCommDialog;
import com.android.commonui.weight.GlideUtils;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.Barrage;
import com.jaldador.netword.bean.ConfigBean;
import com.jaldador.netword.bean.DanMuBean;
import com.jaldador.netword.bean.GameRoomBean;
import com.jaldador.netword.bean.TbjGameRoomInfo;
import com.jaldador.netword.eventbus.AutonymErrorBus;
import com.jaldador.netword.eventbus.GetNewUserInfoBus;
import com.jaldador.netword.eventbus.WxPayBus;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.GsonUtils;
import com.jaldador.netword.utils.UserInfoUtil;
import com.jaldador.netword.weight.PayDialog;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.TbjGameActPresenter;
import com.drasario.yinbaocw.ui.tbjgame.dialog.AutonymDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.ContractEndDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.DanmuDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.JLDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.LockDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.RechargeDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TbjAutoDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TbjBjDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.TbjSettingDialog;
import com.drasario.yinbaocw.ui.tbjgame.dialog.WxDialog;
import com.drasario.yinbaocw.ui.tbjgame.fragment.ManitoDialog;
import com.drasario.yinbaocw.ui.tbjgame.utils.MediaUtils;
import com.drasario.yinbaocw.ui.tbjgame.utils.MusicUtils;
import com.drasario.yinbaocw.utils.ViewUtils;
import com.drasario.yinbaocw.weight.GameRuleDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TBJGameAct extends BaseActivity<TbjGameActPresenter> {


    /**
     * Repeating tasks on the shared WsUtils executor. CoinTask counts down a play turn, autoTask
     * inserts coins automatically, lockTask counts down a lock and gcTask requests garbage
     * collection. They are static, so they belong to the class rather than to one screen.
     * startTimer, startLockTimer, the lock handler and the auto toggle each cancel or check the
     * old task before starting a new one, and onDestroy cancels them.
     */
    private static ScheduledFuture CoinTask, autoTask,lockTask, gcTask;
    private static ScheduledFuture otherLockTask;
    @BindView(R.id.tv_notice)
    TextView tvNoice;

    /**
     * True while autoTask is feeding coins; the lin_auto button flips it and the tvAuto label
     * mirrors it.
     */
    private boolean isAuto = false;
    @BindView(R.id.iv_play_user_avatar)
    ImageView ivPlayUserAcatar;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    /**
     * Initial value only; initData replaces it with the id of the room passed in the intent, and
     * every presenter call and socket message uses it.
     */
    private int roomId = 1;
    /**
     * Last integral_win reported by TbjCoinEvent; getBlanceInfo compares against it so the same
     * win is announced only once.
     */
    private int integral_win = 0;
    @BindView(R.id.lin_vip)
    LinearLayout linVip;
    @BindView(R.id.lin_user_state)
    LinearLayout linUserState;
    @BindView(R.id.tv_yy_count)
    TextView tvYy;

    /**
     * Room summary passed in the intent under "data"; only its id is read here.
     */
    GameRoomBean.DataDTO dataDTO;

    @Override
    protected void initPresenter() {
        mPresenter = new TbjGameActPresenter(this);
    }

    @Override
    protected int setContentView() {
        // Keeps the display on while this window is shown. The flag is added before the layout id
        // is returned to the base class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_tbjgame;
    }

    /**
     * Static switches shared across instances. AudioFlag gates background music and stream sound;
     * AudioLocationFlag is saved from the settings dialog. initView reloads both from stored
     * values under "isAudio" and "isLocationAudio", defaulting to true.
     */
    public static boolean AudioFlag = true, AudioLocationFlag = true;//控制游戏中音乐开关
    public static boolean isGameVideoPlayer = false;


    @BindView(R.id.tv_auto)
    TextView tvAuto;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_users_nub)
    TextView tvUserNub;
    @BindView(R.id.lin_users)
    LinearLayout linWatchUser;
    @BindView(R.id.lin_yy)
    LinearLayout linYY;
    @BindView(R.id.lin_tb)
    RelativeLayout linTb;
    @BindView(R.id.lin_left_play)
    LinearLayout linLeftPlay;
    @BindView(R.id.lin_info)
    View viewInfo;
    @BindView(R.id.lin_short)
    LinearLayout linShort;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.lin_chat)
    LinearLayout linChat;
    /**
     * 弹幕
     */
    DanmuDialog danmuDialog;
    @BindView(R.id.rl_timer)
    RelativeLayout rlTimer;
    @BindView(R.id.tv_timer)
    TextView tvTimer;

    @BindView(R.id.tv_bj)
    TextView tvBj;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_lock)
    TextView tvLock;

    /**
     * Hides the startImg cover after the delay set in initView; onDestroy removes it from
     * startHandler so a pending run is dropped.
     */
    private Runnable startRunnable;
    @BindView(R.id.start_img)
    ImageView startImg;
    /**
     * dialog confirms settling on exit, lockDialog warns before a self-held lock expires, and
     * goldDialog offers recharge when the balance is below one coin's cost.
     */
    GameCommDialog dialog, lockDialog, goldDialog;

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_state)
    TextView tvRoomState;

    @BindView(R.id.lin_jl)
    LinearLayout linJoker;

    /**
     * Latest room info from setRoomInfo, null until the first reply; finishSure, getBlanceInfo and
     * getNewUserInfo check for that.
     */
    TbjGameRoomInfo data;


    @BindView(R.id.tv_room_setting)
    TextView tvRoomSetting;
    @BindView(R.id.tv_win_coin)
    TextView tvWinCoid;
    private Handler startHandler = new Handler();


    TbjSettingDialog tbjSettingDialog;
    TbjAutoDialog tbjAutoDialog;
    /**
     * Wiper state toggled by lin_ys; the socket message carries the value from before the flip.
     */
    private boolean isOpen = false;


    @OnClick({R.id.iv_pack_up, R.id.tv_tb_1, R.id.tv_tb_3,
            R.id.tv_tb_5, R.id.lin_auto, R.id.lin_recharge,
            R.id.lin_fjj, R.id.lin_gz, R.id.iv_kf,
            R.id.lin_jl, R.id.lin_yy, R.id.lin_bj,
            R.id.lin_sj, R.id.lin_danmu, R.id.iv_setting,
            R.id.lin_short, R.id.iv_wb_reload, R.id.iv_wx,
            R.id.lin_ys, R.id.lin_sh_chat})
    public void onClick(View view) {
        // Single handler for all the @OnClick ids. Only iv_pack_up and lin_short fall through to a
        // shared case, the panel toggle.
        switch (view.getId()) {
            case R.id.iv_pack_up:
            case R.id.lin_short:
                // viewInfo flips between VISIBLE and INVISIBLE, and the following lines key off
                // its new state. Example: a visible panel becomes INVISIBLE, so lin_short,
                // lin_chat, lin_sh_chat and lin_left_play become GONE and iv_pack_up becomes
                // VISIBLE; tapping iv_pack_up reverses this.
                viewInfo.setVisibility(viewInfo.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                findViewById(R.id.lin_short).setVisibility(viewInfo.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                findViewById(R.id.iv_pack_up).setVisibility(viewInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                findViewById(R.id.lin_chat).setVisibility(viewInfo.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                findViewById(R.id.lin_sh_chat).setVisibility(viewInfo.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                findViewById(R.id.lin_left_play).setVisibility(viewInfo.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                // The countdown area stays visible in both states.
                findViewById(R.id.rl_timer).setVisibility(View.VISIBLE);
                break;
            case R.id.iv_kf:
                // Hands the fixed link to whatever app on the device handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID"));
                startActivity(intent);
                break;
            case R.id.tv_tb_1:
                // Each coin button plays clips 3 and 2 from MediaUtils before sending. onStartCoin
                // does its own balance check, so the sounds play even when the send is refused.
                mediaUtils.onLoadMp3(this, 3);
                mediaUtils.onLoadMp3(this, 2);
                onStartCoin(1);
                break;
            case R.id.tv_tb_3:
                mediaUtils.onLoadMp3(this, 3);
                mediaUtils.onLoadMp3(this, 2);
                onStartCoin(3);
                break;
            case R.id.tv_tb_5:

                mediaUtils.onLoadMp3(this, 3);
                mediaUtils.onLoadMp3(this, 2);
                onStartCoin(5);
                break;
            case R.id.lin_auto:
                // Auto mode inserts 3 coins at once and then every 1000 ms from the executor
                // thread, until it is toggled off or the activity is destroyed. The null check
                // keeps a second repeating task from being stacked on a running one.
                isAuto = !isAuto;
                if (isAuto) {
                    tvAuto.setText("关闭");
                    if (autoTask == null)
                        autoTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                            @Override
                            public void run() {
                                onStartCoin(3);
                            }
                        }, 0, 1000, TimeUnit.MILLISECONDS);

                } else {
                    tvAuto.setText("自动投");
                    // Cancelling with interrupt and then clearing the field lets the next enable
                    // create a fresh task.
                    if (autoTask != null)
                        autoTask.cancel(true);
                    autoTask = null;
                }
                break;
            case R.id.lin_recharge:
                // While this user's contract is active (isBJ), recharging is refused.
                if (isBJ) {
                    showToast("包机期间不可充值和兑换");
                    return;
                }
                RechargeDialog rechargeDialog = new RechargeDialog();
                rechargeDialog.show(getSupportFragmentManager(), "rechargeDialog");
                break;
            case R.id.lin_gz:
                GameRuleDialog dialog = new GameRuleDialog();
                dialog.show(getSupportFragmentManager(), "RuleDialog");
                break;
            case R.id.lin_fjj:
                ManitoDialog manitoDialog = new ManitoDialog(roomId);
                manitoDialog.show(getSupportFragmentManager(), "1");
                break;
            case R.id.lin_yy:
                // roomStoreType is set by checkRoomState, checktReserves or onReserveChange. A
                // value of 1 means the user may start a turn now, and 2 means the button reserves
                // or cancels a reservation. Any other value makes this button do nothing.
                if (roomStoreType == 1) {

                    // Starting needs at least one coin's cost, data.getMultiple(). Example: with
                    // multiple 10, a gold of 8 shows the recharge prompt and a gold of 10
                    // proceeds.
                    if (gold < data.getMultiple()) {
                        goldDialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
                            @Override
                            public void onClick() {
                                goldDialog.dismiss();

                                RechargeDialog rechargeDialog = new RechargeDialog();
                                rechargeDialog.show(getSupportFragmentManager(), "rechargeDialog");
                            }

                            @Override
                            public void onCannalBtn() {
                                goldDialog.dismiss();
                            }
                        }, "提示", "您的余额不足，请充值", "取消", "充值");
                        goldDialog.show();
                        return;
                    }
                    // Stops the idle watch timer, whose Close callback finishes the activity,
                    // before asking the presenter to start.
                    wgCloseTask();
                    mPresenter.startGame(roomId);//有资格进行游戏
                } else if (roomStoreType == 2) {//预约 / 取消预约
                    // If the room's current reservation belongs to this user, the tap cancels it;
                    // otherwise it reserves the room.
                    if (data.getReserve() != null && data.getReserve().getUid() == UserInfoUtil.getUserInfoBean().getUid())
                        mPresenter.cancel(roomId);
                    else
                        mPresenter.storeRoom(roomId);
                }
                break;
            case R.id.lin_ys:
                // Built by string concatenation rather than Gson. action is 1 only when isOpen was
                // true before this tap, so the first tap sends 0.
                WsUtils.getInstance().sendMsg("{\"type\":\"wipers\",\"room_id\":" + roomId + ",\"uid\":" + UserInfoUtil.getUserInfoBean().getInfo().getUid() + ", \"action\":" + (isOpen ? 1 : 0) + "}");

                isOpen = !isOpen;
                break;
            case R.id.lin_jl:
                // Receives the current room data, so room info must already have arrived.
                JLDialog jlDialog = new JLDialog(this, data);
                jlDialog.show();
                break;
            case R.id.lin_bj://包机
                // While the user holds a contract, the button ends it with stopGame code 1.
                // Otherwise it opens TbjBjDialog in mode 1.
                if (isBJ) {
                    mPresenter.stopGame(roomId, 1);
                } else {
                    TbjBjDialog tbjBjDialog = new TbjBjDialog(this, 1, roomId);
                    tbjBjDialog.show();
                }
                break;
            case R.id.lin_sj: //锁机
                // The lock label doubles as state. checkRoomState and onLockChange set it to "关闭"
                // when the user holds the lock, so a tap then releases it; any other label opens
                // TbjBjDialog in mode 2.
                if (tvLock.getText().toString().trim().equals("关闭")) {
                    mPresenter.stopLock(roomId);
                } else {
                    TbjBjDialog tbjBjDialog = new TbjBjDialog(this, 2, roomId);
                    tbjBjDialog.show();

                }
                break;
            case R.id.lin_danmu://弹幕
                // The barrage popup is built once and reused on later taps.
                if (danmuDialog == null) {
                    danmuDialog = new DanmuDialog(this, new DanmuDialog.SendDanmuListener() {
                        @Override
                        public void sendDanmu(DanMuBean danMuBean) {
                            long nowTime = System.currentTimeMillis();
                            // Limits barrages to one per 30000 ms. lastDanmuTime starts at 0, so
                            // the first send passes. A send 20000 ms after the last one is refused
                            // with a toast and does not reset the clock.
                            if (nowTime - lastDanmuTime < 30000) {
                                showToast("弹幕30秒发送一次");
                                return;
                            }
                            lastDanmuTime = nowTime;
                            // Only the chosen preset's id is sent, wrapped in a Barrage of type
                            // "barrage" with the room and user ids.
                            WsUtils.getInstance().sendMsg(GsonUtils.getInstance().toJson(new Barrage("barrage", roomId, UserInfoUtil.getUserInfoBean().getUid(), danMuBean.getId())));
                        }

                    });
                }
                danmuDialog.showAsDropDown(view);
                break;
            case R.id.iv_setting:
                // A new settings dialog is built on each tap. Its callbacks update the static
                // flags and store them with putData, so initView restores them next time.
                tbjSettingDialog = new TbjSettingDialog(this, new TbjSettingDialog.OnStatusChangeListener() {
                    @Override
                    public void onCheckChange(boolean open) {
                        AudioFlag = open;
                        // Turning audio on restarts the background music and unmutes the stream
                        // through the page function cancelMute. Turning it off stops the music and
                        // calls mute.
                        if (AudioFlag) {
                            musicUtils.bcMusicStart(view.getContext()); //开启音乐
                            Log.i(TAG, "bcMusicStart  onCheckChange: 设置中的音乐开关");
                            webView.loadUrl("javascript:cancelMute()");
                        } else {
                            musicUtils.bcMusicStop();
                            webView.loadUrl("javascript:mute()");
                        }
                        putData("isAudio", AudioFlag);

                    }

                    @Override
                    public void onLocationVideoCheckChange(boolean isChoiced) {
                        AudioLocationFlag = isChoiced;
                        putData("isLocationAudio", isChoiced);
                    }
                });

                tbjSettingDialog.show();
                break;
            case R.id.iv_wb_reload:
                // Reloads only after room info has arrived and initVideoView has created the
                // WebView.
                if (data != null && webView != null)
                    webView.reload();
                break;
            case R.id.iv_wx:
                WxDialog wxDialog = new WxDialog(this, roomId);
                wxDialog.show();
                break;
            case R.id.lin_sh_chat:
                // isShowChat starts true, so the first tap makes lin_chat INVISIBLE and the next
                // makes it VISIBLE again.
                linChat.setVisibility(!isShowChat ? View.VISIBLE : View.INVISIBLE);
                isShowChat = !isShowChat;
                break;
        }
    }

    private boolean isShowChat = true;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishSure, which may ask the user to settle first. super.onKeyDown is
        // not called for this key, so the default back handling is not started from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishSure();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stays 0 until checkRoomState, checktReserves or onReserveChange sets it to 1 or 2; see the
     * lin_yy case in onClick.
     */
    private int roomStoreType;

    @Override
    public void initData() {
        super.initData();
        // The intent must carry a GameRoomBean.DataDTO under "data". Its id becomes roomId before
        // any presenter call uses it.
        dataDTO = (GameRoomBean.DataDTO) getIntent().getSerializableExtra("data");
        roomId = dataDTO.getId();
        mPresenter.lookRoom(roomId);

        // Loads the app config on the io scheduler and shows its room notice on the main thread; a
        // failure leaves tvNoice unchanged.
        RetrofitUtils.getInstance().getConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Data<ConfigBean>>(ActivityManager.getLastActivity()) {
                    @Override
                    protected void onDefeated(String message) {

                    }

                    @Override
                    protected void onCustomNext(Data<ConfigBean> listData) {

                        tvNoice.setText(listData.data.getRoom_notice());
                    }
                });

        // Starts the idle watch timer at once. It runs until a turn starts (wgCloseTask) or its
        // Close callback finishes the activity.
        wgTimerTask();

        // Background music starts here only when audio is enabled.
        if (AudioFlag) {
            musicUtils.bcMusicStart(this); //开启音乐
            Log.i(TAG, "bcMusicStart  initData: start开始");
        }
    }


    @Override
    public void initView() {
        super.initView();
        // A cover image hides the video area for the first 2000 ms, then startRunnable hides it
        // unless the activity is finishing.
        startImg.setImageResource(R.mipmap.img_tbj_video_empty);
        startImg.setVisibility(View.VISIBLE);
        startRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isFinishing())
                    startImg.setVisibility(View.GONE);
            }
        };
        startHandler.postDelayed(startRunnable, 2000);
        mediaUtils = new MediaUtils(this);
        musicUtils = new MusicUtils(this);
        // Stored values override the static flags, so a choice saved from the settings dialog
        // carries over to later launches.
        AudioFlag = getData("isAudio", true);
        AudioLocationFlag = getData("isLocationAudio", true);

        setTextViewTypeFace(tvVip, "PANGMENZHENGDAOBIAOTITI.TTF");
        setPadding(false);
        setBackAlpha();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSure();
            }
        });

        //设置系统时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // Today's date as year/month/day, set once when the view is built and not refreshed.
        Date date = new Date(System.currentTimeMillis());
        tvTime.setText(simpleDateFormat.format(date));

        // Starting balance comes from cached user info. A missing or non-numeric gold string falls
        // back to 0, so coin sends are refused until an update arrives.
        try {
            gold = Integer.parseInt(UserInfoUtil.getUserInfoBean().getInfo().getGold());
        } catch (Exception e) {
            gold = 0;
        }

        //手动GC
        gcTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            // Requests System.gc every 300000 ms (five minutes), first at once; onDestroy cancels
            // the task.
            @Override
            public void run() {
                Log.i("TAG", "调用GC");
                System.gc();
            }
        }, 0, 300000, TimeUnit.MILLISECONDS);
        // lin_short is shown only when the join button is hidden, so the two never share the
        // screen at this point.
        if (linYY.getVisibility() == View.VISIBLE) {
            linShort.setVisibility(View.GONE);
        } else {
            linShort.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Makes the overlay backgrounds semi-transparent: alpha 125 of 255 is about 49 percent
     * opacity. Each view addressed directly must have a background drawable.
     */
    private void setBackAlpha() {
        int TRANSPORTENCY = 125;
        tvUserName.getBackground().setAlpha(TRANSPORTENCY);
        linUserState.getBackground().setAlpha(TRANSPORTENCY);
        tvTime.getBackground().setAlpha(TRANSPORTENCY);
        linJoker.getBackground().setAlpha(TRANSPORTENCY);
        tvUserNub.getBackground().setAlpha(TRANSPORTENCY);
        findViewById(R.id.lin_fjj).getBackground().setAlpha(TRANSPORTENCY);
        findViewById(R.id.lin_gz).getBackground().setAlpha(TRANSPORTENCY);
        findViewById(R.id.lin_chat).getBackground().setAlpha(TRANSPORTENCY);
        findViewById(R.id.lin_sh_chat).getBackground().setAlpha(TRANSPORTENCY);
        tvRoomSetting.getBackground().setAlpha(TRANSPORTENCY);
        tvWinCoid.getBackground().setAlpha(TRANSPORTENCY);
        findViewById(R.id.lin_short).getBackground().setAlpha(TRANSPORTENCY);
        findViewById(R.id.iv_pack_up).getBackground().setAlpha(TRANSPORTENCY);


        // In the left play column, a RelativeLayout child has the alpha applied to its first
        // child's background instead of its own. Other children change only if they have a
        // background.
        for (int i = 0; i < linLeftPlay.getChildCount(); i++) {
            View view = linLeftPlay.getChildAt(i);
            Drawable drawable = view.getBackground();

            if (view instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) view;

                relativeLayout.getChildAt(0).getBackground().setAlpha(TRANSPORTENCY);

            } else {
                if (drawable != null)
                    drawable.setAlpha(TRANSPORTENCY);
            }

        }

    }


    /**
     * Sends a coin request only when the cost fits the cached balance. Example: multiple 5 and 3
     * coins cost 15, so with a gold of 12 a toast is shown and nothing is sent. gold is refreshed
     * by getBlanceInfo and getNewUserInfo, not here.
     */
    private void onStartCoin(int coins) {
        if (data.getMultiple() * coins > gold) {
            showToast("余额不足");
            return;
        }
        WsUtils.getInstance().sendMsg("{\"type\":\"coin\",\"room_id\":" + roomId + ",\"uid\":" + UserInfoUtil.getUserInfoBean().getInfo().getUid() + ", \"coins\":" + coins + "}");
        // When the user is the current player and not under contract, a coin resets the turn
        // countdown to the user's room_delay. Under contract the time is not reset here.
        if (data.getPlayUser() != null && data.getPlayUser().getUid() == UserInfoUtil.getUserInfoBean().getUid() && !isBJ) {
            timer = UserInfoUtil.getUserInfoBean().getInfo().getRoom_delay();
        }
    }

    /**
     * 加载在看人数以及用户
     */
    private void addUser2Lin() {
        // getLookers decides whether the row is shown, but the label counts only lookers who have
        // a non-empty avatar. Example: 3 lookers, one without an avatar, show 2 heads and "2人围观中".
        if (data.getLookers() > 0) {
            ArrayList<String> strings = new ArrayList<>();
            for (GameRoomBean.DataDTO.LookerUsersDTO usersDTO : data.getLookerUsers()) {
                if (!TextUtils.isEmpty(usersDTO.getUser().getAvatar()))
                    strings.add(usersDTO.getUser().getAvatar());
            }
            //添加用户头像
            ViewUtils.addUserHead2Lin(this, linWatchUser, strings);
            tvUserNub.setText(strings.size() + "人围观中");
            tvUserNub.setVisibility(View.VISIBLE);
        } else {
            tvUserNub.setVisibility(View.GONE);
        }

    }


    private WebView webView;

    /**
     * 初始化主播视频
     */
    private void initVideoView() {
        // The WebView is set up and loaded only on the first room update; later setRoomInfo calls
        // leave the running stream alone.
        if (webView == null) {
            webView = findViewById(R.id.video_view);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads every navigation in this same view.
                    view.loadUrl(url);
                    return false;
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onPermissionRequest(PermissionRequest request) {
                    super.onPermissionRequest(request);
                    Log.e("VideoChat", "onPermissionRequest");
                    // On API 21 and later, grants the page's requested resources only when the
                    // request's origin matches the live URL (isLiveOrigin), and denies it
                    // otherwise. Below API 21 the request gets no answer here.
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (isLiveOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }

                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // When loading completes, calls the page's replay function, then sets the
                    // sound to match AudioFlag.
                    if (newProgress == 100) {
                        view.loadUrl("javascript:replay()");
                        if (AudioFlag) {
                            // Unmuting waits 2000 ms on a separate thread and then posts back,
                            // because the WebView is driven from the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.loadUrl("javascript:cancelMute()");
                                        }
                                    });


                                }
                            }).start();

                        } else {//关闭所有音乐 否则音乐会一直播放
                            view.loadUrl("javascript:mute()");
                        }
                    }
                }
            });

            CookieManager cookieManager = CookieManager.getInstance();

            // On Lollipop and later, third-party cookies, file-URL access and playback without a
            // user gesture are enabled for the stream page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                webView.getSettings().setAllowFileAccessFromFileURLs(true);
                webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            // With caching off, each load fetches the stream page afresh.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSaveFormData(true);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.loadUrl(data.getLive_url());
            // Disabled and with a touch listener that consumes every event, the stream cannot be
            // scrolled or tapped.
            webView.setEnabled(false);
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    return true;//禁止touch事件
                }
            });
        }

    }

    private boolean isLiveOrigin(Uri origin) {
        if (origin == null || data == null || TextUtils.isEmpty(data.getLive_url())) {
            return false;
        }
        Uri live = Uri.parse(data.getLive_url());
        if (origin.getScheme() == null || origin.getHost() == null
                || live.getScheme() == null || live.getHost() == null) {
            return false;
        }
        return origin.getScheme().equalsIgnoreCase(live.getScheme())
                && origin.getHost().equalsIgnoreCase(live.getHost())
                && origin.getPort() == live.getPort();
    }

    MediaUtils mediaUtils;

    /**
     * Turn countdown. Cancels any running CoinTask, seeds timer and ticks once per second on the
     * executor. Under contract the seed is time_left; otherwise it is time_left, or room_delay
     * when time_left is 0.
     */
    private void startTimer() {
        if (CoinTask != null) {
            CoinTask.cancel(true);
            CoinTask = null;

        }
        rlTimer.setVisibility(View.VISIBLE);
        if (isBJ) {//包机期间
            timer = data.getTime_left();
        } else {
            if (data.getTime_left() == 0) {
                timer = UserInfoUtil.getUserInfoBean().getInfo().getRoom_delay();
            } else {
                timer = data.getTime_left();
            }
        }
        CoinTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                // The decrement runs on the executor thread, and the display is posted to the UI
                // thread. Example: seeded with 3, the ticks show 2, 1 and 0, and the 0 tick ends
                // the turn.
                timer--;

                TBJGameAct.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rlTimer != null && rlTimer.getVisibility() == View.VISIBLE)
                            tvTimer.setText(timer + "");
                    }
                });
                Log.i("TAG", "----------------" + timer);
                // At zero: hides the timer, dismisses the continue and auto dialogs, asks the
                // presenter to stop the game with code 4, then cancels this task.
                if (timer <= 0) {
                    TBJGameAct.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rlTimer.setVisibility(View.GONE);
                        }
                    });
                    Log.i("TAG", "----------------停止游戏");
                    TBJGameAct.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (coinDialog != null && coinDialog.isShowing()) {
                                coinDialog.dismiss();
                                coinDialog = null;
                            }
                            if (tbjAutoDialog != null && tbjAutoDialog.isShowing()) {
                                tbjAutoDialog.dismiss();
                                tbjAutoDialog = null;
                            }

                        }
                    });
                    mPresenter.stopGame2(roomId, 4);
                    CoinTask.cancel(true);
                    CoinTask = null;
                } else {
                    // At exactly 20 seconds left, a prompt offers one coin to continue. For the
                    // current player, onStartCoin resets timer to room_delay.
                    if (timer == 20) {
                        TBJGameAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                coinDialog = new GameCommDialog(TBJGameAct.this, new GameCommDialog.DialogOnClick() {
                                    @Override
                                    public void onClick() {
                                        onStartCoin(1);
                                        coinDialog.dismiss();
                                        coinDialog = null;
                                    }

                                    @Override
                                    public void onCannalBtn() {

                                        coinDialog.dismiss();
                                        coinDialog = null;
                                    }
                                }, "提示", "您将于" + timer + "秒后退出游戏，请投币续时", "取消", "投币");
                                coinDialog.show();
                            }
                        });

                    }
                    // While the prompt exists, its message is refreshed each tick with the seconds
                    // left.
                    if (coinDialog != null) {
                        TBJGameAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                coinDialog.setMsgStr("您将于" + timer + "秒后退出游戏，请投币续时");
                            }
                        });

                    }
                    rlTimer.setVisibility(View.VISIBLE);
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns the device-wide received traffic in KB (bytes divided by 1024), or 0 when per-uid
     * statistics are unsupported.
     */
    private long getTotalRxBytes() {
        long total;
        if (TrafficStats.getUidRxBytes(getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            total = 0;//不支持的设置为0
        } else {
            total = TrafficStats.getTotalRxBytes() / 1024;//转为KB
        }
        return total;
    }

    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    /**
     * Cached coin balance used by onStartCoin and the lin_yy check; parse failures set it to 0.
     */
    private int gold = 0;//余额
    /**
     * Time in ms of the last barrage send, used for the 30-second limit.
     */
    private long lastDanmuTime;

    /**
     * Countdown for a lock held by another user, seeded from lock_end_second; each tick does its
     * work on the UI thread.
     */
    private void startLockTimer() {
        if (lockTask != null) {
            lockTask.cancel(true);
            lockTask = null;
        }

        timer = data.getLock_end_second();
        rlTimer.setVisibility(View.VISIBLE);
        lockTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> {//views only on the UI thread
                // Shows the value before decrementing it. Example: seeded with 5, the ticks show
                // 5, 4, 3, 2 and 1. After 1 is shown, timer is 0, so the task cancels itself and
                // the lock dialog is dismissed.
                tvTimer.setText(timer-- + "");
                if (timer <= 0) {
                    if (lockTask != null) lockTask.cancel(true);
                    lockTask = null;

                    if (otherLockDialog != null) {
                        otherLockDialog.dismiss();
                        otherLockDialog = null;
                    }
                }
                // While the dialog is up, it receives the seconds left.
                if (otherLockDialog != null && otherLockDialog.isShowing()) {
                    otherLockDialog.setTime(timer);
                }
                });
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);

    }

    /**
     * Applies fresh room info: stores it, refreshes the lookers, room state and controls, creates
     * the stream view on the first call, then shows the player's avatar, name and VIP level.
     */
    public void setRoomInfo(TbjGameRoomInfo data) {
        this.data = data;
        // lin_yy stays disabled while the state is applied and is enabled again at the end.
        linYY.setEnabled(false);
        tvRoomName.setText(data.getTitle());

        addUser2Lin();
        checkRoomState();
        initVideoView();

        // The presence of play info decides whether the player badge is shown; the avatar and name
        // come from getPlayUser.
        if (data.getPlayInfo() != null) {

            GlideUtils.getInstance().showImageCir(this, ivPlayUserAcatar, data.getPlayUser().getAvatar());
            tvUserName.setText(data.getPlayUser().getNickname());
            linVip.setVisibility(View.VISIBLE);
            tvVip.setText("VIP" + data.getPlayInfo().getLevel_code());
            ivPlayUserAcatar.setVisibility(View.VISIBLE);
        } else {
            ivPlayUserAcatar.setVisibility(View.INVISIBLE);
            linVip.setVisibility(View.INVISIBLE);
        }
        linYY.setEnabled(true);


    }

    /**
     * The "your turn" prompt from onReserveChange; subscribeTask cancels it if nobody answers.
     */
    GameCommDialog reserveDialog = null;

    /**
     * 房间状态
     */
    private void checkRoomState() {
        // Status -1 (fault) and 0 (offline) hide the play controls and show the status text. Both
        // return before any lock, contract or reservation handling.
        if (data.getStatus() == -1) {//故障
            linYY.setBackgroundResource(R.mipmap.icon_lock);

            linTb.setVisibility(View.GONE);
            ivWx.setVisibility(View.GONE);
            tvRoomSetting.setVisibility(View.GONE);
            tvRoomState.setText("故障");
            findViewById(R.id.zt_view).setVisibility(View.GONE);
            TextView tvZt = findViewById(R.id.tv_zt);
            tvZt.setText("故障");
            return;
        } else if (data.getStatus() == 0) {//离线
            linYY.setBackgroundResource(R.mipmap.icon_lock);

            linTb.setVisibility(View.GONE);
            ivWx.setVisibility(View.GONE);
            tvRoomSetting.setVisibility(View.GONE);
            tvRoomState.setText("离线");
            findViewById(R.id.zt_view).setVisibility(View.GONE);
            TextView tvZt = findViewById(R.id.tv_zt);
            tvZt.setText("离线");
            return;
        }

        // Contract mode applies to this user only when the room is under contract (is_contract 1)
        // and the user is its game uid.
        isBJ = (data.getIs_contract() == 1 && data.getGame_uid() == UserInfoUtil.getUserInfoBean().getUid());

        // The summary line is filled here only while it is empty; after that, getBlanceInfo and
        // getNewUserInfo keep it current.
        if (!isBJ && TextUtils.isEmpty(tvRoomSetting.getText().toString().trim())) {
            tvRoomSetting.setText("投币：" + data.getMultiple() + "   币余额：" + UserInfoUtil.getUserInfoBean().getInfo().getGold() + "   积分：" + UserInfoUtil.getUserInfoBean().getInfo().getIntegral());
        }
        tvBj.setText(isBJ ? "结束" : "包机");


        // When another user holds the lock, this hides the controls, shows the lock dialog and
        // counts down the lock's remaining seconds.
        if (data.getIs_lock() == 1 && data.getLock_uid() != UserInfoUtil.getUserInfoBean().getUid()) {//被别人锁了  显示锁机弹窗
            linYY.setBackgroundResource(R.mipmap.icon_lock);

            linTb.setVisibility(View.GONE);
            ivWx.setVisibility(View.GONE);
            tvRoomSetting.setVisibility(View.GONE);
            tvRoomState.setText("锁机中");

            isLock = true;
            showLockDialog();
            startLockTimer();
        } else {
            // Otherwise, the lock label shows whether the user holds the lock, and the lin_sj
            // click reads it back.
            if (data.getIs_lock() == 1 && data.getLock_uid() == UserInfoUtil.getUserInfoBean().getUid()) {//被自己锁了
                tvLock.setText("关闭");
                isLock = true;

            } else {//未锁机
                tvLock.setText("锁机");
                isLock = false;
            }
            //判断自己是否可以开始游戏
            if (data.getGame_uid() == UserInfoUtil.getUserInfoBean().getInfo().getUid()) {//可以进行游戏
                // First of three cases by game uid. If the user is playing, the coin controls and
                // the lock or turn countdown are shown. If nobody is playing, a start is offered
                // (roomStoreType 1). If someone else is playing, a reservation is offered
                // (roomStoreType 2). This comparison reads getInfo().getUid(), while isBJ uses
                // getUid().
                linYY.setVisibility(View.GONE);
                linTb.setVisibility(View.VISIBLE);
                ivWx.setVisibility(View.VISIBLE);
                tvRoomSetting.setVisibility(View.VISIBLE);
                // Both countdown methods reseed timer from data themselves.
                timer = data.getTime_left();
                if (isLock) {
                    startLockTimer();//锁机逻辑
                } else {
                    startTimer();

                }
                // While the user plays, the idle watch timer is stopped.
                wgCloseTask();
            } else if (data.getGame_uid() == 0) {
                linYY.setVisibility(View.VISIBLE);
                roomStoreType = 1;
                linTb.setVisibility(View.GONE);
                tvRoomSetting.setVisibility(View.GONE);
                ivWx.setVisibility(View.GONE);
                linYY.setBackgroundResource(com.android.commonui.R.mipmap.icon_game_join_back);
                // When nobody plays and the room is not locked, pending reservations can still
                // take precedence over a direct start.
                if (data.getIs_lock() != 1) {//未锁机时检查有无预约
                    checktReserves();//检查有无预约并显示
                }
                butName = "开始游戏";
                // Starts the idle watch timer, or resets it to 60 seconds if it is already
                // running, with "开始游戏" as its label.
                wgTimerTask();
            } else {
                linTb.setVisibility(View.GONE);
                ivWx.setVisibility(View.GONE);
                tvRoomSetting.setVisibility(View.GONE);
                tvWinCoid.setVisibility(View.GONE);
                roomStoreType = 2;
                linYY.setVisibility(View.VISIBLE);
                // Here the game uid is non-zero, so checktReserves always takes its first branch.
                checktReserves();//检查有无预约并显示
            }
        }
    }

    /**
     * Label prefix that the watch timer writes into tvRoomState as butName followed by the seconds
     * in brackets.
     */
    private String butName = "预约游戏";

    /**
     * Decides the join button when reservations or a player exist. Example: if the user holds the
     * reservation, reserve_uid is the user and nobody plays, roomStoreType becomes 1 and the
     * button starts a turn. If someone is still playing, the button cancels the reservation
     * instead. A reservation held by another user shows "热玩中".
     */
    private void checktReserves() {
        if (data.getReserves() != 0 || data.getGame_uid() != 0) {//有预约相关信息的情况
            linTb.setVisibility(View.GONE);
            ivWx.setVisibility(View.GONE);
            tvRoomSetting.setVisibility(View.GONE);

            linYY.setVisibility(View.VISIBLE);
            roomStoreType = 2;
            if (data.getReserve() != null && data.getReserve().getUid() == UserInfoUtil.getUserInfoBean().getUid()) {//判断是否含有可以直接游戏的机会
                if (data.getReserve_uid() == UserInfoUtil.getUserInfoBean().getUid() && data.getGame_uid() == 0) {//直接进游戏
                    roomStoreType = 1;
                    butName = "开始游戏";
                    linYY.setBackgroundResource(com.android.commonui.R.mipmap.icon_game_join_back);
                    wgTimerTask();
                } else {//包含我预约 - 显示取消预约 (butName too: the watch timer rewrites tvRoomState with it)
                    tvRoomState.setText(butName = "取消预约");
                    linYY.setBackgroundResource(R.mipmap.icon_lock);

                }
            } else {
                butName = "热玩中";
                linYY.setBackgroundResource(R.mipmap.icon_lock);

            }
        } else {//无预约信息的情况
            // With no reservations and nobody playing, roomStoreType keeps the value its caller
            // set.
            linTb.setVisibility(View.GONE);
            ivWx.setVisibility(View.GONE);
            tvRoomSetting.setVisibility(View.GONE);
            linYY.setVisibility(View.VISIBLE);
            butName = "开始游戏";
            wgTimerTask();
        }
    }

    /**
     * Switches to play mode: inserts the first coin, requests fresh room info and swaps the join
     * button for the coin controls.
     */
    public void startGame() {
        onStartCoin(1);//发送投币请求
        mPresenter.getRoomInfo(roomId);
        linYY.setVisibility(View.GONE);
        linTb.setVisibility(View.VISIBLE);
        tvRoomSetting.setVisibility(View.VISIBLE);

        linLeftPlay.setVisibility(View.VISIBLE);
        linShort.setVisibility(View.VISIBLE);
        // startTimer reseeds timer from data straight away, so this value is replaced before the
        // first tick.
        timer = UserInfoUtil.getUserInfoBean().getInfo().getRoom_delay();
        startTimer();

    }

    GameCommDialog coinDialog;

    private int timer = 0;
    private GameCommDialog editAppDialog;

    /**
     * Balance update from the socket. A new positive win plays clip 4, resets the countdown to
     * room_delay outside contract mode and shows the amount. Example: with a previous win of 0, a
     * win of 50 shows "赢了50分"; a later event still reporting 50 is not announced again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlanceInfo(TbjCoinEvent event) {//更新余额
        try {
            gold = Integer.parseInt(event.getGold());
            if (event.getIntegral_win() > 0 && integral_win != event.getIntegral_win()) {//此次有赢得积分不等于上次赢得积分
                mediaUtils.onLoadMp3(this, 4);
                if (!isBJ)
                    timer = UserInfoUtil.getUserInfoBean().getInfo().getRoom_delay();

                integral_win = event.getIntegral_win();
                tvWinCoid.setVisibility(View.VISIBLE);
                tvWinCoid.setText("赢了" + event.getIntegral_win() + "分");
            }
            if (data != null)
                tvRoomSetting.setText("投币：" + data.getMultiple() + "   币余额：" + gold + "   积分：" + event.getIntegral_total());

        } catch (Exception e) {
            // Any parse or field error zeroes the balance, so onStartCoin refuses any positive
            // cost until the next update.
            gold = 0;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReserveChange(TbjReserveBean tbjReserveBean) {

        // A count of 0 means no reservations remain, so the room becomes directly startable and is
        // refreshed.
        if (tbjReserveBean.getCount() == 0) {
            roomStoreType = 1;
            mPresenter.getRoomInfo(roomId);
        } else if (tbjReserveBean.getUid() == UserInfoUtil.getUserInfoBean().getInfo().getUid()) {//我的预约变动
            // The user's reservation has come up. The start button is shown along with a prompt
            // whose confirm button starts the game and stops the auto-cancel.
            linTb.setVisibility(View.GONE);
            roomStoreType = 2;
            tvRoomSetting.setVisibility(View.GONE);
            linYY.setVisibility(View.VISIBLE);
            tvRoomState.setText("开始游戏");
            linYY.setBackgroundResource(com.android.commonui.R.mipmap.icon_game_join_back);
            reserveDialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
                @Override
                public void onClick() {
                    mPresenter.startGame(roomId);
                    reserveDialog.dismiss();
                    if (subscribeTask != null) {
                        subscribeTask.cancel(true);
                        subscribeTask = null;
                    }
                }

                @Override
                public void onCannalBtn() {

                }
            }, "提示", "轮到你玩了", "取消", "开始游戏");
            // After the prompt is shown, a task cancels the reservation and dismisses the prompt
            // after 10000 ms. The task cancels itself on its first run, so it fires once despite
            // the fixed-rate period.
            reserveDialog.show();
            //10秒内未开始游戏则取消
            subscribeTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mPresenter.cancel(roomId);
                    subscribeTask.cancel(true);
                    subscribeTask = null;
                    if (reserveDialog.isShowing()) {
                        reserveDialog.dismiss();
                    }
                }
            }, 10000, 10000, TimeUnit.MILLISECONDS);


        }


    }

    /**
     * Static like the other tasks. It is cancelled on confirm, by its own first run and in
     * onDestroy.
     */
    private static ScheduledFuture subscribeTask;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockChange(TbjLockEvent lockEvent) {

        // Lock events for other rooms are ignored; room ids arrive as strings.
        if (!lockEvent.getRoom_id().equals(roomId + "")) {
            return;
        }

        // Status 1 is a lock, -1 is a contract change, and any other value is a release.
        if (lockEvent.getStatus() == 1) {
            //id相等，锁当前房间，自己进入锁机状态
            if (lockEvent.getUid() == UserInfoUtil.getUserInfoBean().getUid()) {//我的锁机请求
                if (!lockEvent.getRoom_id().equals(roomId + "")) {
                    return;
                }
                // The user's own lock stops the turn countdown. A lock countdown seeded with the
                // event's seconds takes over; it warns at 20 seconds and refreshes room info at
                // zero.
                isLock = true;
                tvLock.setText("关闭");
                if (CoinTask != null) CoinTask.cancel(true);
                CoinTask = null;
                timer = lockEvent.getSecond();
                if (lockTask != null) lockTask.cancel(true);
                lockTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {//views and dialogs only on the UI thread
                        // Shows the value before decrementing it, as startLockTimer does. Example:
                        // with timer 21, the tick shows 21 and leaves 20, which creates the
                        // warning dialog; its message then reads 20 seconds.
                        tvTimer.setText(timer-- + "");
                        if (timer <= 0) {
                            if (lockTask != null) lockTask.cancel(true);
                            lockTask = null;
                            mPresenter.getRoomInfo(roomId);//倒计时结束后重新获取状态
                        }
                        if (timer == 20) {
                            lockDialog = new GameCommDialog(TBJGameAct.this, new GameCommDialog.DialogOnClick() {
                                @Override
                                public void onClick() {
                                    // The confirm button inserts one coin and leaves the dialog
                                    // open; its message keeps updating each tick.
                                    onStartCoin(1);
                                }

                                @Override
                                public void onCannalBtn() {
                                    lockDialog.dismiss();
                                }
                            }, "提示", "您将于20秒后退出游戏,请投币续时", "取消", "确认");
                            lockDialog.show();
                        }
                        if (lockDialog != null && lockDialog.isShowing()) {
                            lockDialog.setMsgStr("您将于" + timer + "秒后退出游戏,请投币续时");
                        }
                        });
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS);


            } else {
                // Another user's lock resets the label to the lock action. The lock dialog appears
                // only if seconds remain.
                tvLock.setText("锁机");
                //其他人锁机，显示锁机弹窗
                if (lockEvent.getSecond() <= 0) {
                    return;
                }
                showLockDialog();

            }

        } else if (lockEvent.getStatus() == -1) {
            // For contract events, the user's own contract turns on contract mode and seeds timer;
            // anyone else's turns it off.
            if (lockEvent.getUid() == UserInfoUtil.getUserInfoBean().getUid()) {
                isBJ = true;
                timer = lockEvent.getSecond();//时间赋值
                tvBj.setText("结束");
            } else {
                isBJ = false;
                tvBj.setText("包机");
            }
        } else {
            if (lockEvent.getUid() == UserInfoUtil.getUserInfoBean().getUid()) {
                isLock = false;
            }
            // Only the user's own release clears isLock, but the warning dialog is dismissed
            // either way.
            if (lockDialog != null && lockDialog.isShowing()) {
                lockDialog.dismiss();
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBarrage(BarrageEvent barrageEvent) {
        // Text barrages (type 2) take priority over image barrages (type 1); an event with neither
        // is dropped.
        if (!TextUtils.isEmpty(barrageEvent.getContent())) {
            showDanmu(barrageEvent, 2);
        } else if (!TextUtils.isEmpty(barrageEvent.getImgage())) {
            showDanmu(barrageEvent, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBarrage(FailMsgEvent failMsgEvent) {
        Log.e("TBJGameAct", "getBarrage: " + failMsgEvent.getMsg());
        // The offline message offers to leave: confirm closes the other activities, finishes this
        // one and kills the process. Any other message is shown as a toast. getMsg must not return
        // null.
        if (failMsgEvent.getMsg().equals("用户离线")) {
            editAppDialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
                @Override
                public void onClick() {
                    editAppDialog.dismiss();
                    editAppDialog = null;

                    ActivityManager.exitOtherAcivity();
                    finish();

                    Process.killProcess(Process.myPid());

                }

                @Override
                public void onCannalBtn() {
                    editAppDialog.dismiss();
                    editAppDialog = null;
                }
            }, "提示", "状态异常,请重新打开App", "取消", "确认");

            editAppDialog.setIsCannal(true);

            if (!editAppDialog.isShowing())
                editAppDialog.show();
        } else
            showToast(failMsgEvent.getMsg());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upRoomInfo(UpRoomInfoEvent upRoomInfoEvent) {
        // Any room update triggers a refresh. When the game has ended for this user (is_game "0"
        // and the play uid is the user), the idle watch timer restarts.
        mPresenter.getRoomInfo(roomId);
        if (upRoomInfoEvent.getIs_game().equals("0") && upRoomInfoEvent.getPlay_uid().equals(UserInfoUtil.getUserInfoBean().getInfo().getUid() + "")) {
            wgTimerTask();
        }


    }

    LockDialog otherLockDialog;

    private boolean isLock;

    /**
     * Shows at most one lock dialog for another user's lock at a time; touching outside it does
     * not close it.
     */
    private void showLockDialog() {
        if (otherLockDialog != null && otherLockDialog.isShowing()) {
            return;
        }

        otherLockDialog = new LockDialog(this);
        otherLockDialog.setCanceledOnTouchOutside(false);
        otherLockDialog.show();

    }

    @BindView(R.id.iv_wx)
    View ivWx;


    private Runnable tkRunnable;

    /**
     * Queues a barrage for 2100 ms later. It starts just past the right edge, at mid-height minus
     * 200 px for text and plus 100 px for images. It is removed from rlBack when its animation
     * ends. tkRunnable holds only the latest one, but earlier posts still run.
     */
    private void showDanmu(BarrageEvent barrageEvent, int type) {
        tkRunnable = new Runnable() {
            @Override
            public void run() {
                if (TBJGameAct.this.isFinishing()) {
                    return;
                }
                DanmuView danmuView = new DanmuView(TBJGameAct.this);
                int screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                danmuView.setX(screenWidth);
                danmuView.setY(getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2 + (type == 1 ? 100 : -200));
                rlBack.addView(danmuView);

                danmuView.startObjectAnimator(TBJGameAct.this, barrageEvent, screenWidth, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (rlBack != null && danmuView != null)
                            rlBack.removeView(danmuView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }, type);
            }
        };

        startHandler.postDelayed(tkRunnable, 2100);
    }

    /**
     * Exit path for the back key and the back view. Without room info it just finishes. A current
     * player who holds no lock is asked to settle (stopGame code 3) before finishing, and everyone
     * else finishes at once. Declining leaves the screen open.
     */
    private void finishSure() {
        if (data == null) {//房间信息未到，无需结算
            finish();
            return;
        }
        if (data.getPlayUser() != null && data.getPlayUser().getUid() == UserInfoUtil.getUserInfoBean().getUid() && !isLock) {
            dialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    mPresenter.stopGame(roomId, 3);//操作结算
                    finish();
                }

                @Override
                public void onCannalBtn() {
                }
            }, "提示", "确定要结算下机吗?", "不结算", "结算");

            if (!dialog.isShowing())
                dialog.show();
        } else {
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dissMissDialog(WxPayBus event) {
        // After a payment event, plays clip 1 and refreshes room info.
        mediaUtils.onLoadMp3(this, 1);
        mPresenter.getRoomInfo(roomId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reward(RewardBus event) {
        // Status "1" starts the prize video; any other status stops it.
        if (event.getStatus().equals("1")) {
            mediaUtils.playPrizeVideo();
        } else {
            mediaUtils.stopPrizeVideo();
        }
    }


    /**
     * EventBus picks between the two onShowRuleDialog overloads by the type of the posted event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRuleDialog(TbjBjDialog.ShowRuleDialog showRuleDialog) {
        GameRuleDialog dialog = new GameRuleDialog(showRuleDialog);
        dialog.show(getSupportFragmentManager(), "RuleDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRuleDialog(TbjBjDialog.ShowPayDialog showPayDialog) {

        PayDialog dialog = new PayDialog(this, 2, new BottomDialogAdapter.DialogSelectListance() {
            @Override
            public void select(BottomDialogEntity bottomDialogEntity) {

            }
        }, showPayDialog.getId(), showPayDialog.getRoomid());

        dialog.show(getSupportFragmentManager(), "payDialog");

    }

    //是否包机中
    private boolean isBJ = false;

    /**
     * When a contract ends: returns to normal mode with a room_delay countdown, hides the win
     * text, shows the summary dialog and asks UserInfoUtil to refresh the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ContractEnd(ContractEndBus bus) {//包机结束后，显示结束的用户信息

        isBJ = false;
        timer = UserInfoUtil.getUserInfoBean().getInfo().getRoom_delay();
        tvWinCoid.setVisibility(View.GONE);
        ContractEndDialog contractEndDialog = new ContractEndDialog(this, bus, data);
        contractEndDialog.show();
        UserInfoUtil.getUserInfo();
    }


    /**
     * Re-reads the balance from refreshed user info, with the same fallback to 0, and rewrites the
     * summary when room info exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewUserInfo(GetNewUserInfoBus b) {
        try {
            gold = Integer.parseInt(UserInfoUtil.getUserInfoBean().getInfo().getGold());
        } catch (Exception e) {
            gold = 0;

        }

        if (data != null)
            tvRoomSetting.setText("投币：" + data.getMultiple() + "   币余额：" + gold + "   积分：" + UserInfoUtil.getUserInfoBean().getInfo().getIntegral());

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAutonymErrorInfo(AutonymErrorBus bus) {
        AutonymDialog autonymDialog = new AutonymDialog(this, true);
        autonymDialog.show();
    }

    private WatchTimerTaskUtils watchTimerTaskUtils;

    /**
     * Creates the idle watch timer once; calling again while it exists resets it to 60 seconds.
     * Its tick rewrites tvRoomState with butName and the seconds left, and its Close callback
     * finishes the activity; both are posted to the UI thread.
     */
    private void wgTimerTask() {
        if (watchTimerTaskUtils == null) {
            watchTimerTaskUtils = new WatchTimerTaskUtils(this, new WatchTimerTaskUtils.WatchListance() {
                @Override
                public void getWgTimer(int wgTimer) {
                    runOnUiThread(() -> {
                        if (tvRoomState != null)
                            tvRoomState.setText(butName + "(" + wgTimer + "秒)");
                    });
                }

                @Override
                public void Close() {
                    runOnUiThread(() -> {
                        finish();
                    });
                }
            });
        } else {
            watchTimerTaskUtils.setWgTimer(60);
        }
    }

    /**
     * Stops the watch timer and drops the reference, so the next wgTimerTask builds a new one.
     */
    private void wgCloseTask() {

        if (watchTimerTaskUtils != null) {
            watchTimerTaskUtils.WatchCloseTask();
            watchTimerTaskUtils = null;
        }
    }


    /**
     * 游戏操作中的相关音乐调用
     */
    private MusicUtils musicUtils;


    @Override
    protected void onResume() {
        // Music resumes only if audio is on, and lin_short is shown again each time the screen
        // resumes.
        if (AudioFlag)
            musicUtils.bcMusicPlay(this);
        linShort.setVisibility(View.VISIBLE);

        super.onResume();

    }


    @Override
    protected void onStart() {

        super.onStart();

    }

    @Override
    protected void onPause() {
        // Music stops whenever the screen is paused, whatever AudioFlag is.
        musicUtils.bcMusicStop();
        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Teardown: leaves the room, cancels the turn, reservation, lock, auto and GC tasks,
        // releases media and the WebView, stops the watch timer and music, then refreshes user
        // info.
        super.onDestroy();
        startHandler.removeCallbacks(startRunnable);

        mPresenter.leaveRoom(roomId);
        if (CoinTask != null) {
            CoinTask.cancel(true);
            CoinTask = null;
        }
        if (subscribeTask != null) {
            subscribeTask.cancel(true);
            subscribeTask = null;
        }
        if (lockTask != null) {
            lockTask.cancel(true);
            lockTask = null;
        }
        if (autoTask != null) {
            autoTask.cancel(true);
            autoTask = null;
        }
        if (gcTask != null) {
            gcTask.cancel(true);
            gcTask = null;
        }
        if (mediaUtils != null) {
            mediaUtils.onDestroy();
        }


        if (webView != null) {

            // The WebView is detached from its parent before it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        wgCloseTask();

        // musicUtils is released only when AudioFlag is on.
        if (AudioFlag)
            musicUtils.onDestroy();
        UserInfoUtil.getUserInfo();

    }


}
