/*
 * Fills the fragment, icon and title lists in tab order in initView, then opens a transaction.
 * setClickAndInitView then builds the tab bar, adds or restores each fragment, shows the first one
 * and commits. Tab clicks and JumpRechargeBus events both go through changeFragment.
 * changeFragment opens a new transaction, shows one fragment, hides the rest and recolours the bar
 * through selectTab. A client-id event is handed to the presenter, and the back key needs two
 * presses within two seconds to exit.
 */
package com.drasario.yinbaocw;

import android.graphics.Color;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.android.common_utils.BusinessUtils;
import com.android.common_utils.socket.event.BindClientEvent;
import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.baseui.BaseActivity;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.event.JumpRechargeBus;
import com.drasario.yinbaocw.presenter.MainPresenter;
import com.drasario.yinbaocw.ui.fragment.HomeFragment;
import com.drasario.yinbaocw.ui.fragment.PHFragment;
import com.drasario.yinbaocw.ui.fragment.PersonFragment;
import com.drasario.yinbaocw.ui.fragment.RechargeFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts four tab fragments in one container. All are added once (a recreated activity takes the
 * ones the fragment manager restored) and switched with show/hide, so each keeps its state.
 */
public class MainActivity extends BaseActivity<MainPresenter> {

    /**
     * Index i means tab i: the same index picks the fragment, the title, both icon lists and the
     * child of linTab, so these lists must keep the same order.
     */
    ArrayList<Fragment> baseFragments = new ArrayList<>();
    @BindView(R.id.lin_tab)
    LinearLayout linTab;
    /**
     * The length of this array sets how many children of linTab are treated as tabs. Each of those
     * children must be a LinearLayout with an icon first and a label second.
     */
    String title[] = {"首页", "排行", "充值", "我的"};
    ArrayList<Integer> selectIcons = new ArrayList<>();
    ArrayList<Integer> unSelectIcons = new ArrayList<>();
    ArrayList<LinearLayout> linearLayouts = new ArrayList<>();
    /**
     * This holds the time of the last back press that showed the hint. It starts at 0, so the
     * first press always shows the hint.
     */
    private long mExitTime;
    /**
     * initView opens this transaction and setClickAndInitView fills and commits it; changeFragment
     * replaces it each time, because a committed transaction cannot be reused.
     */
    private FragmentTransaction transaction;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;

    @Override
    protected void initPresenter() {
        mPresenter = new MainPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();
        setPadding(false);
        UserInfoUtil.getUserInfo();
        BusinessUtils.conversationWrapper(this);
        baseFragments.add(new HomeFragment());
        baseFragments.add(new PHFragment());
        baseFragments.add(new RechargeFragment());
        baseFragments.add(new PersonFragment());
        selectIcons.add(R.mipmap.icon_1);
        selectIcons.add(R.mipmap.icon_2);
        selectIcons.add(R.mipmap.icon_3);
        selectIcons.add(R.mipmap.icon_4);
        unSelectIcons.add(R.mipmap.icon_1_n);
        unSelectIcons.add(R.mipmap.icon_2_n);
        unSelectIcons.add(R.mipmap.icon_3_n);
        unSelectIcons.add(R.mipmap.icon_4_n);
        // 开启一个Fragment事务
        transaction = getSupportFragmentManager().beginTransaction();
        // This must run after the lists are filled and the transaction is opened, because it reads
        // all of them and commits the transaction.
        setClickAndInitView();
    }


    /**
     * 设置点击事件及默认选项
     */
    public void setClickAndInitView() {
        for (int i = 0; i < title.length; i++) {
            LinearLayout linearLayout = (LinearLayout) linTab.getChildAt(i);
            linearLayouts.add(linearLayout);
            ImageView imageView = (ImageView) linearLayout.getChildAt(0);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            // Every label starts grey, including tab 0, whose selected icon alone marks it until
            // selectTab runs.
            textView.setTextColor(Color.parseColor("#FF999999"));
            textView.setText(title[i]);
            if (i == 0) {
                imageView.setImageResource(selectIcons.get(i));
            } else {
                imageView.setImageResource(unSelectIcons.get(i));
            }
            // 将fragment加入事务中
            // A recreated activity finds the fragments restored under their tags: those are kept.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("Main" + i);
            if (restored != null) {
                // The restored instance replaces the new one in the list, so later show/hide calls
                // act on the fragment the manager actually holds; the newly built one is never
                // added.
                baseFragments.set(i, restored);
            } else {
                // The tag is Main plus the index, for example Main2 for the recharge tab, and it
                // is what the lookup above finds after recreation.
                transaction.add(R.id.home_activity_frag_container, baseFragments.get(i), "Main" + i);
            }
            if (i == 0) {
                transaction.show(baseFragments.get(i));
            } else {
                transaction.hide(baseFragments.get(i));
            }
            // This copy is effectively final, so each click lambda keeps its own index.
            int finalI = i;
            linearLayout.setOnClickListener(click -> {
                changeFragment(finalI);
            });
        }
        // 提交事务
        transaction.commit();
    }


    private void changeFragment(int index) {
        transaction = getSupportFragmentManager().beginTransaction();
        // 显示选中的Fragment，隐藏其余
        for (int i = 0; i < baseFragments.size(); i++) {
            if (i == index) {
                transaction.show(baseFragments.get(i));
            } else {
                transaction.hide(baseFragments.get(i));
            }
        }
        // Icons and colours change at once, while the fragment swap takes effect only when the
        // commit below is executed.
        selectTab(index);
        // 提交事务
        transaction.commit();
    }

    /**
     * tab选中
     *
     * @param index
     */
    public void selectTab(int index) {
        for (int i = 0; i < linearLayouts.size(); i++) {
            LinearLayout linearLayout = linearLayouts.get(i);
            ImageView imageView = (ImageView) linearLayout.getChildAt(0);
            TextView tvTab = (TextView) linearLayout.getChildAt(1);
            if (index == i) {
                // Only the selected tab gets the accent colour; every other tab is reset to grey,
                // so the tabs never show two selected at once.
                tvTab.setTextColor(Color.parseColor("#FF5F64FF"));
                imageView.setImageResource(selectIcons.get(i));
            } else {
                tvTab.setTextColor(Color.parseColor("#FF999999"));
                imageView.setImageResource(unSelectIcons.get(i));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindClientId(BindClientEvent event) {
        // The subscription asks for the main thread, so the presenter is called on the main
        // thread.
        mPresenter.onBindClientId(event.getClientid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpRechargeFragment(JumpRechargeBus event) {
        // Index 2 is the recharge tab in both baseFragments and title, so this switches both the
        // fragment and the tab highlight.
        changeFragment(2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts, so key repeat cannot pass the two-second
        // check; the key is consumed either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void exit() {
        // For example, presses 1500 ms apart make the second one exit, while presses 2500 ms apart
        // show the hint again and move the mark to the later press.
        if ((System.currentTimeMillis()) - mExitTime > 2000) {
            Toast.makeText(this, "再按一次退出APP", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityManager.exitOtherAcivity();
            finish();
            // The other activities and this one are finished first, and then the process is killed
            // outright instead of being left cached.
            Process.killProcess(Process.myPid());
        }
    }

}
