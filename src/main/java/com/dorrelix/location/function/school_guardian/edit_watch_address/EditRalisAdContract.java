package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.base.BasePresenter;
import com.dorrelix.location.base.BaseView;

public interface EditRalisAdContract {
    interface EaDView extends BaseView {
        /** Asks for the location permission; when granted the presenter locates the phone. */
        void checkLocationPermission();

        void setMapCamera(LatLng center, float zoom);
    }

    interface Presenter extends BasePresenter {
        void startMobileLocation();
    }
}
