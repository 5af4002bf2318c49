package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.bean.MicPacerResponse;
import com.midezo.deviceinfo.bean.StepRankResponse;
import com.midezo.deviceinfo.rxretrofit.response.ContactListResponse;
import com.midezo.deviceinfo.rxretrofit.response.InvitedCodeResponse;
import com.midezo.deviceinfo.rxretrofit.response.SosNumberResponse;
import com.midezo.deviceinfo.rxretrofit.response.StepResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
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
     * Reports a finished video call: how long it lasted (seconds) in the room it used and how long
     * it rang before that (seconds).
     */
    @FormUrlEncoded
    @POST("api/video/duration")
    Flowable<BaseResponse> pushVideoCallDuration(@Field("callId") String callId,
                                                 @Field("accesstoken") String accesstoken,
                                                 @Field("duration") int duration,
                                                 @Field("openid") String openid,
                                                 @Field("roomId") String roomId,
                                                 @Field("callType") int waitDuration);

    /**
     * Tells the server that the app hung up the call in the given room.
     */
    @FormUrlEncoded
    @POST("api/video/handup")
    Flowable<BaseResponse> handUpVideoCall(@Field("callId") String callId,
                                           @Field("openid") String openid,
                                           @Field("accesstoken") String accesstoken,
                                           @Field("roomId") String roomId);

    /** The address that invites to the user's group (this app's package, version and channel). */
    @FormUrlEncoded
    @POST("api/group/invite")
    Flowable<InvitedCodeResponse> getInvitedCode(@Field("groupid") String groupid,
                                                 @Field("openid") String openid,
                                                 @Field("accesstoken") String accesstoken,
                                                 @Field("pkName") String pkName,
                                                 @Field("versionName") String versionName,
                                                 @Field("channel") String channel);

    /** The watch's steps on the day (yyyy-MM-dd). */
    @FormUrlEncoded
    @POST("api/step/day")
    Flowable<StepResponse> queryStep(@Field("vendor") int vendor, @Field("imei") String imei,
                                     @Field("openid") String openid,
                                     @Field("accesstoken") String accesstoken,
                                     @Field("date") String date);

    /** The pedometer's day (yyyy-MM-dd); a day without a target of its own has defaultTarget. */
    @FormUrlEncoded
    @POST("api/step/pacer")
    Flowable<MicPacerResponse> query2Step(@Field("defaultTarget") int defaultTarget,
                                          @Field("imei") String imei,
                                          @Field("openid") String openid,
                                          @Field("accesstoken") String accesstoken,
                                          @Field("date") String date);

    /** action "setTarget": today's target and the switch ("1" on); "switch": the switch only. */
    @FormUrlEncoded
    @POST("api/step/target")
    Flowable<BaseResponse> setUpTragetMicCount(@Field("imei") String imei,
                                               @Field("openid") String openid,
                                               @Field("accesstoken") String accesstoken,
                                               @Field("switch") String switchState,
                                               @Field("target") int target,
                                               @Field("action") String action);

    /** The step ranking of the watch's group on the day (yyyy-MM-dd). */
    @FormUrlEncoded
    @POST("api/step/ranking")
    Flowable<StepRankResponse> stepRanking(@Field("imei") String imei, @Field("openid") String openid,
                                           @Field("accesstoken") String accesstoken,
                                           @Field("date") String date);

    @FormUrlEncoded
    @POST("api/sos/list")
    Flowable<SosNumberResponse> getSosNumbers(@Field("imei") String imei, @Field("openid") String openid,
                                              @Field("accesstoken") String accesstoken);

    /** phones: every slot's number in order, joined by commas (empty for an unset slot). */
    @FormUrlEncoded
    @POST("api/sos/save")
    Flowable<BaseResponse> saveSosNumbers(@Field("imei") String imei, @Field("openid") String openid,
                                          @Field("accesstoken") String accesstoken,
                                          @Field("phones") String phones);

    @FormUrlEncoded
    @POST("api/user/info")
    Flowable<UserInfoResponse> getUserInfo(@Field("openid") String openid,
                                           @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("api/user/save")
    Flowable<BaseResponse> saveUserInfo(@Field("openid") String openid,
                                        @Field("accesstoken") String accesstoken,
                                        @Field("name") String name, @Field("phone") String phone);

    /** head: the JPEG, Base64. */
    @FormUrlEncoded
    @POST("api/user/head")
    Flowable<BaseResponse> uploadHead(@Field("openid") String openid,
                                      @Field("accesstoken") String accesstoken,
                                      @Field("head") String head);

    @FormUrlEncoded
    @POST("api/user/bindwx")
    Flowable<BaseResponse> bindWx(@Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                  @Field("wx_openid") String wxOpenid, @Field("wx_name") String wxName);

    /** Deletes the account for good. */
    @FormUrlEncoded
    @POST("api/user/cancel")
    Flowable<BaseResponse> cancelAccount(@Field("openid") String openid,
                                         @Field("accesstoken") String accesstoken);

    @FormUrlEncoded
    @POST("api/contact/list")
    Flowable<ContactListResponse> getContacts(@Field("imei") String imei, @Field("openid") String openid,
                                              @Field("accesstoken") String accesstoken);

    /** Makes the family member with target_openid the watch's admin; the caller must be it. */
    @FormUrlEncoded
    @POST("api/contact/transfer")
    Flowable<BaseResponse> transferAdmin(@Field("imei") String imei, @Field("openid") String openid,
                                         @Field("accesstoken") String accesstoken,
                                         @Field("target_openid") String targetOpenid);

    /** Removes the contact (a family member: unbinds that user from the watch). */
    @FormUrlEncoded
    @POST("api/contact/delete")
    Flowable<BaseResponse> deleteContact(@Field("imei") String imei, @Field("openid") String openid,
                                         @Field("accesstoken") String accesstoken, @Field("id") String id);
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
