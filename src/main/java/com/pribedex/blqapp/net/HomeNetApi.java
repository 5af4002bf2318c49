package com.pribedex.blqapp.net;

import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.pribedex.blqapp.bean.DeviceResponse;
import com.pribedex.blqapp.bean.LoginResponse;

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
}
