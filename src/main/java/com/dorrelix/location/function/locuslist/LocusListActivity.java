/*
 * The device's track (INTENT_IMEI), one row per day. Tapping a day fits that day's points into the map, hands
 * their screen positions, the day and the map's snapshot (MapSnapshot.bitmap) to DrawPathActivity for replay.
 */
package com.dorrelix.location.function.locuslist;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.function.draw_path.DrawPathActivity;
import com.dorrelix.location.retrofit.LocationApis;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.MapSnapshot;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.dao.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocusListActivity extends BaseActivity {

    /**
     * Days in the order they first appear in the response, matching the list rows; each value
     * holds that day's points and is never empty, since a day is added together with its first
     * point.
     */
    private final Map<String, List<Locus>> days = new LinkedHashMap<>();
    private TextureMapView mapView;

    @Override
    public int getTitleText() {
        return R.string.module_location_locus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_locus_list);
        titlebarSetLeftFinish();
        mapView = findViewById(R.id.map_view);
        ListView list = findViewById(R.id.lv_locus);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> replay(adapter.getItem(position)));
        UserInfo user = MyApplication.getAppComponent().getDataCache().getUser();
        // The IMEI comes from the INTENT_IMEI extra, not from the cached current device.
        LocationApis.get().queryLocus(getIntent().getStringExtra("INTENT_IMEI"), user.getOpenid(), user.getAccesstoken())
                .compose(RxHelper.io_main())
                .compose(bindToLifecycle())
                .subscribe(new RxSubscriber<Locus.ListResponse>() {
                    @Override
                    public void onNormal(Locus.ListResponse value) {
                        for (Locus locus : value.getData()) {
                            // The day key is the first ten characters of the formatted stamp, so
                            // the formatted text must be at least that long or substring throws.
                            String day = DateUtils.stamp2Time(locus.getStamp()).substring(0, 10);
                            if (!days.containsKey(day)) {
                                days.put(day, new ArrayList<>());
                                adapter.add(day);
                            }
                            days.get(day).add(locus);
                        }
                    }
                });
    }

    /**
     * Takes the bounding box of the day's points and centres the camera on its middle.
     */
    private void replay(String day) {
        List<Locus> track = days.get(day);
        AMap map = mapView.getMap();
        // Starts from the opposite extremes, so the first point sets all four bounds.
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (Locus l : track) {
            minLat = Math.min(minLat, l.getLat());
            maxLat = Math.max(maxLat, l.getLat());
            minLon = Math.min(minLon, l.getLon());
            maxLon = Math.max(maxLon, l.getLon());
        }
        // The closest zoom at which every point lies inside the map, with a margin.
        float zoom = map.getMaxZoomLevel();
        ArrayList<Point> points;
        // Steps out one zoom level per pass from the maximum: with levels 3 to 20 it tries 20, 19,
        // and so on. It stops at the first level where inside holds, or after trying 3, and keeps
        // that pass's points even if some fall outside.
        do {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2), zoom));
            points = new ArrayList<>();
            for (Locus l : track) {
                points.add(map.getProjection().toScreenLocation(new LatLng(l.getLat(), l.getLon())));
            }
            zoom--;
        } while (zoom >= map.getMinZoomLevel() && !inside(points));
        // An effectively final copy of the last projection for the lambda, since points is
        // reassigned in the loop.
        ArrayList<Point> replay = points;
        // The bitmap goes through the static MapSnapshot.bitmap, not the intent, and
        // DrawPathActivity starts only once the screenshot arrives, so its image and the screen
        // points come from the same camera.
        map.getMapScreenShot(bitmap -> {
            MapSnapshot.bitmap = bitmap;
            startActivity(new Intent(this, DrawPathActivity.class).putExtra("points", replay).putExtra("title", day));
        });
    }

    private boolean inside(List<Point> points) {
        // The margin is a tenth of the map's width on all four sides: width 1080 and height 1600
        // leave x in 108..972 and y in 108..1492; a point exactly on that edge still counts as
        // inside.
        int margin = mapView.getWidth() / 10;
        for (Point p : points) {
            if (p.x < margin || p.y < margin || p.x > mapView.getWidth() - margin || p.y > mapView.getHeight() - margin) {
                return false;
            }
        }
        return true;
    }
}
