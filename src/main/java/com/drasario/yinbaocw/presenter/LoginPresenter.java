/*
 * Completes a WxLoginBus login for LoginAct. bindPhone sends the bean's code. If the server
 * reports user_status 1, the token is saved and checkInviteCode runs, which opens MainActivity and
 * closes the login screen. For any other status, the server's user id is stored on the bean, and
 * the user is sent to PhoneLoginAct.
 */
package com.drasario.yinbaocw.presenter;

import android.content.Intent;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.CheckInviteBean;
import com.jaldador.netword.bean.LoginBean;
import com.jaldador.netword.eventbus.WxLoginBus;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;
import com.jaldador.netword.utils.UserInfoUtil;
import com.drasario.yinbaocw.MainActivity;
import com.drasario.yinbaocw.ui.activit.LoginAct;
import com.drasario.yinbaocw.ui.activit.PhoneLoginAct;

public class LoginPresenter extends BaseActivityPresenter<LoginAct> {
    public LoginPresenter(LoginAct mActivity) {
        super(mActivity);
    }

    public void bindPhone(final WxLoginBus bean) {
        map.clear();
        map.put("code", bean.getCode());
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().wxLogin(map)).subscribe(new CustomObserver<Data<LoginBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<LoginBean> data) {
                if (data.data.getUser_status() == 1) {
                    mActivity.showToast("登录成功");
                    // The token is set in the static UserInfoUtil.TOKEN and also saved under the
                    // key token via putData, both before checkInviteCode sends its request.
                    UserInfoUtil.TOKEN = data.data.getAccess_token();
                    mActivity.putData("token", data.data.getAccess_token());
                    checkInviteCode();
                } else {
                    // The bean, now holding the server id in openid, is passed with mode 1 to
                    // PhoneLoginAct.
                    bean.openid = data.data.getId();
                    PhoneLoginAct.jumpPhoneLoginAct(mActivity, 1, bean);
                }
            }
        }));
    }

    public void checkInviteCode() {
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().checkInviteCode()).subscribe(new CustomObserver<Data<CheckInviteBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<CheckInviteBean> data) {
                // The CheckInviteBean payload is not read: any success opens MainActivity, and
                // finish closes the login screen.
                mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                mActivity.finish();
            }
        }));

    }
}
