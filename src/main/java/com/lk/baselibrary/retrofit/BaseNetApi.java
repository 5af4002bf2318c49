package com.lk.baselibrary.retrofit;

import com.lk.baselibrary.bean.VideoConfigResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Server calls made by the library itself.
 */
public interface BaseNetApi {

    /** The user's current video call state. */
    @FormUrlEncoded
    @POST("api/video/config")
    Observable<VideoConfigResponse> getVideoConfig(@Field("accesstoken") String accesstoken, @Field("openid") String openid);
}
