/* Adding a safe area starts at the phone's own position (once the location permission is granted). */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.function.location.AMapLocationModel;

import javax.inject.Inject;

public class EditRalisAdPresenter implements EditRalisAdContract.Presenter {

    private final EditRalisAdContract.EaDView view;
    private final AMapLocationModel locationModel;

    @Inject
    public EditRalisAdPresenter(EditRalisAdContract.EaDView view, AMapLocationModel locationModel) {
        this.view = view;
        this.locationModel = locationModel;
    }

    /**
     * Only asks the view for the permission; locating waits for startMobileLocation.
     */
    @Override
    public void start() {
        view.checkLocationPermission();
    }

    @Override
    public void startMobileLocation() {
        // One fix per call: on success the map centres on the phone at zoom 14 and the accuracy is
        // ignored; on failure the map stays as it is and the error code is dropped. Either way the
        // client is destroyed, so the next call starts a new one.
        locationModel.startLocation(new AMapLocationModel.AMapLocationCallback() {
            @Override
            public void onSuccess(LatLng location, int accuracy) {
                view.setMapCamera(location, 14);
                locationModel.destroyClient();
            }

            @Override
            public void onFailure(int errorCode) {
                locationModel.destroyClient();
            }
        });
    }
}
