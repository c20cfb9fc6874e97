package com.jaldador.netword.wxutils;

import android.app.Application;
import android.graphics.Bitmap;

import com.jaldador.netword.bean.PayBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login, share and pay through one IWXAPI registered with BuildConfig.WEIXIN_APP_ID.
 * initUtils must run first (App.onCreate does it). WeChat answers in the app's wxapi activities.
 */
public class WxUtil {

    /**
     * Side of the square share thumbnail; WeChat refuses thumbnails over 64 KB.
     */
    private static final int THUMB_SIZE = 150;

    private static IWXAPI api;
    private static WxUtil wxUtil;

    private WxUtil() {
    }

    public static void initUtils(Application application) {
        api = WXAPIFactory.createWXAPI(application, BuildConfig.WEIXIN_APP_ID, true);
        api.registerApp(BuildConfig.WEIXIN_APP_ID);
    }

    public static synchronized WxUtil getWeChatShareUtils() {
        if (wxUtil == null) {
            wxUtil = new WxUtil();
        }
        return wxUtil;
    }

    /**
     * Asks WeChat for an authorisation code; it comes back in WXEntryActivity.onResp.
     */
    public void longinWx() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = BuildConfig.WEIXIN_SCOPE;
        req.state = BuildConfig.WEIXIN_STATE;
        api.sendReq(req);
    }

    /**
     * Shares a web page link.
     *
     * @param scene SendMessageToWX.Req.WXSceneSession (0) for a chat, WXSceneTimeline (1) for
     *              Moments
     */
    public void shareUrl(String url, String title, Bitmap thumb, String desc, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;
        message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Starts a WeChat payment with the parameters the server signed; the result comes back in
     * WXPayEntryActivity.onResp.
     */
    public void wxPay(PayBean.PayInfoDTO payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        api.sendReq(req);
    }
}
