/*
 * Stands in for AMap's location SDK (com.amap.api.location.AMapLocationClient), i.e. the phone's GPS: a
 * started request answers on the main thread with the fix of the settings gps_latitude / gps_longitude
 * (res/values/settings.xml), its city and address from the geocoder's place table, or error 12 when the
 * app holds no location permission.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.Places;
import com.pribedex.blqapp.R;

public class AMapLocationClient {
    private static final float ACCURACY_M = 30;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * One report per start, whatever the option says; AMap's client keeps reporting at its
     * interval unless once-location is set.
     */
    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean permitted(String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private void report() {
        if (listener == null) {
            return;
        }
        if (!permitted(Manifest.permission.ACCESS_FINE_LOCATION) && !permitted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            listener.onLocationChanged(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION));
            return;
        }
        AMapLocation fix = new AMapLocation(AMapLocation.LOCATION_SUCCESS);
        fix.setLatitude(Double.parseDouble(context.getString(R.string.gps_latitude)));
        fix.setLongitude(Double.parseDouble(context.getString(R.string.gps_longitude)));
        // Accuracy is always 30 m here, not a measured value as AMap's client gives.
        fix.setAccuracy(ACCURACY_M);
        fix.setTime(System.currentTimeMillis());
        if (option.needAddress) {
            Places.Place place = Places.nearest(fix.getLatitude(), fix.getLongitude());
            fix.setPlace(place.city, place.address);
        }
        listener.onLocationChanged(fix);
    }
}
