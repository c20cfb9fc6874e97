/*
 * Lists the user's messages and opens one when tapped. initData asks the presenter for the list,
 * which comes back through setMessageList to fill the RecyclerView. Tapping a row asks the
 * presenter for that message's details by id, and jumpWebFontAct then opens WebFontAct with the
 * returned title and content.
 */
package com.drasario.yinbaocw.ui.activit.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.commonui.baseui.BaseActivity;
import com.android.commonui.ui.WebFontAct;
import com.android.commonui.weight.Title;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldador.netword.bean.MessageBean;
import com.jaldador.netword.bean.MessageInfoBean;
import com.drasario.yinbaocw.R;
import com.drasario.yinbaocw.presenter.MessageManagerPresenter;
import com.drasario.yinbaocw.ui.activit.home.adapter.MessageAdapter;

import java.util.List;

/**
 * 消息管理
 */
public class MessageManagerAct extends BaseActivity<MessageManagerPresenter> {


    @BindView(R.id.title)
    Title title;
    @BindView(R.id.ry_data)
    RecyclerView ryData;

    MessageAdapter adapter;

    @Override
    protected void initPresenter() {
        mPresenter = new MessageManagerPresenter(this);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_message_manager;
    }

    @Override
    public void initView() {
        super.initView();
        title.setTitleTextContent("消息中心");

        ryData.setLayoutManager(new LinearLayoutManager(this));
        // The field is assigned inline so setMessageList can later replace the rows of this same
        // adapter.
        ryData.setAdapter(adapter = new MessageAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener's adapter parameter hides the field and has wildcard types, so the
                // row must be cast back to MessageBean.DataDTO.
                MessageBean.DataDTO data = (MessageBean.DataDTO) adapter.getData().get(position);
                // Only the id is sent; the screen opens when the details return through
                // jumpWebFontAct.
                mPresenter.getMessageInfo(data.getId());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getMessageList();
    }

    public void setMessageList(List<MessageBean.DataDTO> data) {
        // Replaces every row, so reloading the list does not duplicate entries.
        adapter.setNewInstance(data);
    }

    public void jumpWebFontAct(MessageInfoBean data) {
        // The content is passed to WebFontAct together with the title as page text.
        WebFontAct.jump2WebFontAct1(this, data.getTitle(), data.getContent());
    }
}
