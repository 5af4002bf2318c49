package com.pribedex.blqapp.net;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.pribedex.blqapp.bean.DeviceResponse;
import com.pribedex.blqapp.bean.LoginResponse;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Server calls of the app module. Every call is a form-encoded POST; the caller is identified by
 * openid + accesstoken.
 */
public interface HomeNetApi {

    /** Signs in with account and password. */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<LoginResponse> login(@Field("account") String account, @Field("password") String password);

    /** The watches of the user userOpenid (the callers pass their own openid). */
    @FormUrlEncoded
    @POST("api/device/list")
    Observable<DeviceResponse> getDevices(@Field("openid") String openid, @Field("user_openid") String userOpenid, @Field("accesstoken") String accesstoken);

    /** The user's ad settings. */
    @FormUrlEncoded
    @POST("api/ad/config")
    Observable<AdConfigResponse> getAdConfig(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /** The user's current video call state. */
    @FormUrlEncoded
    @POST("api/video/config")
    Observable<VideoConfigResponse> getVideoConfig(@Field("accesstoken") String accesstoken, @Field("openid") String openid);

    /** A watch's profile, battery and last reported location. */
    @FormUrlEncoded
    @POST("api/device/msg")
    Observable<DeviceMsgResponse> queryDeviceMsg(@Field("imei") String imei, @Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /** Asks the watch to report its position now (read it back with queryDeviceMsg). */
    @FormUrlEncoded
    @POST("api/device/locate")
    Observable<BaseResponse> queryCurrentLocus(@Field("vendor") int vendor, @Field("imei") String imei, @Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /** Binds a phone number to the account of userOpenid (the callers pass their own openid). */
    @FormUrlEncoded
    @POST("api/user/bind_phone")
    Observable<BaseResponse> bindThreeLoginPhone(@Field("openid") String openid, @Field("user_openid") String userOpenid, @Field("accesstoken") String accesstoken, @Field("phone") String phone);

    /** The account's profile. */
    @FormUrlEncoded
    @POST("api/user/info")
    Observable<UserInfoResponse> getUserInfo(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /** Counts one tap on a banner. */
    @FormUrlEncoded
    @POST("api/ad/click")
    Observable<BaseResponse> submitBannerCount(@Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("id") String bannerId);

    /** The watch's last measurement of a type (CMDS). */
    @FormUrlEncoded
    @POST("api/device/last_measure")
    Observable<TempOrHeartResponse> getLastHeartOrTemperature(@Field("imei") String imei, @Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("type") String type);

    /** Asks the watch to measure a type now; interval -1 measures once. */
    @FormUrlEncoded
    @POST("api/device/measure")
    Observable<TempOrHeartResponse> cmdGetHeartOrTemperature(@Field("imei") String imei, @Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("type") String type, @Field("interval") String interval);

    /** The home screen's banners, service tiles and floating button. */
    @FormUrlEncoded
    @POST("api/ad/configuration")
    Observable<AdConfigurationResponse> getAdConfiguration(@Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /** Unread reminders and chat messages per watch; type "all" for every watch of the user. */
    @FormUrlEncoded
    @POST("api/msg/unread")
    Observable<UnreadBean> unreadMessages(@Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("type") String type);
}
