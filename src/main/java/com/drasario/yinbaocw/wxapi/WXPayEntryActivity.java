/*
 * Handles WeChat SDK responses delivered to the pay entry screen, using the same dispatch as
 * WXEntryActivity but closing after every response. Login responses store the auth code in
 * UserInfoUtil.WXCode and post WxLoginBus, and share responses show a success or failure toast.
 * Pay responses act only when errCode is ERR_OK; they then show a toast, post WxPayBus and call
 * UserInfoUtil.getUserInfo. The single finish call at the end of onResp covers all response types,
 * including types that no branch matches.
 */
package com.drasario.yinbaocw.wxapi;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.commonui.R;
import com.android.commonui.baseui.BaseActivity;
import com.luck.picture.lib.tools.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jaldador.netword.eventbus.WxLoginBus;
import com.jaldador.netword.eventbus.WxPayBus;
import com.jaldador.netword.utils.UserInfoUtil;
import com.jaldador.netword.wxutils.BuildConfig;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityTag("WXEntryActivity");
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this,BuildConfig.WEIXIN_APP_ID, true);
        // Routes the launching intent to onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected int setContentView() {
        return R.layout.un_emptyview;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG,"==========================");

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG,"--------------------------");

        //登陆回调
        if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Auth responses are cast to SendAuth.Resp. A null code leaves WXCode unchanged and
            // posts no login event.
            if (null != ((SendAuth.Resp) resp).code) {
                UserInfoUtil.WXCode = ((SendAuth.Resp) resp).code;
                getAccessToken(UserInfoUtil.WXCode);//授权成功，进入获取access_token流程
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            String result;
            // Only ERR_OK shows the success toast; any other code shows the failure message.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    break;
                default:
                    result = "分享失败";
                    break;
            }

           ToastUtils.s(getApplicationContext(),result);

         }else if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) { //充值回调

            // A cancelled or failed payment shows no toast, posts no event and skips getUserInfo,
            // though the screen still closes.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showToast("充值成功");
                Log.i("TAG", "=-=====================");
                EventBus.getDefault().post(new WxPayBus());
                UserInfoUtil.getUserInfo();
            }

        }
        finish();
    }

    /**
     * Forwards the code to getPersonMessage, which posts a WxLoginBus event on the default
     * EventBus for subscribers to act on.
     */
    public void getAccessToken(String code){
        SharedPreferences WxSp = getSharedPreferences("WX_SP", MODE_PRIVATE);
        WxSp.edit();
        Log.d(TAG,"-----获取到的code----");
        //请求用户信息
        getPersonMessage(code);
    }


    private void getPersonMessage(String code) {
        EventBus.getDefault().post(new WxLoginBus(code));
    }
}
