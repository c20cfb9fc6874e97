/*
 * Shows a list of limited-time tasks and lets the user claim a task's reward. The presenter
 * fetches the list in initData and hands it back through setTimeTaskList, which fills the adapter
 * built in initView. A tap on a row's tv_status view is throttled, then asks the presenter to
 * claim the reward for that row's task id.
 */
package com.drasario.yinbaocw.ui.activit.person;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.utils.TimeClickUtils;
import com.android.commonui.weight.Title;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jaldador.netword.bean.EveryTaskBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.TimeTaskActPresenter;
import com.drasario.yinbaocw.ui.activit.person.adapter.TimeTaskAdapter;

import java.util.List;

public class TimeTaskAct extends BaseActivity<TimeTaskActPresenter> {

    @BindView(R.id.title)
    Title title;
    @BindView(R.id.ry_data)
    RecyclerView ryData;
    /**
     * Created in initView. setTimeTaskList dereferences it, so initView must have run before the
     * presenter delivers data.
     */
    TimeTaskAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new TimeTaskActPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_time_task;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("限时任务");
        ryData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TimeTaskAdapter();
        ryData.setAdapter(adapter);
        // BaseQuickAdapter only sends child clicks for ids registered this way, so without this
        // call the listener below would never fire.
        adapter.addChildClickViewIds(R.id.tv_status);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list. The raw BaseQuickAdapter
                // parameter is why the cast to EveryTaskBean is needed.
                EveryTaskBean data = (EveryTaskBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_status:
                        // A rapid repeat tap shows a toast and sends no request, so one burst of
                        // taps cannot issue several reward claims.
                        if (TimeClickUtils.isFastClick()) {
                            showToast("请不要频繁点击");
                            return;
                        }
                        mPresenter.getRewards(data.getId());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getTimeTaskList();
    }

    public void setTimeTaskList(List<EveryTaskBean> data) {
        // Replaces the whole list instead of appending, so each presenter delivery shows exactly
        // the items it carries.
        adapter.setNewInstance(data);
    }
}
