/*
 * Receives responses that the WeChat SDK returns through the launching intent, acts on them, then
 * closes. onCreate hands the intent to the SDK, which calls onResp. A login response stores the
 * auth code in UserInfoUtil.WXCode and posts a WxLoginBus event carrying it. A share response
 * shows a success or failure toast based on its error code, and a pay response posts WxPayBus. The
 * screen closes after each of these three response types, while other types leave it open.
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

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private String TAG ="WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityTag(TAG);
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this,BuildConfig.WEIXIN_APP_ID, true);
        // Dispatches the launching intent to onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected int setContentView() {
        // Uses an empty layout, because the activity only relays a result and then closes.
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
            // Auth responses are cast to SendAuth.Resp. A null code posts nothing, but the
            // screen still closes.
            if (null != ((SendAuth.Resp) resp).code) {
                UserInfoUtil.WXCode = ((SendAuth.Resp) resp).code;
                getAccessToken(UserInfoUtil.WXCode);//授权成功，进入获取access_token流程
            }
            finish();
            //分享回调
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            String result;
            // Only ERR_OK counts as success; cancel, denial and every other code show the failure
            // toast.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "分享成功";
                    break;
                default:
                    result = "分享失败";
                    break;
            }

           ToastUtils.s(getApplicationContext(),result);
            finish();
         }else if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){ //充值回调
            showToast("充值成功");
            Log.i("TAG", "=-=====================");
            EventBus.getDefault().post(new WxPayBus());
            finish();
        }
    }

    /**
     * Passes the code on through getPersonMessage, which posts it as a WxLoginBus event on the
     * default EventBus; no request is made here.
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
