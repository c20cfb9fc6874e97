/*
 * Sends an SMS code and then a request that uses the code to remove the account. After a
 * successful destroy it clears the stored token, closes the socket connection, clears the user
 * info and goes to the login screen, in that order. A failed destroy only shows the server's
 * message as a toast.
 */
package com.drasario.yinbaocw.presenter;

import com.android.common_utils.socket.WsUtils;
import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.ui.activit.person.WriteOffVerAct;

public class WriteOffVerPre extends BaseActivityPresenter<WriteOffVerAct> {

    public WriteOffVerPre(WriteOffVerAct mActivity) {
        super(mActivity);
    }


    public void sendSMS(int type, String phone) {
        map.clear();
        // The map is cleared, so only type and mobile are sent; the caller chooses the type.
        map.put("type", type);
        map.put("mobile", phone);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().sendSMS(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String message) {

            }

            @Override
            protected void onCustomNext(Data o) {

            }
        }));
    }

    public void destroy(String smsCode) {
        map.clear();
        // The SMS code is the only parameter.
        map.put("code", smsCode);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().destroy(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String message) {
                mActivity.showToast(message);
            }

            @Override
            protected void onCustomNext(Data o) {
                // The stored token is set to an empty string and the socket is closed before the
                // user info is cleared and the login screen opens.
                mActivity.putData("token", "");
                WsUtils.getInstance().closeConnect();
                UserInfoUtil.clearUserInfo();
                ActivityManager.jump2LoginActvity();
            }
        }));
    }
}
