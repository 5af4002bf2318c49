/* The backend calls of the map screens (form-encoded POSTs; see stubs/server/LocationRoutes). */
package com.dorrelix.location.retrofit;

import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LocationNetApi {

    /** fields: the device values asked for, e.g. "['battery']". */
    @FormUrlEncoded
    @POST("api/location/battery")
    Observable<BatteryResponse> queryBattery(@Field("vendor") int vendor, @Field("imei") String imei, @Field("openid") String openid,
                                             @Field("accesstoken") String accesstoken, @Field("fields") String fields);

    /**
     * Takes the same identifying fields as queryCurrentLocus, but returns the stored last position
     * instead of asking the watch for a new one.
     */
    @FormUrlEncoded
    @POST("api/location/last")
    Observable<LastLocationResponse> queryLastLocus(@Field("vendor") int vendor, @Field("imei") String imei,
                                                    @Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /**
     * Takes accesstoken before openid, unlike its neighbours, so callers must pass them in this
     * order; the form keys come out the same either way.
     */
    @FormUrlEncoded
    @POST("api/location/last2")
    Observable<DeviceMsgResponse> queryLastLocus2(@Field("imei") String imei, @Field("accesstoken") String accesstoken,
                                                  @Field("openid") String openid);

    /** Asks the watch to report now; the position comes back by push (deviceNowLocation). */
    @FormUrlEncoded
    @POST("api/location/locate")
    Observable<BaseResponse> queryCurrentLocus(@Field("vendor") int vendor, @Field("imei") String imei,
                                               @Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /**
     * Sends no vendor, like queryRails and saveRails; the answer is a list of Locus entries.
     */
    @FormUrlEncoded
    @POST("api/location/locus")
    Observable<Locus.ListResponse> queryLocus(@Field("imei") String imei, @Field("openid") String openid,
                                              @Field("accesstoken") String accesstoken);

    /**
     * ChildWatchActivity shows each returned area as its address and its radius in metres.
     */
    @FormUrlEncoded
    @POST("api/location/rails")
    Observable<Rails.ListResponse> queryRails(@Field("imei") String imei, @Field("openid") String openid,
                                              @Field("accesstoken") String accesstoken);

    /** id null or empty: a new area. */
    @FormUrlEncoded
    @POST("api/location/rails/save")
    Observable<BaseResponse> saveRails(@Field("imei") String imei, @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                       @Field("id") String id, @Field("address") String address, @Field("lat") double lat,
                                       @Field("lon") double lon, @Field("radius") int radius);
}
