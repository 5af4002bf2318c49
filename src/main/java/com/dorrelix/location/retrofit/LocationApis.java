package com.dorrelix.location.retrofit;

import com.lk.baselibrary.MyApplication;

/** The server API for screens built without a Dagger component. */
public class LocationApis {
    public static LocationNetApi get() {
        return new LocationNetModule().provideLocationNetApi(MyApplication.getAppComponent().provideRetrofit());
    }
}
