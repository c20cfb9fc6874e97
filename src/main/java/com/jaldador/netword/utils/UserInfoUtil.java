/*
 * Holds the signed-in user's session state in static fields and loads it through RetrofitUtils,
 * running each request on an IO thread and handling its result on the Android main thread.
 * getUserInfo starts a chain: its success stores the user info and calls getUserLevelInfo, whose
 * success stores the VIP level and calls getRechargeConfig. Each step sets its field before
 * posting its own EventBus event, so subscribers read the new value through the getters. A failed
 * step ends the chain and leaves its field and the later fields unchanged. The getXy methods fetch
 * a text by id and show it in WebFontAct or pass its content to a callback.
 */
package com.jaldador.netword.utils;

import android.app.Activity;

import com.android.commonui.ui.WebFontAct;
import com.jaldador.netword.Data;
import com.jaldador.netword.bean.RechargeConfigBean;
import com.jaldador.netword.bean.UserAuthBean;
import com.jaldador.netword.bean.UserInfoBean;
import com.jaldador.netword.bean.UserVipLevelBean;
import com.jaldador.netword.bean.XyBean;
import com.jaldador.netword.eventbus.GetNewUserInfoBus;
import com.jaldador.netword.eventbus.RechargeConfigBus;
import com.jaldador.netword.eventbus.VipWeightBus;
import com.jaldador.netword.modules.RetrofitUtils;
import com.jaldador.netword.queries.CustomObserver;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoUtil {


   public static String CITY;

    public static String SESSIONID;
    private static String TAG = "UserInfoUtil";
    public static final int IM_SDK_APP_ID = 1400805147;
    public static final String IM_SDK_APP_KEY = "YOUR_IM_SDK_APP_KEY";
    private static UserVipLevelBean userVipLevelBean;
    private static UserInfoBean userInfoBean;
  public   static String WXCode = null;
    /**
     * Set only by getRechargeConfig; clearUserInfo leaves it in place.
     */
    private static RechargeConfigBean rechargeConfigBean;

    public static String TOKEN;

    public static UserVipLevelBean getUserVipLevelBean() {
        return userVipLevelBean;
    }

    public static UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public static RechargeConfigBean getRechargeConfigBean() {
        return rechargeConfigBean;
    }


    /**
     * Resets the user, VIP level and token only; rechargeConfigBean, SESSIONID, CITY and WXCode
     * keep their values.
     */
    public static void clearUserInfo() {
        userVipLevelBean = null;
        userInfoBean = null;
        TOKEN = null;


    }



    /**
     * Throws NullPointerException if no user info is loaded, that is before getUserInfo first
     * succeeds or after clearUserInfo; a loaded uid of 42 gives "42".
     */
    public static String getUuid() {
        return userInfoBean.getUid() + "";
    }

    public static void getUserInfo() {
        RetrofitUtils.getInstance().getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new CustomObserver<Data<UserInfoBean>>() {
            @Override
            protected void onDefeated(String msg) {

            }

            @Override
            protected void onCustomNext(Data<UserInfoBean> listData) {
                // The field is set before the event is posted so subscribers see the new user;
                // only then is the level requested.
                userInfoBean = listData.data;
                EventBus.getDefault().post(new GetNewUserInfoBus());
                getUserLevelInfo();
            }
        });
    }

    /**
     * The listener is raw-typed and receives the UserAuthBean; it must be non-null, and on failure
     * it is never called.
     */
    public static void getUserAutonymInfo(UserInfoUtilsListence listener) {
        RetrofitUtils.getInstance().getUserAutonymInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CustomObserver<Data<UserAuthBean>>() {
            @Override
            protected void onDefeated(String msg) {

            }

            @Override
            protected void onCustomNext(Data<UserAuthBean> listData) {
                listener.onNext(listData.data);

            }
        });
    }

    public static void getUserLevelInfo() {
        RetrofitUtils.getInstance().getUserLevelInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new CustomObserver<Data<UserVipLevelBean>>() {
            @Override
            protected void onDefeated(String msg) {

            }

            @Override
            protected void onCustomNext(Data<UserVipLevelBean> listData) {
                // Set before VipWeightBus is posted; the recharge config is fetched only after
                // this step succeeds.
                userVipLevelBean = listData.data;
                EventBus.getDefault().post(new VipWeightBus());
                getRechargeConfig();

            }
        });
    }

    public static void getRechargeConfig() {
        RetrofitUtils.getInstance().getRechargeConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new CustomObserver<Data<RechargeConfigBean>>() {
            @Override
            protected void onDefeated(String msg) {

            }

            @Override
            protected void onCustomNext(Data<RechargeConfigBean> listData) {
                // Last step of the chain; RechargeConfigBus tells subscribers
                // getRechargeConfigBean now returns the new data.
                rechargeConfigBean = listData.data;
                EventBus.getDefault().post(new RechargeConfigBus());

            }
        });
    }


    /**
     * Generic callback; getUserAutonymInfo uses it raw and passes a UserAuthBean as T.
     */
    public  interface UserInfoUtilsListence<T>{
        void onNext(T s);
    }


    public interface GetXYContentListener{
        void onNext(String content);
    }
    /**
     * Sends the id as the "id" request field and opens the returned title and content with
     * jump2WebFontAct on the given activity.
     */
    public static void getXy(Activity activity, int id){
        HashMap<String ,Object> map =new HashMap<>();
        map.put("id",id);
        RetrofitUtils.getInstance().getXy(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new CustomObserver<Data<XyBean>>() {
            @Override
            protected void onDefeated(String msg) {

            }

            @Override
            protected void onCustomNext(Data<XyBean> listData) {
                WebFontAct.jump2WebFontAct(activity,listData.data.getTitle(),listData.data.getContent());
            }
        });
    }
    /**
     * Same request as getXy(Activity, int); the only difference is that the result opens through
     * jump2WebFontAct1.
     */
    public static void getXy1(Activity activity, int id){
        HashMap<String ,Object> map =new HashMap<>();
        map.put("id",id);
        RetrofitUtils.getInstance().getXy(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new CustomObserver<Data<XyBean>>() {
            @Override
            protected void onDefeated(String msg) {

            }

            @Override
            protected void onCustomNext(Data<XyBean> listData) {
                WebFontAct.jump2WebFontAct1(activity,listData.data.getTitle(),listData.data.getContent());
            }
        });
    }
    /**
     * Passes only the content text to the listener; the title is dropped and a failed request
     * never calls back.
     */
    public static void getXy(int id,GetXYContentListener listener){
        HashMap<String ,Object> map =new HashMap<>();
        map.put("id",id);
        RetrofitUtils.getInstance().getXy(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new CustomObserver<Data<XyBean>>() {
            @Override
            protected void onDefeated(String msg) {

            }

            @Override
            protected void onCustomNext(Data<XyBean> listData) {
                listener.onNext(listData.data.getContent());
            }
        });
    }




}
