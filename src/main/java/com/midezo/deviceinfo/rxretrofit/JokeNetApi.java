package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server calls of the device screens. Every call is a form-encoded POST authenticated by the
 * user's openid and access token.
 */
public interface JokeNetApi {

    /**
     * Reports a finished video call: how long it lasted (seconds) in the room it used.
     */
    @FormUrlEncoded
    @POST("api/video/duration")
    Flowable<BaseResponse> pushVideoCallDuration(@Field("callId") String callId,
                                                 @Field("accesstoken") String accesstoken,
                                                 @Field("duration") int duration,
                                                 @Field("openid") String openid,
                                                 @Field("roomId") String roomId,
                                                 @Field("callType") int callType);

    /**
     * Tells the server that the app hung up the call in the given room.
     */
    @FormUrlEncoded
    @POST("api/video/handup")
    Flowable<BaseResponse> handUpVideoCall(@Field("callId") String callId,
                                           @Field("openid") String openid,
                                           @Field("accesstoken") String accesstoken,
                                           @Field("roomId") String roomId);
}
