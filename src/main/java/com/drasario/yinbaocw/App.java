/*
 * Serves as the Application subclass: it stores itself in the static field app and starts the
 * app's libraries in onCreate. These cover the UI toolkit, activity tracking, crash reporting,
 * WxUtil, customer-service chat, push and the X5 web core. Most of these calls only configure or
 * start work. The chat and X5 results arrive later through callbacks, which here only log or do
 * nothing. The keyboard helpers at the end are instance methods that any screen can reach through
 * app.
 */
package com.drasario.yinbaocw;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.android.commonui.UiApp;
import com.android.commonui.baseui.ActivityManager;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQAgent;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientOnlineCallback;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.jaldador.netword.wxutils.WxUtil;
import com.xuexiang.xui.XUI;

import java.util.List;

public class App extends MultiDexApplication {
    private static final String TAG = "MyApplication";
    /**
     * This field is null until onCreate assigns it, so code that runs before Application.onCreate
     * cannot read it.
     */
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // It is assigned first so the callbacks and helpers below, which read app, see it set.
        app = this;
        XUI.init(this);
        MultiDex.install(this);
        // ActivityManager receives the application before any activity starts, so exitOtherAcivity
        // can later find the open activities.
        ActivityManager.setApplication(app);
        initBugly();
        WxUtil.initUtils(app);
        // On init success the client is marked online, and both outcomes of that second call are
        // ignored; an init failure is only logged with its code and message.
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                MQManager mqManager = MQManager.getInstance(app);
                mqManager.setCurrentClientOnline(new OnClientOnlineCallback() {
                    @Override
                    public void onSuccess(MQAgent mqAgent, String s, List<MQMessage> list) {

                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                Log.i("TAG----", code + "--" + message);
            }
        });

        UiApp.onCreate(this);
        //极光推送开关
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        //x5内核
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setCoreMinVersion(45912);
        // This listener only logs download progress, completion and install results, and has no
        // effect on startup.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.i(TAG, "onDownloadFinish -->下载X5内核完成: " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.i(TAG, "onInstallFinished -->安装X5内核进度: " + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.i(TAG, "Core Downloading -->下载X5内核进度: " + i);
            }
        });

        // onViewInitFinished reports whether the X5 core or the system WebView will back web
        // views, and logs that flag along with the SDK's load diagnostics.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i(TAG, "onViewInitFinished --> 是否使用X5内核: " + isX5);
                String x5CoreLoadHelp = QbSdk.getX5CoreLoadHelp(app);
                Log.i(TAG, "◡ ヽ(`Д´)ﾉ ┻━┻  " + x5CoreLoadHelp);
            }

            @Override
            public void onCoreInitFinished() {
                // 内核初始化成功回调
                Log.d(TAG, " x5 内核加载成功 ");
                // The core version is read from App.app, which was set at the start of onCreate.
                Log.d(TAG, " x5 内核版本号:" + QbSdk.getTbsVersion(App.app));
            }
        };

        // x5内核初始化接口
        QbSdk.initX5Environment(this, cb);

    }

    private void initBugly() {
        // The third argument, false, turns off the crash SDK's debug mode.
        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    /**
     * 隐藏或显示软键盘
     */
    public void hideShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so this shows the keyboard if it is hidden and
        // hides it if it is shown; isActive skips the toggle when no view is taking input.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard(Activity activity) {
        // Hiding needs a window token, and here it comes from the focused view; with no focused
        // view the method does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideSoftKeyboard(Context context, List<View> viewList) {
        // A null list returns early, and an empty list runs the loop zero times.
        if (viewList == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        for (View v : viewList) {
            // There is one call per view, using each view's own window token.
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
