/*
 * Common base for activities: onCreate sets the subclass layout, binds views, registers with
 * EventBus and ActivityManager, then calls the subclass hooks in a fixed order, and onDestroy
 * undoes the registrations. It also provides a reusable loading dialog, status bar setup, and
 * SharedPreferences helpers that all use one private file named by appName. Because the activity
 * is registered on the default EventBus, a String posted there reaches each @Subscribe method here
 * that takes a String, such as setAppName, setActivityTag and showToast.
 */
package com.android.commonui.baseui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.common_utils.XToastUtils;
import com.android.commonui.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.wang.avi.AVLoadingIndicatorView;
import com.xuexiang.xui.utils.StatusBarUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseActivitySimple extends AppCompatActivity {
    /**
     * Static, so crash reporting is set up once per process by the first activity created, not
     * once per activity.
     */
    private static boolean BUGLY_INIT_FLAG = false;
    public String TAG;
    public List<Disposable> disposableList;
    public AlertDialog alertDialog;
    /**
     * Default preferences file name; setAppName changes which file later reads and writes use.
     */
    private String appName = "base_ui";
    /**
     * Read in setStatusBarColor(boolean); stays empty unless setActivityTag sets it.
     */
    private String curActivity = "";
    /**
     * Default true: status bar setup calls StatusBarUtil.setRootView, and isSetFitsSystemWindows
     * reports true.
     */
    private boolean isPadding = true;
    private AVLoadingIndicatorView aviloading;
    public boolean isSclback = true;
    Context context;
    Unbinder bind;

    public boolean isPadding() {
        return isPadding;
    }

    public void setPadding(boolean padding) {
        isPadding = padding;
    }

    protected abstract void initPresenter();

    protected abstract int setContentView();

    @Subscribe
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isBlackStatusBar() {
        return true;
    }

    @Subscribe
    public void setActivityTag(String activityTag) {
        this.curActivity = activityTag;
    }

    public boolean isSetFitsSystemWindows() {
        return isPadding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because ButterKnife.bind and the lookup of R.id.back below
        // both search this activity's views.
        setContentView(setContentView());
        if (!BUGLY_INIT_FLAG) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            BUGLY_INIT_FLAG = true;
        }
        // EventBus throws for a class with no @Subscribe methods; this base declares several, so
        // subclasses without their own still register.
        EventBus.getDefault().register(this);
        TAG = getClass().getName();
        bind = ButterKnife.bind(this);
        ActivityManager.addActivity(this);
        context = this;
        // Any layout holding a view with id back gets a click handler that finishes the activity;
        // other layouts are left alone.
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(click -> finish());
        }
        // Hook order is presenter, then views and loading dialog, then status bar, then data, so
        // initView and initData run with mPresenter already set.
        initPresenter();
        initView();
        setStatusBarColor(false);
        initData();
        initSavedInstanceStateView(savedInstanceState);
    }


    @Subscribe
    public void initSavedInstanceStateView(@Nullable Bundle savedInstanceState) {
    }

    @Subscribe
    public void setStatusBarColor(boolean is) {
        // With curActivity "ShopDetailActivity" the custom utility runs and is ignored; otherwise
        // true makes the bar translucent through setStatusBarColor(Activity), and false, the
        // onCreate case, makes it transparent with the light status bar style when
        // isBlackStatusBar() returns true.
        if ("ShopDetailActivity".equals(curActivity)) {
            CustomStatusBarUtil.with(this).init();
        } else if (is) {
            setStatusBarColor(this);
        } else {
            StatusBarCompat.translucentStatusBar(this, true);
            if (isBlackStatusBar()) {
                StatusBarCompat.changeToLightStatusBar(this);
            } else {
                StatusBarCompat.cancelLightStatusBar(this);
            }
            // setPadding(false) must be called before onCreate reaches this step to skip the root
            // view adjustment.
            if (isPadding) {
                StatusBarUtil.setRootView(this, true);
            }
        }

    }

    public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // Only the first child of the content frame, the root of the layout from setContentView,
        // is changed; nothing happens if there is none.
        ViewGroup parent = activity.findViewById(android.R.id.content);
        View childView = parent.getChildAt(0);
        if (childView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            childView.setFitsSystemWindows(fitSystemWindows);//如果为true，表示window将为这个view留出空间
        }
    }

    //表现在界面上的效果为，假设屏幕顶端有一条黑色的标题栏，如果 fitsSystemWindows==false 则标题栏的背景覆盖了状态栏；
    //如果 fitsSystemWindows==true，则状态栏为单独的一条。

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's registrations so the destroyed activity is no longer listed in
        // ActivityManager or reachable from EventBus.
        super.onDestroy();
        ActivityManager.removeActivity(this);
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Subscribe
    public void showToast(String content) {
        XToastUtils.toast(content);
    }

    @Subscribe
    public void showLongToast(String content) {
        // Uses the stored context, set to this activity in onCreate before any hook runs.
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    public void initView() {
        // Built once per activity and reused by showLoadingDialog and dismissDialog; a subclass
        // overriding initView must call super or those two meet a null alertDialog.
        alertDialog = new AlertDialog.Builder(this, R.style.NobackDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.base_activity, null);
        this.aviloading = view.findViewById(R.id.avi);
        alertDialog.setView(view);
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim leaves the screen behind the spinner undarkened, and the transparent background
        // shows only the inflated layout.
        params.dimAmount = 0;
        window.setAttributes(params);
    }

    public void initData() {
        context = this;
    }

    /**
     * 设置当前Activity的状态栏为半透明
     *
     * @param activity 未使用，始终作用于当前Activity
     */
    @Subscribe
    public void setStatusBarColor(final Activity activity) {
        StatusBarUtils.translucent(this);
    }

    public List<Disposable> getDisposableList() {
        // Created on first call, so callers never get null.
        if (disposableList == null) {
            disposableList = new ArrayList<>();
        }
        return disposableList;
    }

    public SharedPreferences getSharedPreferences() {
        // Example: with appName left at "base_ui", every putData and getData call uses the private
        // file "base_ui".
        return getSharedPreferences(appName, Context.MODE_PRIVATE);
    }

    // 关闭键盘事件
    protected void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void startLogin() {

    }

    public void startrepeatLogin() {

    }

    /**
     * 存放信息到sp
     *
     * @param key   key
     * @param value value
     */
    public void putData(String key, boolean value) {

        SharedPreferences shared = getSharedPreferences();
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public void putData(String key, String value) {
        SharedPreferences shared = getSharedPreferences();
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取sp中存储的信息
     *
     * @param key key
     * @return 长期保存的value，没找到返回false
     */
    @Subscribe
    public boolean getData(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    /**
     * 获取sp中存储的信息
     *
     * @param key      key
     * @param defvalue
     * @return 长期保存的value，没找到返回defvalue
     */
    public boolean getData(String key, boolean defvalue) {
        SharedPreferences shared = getSharedPreferences();
        return shared.getBoolean(key, defvalue);
    }

    @Subscribe
    public String getStringData(String key) {
        // An absent key returns null, so callers must check the result.
        return getSharedPreferences().getString(key, null);
    }

    /**
     * 展示一个DIALOG
     *
     * @param title
     * @param message
     * @param okText
     * @param okListener
     * @param cancelText
     * @param cancelListener
     * @param cancelAble
     */
    public void showDialog(int title, int message, int okText, DialogInterface.OnClickListener okListener
            , int cancelText, DialogInterface.OnClickListener cancelListener, boolean cancelAble) {
        // Every text is a string resource id; cancelAble false stops back presses and outside taps
        // from closing the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener)
                .setCancelable(cancelAble).show();
    }

    public void showLoadingDialog() {
        alertDialog.show();
    }

    public void dismissDialog() {
        alertDialog.dismiss();
    }

    public void setTextViewTypeFace(int id, String str) {//R.id.text   text.ttf
        // Looks under the font folder of assets: str "text.ttf" loads font/text.ttf. The view
        // found by id must be a TextView.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "font/" + str);
        TextView textView = findViewById(id);
        textView.setTypeface(typeFace);
    }

    public void setTextViewTypeFace(TextView tv, String str) {//R.id.text   text.ttf
        // Unlike the id overload, str is the full asset path, with no font/ prefix added.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "" + str);
        tv.setTypeface(typeFace);
    }
}
