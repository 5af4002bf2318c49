/*
 * Stands in for AMap's geocoding service (com.amap.api.services.geocoder.GeocodeSearch): answers from the
 * place table in Places on the main thread, code 1000: a point gets the nearest place's address, a name the
 * places whose name or address contains it (in the query's city when one is given).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "stand-in";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        // Any point, however far from every entry, gets the nearest table place's address; AMap's
        // reverse geocoding describes the point itself.
        Places.Place place = Places.nearest(p.getLatitude(), p.getLongitude());
        RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(place.address, place.city));
        main.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query.locationName == null ? "" : query.locationName.trim();
        for (Places.Place place : Places.TABLE) {
            // The city matches only by name prefix, so a city code finds nothing here, while
            // AMap's query also takes city codes.
            boolean inCity = query.city == null || query.city.isEmpty() || place.city.startsWith(query.city);
            if (!name.isEmpty() && inCity && (place.name.contains(name) || place.address.contains(name))) {
                found.add(new GeocodeAddress(place.address, new LatLonPoint(place.lat, place.lon)));
            }
        }
        GeocodeResult result = new GeocodeResult(found);
        main.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
