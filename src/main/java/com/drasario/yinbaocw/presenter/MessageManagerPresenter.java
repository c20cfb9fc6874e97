/*
 * Loads the message list for MessageManagerAct and, for a chosen message, its detail. The inner
 * list of the list response is handed to setMessageList. getMessageInfo sends the message id and,
 * on success, calls jumpWebFontAct with the detail bean, so that call happens only after the
 * detail has arrived.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.MessageBean;
import com.jaldador.netword.bean.MessageInfoBean;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.drasario.yinbaocw.ui.activit.home.MessageManagerAct;

public class MessageManagerPresenter extends BaseActivityPresenter<MessageManagerAct> {


    public MessageManagerPresenter(MessageManagerAct mActivity) {
        super(mActivity);
    }

    public void getMessageList() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getMessage()).subscribe(new CustomObserver<Data<MessageBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<MessageBean> data) {
                mActivity.setMessageList(data.data.getData());
            }
        }));
    }

    public void getMessageInfo(int id) {
        // Clearing drops keys left by earlier requests on the shared map; for example,
        // getMessageInfo(7) sends only id=7.
        map.clear();
        map.put("id", id);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().getMessageInfo(map)).subscribe(new CustomObserver<Data<MessageInfoBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<MessageInfoBean> data) {
                    mActivity.jumpWebFontAct(data.data);
            }
        }));
    }
}
