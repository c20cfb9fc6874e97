/*
 * Runs one player's session on a remote arcade cabinet in landscape: it shows the cabinet's live
 * stream in a web view, sends control, coin and direction commands over the shared socket, and
 * reacts to room, balance, reservation, danmu and failure events delivered through the event bus.
 * The presenter loads room data and calls back into setRoomInfo and setGamePositionData, and
 * setRoomInfo picks the idle, queued or playing layout through checkRoomState. While the user
 * plays, CoinTask counts `timer` down once a second, and every command sent resets it to 90. Four
 * static scheduled futures drive repeated sends and timeouts, and onDestroy cancels all of them.
 * When nobody is playing, an idle watch timer shows a countdown on the start button and finishes
 * the activity when it ends.
 */
package com.drasario.arcadegame;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.common_utils.BusinessUtils;
import com.android.common_utils.WatchTimerTaskUtils;
import com.android.common_utils.socket.WsUtils;
import com.android.common_utils.socket.bean.BarrageEvent;
import com.android.common_utils.socket.bean.FailMsgEvent;
import com.android.common_utils.socket.bean.TbjCoinEvent;
import com.android.common_utils.socket.bean.TbjReserveBean;
import com.android.common_utils.socket.bean.UpRoomInfoEvent;
import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.baseui.HorBaseActivity;
import com.android.commonui.weight.DanmuView;
import com.android.commonui.weight.GameCommDialog;
import com.android.commonui.weight.GlideUtils;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.Barrage;
import com.jaldador.netword.bean.ConfigBean;
import com.jaldador.netword.bean.DanMuBean;
import com.jaldador.netword.bean.GamePositionBean;
import com.jaldador.netword.bean.GameRoomBean;
import com.jaldador.netword.bean.TbjGameRoomInfo;
import com.jaldador.netword.eventbus.AutonymErrorBus;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.GsonUtils;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.arcadegame.bean.GameControlBean;
import com.drasario.arcadegame.bean.GameControlBean1;
import com.drasario.arcadegame.presenter.ArcadeGameStartPresenter;
import com.drasario.arcadegame.utils.ArcMediaUtils;
import com.drasario.arcadegame.utils.CoinMachineUtils;
import com.drasario.arcadegame.weight.ArcDanmuDialog;
import com.drasario.arcadegame.weight.ArcManitoDialog;
import com.drasario.arcadegame.weight.ArcRechargeDialog;
import com.drasario.arcadegame.weight.ArcSettingDialog;
import com.drasario.arcadegame.weight.ArcTBDialog;
import com.drasario.arcadegame.weight.ArcTBTipDialog;
import com.drasario.arcadegame.weight.AutonymJJDialog;
import com.drasario.arcadegame.weight.ExitDialog;
import com.drasario.arcadegame.weight.RockerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//街机游戏

public class ArcadeGameStartAct extends HorBaseActivity<ArcadeGameStartPresenter> {

    public static boolean isGameVideoPlayer = false;

    /**
     * These three flags are read from stored preferences in initView and written back by the
     * settings dialog, so they keep the user's choice across sessions; being static, they are also
     * visible to other classes.
     */
    public static boolean AudioFlag = true;//消息音频开启
    public static boolean LongClickFireFlag = true;//长按按钮开启
    public static boolean DanmuFlag = true;//弹幕开启

    /**
     * These futures are static, so they belong to the class rather than to one screen; each one is
     * cancelled and set to null wherever its loop must stop, and onDestroy clears all four.
     */
    private static ScheduledFuture autoFireTask;//长按自动开炮
    private static ScheduledFuture CoinTask;//计时器开启
    private static ScheduledFuture directionTask;//长按方向
    private static ScheduledFuture subscribeTask;//预约轮到后的超时任务

    /**
     * Set by a long press on the fire button and cleared by the next tap on it; while true, each
     * direction tick also shows the auto-fire icon.
     */
    private boolean isAutoFire = false;
    private boolean isShowChat = true;
    private int roomID = 10;
    /**
     * Overwritten in initView from the "playIndex" intent extra, which falls back to 0, so the
     * initial 2 is only used if initView never runs.
     */
    private int playIndex = 2;//当前位置是第几个机位
    private int exitType = 0;//0点击返回  1结算下机 2退出
    /**
     * Seconds left in the current play; each command sent through sendActionData, sendAutoFireData
     * or sendCoinData resets it to 90, and CoinTask counts it down.
     */
    private int timer = 0;//倒计时
    private int number = 0;//投币数量
    private int maxNumber = 0;//本地投币数量
    /**
     * Coin balance that the local "not enough balance" checks compare against; it is parsed from
     * the stored user info at start and from each TbjCoinEvent, and falls back to 0 when the text
     * is not a number.
     */
    private int gold = 0;//金币数量
    /**
     * Chosen by checkRoomState: 1 when nobody is playing (the reserve button starts a game), 2
     * when someone else is playing; onReserveChange also sets 1 when the queue count drops to
     * zero.
     */
    private int roomStoreType;//1可玩  2可预约
    /**
     * Label prefix that the idle watch countdown writes onto the start button, as in "开始游戏(42秒)".
     */
    private String butName = "开始游戏";
    //更新房间所有内容
    TbjGameRoomInfo data;

    //房间实时背景
    WebView webView;

    TextView tvNotice;//游戏公告

    //预约人数 倒计时
    TextView tvYy, tvTimer;
    //返回 是否在游戏中选择
    RelativeLayout rlBack;
    //弹幕
    ImageView ivDanmu;
    //遥控器
    RelativeLayout rlMenuClose;
    LinearLayout rlMenuOpen, linYY, linSm1, linControl, linChat;

    ImageView ivFs;//开分
    RockerView rocker;//摇杆方向
    View linShChat;

    android.webkit.WebView wvSm;//说明

    //图片
    ImageView ivTb;//投币

    TextView tvChat, tvTRoomSetting;//是否展开聊天室
    RelativeLayout rlTimer, rlRocker;

    TextView tvRoomState;//按钮文字

    GameRoomBean.DataDTO gameRoomBean;
    ArcMediaUtils mediaUtils;//消息提示音频

    private long lastDanmuTime = 0;
    ArcDanmuDialog danmuDialog;//弹幕pop
    private int direction;//方向

    private GameCommDialog editAppDialog;
    GameCommDialog exitSureDiloa, dialog, exitDialog, reserveDialog;
    ExitDialog exitTipDialog;//退出弹窗
    CoinMachineUtils coinMachineUtils;//投币工具类
    ArcTBTipDialog arcTBTipDialog;//投币提示弹窗
    ArcTBDialog arcTBDialog;//投币弹窗
    WatchTimerTaskUtils watchTimerTaskUtils;

    @Override
    protected void initPresenter() {
        // The presenter is created here, before initData uses it to load the room.
        mPresenter = new ArcadeGameStartPresenter(this);
    }

    @Override
    protected int setContentView() {
        // Landscape is requested and the screen is kept on while a game runs; the returned layout
        // id is inflated by the base activity.
        setPadding(false);
        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //设置一个横屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //保持屏幕常亮
        return R.layout.activity_arcade_game_start;
    }

    @Override
    public void initView() {
        super.initView();
        mediaUtils = new ArcMediaUtils(ArcadeGameStartAct.this);
        // Each flag defaults to true when nothing has been stored yet.
        AudioFlag = getData("isAudio", true);//消息音频开启
        LongClickFireFlag = getData("isLongClick", true);//长按按钮开启
        DanmuFlag = getData("isOpenDanmu", true);//弹幕开启

        tvNotice = findViewById(R.id.tv_notice);
        // The activity expects a "roomData" extra; without it gameRoomBean is null and getId
        // throws.
        gameRoomBean = (GameRoomBean.DataDTO) getIntent().getSerializableExtra("roomData");
        roomID = gameRoomBean.getId();
        playIndex = getIntent().getIntExtra("playIndex", 0);
        linYY = findViewById(R.id.lin_yy);//预约
        tvChat = findViewById(R.id.tv_chat);//是否展开聊天室
        linChat = findViewById(R.id.lin_chat);
        tvTRoomSetting = findViewById(R.id.tv_room_setting);//房间设置信息
        rocker = findViewById(R.id.rocker);//摇杆
        // The joystick drives the held-direction task, as the direction buttons do.
        rocker.setOnRockerListener(new RockerView.OnRockerListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onMove(int d, int speedLevel) {
                // onMove fires repeatedly while the stick is held, so it only updates the
                // direction; the 200 ms task started on the first move reads the latest value on
                // each tick.
                direction = d;
                if (directionTask == null) checkDirectionTask();
            }

            @Override
            public void onFinish() {
                // Releasing the stick stops the repeating direction sends and nulls the future, so
                // the next move starts a fresh task.
                if (directionTask != null) directionTask.cancel(true);
                directionTask = null;
            }
        });
        rlMenuClose = findViewById(R.id.rl_menu_close);//摇杆收起
        rlMenuOpen = findViewById(R.id.rl_menu_open);//摇杆弹起
        rlRocker = findViewById(R.id.rl_rocker);//摇杆弹起所有背景
        linControl = findViewById(R.id.lin_control);//控制区域
        rlTimer = findViewById(R.id.rl_timer);//倒计时区域
        tvTimer = findViewById(R.id.tv_timer);//倒计时
        ivDanmu = findViewById(R.id.iv_danmu);//弹幕按钮
        rlBack = findViewById(R.id.rl_back);//返回游戏
        tvYy = findViewById(R.id.tv_yy_count);//预约人数
        ivTb = findViewById(R.id.tv_tb);//投币
        linSm1 = findViewById(R.id.lin_sm1);//说明
        wvSm = findViewById(R.id.wv_sm);//webView 说明
        tvRoomState = findViewById(R.id.tv_room_state);//按钮内容显示
        linShChat = findViewById(R.id.lin_sh_chat);//展开聊天室


        //返回房间
        findViewById(R.id.lin_bj).setOnClickListener(this::onClick);

        //获取  说明信息
        UserInfoUtil.getXy(26, new UserInfoUtil.GetXYContentListener() {
            @Override
            public void onNext(String xyMessage) {
                initWebView(xyMessage);
            }
        });

        //设置聊天室设置信息
        tvTimer.getBackground().setAlpha(125);//计时器背景
        linShChat.getBackground().setAlpha(125);//聊天开关背景
        tvTRoomSetting.getBackground().setAlpha(125);//房间信息

        //开始游戏
        findViewById(R.id.iv_bs).setOnClickListener(this::onClick);

        //投币
        ivTb.setOnClickListener(this::onClick);

        //客服
        findViewById(R.id.view_kf).setOnClickListener(this::onClick);

        //升蛋
        findViewById(R.id.iv_sd).setOnClickListener(this::onClick);

        //开分
        ivFs = findViewById(R.id.iv_fs);
        ivFs.setOnClickListener(this::onClick);
        // A long press switches the fire button into auto mode, unless long-press firing is turned
        // off in settings; returning true in both cases consumes the press so the ordinary click
        // handler does not also run.
        ivFs.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!LongClickFireFlag)//长按是否开启
                    return true;

                isAutoFire = true;
                if (isAutoFire) {
                    ivFs.setImageResource(R.mipmap.icon_arc_zd);
                    sendActionData(6);
                    // Any earlier auto-fire loop is cancelled first, so only one runs; the new one
                    // sends action 1 at once and then every 15 seconds, and because each send
                    // resets timer to 90, the countdown only falls to about 75 while auto fire
                    // runs.
                    if (autoFireTask != null)
                        autoFireTask.cancel(true);
                    //每隔15秒发一次
                    autoFireTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            sendAutoFireData(1);
                        }
                    }, 0, 15000, TimeUnit.MILLISECONDS);

                    return true;
                } else {
                    return false;
                }
            }
        });

        //遥控器
        rlMenuClose.setOnClickListener((View v) -> {
            // The remote panel swaps between its collapsed and expanded views; exactly one of the
            // two is visible at a time.
            rlMenuClose.setVisibility(View.GONE);
            rlMenuOpen.setVisibility(View.VISIBLE);
        });

        findViewById(R.id.iv_close).setOnClickListener((View v) -> {
            rlMenuOpen.setVisibility(View.GONE);
            rlMenuClose.setVisibility(View.VISIBLE);
        });

        //方向
        findViewById(R.id.iv_top).setOnClickListener(this::onClickDirection);
        findViewById(R.id.iv_bottom).setOnClickListener(this::onClickDirection);
        findViewById(R.id.iv_left).setOnClickListener(this::onClickDirection);
        findViewById(R.id.iv_right).setOnClickListener(this::onClickDirection);

        //退出
        findViewById(R.id.lin_exit).setOnClickListener(this::onClick);

        //设置
        findViewById(R.id.lin_setting).setOnClickListener(this::onClick);

        //刷新
        findViewById(R.id.iv_reload).setOnClickListener(this::onClick);

        //说明
        findViewById(R.id.lin_sm).setOnClickListener(this::onClick);

        //结算下机
        findViewById(R.id.lin_js).setOnClickListener(this::onClick);

        //充值
        findViewById(R.id.lin_recharge).setOnClickListener(this::onClick);

        //说明 回退
        findViewById(R.id.sm_back).setOnClickListener((View v) -> linSm1.setVisibility(View.GONE));

        findViewById(R.id.lin_sh_chat).setOnClickListener((View v) -> {
            // isShowChat is read before it is flipped, so a tap while the notice is shown hides it
            // and relabels the button "展开".
            linChat.setVisibility(isShowChat ? View.INVISIBLE : View.VISIBLE);
            tvChat.setText(isShowChat ? "展开" : "收起公告");
            isShowChat = !isShowChat;
        });

        ivDanmu.setOnClickListener(this::onClick);
        linYY.setOnClickListener(this::onClick);

        try {
            // A missing user info object or non-numeric gold text both end in the catch, which
            // leaves the balance at 0.
            gold = Integer.parseInt(UserInfoUtil.getUserInfoBean().getInfo().getGold());
        } catch (Exception e) {
            gold = 0;
        }

        //左
        findViewById(R.id.iv_left).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Holding the left arrow starts the same 200 ms repeating send as the joystick;
                // the check keeps a second loop from starting while one already runs.
                direction = RockerView.DIRECTION_LEFT;
                //执行长按
                if (directionTask == null)
                    checkDirectionTask();
                return true;
            }
        });

        findViewById(R.id.iv_left).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting the finger ends the held-direction loop; returning false leaves the
                // event unconsumed, so the button's click and long-press handling still work.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (directionTask != null) {
                        directionTask.cancel(true);
                        directionTask = null;
                    }
                }
                return false;
            }
        });

        //右
        findViewById(R.id.iv_right).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                direction = RockerView.DIRECTION_RIGHT;
                //执行长按
                if (directionTask == null)
                    checkDirectionTask();
                return true;
            }
        });

        findViewById(R.id.iv_right).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (directionTask != null) {
                        directionTask.cancel(true);
                        directionTask = null;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Sends the current direction every 200 ms with no initial delay, so one second of holding
     * sends about five commands; the direction is read on each tick, so later joystick moves
     * change what is sent.
     */
    private void checkDirectionTask() {
        //每隔200毫秒发送一次
        directionTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (isAutoFire)
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivFs.setImageResource(R.mipmap.icon_arc_zd);
                        }
                    });
                sendActionData();
            }
        }, 0, 200, TimeUnit.MILLISECONDS);
    }

    /**
     * Sets up the instructions view to fit wide content to the screen and to load network images,
     * with file-URL access turned off, then renders the fetched text.
     */
    private void initWebView(String xyMessage) {
        WebSettings settings = wvSm.getSettings();
//设置JS脚本支持自动打开新窗口：
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
// 将图片调整到适合WebView的大小，并设置图片自适应手机屏幕：
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
// 是否阻塞加载网络图片  协议http or https：
        settings.setBlockNetworkImage(false);
// 是否支持通过URL方式访问本地资源：
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // With a null base URL, relative links inside the fetched HTML have no base to resolve
        // against.
        wvSm.loadDataWithBaseURL(null, getHtmlData(xyMessage), "text/html", "utf-8", null);
    }

    private String getHtmlData(String bodyHTML) {
        // Wraps the fetched body in a page whose viewport matches the device width and whose
        // images shrink to fit the width, so pictures in the instructions do not overflow
        // sideways.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void initData() {
        super.initData();
        // The seat index must reach the presenter before lookRoom, since the room requests that
        // follow may depend on it.
        mPresenter.setPlayIndex(playIndex);
        mPresenter.lookRoom(roomID);

        //游戏公告
        RetrofitUtils.getInstance().getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Data<ConfigBean>>() {
                    @Override
                    protected void onDefeated(String errorMessage) {

                    }

                    @Override
                    protected void onCustomNext(Data<ConfigBean> data) {
                        // Only the success path updates the notice; on failure the notice keeps
                        // its layout text.
                        tvNotice.setText(data.data.getRoom_notice());
                    }
                });
        // Starts the idle countdown that finishes the activity if the user never starts playing;
        // checkRoomState and startGame stop it once the user is at the controls.
        wgTimerTask();
    }

    /**
     * Each tap sends one direction command up or down, while a tap on left or right sends the same
     * command three times in a row; a click sound plays after the sends.
     */
    public void onClickDirection(View view) {
        if (view.getId() == R.id.iv_top) {
            sendDirectionData(RockerView.DIRECTION_UP);
        } else if (view.getId() == R.id.iv_bottom) {
            sendDirectionData(RockerView.DIRECTION_DOWN);
        } else if (view.getId() == R.id.iv_left) {
            sendDirectionData(RockerView.DIRECTION_LEFT);
            sendDirectionData(RockerView.DIRECTION_LEFT);
            sendDirectionData(RockerView.DIRECTION_LEFT);
        } else if (view.getId() == R.id.iv_right) {
            sendDirectionData(RockerView.DIRECTION_RIGHT);
            sendDirectionData(RockerView.DIRECTION_RIGHT);
            sendDirectionData(RockerView.DIRECTION_RIGHT);
        }

        mediaUtils.onLoadMp3(this, 3);

    }

    /**
     * Dispatches every button in the layout by view id; handlers that depend on room data return
     * early while data is still null.
     */
    public void onClick(View view) {

        if (view.getId() == R.id.lin_bj) {//返回经典房间
            ArcManitoDialog arcManitoDialog = new ArcManitoDialog(this, roomID);
            arcManitoDialog.show();

        } else if (view.getId() == R.id.lin_sm) {//弹出说明
            linSm1.setVisibility(View.VISIBLE);


        } else if (view.getId() == R.id.iv_bs) {//开币
            sendActionData(2);
            mediaUtils.onLoadMp3(this, 3);

        } else if (view.getId() == R.id.tv_tb) {//投币
            // The coin flow needs the room's multiplier and mode, so nothing happens before room
            // info arrives.
            if (data == null)
                return;
            initTbDialog();

        } else if (view.getId() == R.id.iv_sd) {//升蛋
            sendActionData(5);
            mediaUtils.onLoadMp3(this, 3);

        } else if (view.getId() == R.id.iv_fs) {//开分
            // A tap in auto mode cancels the local 15-second loop and sends action 7; otherwise it
            // sends action 1 with a click sound. Both paths restore the normal button image and
            // leave auto mode off.
            if (isAutoFire) {
                if (autoFireTask != null) {
                    //取消任务并中断正在执行的线程
                    autoFireTask.cancel(true);
                    autoFireTask = null;
                }
                //通知服务端取消自动开炮
                sendActionData(7);
            } else {
                //开分
                mediaUtils.onLoadMp3(this, 3);
                sendActionData(1);
            }
            ivFs.setImageResource(R.drawable.button_kp);
            isAutoFire = false;

        } else if (view.getId() == R.id.iv_danmu) {//弹幕信息

            // The danmu popup is built once and reused; its send callback allows one message per
            // 30 seconds.
            if (danmuDialog == null) {
                danmuDialog = new ArcDanmuDialog(this, new ArcDanmuDialog.SendDanmuListener() {
                    @Override
                    public void sendDanmu(DanMuBean danMuBean) {
                        long nowTime = System.currentTimeMillis();
                        // For example, after a send at t = 0 ms, a second send at 20,000 ms gives
                        // 20,000 < 30,000, so the user sees a toast and lastDanmuTime stays 0; a
                        // send at 30,000 ms goes through.
                        if (nowTime - lastDanmuTime < 30 * 1000) {
                            showToast("弹幕30秒发送一次");
                            return;
                        }
                        lastDanmuTime = nowTime;
                        WsUtils.getInstance().sendMsg(GsonUtils.getInstance().toJson(new Barrage("barrage", roomID, UserInfoUtil.getUserInfoBean().getUid(), danMuBean.getId())));
                        danmuDialog.dismiss();
                    }
                });
            }
            danmuDialog.showAsDropDown(view);

        } else if (view.getId() == R.id.lin_yy) {//预约
            // Only the idle case (type 1) acts here, and it needs at least ten times the room
            // multiplier in coins: with multiple 5 and gold 40, 50 > 40 shows "余额不足" and no game
            // starts. When type is 2, a tap does nothing.
            if (data == null)
                return;

            //去预约
            if (roomStoreType == 1) {//可玩
                //计算本次游戏需要费用
                if (data.getMultiple() * 10 > gold) {
                    showToast("余额不足");
                    return;
                }
                mPresenter.startGame(roomID);
            }

        } else if (view.getId() == R.id.lin_js) {//结算下机
            exitType = 1;
            finishSure();

        } else if (view.getId() == R.id.lin_exit) {//退出
            exitType = 2;
            finishSure();

        } else if (view.getId() == R.id.view_kf) {//客服
            BusinessUtils.jumpServiceAct(this, UserInfoUtil.getUuid());

        } else if (view.getId() == R.id.lin_setting) {//设置

            // Each settings toggle is applied at once and saved; the audio toggle runs mute or
            // cancelMute in the stream page, which requires webView to exist by then.
            ArcSettingDialog dialog = new ArcSettingDialog(ArcadeGameStartAct.this, new ArcSettingDialog.OnStatusChangeListener() {
                @Override
                public void onCheckChange(boolean flag) {
                    AudioFlag = flag;
                    if (AudioFlag) {
                        webView.loadUrl("javascript:cancelMute()");
                    } else {
                        webView.loadUrl("javascript:mute()");
                    }
                    putData("isAudio", AudioFlag);
                }

                @Override
                public void onDanmuChange(boolean flag) {
                    DanmuFlag = flag;
                    putData("isOpenDanmu", DanmuFlag);
                }

                @Override
                public void onLongClickChange(boolean flag) {
                    LongClickFireFlag = flag;
                    putData("isLongClick", LongClickFireFlag);
                }
            });
            dialog.show();

        } else if (view.getId() == R.id.lin_recharge) {//充值
            ArcRechargeDialog dialog = new ArcRechargeDialog();
            dialog.show(getSupportFragmentManager(), "T");

        } else if (view.getId() == R.id.iv_reload) {//刷新

            // Reload is ignored until room info has arrived, and does nothing if the video view
            // was never built.
            if (data == null)
                return;

            if (webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * Shows the coin picker only when tbxz allows a coin; the picked count is checked against the
     * balance before anything is sent.
     */
    private void initTbDialog() {
        if (tbxz()) {
            arcTBTipDialog = new ArcTBTipDialog(ArcadeGameStartAct.this, new ArcTBTipDialog.StartCoin() {
                @Override
                public void startCoin(int number) {
                    arcTBTipDialog.dismiss();
                    // The cost is multiplier times count: with multiple 2 and number 10, 20 > 15
                    // coins would show "余额不足" and send nothing.
                    if (data.getMultiple() * number > gold) {
                        showToast("余额不足");
                        return;
                    }
                    sendCoinData(number);
                }
            });
            arcTBTipDialog.show();
        }
    }

    /**
     * Returns true for every room except mode 2 with type 2; for that combination it asks the coin
     * machine helper whether it is mid-cycle and, if not, shows the helper's dialog and blocks the
     * coin. It relies on setRoomInfo having created coinMachineUtils for that mode.
     */
    private boolean tbxz() {
        boolean onInsert = true;
        //判断投币类型  如果是捉娃娃 只判断是否游戏中  如果是真钱娃娃 则判断投币机工作状态
        if ((data.getMode() == 2) && (data.getType() == 2)) {
            if (coinMachineUtils.isInCycle()) {
                onInsert = true;
            } else {
                coinMachineUtils.showDialog();
                onInsert = false;
            }
        }
        return onInsert;

    }

    //执行控制指令
    private void sendActionData() {
        // Sends the held direction as a GameControlBean1 command for this seat; unlike the action
        // senders, it does not reset timer.
        WsUtils.getInstance().sendMsg(GsonUtils.getInstance().toJson(new GameControlBean1(UserInfoUtil.getUserInfoBean().getUid(), roomID, new GameControlBean1.DirectionDto(playIndex, direction))));
    }

    /**
     * Same message as the held-direction send, but with the given direction instead of the field,
     * so a tap does not disturb an ongoing hold.
     */
    private void sendDirectionData(int direction) {
        WsUtils.getInstance().sendMsg(GsonUtils.getInstance().toJson(new GameControlBean1(UserInfoUtil.getUserInfoBean().getUid(), roomID, new GameControlBean1.DirectionDto(playIndex, direction))));
    }

    /**
     * Every action command carries a count of 1 and resets the countdown to 90 seconds, so any
     * button press keeps the session alive.
     */
    private void sendActionData(int action) {
        timer = 90;
        WsUtils.getInstance().sendMsg(GsonUtils.getInstance().toJson(new GameControlBean(UserInfoUtil.getUserInfoBean().getUid(), roomID, new GameControlBean.DirectionDto(playIndex, action, 1, 0))));
    }


    /**
     * Same payload and countdown reset as sendActionData, used only by the 15-second auto-fire
     * loop.
     */
    private void sendAutoFireData(int action) {
        timer = 90;
        WsUtils.getInstance().sendMsg(GsonUtils.getInstance().toJson(new GameControlBean(UserInfoUtil.getUserInfoBean().getUid(), roomID, new GameControlBean.DirectionDto(playIndex, action, 1, 0))));
    }

    /**
     * The coin command is action 3 with the chosen count; for rooms with a coin machine helper,
     * the helper is told about the same count.
     */
    private void sendCoinData(int number) {
        timer = 90;
        WsUtils.getInstance().sendMsg(GsonUtils.getInstance().toJson(new GameControlBean(UserInfoUtil.getUserInfoBean().getUid(), roomID, new GameControlBean.DirectionDto(playIndex, 3, number, 0))));
        if (coinMachineUtils != null)//通电投币
            coinMachineUtils.addCoin(number);
    }

    //更新房间状态信息
    public void setRoomInfo(TbjGameRoomInfo data) {
        // The egg button is hidden for mode 1 rooms, which the code treats as claw rooms, and
        // shown for every other mode.
        this.data = data;
        if (data.getMode() == 1)//捉娃娃
            findViewById(R.id.iv_sd).setVisibility(View.GONE);
        else
            findViewById(R.id.iv_sd).setVisibility(View.VISIBLE);

        // Each room update also refreshes the seat avatars, which come back through
        // setGamePositionData.
        mPresenter.getGamePosition(roomID);

        checkRoomState();
        initVideoView();
        // The coin machine helper is made only for mode 2 with type 2 and only once, so repeated
        // room updates reuse it.
        if ((data.getMode() == 2) && (data.getType() == 2) && (coinMachineUtils == null))
            coinMachineUtils = new CoinMachineUtils(this, roomID);

    }

    /**
     * Replaces any running countdown with a new one on a one-second tick; the work runs on the UI
     * thread because it touches views and dialogs.
     */
    private void startTimer() {
        if (CoinTask != null) {
            CoinTask.cancel(true);
            CoinTask = null;
        }
        rlTimer.setVisibility(View.VISIBLE);
        CoinTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // The value is shown and then decremented: with timer at 31, "31" is
                        // displayed, timer becomes 30, and the 30-second warning opens on that
                        // same tick.
                        tvTimer.setText(timer-- + "");
                        // At zero or below, the session ends; the warning dialog then reads the
                        // remaining seconds on each later tick.
                        if (timer <= 0) {
                            stopGameAndShowExitDialog();
                        } else if (timer == 30) {
                            showExitDialogAfter30Seconds();
                        }
                        updateExitDialogMsg();
                    }
                });
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Ends a session whose countdown ran out: it stops any held direction, closes the 30-second
     * warning, shows a settling dialog that the user cannot dismiss by tapping outside, and sends
     * actions 7 then 4.
     */
    private void stopGameAndShowExitDialog() {
        if (directionTask != null) {
            //取消任务并中断正在执行的线程
            directionTask.cancel(true);
            directionTask = null;
            // Running out of time also turns off long-press auto fire for the rest of this
            // process, since the flag is static, though the saved preference is not changed.
            LongClickFireFlag = false;
            ivFs.setImageResource(R.drawable.button_kp);
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        // The settling dialog is created once and reused; the snapshot upload runs only when the
        // dialog is not already showing, so a repeated zero tick does not upload twice.
        if (exitTipDialog == null) {
            exitTipDialog = new ExitDialog(ArcadeGameStartAct.this, "结算中", v -> {
            });
        }

        exitTipDialog.setCanceledOnTouchOutside(false);
        if (!exitTipDialog.isShowing()){
            saveAndUpJsImage();
            exitTipDialog.show();
        }
        // These two sends also reset timer to 90, so the countdown starts over even though the
        // timer area is hidden.
        sendActionData(7);
        sendActionData(4);
        rlTimer.setVisibility(View.GONE);

    }

    /**
     * Opens a modal prompt to add coins before time runs out; one button sends a single coin,
     * which resets the countdown, and the other opens the regular coin picker.
     */
    private void showExitDialogAfter30Seconds() {
        exitDialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
            @Override
            public void onClick() {
                //投币
                sendCoinData(1);
                exitDialog.dismiss();
            }

            @Override
            public void onCannalBtn() {
                exitDialog.dismiss();

                //投币
                initTbDialog();

            }
        }, "提示", "您将于30秒后退出游戏,请投币续时", "投币", "确认");
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
    }

    /**
     * Keeps the warning text in step with the countdown while the prompt is open, for example
     * "您将于12秒后退出游戏,请投币续时".
     */
    private void updateExitDialogMsg() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.setMsgStr("您将于" + timer + "秒后退出游戏,请投币续时");
        }
    }

    /**
     * Chooses one of three layouts from the room's current player id: the current user, nobody
     * (0), or someone else.
     */
    private void checkRoomState() {
        //判断房间状态  房间剩余时间 和 预约人数
        if (data.getGame_uid() == UserInfoUtil.getUserInfoBean().getInfo().getUid()) {//游戏中本人
            linYY.setVisibility(View.GONE);

            rlRocker.setVisibility(View.VISIBLE);
            linControl.setVisibility(View.VISIBLE);
            tvTRoomSetting.setVisibility(View.VISIBLE);
            // The balance line is written only when empty; later updates come from getBlanceInfo.
            if (TextUtils.isEmpty(tvTRoomSetting.getText().toString().trim()))
                tvTRoomSetting.setText("投币：" + data.getMultiple() + "   币余额：" + UserInfoUtil.getUserInfoBean().getInfo().getGold() + "   积分：" + UserInfoUtil.getUserInfoBean().getInfo().getIntegral());
            // The countdown resumes from the server's remaining time instead of 90, so rejoining a
            // running game keeps its true time left.
            timer = data.getTime_left();
            startTimer();
            // Stops the idle watch countdown because the user is now playing.
            wgCloseTask();

        } else if (data.getGame_uid() == 0) { //无人游戏 无人预约
            // The room is free, so the reserve button acts as a start button.
            linYY.setVisibility(View.VISIBLE);
            roomStoreType = 1;

            rlRocker.setVisibility(View.GONE);
            linControl.setVisibility(View.GONE);
            tvTRoomSetting.setVisibility(View.GONE);
            tvRoomState.setText("开始游戏");
            butName = "开始游戏";
            checktReserves();

        } else { //有人游戏 有人预约
            // Someone else is playing, so the reserve button shows the queue length.
            roomStoreType = 2;
            rlRocker.setVisibility(View.GONE);
            linControl.setVisibility(View.GONE);
            tvTRoomSetting.setVisibility(View.GONE);
            tvRoomState.setText("预约游戏");
            linYY.setVisibility(View.VISIBLE);
            tvYy.setText("当前排队人数:" + data.getReserves());
            checktReserves();
        }

    }


    /**
     * Refreshes the balance and points line on each coin event; a gold value that is not a number
     * is shown and stored as 0. It reads data, so it expects room info to have arrived.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void getBlanceInfo(TbjCoinEvent tbjCoinEvent) {
        try {
            gold = Integer.parseInt(tbjCoinEvent.getGold());
        } catch (Exception e) {
            gold = 0;
        }
        tvTRoomSetting.setText("投币：" + data.getMultiple() + "   币余额：" + gold + "   积分：" + tbjCoinEvent.getIntegral_total());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through finishSure and does not reach super, so the current
        // player must confirm settling before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishSure();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves at once for spectators; for the current player it asks for confirmation and, when
     * confirmed, stops the loops, sends actions 7 and 4, shows the settling dialog and uploads the
     * snapshot. The player leaves later, after the room update reports the game ended.
     */
    private void finishSure() {
        if (data == null)
            return;

        // The current player is found by comparing the play user's uid with the logged-in uid; a
        // room with no play user counts as not playing.
        if ((data.getPlayUser() != null) && data.getPlayUser().getUid() == UserInfoUtil.getUserInfoBean().getUid()) {
            dialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
                @Override
                public void onClick() {

                    // Long-press firing is turned off and auto mode cleared only if a
                    // held-direction loop was running at the moment of confirmation.
                    if (directionTask != null) {
                        directionTask.cancel(true);
                        directionTask = null;
                        LongClickFireFlag = false;
                        isAutoFire = false;

                        ivFs.setImageResource(R.drawable.button_kp);
                    }
                    if (CoinTask != null) {
                        CoinTask.cancel(true);
                        CoinTask = null;
                    }

                    exitTipDialog = new ExitDialog(ArcadeGameStartAct.this, "结算中", v -> {
                    });
                    if (CoinTask != null) {
                        CoinTask.cancel(true);
                        CoinTask = null;
                    }
                    rlTimer.setVisibility(View.GONE);
                    // The settling sends also reset timer to 90, but CoinTask was cancelled just
                    // above, so no further ticks follow.
                    sendActionData(7);
                    sendActionData(4);
                    exitTipDialog.setCanceledOnTouchOutside(false);
                    exitTipDialog.show();

                    saveAndUpJsImage();

                }

                @Override
                public void onCannalBtn() {

                }
            }, "提示", "确定要结算下机吗?", "继续游戏", "结算");

            // A new dialog is built on each call, so this check is always true and the dialog is
            // shown every time.
            if (!dialog.isShowing())
                dialog.show();
        } else
            finish();

    }

    //将Bitmap转换成String
    private static String getBitmapString(Bitmap bitmap) {// 要返回的字符串
        // Returns null when the bitmap is null or compression throws; otherwise the PNG bytes are
        // returned as Base64 text with line breaks, since the DEFAULT flag adds them.
        String reslut = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();// 创建一个字节数组输出流,流的大小为32个字节
                // For the PNG format the quality argument has no effect, since PNG compression is
                // lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, baos);// 把bitmap以PNG格式压缩到输出流里
                baos.flush();// 刷新此输出流并强制写出所有缓冲的输出字节
                baos.close();// 关闭此输出流并释放与此流有关的所有系统资源
                byte[] bitmapBytes = baos.toByteArray();// 取出输出流中的全部字节
                reslut = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);// 用Base64算法进行转码,返回字符串
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream was already closed on the success path; closing it again here is
            // harmless, and this block also covers the path where compression threw.
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return reslut;

    }


    //截取视频画面并上传结算图片
    private void saveAndUpJsImage() {
        // The snapshot buffer matches the display size in pixels, for example 2340 x 1080 at four
        // bytes per pixel; it is allocated before the webView null check, so it is created even
        // when no snapshot follows.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Log.i("TAG", "--------------------------1");
        if (webView == null)
            return;
        if (bitmap == null)
        {
            Log.i("TAG", "!!!!!!!!!!!!!!!!!!!!!!!!!!2");
        }
        if (webView.getX5WebViewExtension() == null){
            Log.i("TAG", "!!!!!!!!!!!!!!!!!!!!!!!!!!6");
        }
        try {
            // The snapshot is taken asynchronously; the runnable runs once the visible stream
            // frame has been drawn into the bitmap. Any exception, including a missing extension,
            // is caught and only logged.
            webView.getX5WebViewExtension().snapshotVisible(bitmap, false, false, false, false, 1, 1, new Runnable() {
                @Override
                public void run() {
                    Log.i("TAG", "--------------------------2");

                    // The upload sends the room, the seat index and the image as a PNG data URI;
                    // success and failure are both only logged or ignored, so settling does not
                    // wait on this call.
                    String base64 = getBitmapString(bitmap);
                    Map<String, Object> map = new HashMap<>();
                    map.put("room_id", roomID);
                    map.put("position", playIndex);
                    map.put("settlement_img", "data:image/png;base64," + base64);
                    Log.i("TAG", "--------------------------3");
                    RetrofitUtils.getInstance().upSnapshotPhoto(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CustomObserver<Data>() {
                                @Override
                                protected void onDefeated(String errorMessage) {
                                }

                                @Override
                                protected void onCustomNext(Data data) {
                                    Log.i("TAG", "--------------------------4");
                                }
                            });

                }
            });
        }catch (Exception e)
        {
            Log.i("TAG", e.toString());
        }
    }

    //查询预约信息
    private void checktReserves() {
        // Free with an empty queue: show the start label and hide the queue count.
        if ((data.getReserves() == 0) && (data.getGame_uid() == 0)) {//无人预约 无人游戏
            linYY.setVisibility(View.VISIBLE);
            tvRoomState.setText("开始游戏");
            butName = "开始游戏";
            tvYy.setVisibility(View.GONE);
        } else if ((data.getReserve() != null) && (data.getReserve().getUid() == UserInfoUtil.getUserInfoBean().getUid())) {
            // The user holds the current reservation, so the button offers to cancel it.
            tvRoomState.setText("取消预约");
            linYY.setBackgroundResource(com.android.commonui.R.mipmap.icon_cannel_storm);
        } else {
            // Anyone else sees the locked "in play" state.
            tvRoomState.setText("热玩中");
            butName = "热玩中";
            linYY.setBackgroundResource(R.mipmap.icon_lock);
        }
    }

    private void initVideoView() {
        // The stream view is configured and loaded only on the first room update; later updates
        // keep the page that is already loaded.
        if (webView != null)
            return;
        webView = findViewById(R.id.video_view);

        //WebView加载web资源
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Links are loaded inside the same view; returning false also lets the view
                // continue its own load of the URL.
                webView.loadUrl(s);
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // On API 21 and above, every resource the page asks for is granted without
                // prompting the user.
                super.onPermissionRequest(request);
                Log.e("VideoChat", "onPermissionRequest");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    request.grant(request.getResources());
                }
            }

            @Override
            public void onProgressChanged(WebView webView, final int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (newProgress == 100) {
                    // When the page finishes loading, replay is called first; the sound state is
                    // applied after that.
                    webView.loadUrl("javascript:replay()");

                    //从SharedPreferences中读取存的值，
                    // 完成更改了是否静音的交互。
                    if (AudioFlag) {
                        //开启声音，延迟2秒后调用
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Unmuting waits two seconds on a background thread, then runs on
                                // the UI thread, since web view calls must be made from there.
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl("javascript:cancelMute()");
                                    }
                                });
                            }
                        }).start();

                    } else {
                        //静音
                        webView.loadUrl("javascript:mute()");
                    }
                }
            }
        });
        // Third-party cookies and autoplay without a user gesture are needed for the embedded
        // stream to play on its own.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // Caching is off, so each load fetches the stream page afresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        //禁止缩放
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        // The URL comes from the room data that triggered this first build.
        webView.loadUrl(data.getLive_url());
        // The view is disabled, and every touch is consumed, so the stream page never receives
        // taps or scrolls.
        webView.setEnabled(false);
        webView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Cancels all four static loops so none keeps sending commands or touching views after the
        // screen is gone.
        super.onDestroy();
        if (directionTask != null) {
            directionTask.cancel(true);
            directionTask = null;
        }

        if (subscribeTask != null) {
            subscribeTask.cancel(true);
            subscribeTask = null;
        }

        if (autoFireTask != null) {
            autoFireTask.cancel(true);
            autoFireTask = null;
        }

        if (CoinTask != null) {
            CoinTask.cancel(true);
            CoinTask = null;
        }

        // The web view is detached from its parent before it is destroyed, and the field is nulled
        // so no later callback uses it.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (coinMachineUtils != null)
            coinMachineUtils.close();

        wgCloseTask();
        // The presenter reports leaving the room, and user info is reloaded so other screens see
        // the balance after play.
        mPresenter.leaveRoom(roomID);

        UserInfoUtil.getUserInfo();//更新用户信息
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    //游戏开始-查询当前是否可以游戏

    public void startGame() {
        //调用投币机
        mPresenter.getRoomInfo(roomID);
        // Asks for fresh room info, sends action 7, puts in one coin (which also resets the
        // countdown) and stops the idle watch timer.
        sendActionData(7);
        sendCoinData(1);

        wgCloseTask();

    }

    //预约成功 进行资格判断
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReserveChange(TbjReserveBean tbjReserveBean) {
        // A count of zero means the queue is empty, so the room becomes startable and room info is
        // reloaded.
        if (tbjReserveBean.getCount() == 0) {//结束游戏轮到自己
            //开始游戏了
            roomStoreType = 1;
            mPresenter.getRoomInfo(roomID);
        } else if ((tbjReserveBean.getUid() == UserInfoUtil.getUserInfoBean().getInfo().getUid()) && (tbjReserveBean.getPosition() == playIndex)) {//轮到你玩了
            //再次收到时 先关闭上一次的弹窗和超时任务
            if (subscribeTask != null)
                subscribeTask.cancel(true);
            // If the same turn notice arrives again, the old prompt and its timeout are removed
            // first, so only one prompt and one timer exist.
            if (reserveDialog != null)
                reserveDialog.dismiss();
            // When the user's turn comes for this seat, a prompt offers to start, and a 10-second
            // timeout cancels the reservation if the prompt is not answered.
            reserveDialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
                @Override
                public void onClick() {
                    //开始游戏
                    mPresenter.startGame(roomID);
                    reserveDialog.dismiss();
                    // The timeout is stopped here so it cannot cancel the reservation after the
                    // game has started.
                    subscribeTask.cancel(true);
                    subscribeTask = null;
                }

                @Override
                public void onCannalBtn() {

                }
            }, "提示", "轮到你玩了", "取消", "开始游戏");
            // The timeout is scheduled with a 10-second first delay, and its first run cancels the
            // future itself, so it fires only once.
            reserveDialog.show();
            //10秒内未开始游戏则取消预约
            subscribeTask = WsUtils.getScheduledExecutor().scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // The timeout runs on the executor thread, where it closes the prompt and asks
                    // the presenter to cancel the reservation.
                    if (reserveDialog.isShowing())
                        reserveDialog.dismiss();
                    mPresenter.cancel(roomID);
                    subscribeTask.cancel(true);
                    subscribeTask = null;

                }
            }, 10000, 10000, TimeUnit.MILLISECONDS);

        }
    }


    //收到弹幕信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBarrage(BarrageEvent barrageEvent) {
        // Incoming danmu is dropped when turned off in settings; text takes priority over an
        // image, and an event with neither is ignored.
        if (!DanmuFlag)
            return;
        if (!TextUtils.isEmpty(barrageEvent.getContent()))
            showDanmu(barrageEvent, 2);
        else if (!TextUtils.isEmpty(barrageEvent.getImgage()))
            showDanmu(barrageEvent, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBarrage(FailMsgEvent failMsgEvent) {
        // Socket failures are logged; only the "用户离线" message opens the restart prompt, and every
        // other message is shown as a toast.
        Log.e("ArcadeGameStartAct", "getBarrage: " + failMsgEvent.getMsg());
        if (failMsgEvent.getMsg().equals("用户离线")) {
            editAppDialog = new GameCommDialog(this, new GameCommDialog.DialogOnClick() {
                @Override
                public void onClick() {//退出App
                    editAppDialog.dismiss();
                    editAppDialog = null;
                    ActivityManager.exitOtherAcivity();
                    finish();

                    // Confirming closes the other activities and this one, then ends the app's
                    // process so it restarts on next launch.
                    Process.killProcess(Process.myPid());

                }

                @Override
                public void onCannalBtn() {//关闭弹窗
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

    //结束游戏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upRoomInfo(UpRoomInfoEvent upRoomInfoEvent) {
        //获取房间位置  判断人员位置
        mPresenter.getGamePosition(roomID);

        // Seats refresh on every room update; the cleanup below runs only when the update says the
        // game ended ("0") for the logged-in user.
        if ((upRoomInfoEvent.getIs_game().equals("0")) && upRoomInfoEvent.getPlay_uid().equals(UserInfoUtil.getUserInfoBean().getInfo().getUid() + "")) {
            if (coinMachineUtils != null) {
                coinMachineUtils.close();
                coinMachineUtils = null;
            }
            if (autoFireTask != null) {//下机后停止自动开炮
                autoFireTask.cancel(true);
                autoFireTask = null;
            }
            // cancelTimer also reloads room info, so checkRoomState switches the layout back to
            // its idle or queued state.
            cancelTimer();
            // The idle watch timer starts again, so a user who stays idle after settling is
            // returned to the lobby.
            wgTimerTask();
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            if ((exitTipDialog != null) && (exitTipDialog.isShowing()))
                exitTipDialog.dismiss();
        }
    }

    /**
     * Stops the play countdown and asks the presenter for fresh room info, which comes back
     * through setRoomInfo.
     */
    private void cancelTimer() {

        mPresenter.getRoomInfo(roomID);

        if (CoinTask != null) {
            CoinTask.cancel(true);
            CoinTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAutonymErrorInfo(AutonymErrorBus autonymErrorBus) {
        // Each identity-check error opens a new dialog; nothing checks for one already showing.
        AutonymJJDialog dialog = new AutonymJJDialog(ArcadeGameStartAct.this, true);
        dialog.show();
    }


    /**
     * 弹幕
     */
    private void showDanmu(BarrageEvent barrageEvent, int type) {

        // Each danmu item is its own view, started just past the right edge and animated across
        // the screen.
        DanmuView danmuView = new DanmuView(this);
        int dWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        danmuView.setX(dWidth);
        // Image items (type 1) sit 100 px below the vertical center and text items (type 2) 200 px
        // above it: on a 1080 px tall display that gives y = 640 and y = 340.
        int y = type == 1 ? 100 : -200;
        danmuView.setY(getWindow().getWindowManager().getDefaultDisplay().getHeight() / 2 + y);
        rlBack.addView(danmuView);
        danmuView.startObjectAnimator(this, barrageEvent, dWidth, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view removes itself when its animation ends, so finished items do not pile
                // up in the layout.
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

    /**
     * Called by the presenter with the room's seat list; the avatars are redrawn on each room
     * update.
     */
    public void setGamePositionData(GamePositionBean data) {
        initLinSeat(data.getPosition());
    }


    private void initLinSeat(List<GamePositionBean.PositionBean> position) {
        // The seats are the children of the first child of lin_seat; the layout must have at least
        // as many seat slots as the list has entries.
        LinearLayout linSeat = findViewById(R.id.lin_seat);
        LinearLayout linout = (LinearLayout) linSeat.getChildAt(0);

        for (int i = 0; i < position.size(); i++) {
            LinearLayout lin_i = (LinearLayout) linout.getChildAt(i);

            ImageView imageView = (ImageView) lin_i.getChildAt(0);
            // A null entry is an empty seat and shows the chair icon; otherwise the player's
            // avatar is drawn as a circle.
            if (position.get(i) != null)//有人了显示 头像
                GlideUtils.getInstance().showImageCir(this, imageView, position.get(i).getAvatar());
            else//没有人 显示椅子
                imageView.setImageResource(R.mipmap.icon_seat_null);

            View textView = lin_i.getChildAt(1);
            // Each seat's label background is set to about half alpha (125 of 255), matching the
            // other overlays.
            textView.getBackground().setAlpha(125);
        }

    }


    //执行定时返回大厅 关闭游戏
    private void wgTimerTask() {
        // The first call creates the watch helper and its callbacks; later calls only reset its
        // countdown to 60 seconds. The callbacks may come from another thread, so they post to the
        // UI thread.
        if (watchTimerTaskUtils == null)
            watchTimerTaskUtils = new WatchTimerTaskUtils(ArcadeGameStartAct.this, new WatchTimerTaskUtils.WatchListance() {

                @Override
                public void getWgTimer(int num) {

                    runOnUiThread(() -> {
                        if (tvRoomState != null)
                            tvRoomState.setText(butName + "(" + num + "秒)");
                    });
                }

                @Override
                public void Close() {
                    runOnUiThread(() -> {
                        // When the idle time ends, the activity finishes, which leaves the room
                        // through onDestroy.
                        finish();
                    });

                }
            });
        else
            watchTimerTaskUtils.setWgTimer(60);


    }

    /**
     * Stops the helper's countdown and drops it, so the next wgTimerTask builds a fresh one
     * instead of resetting a stopped one.
     */
    private void wgCloseTask() {
        if (watchTimerTaskUtils != null)
            watchTimerTaskUtils.WatchCloseTask();
        watchTimerTaskUtils = null;
    }

}
