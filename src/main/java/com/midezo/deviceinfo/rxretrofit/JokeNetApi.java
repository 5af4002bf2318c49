package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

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

    /**
     * Opens a video call to the device: the JuPhoon accounts, room and limits for it.
     */
    @FormUrlEncoded
    @POST("api/video/account")
    Flowable<VideoCallResponse> getVideoCallAccount(@Field("openid") String openid,
                                                    @Field("accesstoken") String accesstoken,
                                                    @Field("imei") String imei);

    /**
     * The device's family members, split into those allowed to video-call it and the others.
     */
    @FormUrlEncoded
    @POST("api/video/family")
    Flowable<VideoFamilyResponse> getVideoFamilies(@Field("openid") String openid,
                                                   @Field("accesstoken") String accesstoken,
                                                   @Field("imei") String imei);

    /**
     * Allows ("add") or stops ("subtract") video calls of the members with the given uuids
     * (comma-separated).
     */
    @FormUrlEncoded
    @POST("api/video/family/edit")
    Flowable<BaseResponse> editVideoFamily(@Field("openid") String openid,
                                           @Field("accesstoken") String accesstoken,
                                           @Field("imei") String imei,
                                           @Field("option") String option,
                                           @Field("uuids") String uuids);

    /**
     * Until when the device's video-call service runs.
     */
    @FormUrlEncoded
    @POST("api/video/renew")
    Flowable<ReNewResponse> getReNewMessage(@Field("openid") String openid,
                                            @Field("accesstoken") String accesstoken,
                                            @Field("imei") String imei);
}
