/*
 * Declares the HTTP endpoints for Retrofit. Each method pairs an HTTP verb with either a path or a
 * URL the caller supplies, and Retrofit builds the request from them. Where a method takes a map,
 * GET calls send it as query parameters and POST calls send it as a serialized body. A few POSTs
 * send no body at all. Most methods return an RxJava 1 Observable of a Data wrapper, typed with
 * the bean the response is parsed into. The upload and download calls instead return a plain Call
 * of the raw ResponseBody. Some paths appear on two methods, which then differ only in the type
 * the response is parsed into.
 */
package com.jaldador.netword.modules;

import com.jaldador.netword.Data;
import com.jaldador.netword.bean.AppVersionCodeBean;
import com.jaldador.netword.bean.ArcadeGameCoinsBean;
import com.jaldador.netword.bean.AutonymBean;
import com.jaldador.netword.bean.BannerBean;
import com.jaldador.netword.bean.CheckInviteBean;
import com.jaldador.netword.bean.ConfigBean;
import com.jaldador.netword.bean.ContinuousRechargeBean;
import com.jaldador.netword.bean.ConverHistoryBean;
import com.jaldador.netword.bean.ConvertConfigBean;
import com.jaldador.netword.bean.DanMuBean;
import com.jaldador.netword.bean.EveryTaskBean;
import com.jaldador.netword.bean.GDRecordBean;
import com.jaldador.netword.bean.GamePositionBean;
import com.jaldador.netword.bean.GameRecordBean;
import com.jaldador.netword.bean.GameRoomBean;
import com.jaldador.netword.bean.IncentiveInfoBean;
import com.jaldador.netword.bean.IncentivePeopleBean;
import com.jaldador.netword.bean.LastSignBean;
import com.jaldador.netword.bean.LoginBean;
import com.jaldador.netword.bean.MessageBean;
import com.jaldador.netword.bean.MessageCountBean;
import com.jaldador.netword.bean.MessageInfoBean;
import com.jaldador.netword.bean.MyRankInfo;
import com.jaldador.netword.bean.PrizeBean;
import com.jaldador.netword.bean.RankBean;
import com.jaldador.netword.bean.RechargeConfigBean;
import com.jaldador.netword.bean.RechargeContralOrderBean;
import com.jaldador.netword.bean.RechargeListBean;
import com.jaldador.netword.bean.RechargeOrderBean;
import com.jaldador.netword.bean.RechargeRecordBean;
import com.jaldador.netword.bean.SignListInfoBean;
import com.jaldador.netword.bean.SuperiorUserBean;
import com.jaldador.netword.bean.TaskNubBean;
import com.jaldador.netword.bean.TbjGameRoomInfo;
import com.jaldador.netword.bean.TbjLockRoomBean;
import com.jaldador.netword.bean.UserAuthBean;
import com.jaldador.netword.bean.UserInfoBean;
import com.jaldador.netword.bean.UserVipLevelBean;
import com.jaldador.netword.bean.VipTaskBean;
import com.jaldador.netword.bean.WelfareListBean;
import com.jaldador.netword.bean.WelfareTaskTitleBean;
import com.jaldador.netword.bean.XyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segments of the base URL, unlike the relative paths of the other methods. Each map entry
     * becomes a URL-encoded query parameter. The response is declared as raw Data, so no payload
     * type is handed to the converter.
     */
    @GET("/")
    Observable<Data> iot(@QueryMap Map<String, String> parameters);


    /*
    * 登录
    * */
    @POST("user/login/mobile")
    Observable<Data<LoginBean>> login(@Body Map<String, Object> parameters);

    /**
     * 微信登录
     */
    @POST("user/wechat/wx_login")
    Observable<Data<LoginBean>> wxLogin(@Body Map<String, Object> parameters);

    /**
     * 绑定手机号
     */
    @POST("user/login/bind_mobile")
    Observable<Data<LoginBean>> bindPhone(@Body Map<String, Object> parameters);

    /*
     * 用户协议
     * */
    @GET("site/article/show")
    Observable<Data<XyBean>> getXy(@QueryMap Map<String, Object> map);

    /*
    * 发送验证码
    * */
    @POST("site/code/sms")
    Observable<Data> sendSMS(@Body Map<String, Object> parameters);

    /*
     * 获取当前场馆列表
     * */
    @GET("game/room/index")
    Observable<Data<GameRoomBean>> getGameRoomList(@QueryMap Map<String, Object> map);

    /*
     * 获取单个场馆信息
     * */
    @GET("game/room/show")
    Observable<Data<TbjGameRoomInfo>> getTbjRoomInfo(@QueryMap Map<String, Object> map);

    /*
     * 查看个人签到记录
     * */
    @GET("user/sign/last")
    Observable<Data<LastSignBean>> getLastSignInfo();

    /*
     * 获取各个场馆最新的游戏记录
     * */
    @GET("game/play/index")
    Observable<Data<GameRecordBean>> getGameRecord(@QueryMap Map<String, Object> map);

    /*
     * 接受玩家上庄
     * */
    @POST("game/lock/store")
    Observable<Data> startLock(@Body Map<String, Object> parameters);

    /*
     * 取消上庄
     * */
    @POST("game/lock/cancel")
    Observable<Data> stopLock(@Body Map<String, Object> parameters);


    /*
     * 获取tbj上庄房间列表
     * */
    @GET("game/lock/index")
    Observable<Data<List<TbjLockRoomBean>>> getTbjLockRoom();

    /*
     * 获取tbj包机套餐列表
     * */
    @GET("game/contract/index")
    Observable<Data<List<TbjLockRoomBean>>> getTbjBJRoom(@QueryMap Map<String, Object> map);


    /*
     * 获取兑换配置
     * */
    @GET("user/coins/convert_config")
    Observable<Data<ConvertConfigBean>> getConvertConfig();


    /*
     * 获取用户信息
     * */
    @GET("user/user/show")
    Observable<Data<UserInfoBean>> getUserInfo();


    /*
     * 获取金币充值列表
     * */
    @GET("market/charge/gold")
    Observable<Data<List<RechargeListBean>>> getGoldList();


    /**
     * Takes no parameter, so Retrofit sends a POST with an empty request body, and the response is
     * raw Data with no payload type. The same holds for getUserAutonymInfo, upAutonymInfo and
     * getFixList, which also POST without a body.
     */
    @POST("user/sign/store")
    Observable<Data> submitSign();


    /*
     * 设置邀请码
     * */
    @POST("user/user/superior")
    Observable<Data> BindInvitationCode(@Body Map<String, Object> parameters);

    /**
     * 注销账号
     */
    @POST("user/user/destroy")
    Observable<Data> destroy(@Body Map<String, Object> parameters);

    /*
     * 检查是否可以设置邀请码
     * */
    @GET("user/user/check_invite")
    Observable<Data<CheckInviteBean>> checkInviteCode();

    /*
     * 开始游戏
     * */
    @POST("game/play/start")
    Observable<Data> startGame(@Body Map<String, Object> parameters);


    /**
     * 观看房间
     */
    @POST("game/room/look")
    Observable<Data> lookTbjRoom(@Body Map<String, Object> map);


    /*
     * 结束游戏
     *
     * */
    @POST("game/play/stop")
    Observable<Data> stopGame(@Body Map<String, Object> parameters);

    /**
     * Takes the same kind of body map as startGame, stopGame and lookTbjRoom. As with them, the
     * response is untyped raw Data, so success or failure has to be read from the Data wrapper
     * itself rather than from a parsed bean.
     */
    @POST("game/room/leave")
    Observable<Data> leaveRoom(@Body Map<String, Object> parameters);

    /*
     * 查询版本更新
     *
     * */
    @GET("site/data/version")
    Observable<Data<AppVersionCodeBean>> getOnLineVersionCode();

    /*
     * 获取系统配置
     *
     * */
    @GET("site/data/config")
    Observable<Data<ConfigBean>> getConfig();

    /**
     * 把clientId 上报给服务器
     */
    @POST("user/info/client")
    Observable<Data> onBindClientId(@Body Map<String, Object> map);

    /**
     * 获取排行榜数据
     */
    @GET("user/rank/index")
    Observable<Data<List<RankBean>>> getRandListData(@QueryMap Map<String, Object> map);

    /**
     * 领取个人排行榜奖励
     */
    @POST("user/rank/receive")
    Observable<Data> getMyRankPrize(@Body Map<String, Object> map);

    /**
     * 排行榜点赞
     */
    @POST("user/rank/like")
    Observable<Data> rankDz(@Body Map<String, Object> map);


    /**
     * 提交反馈
     */
    @POST("site/data/feedback")
    Observable<Data> submitFeedback(@Body Map<String, Object> map);


    /*
    * 上报快照
    * */
    @POST("game/play/upimg")
    Observable<Data> upSnapshotPhoto(@Body Map<String, Object> parameters);


    /**
     * 上传图片
     */
    @Multipart
    @POST("site/upload/image")
    Call<ResponseBody> uploadImg(@Part MultipartBody.Part file);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 编辑用户资料
     */
    @POST("user/user/update")
    Observable<Data> upUserInfo(@Body Map<String, Object> map);


    /*
     * 获取我的排行榜数据
     * */
    @GET("user/rank/own")
    Observable<Data<MyRankInfo>> getMyRankInfo(@QueryMap Map<String, Object> map);


    /**
     * 获取大赢家列表
     */
    @GET("game/winner/lists")
    Observable<Data<SuperiorUserBean>> getSuperiorUser(@QueryMap Map<String, Object> map);


    /**
     * 获取连续充值配置
     */
    @GET("market/charge/continuous")
    Observable<Data<ContinuousRechargeBean>> getContinuousRecharge();


    /**
     * 获取钻石充值列表
     */
    @GET("market/charge/diamond")
    Observable<Data<List<RechargeListBean>>> getDiamondList();

    /**
     * 获取轮播图列表
     */
    @GET("site/data/banner")
    Observable<Data<List<BannerBean>>> getBannerList();

    /*
    * 获取游戏排行榜
    * */
    @GET("game/room/position")
    Observable<Data<GamePositionBean>> getGamePosition(@QueryMap Map<String, Object> map);


    /*
    * 获取游戏大赢家
    * */
    @GET("game/winner/lists")
    Observable<Data<PrizeBean>> getUserPrizeListInfo(@QueryMap Map<String, Object> map);

    /*
     * 领取大赢家奖励
     * */
    @POST("game/winner/reward")
    Observable<Data> getMyGameRankPrize(@Body Map<String, Object> map);

    /*
     * 获取奖池列表
     * */
    @GET("game/winner/index")
    Observable<Data<PrizeBean>> getPrizeListInfo(@QueryMap Map<String, Object> map);

    /*
     * 获取消息
     * */
    @GET("site/article/index")
    Observable<Data<MessageBean>> getMessage();


    /*
     * 获取消息详情
     * */
    @GET("site/article/show")
    Observable<Data<MessageInfoBean>> getMessageInfo(@QueryMap Map<String, Object> map);


    /*
     * 获取消息小红点的数量
     * */
    @GET("site/article/nums")
    Observable<Data<MessageCountBean>> getMessageCount();

    /*
     * 创建充值订单
     * */
    @POST("market/charge/order")
    Observable<Data<RechargeOrderBean>> createOrder(@Body Map<String, Object> map);

    /**
     * 创建合约流水订单
     */
    @POST("game/contract/order")
    Observable<Data<RechargeContralOrderBean>> createContractOrder(@Body Map<String, Object> map);


    /**
     * 支付流水订单
     */
    @POST("market/charge/pay")
    Observable<Data<Object>> payOrder(@Body Map<String, Object> map);

    /**
     * 支付合约流水订单
     */
    @POST("game/contract/pay")
    Observable<Data<Object>> payGameOrder(@Body Map<String, Object> map);

    /**
     * 签到信息
     */
    @GET("market/sign/index")
    Observable<Data<List<SignListInfoBean>>> getSginListInfo();


    /*
     * 获取每日任务列表
     * */
    @GET("market/task/day")
    Observable<Data<List<EveryTaskBean>>> getEveryTaskList();


    /*
     * 获取限时任务列表
     * */
    @GET("market/task/active")
    Observable<Data<List<EveryTaskBean>>> getTimeTaskList();

    /*
     * 获取新手福利任务
     * */
    @GET("market/task/long")
    Observable<Data<List<WelfareListBean>>> getWelfareTaskList(@QueryMap Map<String, Object> map);


    /*
     * 获取新手任务
     * */
    @GET("market/task/long_type")
    Observable<Data<List<WelfareTaskTitleBean>>> getWelfareTaskBean();


    /*
     * 获取jp类型任务
     * */
    @GET("market/task/jp_type")
    Observable<Data<List<WelfareTaskTitleBean>>> getJPTaskBean();


    /*
     * 获取保级任务
     * */
    @GET("market/task/bj_type")
    Observable<Data<List<WelfareTaskTitleBean>>> getBJTaskBean();


    /*
     * 获取vip列表
     * */
    @GET("market/level/index")
    Observable<Data<List<VipTaskBean>>> getVipTask();

    /*
     * 获取任务数量
     * */
    @GET("market/task/nums")
    Observable<Data<TaskNubBean>> getTaskNub();


    /*
     * 领取任务奖励
     * */
    @POST("market/task/receive")
    Observable<Data> getTaskRewards(@Body Map<String, Object> map);

    /*
     * 领取vip任务奖励
     * */
    @POST("market/level/receive")
    Observable<Data> getVipTaskRewards(@Body Map<String, Object> map);

    /*
     * 获取背景弹幕
     * */
    @GET("game/barrage/index")
    Observable<Data<List<DanMuBean>>> getDanmu();

    /*
     * 获取推广激励信息
     * */
    @GET("user/invite/info")
    Observable<Data<IncentiveInfoBean>> getIncentiveInfo();

    /*
     * 获取推广激励人数
     * */
    @GET("user/invite/nums")
    Observable<Data<IncentivePeopleBean>> getIncentivePeople();

    /*
     * 获取推广激励金额
     * */
    @GET("user/invite/reward")
    Observable<Data<IncentivePeopleBean>> getIncentiveMoney();

    /*
     * 预约房间
     * */
    @POST("game/reserve/store")
    Observable<Data> storeRoom(@Body Map<String, Object> map);

    /*
     * 获取币记录
     * */
    @GET("user/coins/index")
    Observable<Data<GDRecordBean>> getGDRecord(@QueryMap Map<String, Object> map);

    /*
     * 退出预约
     * */
    @POST("game/reserve/cancel")
    Observable<Data> cancel(@Body Map<String, Object> map);

    /*
     * 获取用户等级信息
     * */
    @GET("user/info/level")
    Observable<Data<UserVipLevelBean>> getUserLevelInfo();

    /*
     * 获取游戏币统计
     * */
    @GET("game/play/total")
    Observable<Data<ArcadeGameCoinsBean>> total(@QueryMap Map<String, Object> map);

    /**
     * 福利码
     */
    @GET("welfare/code/index")
    Observable<Data> FuLiMaCode(@QueryMap Map<String, Object> map);


    /*
     * 获取实名状态
     * */
    @POST("user/auth/status")
    Observable<Data<UserAuthBean>> getUserAutonymInfo();


    /*
     * 更新实名状态
     * */
    @POST("user/auth/status")
    Observable<Data> upAutonymInfo();


    /*
     * 获取实名信息
     * */
    @POST("user/auth/info")
    Observable<Data<AutonymBean>> getAutonymInfo(@Body Map<String, Object> map);


    /*
     * 获取实名信息
     * */
    @POST("user/auth/infov2")
    Observable<Data<AutonymBean>> getAutonymInfo2(@Body Map<String, Object> map);


    /*
     * 提交修正
     * */
    @POST("game/play/fix")
    Observable<Data> getSubmitFix(@Body Map<String, Object> map);



    /*
     * 获取修正列表
     * */
    @POST("game/play/fix_list")
    Observable<Data<List<String>>> getFixList();

    /*
    * 充值记录
    * */
    @GET("user/coins/charge")
    Observable<Data<RechargeRecordBean>> getRechargeRecord(@QueryMap Map<String,Object> map);


    /*
    * 获取充值配置
    * */
    @GET("market/charge/config")
    Observable<Data<RechargeConfigBean>> getRechargeConfig();


    /*
    * 查询兑换记录
    * */
    @GET("user/coins/convert_list")
    Observable<Data<ConverHistoryBean>> getConvertHistory();


    /*
    * 兑换
    * */
    @POST("user/coins/convert")
    Observable<Data<ConverHistoryBean>> convert(@Body Map<String,Object> map);
}
