/*
 * Handles phone-number login for PhoneLoginAct in three flows. sendSMS requests a code and starts
 * the activity's timer on success. login sends the code and mobile, saves the returned token, then
 * runs checkInviteCode, which opens MainActivity and closes this screen. bindPhone sends the code
 * and mobile with the id taken from the WxLoginBus bean, saves the token and opens MainActivity
 * directly.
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
import com.drasario.yinbaocw.ui.activit.PhoneLoginAct;

public class PhoneLoginPresenter extends BaseActivityPresenter<PhoneLoginAct> {
    public PhoneLoginPresenter(PhoneLoginAct mActivity) {
        super(mActivity);
    }

    public void sendSMS(int type, String mobile) {
        // The map is cleared so that a code or id from an earlier login or bind request is not
        // sent along with the SMS request.
        map.clear();
        map.put("type", type);
        map.put("mobile", mobile);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().sendSMS(map)).subscribe(new CustomObserver<Data>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data data) {
                mActivity.showToast("发送成功");
                // The timer is started only from the success callback, so a failed send does not
                // start it.
                mActivity.startTimer();
            }
        }));
    }

    public void login(String code, String mobile) {
        map.clear();
        map.put("code", code);
        map.put("mobile", mobile);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().login(map)).subscribe(new CustomObserver<Data<LoginBean>>(mActivity) {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<LoginBean> data) {
                mActivity.showToast("登录成功");
                // The token is kept in the static UserInfoUtil.TOKEN and saved under token via
                // putData, both before checkInviteCode, so that request is made after the token is
                // set.
                UserInfoUtil.TOKEN = data.data.getAccess_token();
                mActivity.putData("token", data.data.getAccess_token());
                checkInviteCode();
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
                // The CheckInviteBean payload is not read: any success leads to MainActivity, and
                // finish closes this screen.
                mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                mActivity.finish();
            }
        }));

    }

    public void bindPhone(String code, String mobile, WxLoginBus wxLoginBus) {
        map.clear();
        // The id comes from the bean's openid, which LoginPresenter.bindPhone sets to the server's
        // user id before it opens this screen.
        map.put("id", wxLoginBus.getOpenid());
        map.put("code", code);
        map.put("mobile", mobile);
        mRxManage.add(addThreadMode(RetrofitUtils.getInstance().bindPhone(map)).subscribe(new CustomObserver<Data<LoginBean>>() {
            @Override
            protected void onDefeated(String str) {

            }

            @Override
            protected void onCustomNext(Data<LoginBean> data) {
                mActivity.showToast("登录成功");
                UserInfoUtil.TOKEN = data.data.getAccess_token();
                mActivity.putData("token", data.data.getAccess_token());
                // Unlike login, this opens MainActivity directly, without calling checkInviteCode.
                // This screen is finished, as after login.
                mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                mActivity.finish();
            }
        }));
    }
}
