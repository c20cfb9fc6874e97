/*
 * Shows the user's VIP level, nickname and upgrade hint, together with a list of VIP welfare
 * tasks. The header comes from cached UserInfoUtil data in initView. The task list is requested by
 * the presenter in initData and delivered to setVipTaskList. A tap on a task's tv_status view
 * claims its reward only when the task is unclaimed and available. getNewUserInfo refreshes the
 * nickname and is both called directly and exposed as an EventBus subscriber.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.utils.TimeClickUtils;
import com.android.commonui.weight.GlideUtils;
import com.android.commonui.weight.Title;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jaldador.netword.bean.UserVipLevelBean;
import com.jaldador.netword.bean.VipTaskBean;
import com.jaldador.netword.eventbus.GetNewUserInfoBus;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.VipTaskPresenter;
import com.drasario.yinbaocw.ui.activit.person.adapter.VipTaskAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipTaskAct extends BaseActivity<VipTaskPresenter> {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.tv_vip)
    TextView tvVipLevel;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;
    @BindView(R.id.ry_data)
    RecyclerView ryData;
    /**
     * Created in initView, which must run before setVipTaskList uses it.
     */
    VipTaskAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new VipTaskPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_vip_task;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("福利任务");
        // The avatar view has no bound field, so it is looked up by id directly.
        GlideUtils.getInstance().showImageCir(this, findViewById(R.id.iv_avatar), UserInfoUtil.getUserInfoBean().getAvatar());
        tvVipLevel.setText("VIP" + UserInfoUtil.getUserInfoBean().getInfo().getLevel_code());
        ryData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipTaskAdapter();
        ryData.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_status);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VipTaskBean data = (VipTaskBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_status:
                        // The throttle check runs before the claimable test, so a fast tap shows
                        // the toast even on a task that cannot be claimed.
                        if (TimeClickUtils.isFastClick()) {
                            showToast("请不要频繁点击");
                            return;
                        }
                        // A task is claimed only when it has no user task record and available
                        // equals 1. For example, available 0 or a non-null user task makes the tap
                        // do nothing.
                        if (data.getUserTask() == null && data.getAvailable() == 1) {
                            mPresenter.getRewards(data.getId());
                        }
                        break;
                }
            }
        });
        // The upgrade hint is set only when a level bean is cached. Otherwise the layout's default
        // text remains.
        UserVipLevelBean userVipLevelBean = UserInfoUtil.getUserVipLevelBean();
        if (userVipLevelBean != null) {
            tvNeedMoney.setText("再充值" + userVipLevelBean.getLevel_need() + "元升级到" + userVipLevelBean.getNextLevel().getTitle());

        }
        // Passing null works because the handler never reads its argument. It fills the nickname
        // once at startup.
        getNewUserInfo(null);
    }


    //更新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewUserInfo(GetNewUserInfoBus getNewUserInfoBus) {
        if (UserInfoUtil.getUserInfoBean() != null) {
            tvNickname.setText(UserInfoUtil.getUserInfoBean().getNickname());
        }
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getVipTaskList();
    }

    public void setVipTaskList(List<VipTaskBean> data) {
        // Replaces the whole list each time the presenter delivers data.
        adapter.setNewInstance(data);
    }
}
