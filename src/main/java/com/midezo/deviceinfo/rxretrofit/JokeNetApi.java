package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.midezo.deviceinfo.bean.DeviceSettingResponse;
import com.midezo.deviceinfo.bean.TimeTableResponse;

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

    /** The watch's settings (stranger calls, volume, dial switch) and location mode. */
    @FormUrlEncoded
    @POST("api/device/settings")
    Flowable<DeviceSettingResponse> getDeviceSettings(@Field("imei") String imei, @Field("openid") String openid,
                                                      @Field("accesstoken") String accesstoken);

    /** Changes one setting: key rejectStrangerCall, volume, dialSwitch or locationMode. */
    @FormUrlEncoded
    @POST("api/device/setting")
    Flowable<BaseResponse> setDeviceSetting(@Field("imei") String imei, @Field("openid") String openid,
                                            @Field("accesstoken") String accesstoken, @Field("key") String key,
                                            @Field("value") int value);

    /** Sends the watch a command: find, restart, shutdown, monitor (param: the phone to call) or reset. */
    @FormUrlEncoded
    @POST("api/device/cmd")
    Flowable<BaseResponse> sendCommand(@Field("imei") String imei, @Field("openid") String openid,
                                       @Field("accesstoken") String accesstoken, @Field("cmd") String cmd,
                                       @Field("param") String param);

    /** Unbinds the user from the watch (an admin unbinds everyone); reset 1 also restores the watch. */
    @FormUrlEncoded
    @POST("api/device/delete")
    Flowable<BaseResponse> deleteDevice(@Field("imei") String imei, @Field("openid") String openid,
                                        @Field("accesstoken") String accesstoken, @Field("reset") int reset);

    /** The admin dissolves the watch's group: every user is unbound. */
    @FormUrlEncoded
    @POST("api/device/dissolve")
    Flowable<BaseResponse> dissolveGroup(@Field("imei") String imei, @Field("openid") String openid,
                                         @Field("accesstoken") String accesstoken);

    /** The ads of the service zone (and the other ad places). */
    @FormUrlEncoded
    @POST("api/ad/configuration")
    Flowable<AdConfigurationResponse> getAdConfiguration(@Field("openid") String openid,
                                                         @Field("accesstoken") String accesstoken);

    /** The ten class times of the watch's timetable, "HH:mm" or "" each. */
    @FormUrlEncoded
    @POST("api/device/timetable")
    Flowable<TimeTableResponse> getTimeTable(@Field("imei") String imei, @Field("openid") String openid,
                                             @Field("accesstoken") String accesstoken);

    /** Saves the ten class times, joined by ",". */
    @FormUrlEncoded
    @POST("api/device/timetable/save")
    Flowable<BaseResponse> saveTimeTable(@Field("imei") String imei, @Field("openid") String openid,
                                         @Field("accesstoken") String accesstoken, @Field("times") String times);
}
