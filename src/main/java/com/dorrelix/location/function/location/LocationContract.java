/*
 * Splits the location screen into a view and a presenter: the presenter calls View methods to show
 * loading, markers, camera moves, history and battery, and the view calls Presenter methods to
 * start user, device, last-location and battery requests.
 */
package com.dorrelix.location.function.location;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.base.BasePresenter;
import com.dorrelix.location.base.BaseView;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;

import java.util.List;

interface LocationContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void dismissLoding();

        void onLocationSuccess(String name);

        void getDeviceLocationError();

        void showLoadingMsg(String msg);

        /**
         * Overload for a device's last reported position, carrying an accuracy, a type string, the
         * report's timestamp and its address.
         */
        void drawUserMarker(LatLng latLng, int accuracy, String loc_type, double timestamp, String addr);

        // 画用户当前位置
        void drawUserMarker(LatLng latLng,int accuracy, String loc_type, String addr);

        //设置地图中心点
        void setMapCamera(LatLng latLng, float level);

        //显示历史记录
        void showLocus(List<Locus> locusList);

        void getBatterySuccess(BatteryResponse batteryResponse);

        /**
         * Shows a battery value along with the two level numbers the presenter passes from the
         * device response.
         */
        void setBattery(int battery,int curr,int max);

    }

    interface Presenter extends BasePresenter {

        void getUserLocation();

        void getDeviceLocation();

        void getLastLocation();

        void getLastLocation2();

        void getDistance();

        void refresh();

        void destroyLocationClient();

        String getImei();

        void getBattery(String imei);
    }
}
