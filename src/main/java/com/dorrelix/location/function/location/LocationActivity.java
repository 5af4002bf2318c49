/*
 * Hosts LocationFragment in fragment_container and wires it up with Dagger. On first creation it
 * builds the fragment and, when the intent carries MSG_TYPE, passes it a location built from the
 * latitude, longitude, mStamp and imei extras; otherwise it calls the plain refresh. The Dagger
 * component then builds the presenter with the fragment as its view and lifecycle source, and
 * injects the presenter and DataCache into this activity, which the title bar setup needs.
 */
package com.dorrelix.location.function.location;

import android.os.Bundle;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.dorrelix.location.R;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.ActivityUtils;
import com.dorrelix.mine.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;

import javax.inject.Inject;

/**
 * 描述：定位
 */

public class LocationActivity extends BaseActivity{
    /**
     * Intent extra keys; a missing latitude or longitude reads as 0, giving the point (0, 0).
     */
    private static final String MSG_TYPE = "MSG_TYPE";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";

    @Inject
    LocationPresenter mLocationPresenter;
    @Inject
    DataCache dataCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_location);
        LocationFragment locationFragment = (LocationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        String msgType = getIntent().getStringExtra(MSG_TYPE);
        Log.i("ceshi","LocationActivity=xxxxxxxxxxxxxxxxxxx   "+msgType);
        // A fragment the FragmentManager restored after recreation is reused as it is, skipping
        // refresh and the add.
        if(locationFragment == null) {
            locationFragment = LocationFragment.newInstance();
            if (msgType != null) {
                LatLng latLng = new LatLng(getIntent().getDoubleExtra(LATITUDE, 0),
                        getIntent().getDoubleExtra(LONGITUDE, 0));
                // The stamp is converted only for this log line; refresh receives the raw double.
                Log.i("ceshi","时间戳0="+ DateUtils.stamp2Long(getIntent().getDoubleExtra("mStamp", 0)));
                locationFragment.refresh(latLng ,msgType ,
                        getIntent().getDoubleExtra("mStamp", 0)
                        ,getIntent().getStringExtra("imei"));
            } else {
                locationFragment.refresh();
            }
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager()
                    , locationFragment, R.id.fragment_container);
        }

        // 注册Activity，以及一些必要的实例创建
        DaggerLocationComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .locationPresenterModule(new LocationPresenterModule(locationFragment))
                .rxFragProviderModule(new RxFragProviderModule(locationFragment))
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
                .build().inject(this);
        // Must come after inject, because initTitleBar reads dataCache, which is null until then.
        initTitleBar();
    }

    private void initTitleBar(){
        titlebarSetLeftFinish();
        // The title is the cached device's name; if getDevice() returned null this line would
        // throw NullPointerException.
        titlebarView.setTitle(dataCache.getDevice().getName());
        titlebarView.setTitleColor(R.color.c_131313);
    }
}
