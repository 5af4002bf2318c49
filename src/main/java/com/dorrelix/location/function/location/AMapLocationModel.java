/* The phone's own position through the AMap location client: one fix per request. */
package com.dorrelix.location.function.location;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.lk.baselibrary.MyApplication;

import javax.inject.Inject;

/**
 * Keeps at most one client; each startLocation asks for one high-accuracy fix and reports it to
 * that call's callback.
 */
public class AMapLocationModel {

    public interface AMapLocationCallback {
        /** accuracy: in metres (drawn as the circle's radius). */
        void onSuccess(LatLng location, int accuracy);

        void onFailure(int errorCode);
    }

    /**
     * Null until first use and again after destroyClient, so the next startLocation builds a fresh
     * client.
     */
    private AMapLocationClient client;

    @Inject
    public AMapLocationModel() {
    }

    public void initClient() {
        client = new AMapLocationClient(MyApplication.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A once-location client stops after one result, so every further fix needs a new
        // startLocation call.
        option.setOnceLocation(true);
        client.setLocationOption(option);
    }

    public void startLocation(AMapLocationCallback callback) {
        if (client == null) {
            initClient();
        }
        client.setLocationListener(location -> {
            // Error code 0 means a valid fix; the accuracy is truncated to whole metres, e.g. 35.8
            // becomes 35.
            if (location.getErrorCode() == 0) {
                callback.onSuccess(new LatLng(location.getLatitude(), location.getLongitude()), (int) location.getAccuracy());
            } else {
                callback.onFailure(location.getErrorCode());
            }
        });
        client.startLocation();
    }

    public void destroyClient() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
