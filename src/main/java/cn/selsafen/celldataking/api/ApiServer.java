/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, which RetrofitUtils turns into a
 * working client with Retrofit.create. Each method returns an RxJava Observable of ResponseData,
 * and that Observable sends its request only when something subscribes to it. Calls that need a
 * signed-in user pass the token in the x-access-token header, and each name in braces in a path is
 * filled from the matching @Path argument. Every request then passes through CacheInterceptor,
 * which adds version and channel query parameters. ClientObserver is built to consume these
 * observables: it splits each ResponseData by its code into a success or a fail callback.
 */
package cn.selsafen.celldataking.api;

import cn.selsafen.celldataking.body.ActionBody;
import cn.selsafen.celldataking.body.FeedBody;
import cn.selsafen.celldataking.body.LoginRequestBody;
import cn.selsafen.celldataking.body.OrderBody;
import cn.selsafen.celldataking.body.PatchOrderBody;
import cn.selsafen.celldataking.body.SentTrafficCountBody;
import cn.selsafen.celldataking.body.VpnAuthBody;
import cn.selsafen.celldataking.entity.ActionEntity;
import cn.selsafen.celldataking.entity.CategoriesEntity;
import cn.selsafen.celldataking.entity.FlowPackagesEntity;
import cn.selsafen.celldataking.entity.KaptchaEntity;
import cn.selsafen.celldataking.entity.NewsEntity;
import cn.selsafen.celldataking.entity.OrderEntity;
import cn.selsafen.celldataking.entity.PatchOrderEntity;
import cn.selsafen.celldataking.entity.PayOrderEntity;
import cn.selsafen.celldataking.entity.ResponseData;
import cn.selsafen.celldataking.entity.TrafficCountEntity;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.UpdateEntity;
import cn.selsafen.celldataking.entity.UserEntity;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * login, getKaptCha, getCategories and checkAppUpdate send no token; the other eleven methods
 * carry it. CacheInterceptor sets the channel query parameter with setQueryParameter, so the
 * channel passed to checkAppUpdate is replaced by the app's own channel value. Likewise, the
 * User-Agent given to getNewsList is removed and replaced by AppUtils.getUserAgent(). The
 * goods_type and isp values of getFlowPackage go out as integer query parameters, while
 * checkAppUpdate puts a long version code into the path.
 */
public interface ApiServer {

    /**
     * 登录接口
     */
    @POST("user/signin/{code}")
    Observable<ResponseData<UserEntity>> login(@Body LoginRequestBody body, @Path("code") String code);

    /**
     * 获取验证码
     */
    @POST("user/sms/{phonenumber}")
    Observable<ResponseData<KaptchaEntity>> getKaptCha(@Path("phonenumber") String phonenumber);

    /**
     * 流量包
     */
    @GET("traffic/packages/all")
    Observable<ResponseData<List<FlowPackagesEntity>>> getFlowPackage(@Header("x-access-token") String token, @Query("goods_type") int goods_type, @Query("isp") int isp);

    /**
     * 创建订单
     */
    @POST("order/create/alipay")
    Observable<ResponseData<OrderEntity>> getOrdersInfo(@Header("x-access-token") String token, @Body OrderBody orderBody);

    /**
     * 获取分类
     */
    @GET("feed/categories")
    Observable<ResponseData<List<CategoriesEntity>>> getCategories();

    /**
     * 请求资讯列表
     */
    @POST("feed")
    Observable<ResponseData<NewsEntity>> getNewsList(@Header("x-access-token") String token, @Header("User-Agent") String userAgent, @Body FeedBody feedBody);

    /**
     * 记录操作
     */
    @POST("action/{type}")
    Observable<ResponseData<ActionEntity>> userAction(@Header("x-access-token") String token, @Path("type") String type, @Query("imei") String imei, @Body ActionBody actionBody);

    /**
     * 获取vpn auth
     */
    @POST("traffic/connect")
    Observable<ResponseData<VpnAuthEntity>> getTrafficConnect(@Body VpnAuthBody body, @Header("x-access-token") String token);

    /**
     * 检查升级
     */
    @GET("update/{versionCode}")
    Observable<ResponseData<UpdateEntity>> checkAppUpdate(@Path("versionCode") long versionCode, @Query("channel") String channel);

    /**
     * 订单列表
     */
    @GET("order/list")
    Observable<ResponseData<List<PayOrderEntity>>> getOrderList(@Header("x-access-token") String token);

    /**
     * 补单
     */
    @POST("order/patchOrder")
    Observable<ResponseData<PatchOrderEntity>> orderPatchOrder(@Header("x-access-token") String token,@Body PatchOrderBody body);

    /**
     * 赠送流量
     */
    @POST("traffic/present")
    Observable<ResponseData<PatchOrderEntity>> orderTrafficPresent(@Header("x-access-token") String token);

    /**
     * 发送流量数据
     */
    @POST("traffic/count")
    Observable<ResponseData<TrafficCountEntity>> sentTrafficCount(@Header("x-access-token") String token, @Body SentTrafficCountBody body);

    /**
     * 获取用户流量
     */
    @GET("traffic/last")
    Observable<ResponseData<TrafficLastEntity>> getTrafficLast(@Header("x-access-token") String token);

    /**
     * 获取最近七天的流量
     */
    @GET("traffic/last/7days")
    Observable<ResponseData<WeekTrafficEntity>> getLast7Days(@Header("x-access-token") String token);
}
