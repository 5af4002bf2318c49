/*
 * Drives the location screen: it starts the map location client and the rails load, and turns
 * user-location, device-location and battery requests into calls on the view. Local positioning
 * goes through AMapLocationModel, while device data comes from LocationModel or from
 * LocationNetApi using the cached device and user credentials. Network results reach the main
 * thread through RxHelper.io_main, and the last-location requests are tied to the fragment's
 * lifecycle; a reply with no usable location falls back to getDeviceLocation.
 */
package com.dorrelix.location.function.location;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.utils.LogUtil;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

final class LocationPresenter implements LocationContract.Presenter{
    private LocationContract.View mLocationView;
    private LocationModel mLocationModel;
    private AMapLocationModel mAMapLocationModel;
    private LocationNetApi api;
    private DataCache mDataCache;

    @Inject
    LocationPresenter(LocationContract.View LocationView,
                      LocationModel LocationModel,
                      AMapLocationModel aMapLocationModel,
                      LocationNetApi api,
                      DataCache dataCache) {
        mLocationView = LocationView;
        mLocationModel = LocationModel;
        mAMapLocationModel = aMapLocationModel;
        this.api = api;
        mDataCache = dataCache;
    }

    @Inject
    void setupListeners() {
        mLocationView.setPresenter(this);
    }



    @Override
    public String getImei() {
        return mLocationModel.getImei();
    }

    @Override
    public void start() {
        mAMapLocationModel.initClient();
        mLocationModel.loadRailsList();
    }

    @Override
    public void refresh() {
    }

    private void getHistory() {
        mLocationModel.getLocus(new LocationModel.GetLocusCallback() {
            @Override
            public void onSuccess(List<Locus> locusList) {
                mLocationView.showLocus(locusList);
            }
        });
    }
    //用户当前位置
    @Override
    public void getUserLocation() {
        // On a fix the camera moves to zoom level 14 and the user marker is drawn with a null
        // type string and an empty address; a failure only shows a toast for the error code.
        mAMapLocationModel.startLocation(new AMapLocationModel.AMapLocationCallback() {
            @Override
            public void onSuccess(LatLng location, int accuracy) {
                mLocationView.setMapCamera(location,14);
                mLocationView.drawUserMarker(location,accuracy, null,"");
                mLocationView.dismissLoding();
            }

            @Override
            public void onFailure(int errorCode) {
                mLocationView.showToast(errorCode);
            }
        });
    }
    //设备当前位置
    @Override
    public void getDeviceLocation() {
        // There are two onfail overloads: the one with a message shows it as loading text, and the
        // one without dismisses the loading state.
        mLocationModel.getDeviceLocation(new LocationModel.GetCurrentLocusCallback() {

            @Override
            public void onfail(String msg) {
                mLocationView.showLoadingMsg(msg);
            }

            @Override
            public void onSuccess(String name) {
                mLocationView.onLocationSuccess(name);
            }

            @Override
            public void onfail() {
                mLocationView.dismissLoding();
            }
        });
    }

    @Override
    public void destroyLocationClient() {
        mAMapLocationModel.destroyClient();
    }

    @Override
    public void getBattery(String imei) {

        // Sends the cached vendor, the given imei, the cached user's openid and access token, and
        // a literal field list; only onNormal is overridden, so any other outcome gets
        // RxSubscriber's default handling.
        api.queryBattery(mDataCache.getDevice().getVendor(), imei,
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(),"['battery']")
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<BatteryResponse>() {
                    @Override
                    public void onNormal(BatteryResponse response) {
                        mLocationView.getBatterySuccess(response);
                    }
                });
    }

    @Override
    public void getLastLocation() {
        // The view is cast to LocationFragment to bind the request to its lifecycle, so any other
        // View implementation would throw ClassCastException here.
        api.queryLastLocus(mDataCache.getDevice().getVendor(),
                mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken())
                .compose(RxHelper.io_main())
                .compose(((LocationFragment)mLocationView).bindToLifecycle())
                .subscribe(new RxSubscriber<LastLocationResponse>() {
                    @Override
                    public void onNormal(LastLocationResponse response) {
                        // A missing location, or one without an id, counts as none and falls back
                        // to getDeviceLocation, which reports through onLocationSuccess or one of
                        // the onfail paths.
                        if (response.getLocation() != null && response.getLocation().getId() != null){
                            LogUtil.i("onNormal",response.getLocation().getTimestamp()+"");
                            LatLng latLng = new LatLng(response.getLocation().getLat(),response.getLocation().getLon());
                            mLocationView.setMapCamera(latLng,14);
                        }else {
                            getDeviceLocation();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Socket timeouts skip the inherited error handling, but every error,
                        // timeout or not, still ends in getDeviceLocationError.
                        if (!(e instanceof SocketTimeoutException)){
                            super.onError(e);
                        }
                        mLocationView.getDeviceLocationError();
                    }
                });
    }

    @Override
    public void getLastLocation2() {
        // Unlike getLastLocation, this call sends no vendor, and its arguments go in the order
        // imei, token, openid.
        api.queryLastLocus2(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getAccesstoken(),
                mDataCache.getUser().getOpenid())
                .compose(RxHelper.io_main())
                .compose(((LocationFragment)mLocationView).bindToLifecycle())
                .subscribe(new RxSubscriber<DeviceMsgResponse>() {
                    @Override
                    public void onNormal(DeviceMsgResponse response) {
                        if (response.getLastLocation() != null && response.getLastLocation().getId() != null){
                            LogUtil.i("onNormal",response.getLastLocation().getTimestamp()+"");
                            // Lat and lon arrive as strings; a non-numeric value makes parseDouble
                            // throw NumberFormatException inside onNormal.
                            LatLng latLng = new LatLng(Double.parseDouble(response.getLastLocation().getLat()),
                                    Double.parseDouble(response.getLastLocation().getLon()));
                            ((LocationFragment)mLocationView).setIsSubLocation(true);
                            mLocationView.setMapCamera(latLng,14);
                            mLocationView.setBattery(response.getBattery(),response.getMax_level(),response.getCurr_level());
                            // The marker takes the report's type string, timestamp and address, so
                            // they appear with the drawn position.
                            mLocationView.drawUserMarker(latLng,10,
                                    response.getLastLocation().getLoc_type(),response.getLastLocation().getTimestamp(),response.getLastLocation().getAddress());
                        }else {
                            getDeviceLocation();
                        }

                    }

                    @Override
                    public void onAbnormal(DeviceMsgResponse response) {
                        super.onAbnormal(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getDistance() {
    }

}
