/* The current device's server side of the map screen: its IMEI, its track, and "locate now". */
package com.dorrelix.location.function.location;

import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

/**
 * Every request reads the current device and user from DataCache at call time and is bound to the
 * fragment lifecycle, so a result that arrives after the fragment's matching teardown event is not
 * delivered.
 */
public class LocationModel {

    /** The message LocationFragment.showLoadingMsg tells apart: the request timed out. */
    static final String TIMEOUT = "\u8bf7\u6c42\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5";

    /**
     * Called only with a normal response; nothing reaches it on a server-side failure or a network
     * error.
     */
    public interface GetLocusCallback {
        void onSuccess(List<Locus> locusList);
    }

    /**
     * onSuccess gets the device name; onfail(String) gets the server's message or TIMEOUT;
     * onfail() covers any other error.
     */
    public interface GetCurrentLocusCallback {
        void onfail(String msg);

        void onSuccess(String name);

        void onfail();
    }

    private final LocationNetApi api;
    private final DataCache dataCache;
    private final LifecycleProvider<FragmentEvent> lifecycle;

    @Inject
    public LocationModel(LocationNetApi api, DataCache dataCache, LifecycleProvider<FragmentEvent> lifecycle) {
        this.api = api;
        this.dataCache = dataCache;
        this.lifecycle = lifecycle;
    }

    /**
     * Needs a current device in DataCache; the IMEI is read anew on each call, so switching
     * devices changes the next request.
     */
    public String getImei() {
        return dataCache.getDevice().getImei();
    }

    /** Nothing on the map screen shows the safe areas; ChildWatchActivity loads them. */
    public void loadRailsList() {
    }

    /**
     * Queries the current device's track with the user's openid and access token; the list is
     * passed on as the response holds it.
     */
    public void getLocus(GetLocusCallback callback) {
        UserInfo user = dataCache.getUser();
        api.queryLocus(getImei(), user.getOpenid(), user.getAccesstoken())
                .compose(RxHelper.io_main())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new RxSubscriber<Locus.ListResponse>() {
                    @Override
                    public void onNormal(Locus.ListResponse value) {
                        callback.onSuccess(value.getData());
                    }
                });
    }

    /** Asks the server to have the watch report; success means the order went out (the position is pushed). */
    public void getDeviceLocation(GetCurrentLocusCallback callback) {
        // Device and user are read once up front; onSuccess reports the name of that same device
        // object.
        DeviceInfo device = dataCache.getDevice();
        UserInfo user = dataCache.getUser();
        api.queryCurrentLocus(device.getVendor(), device.getImei(), user.getOpenid(), user.getAccesstoken())
                .compose(RxHelper.io_main())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse value) {
                        callback.onSuccess(device.getName());
                    }

                    @Override
                    public void onAbnormal(BaseResponse value) {
                        callback.onfail(value.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A socket timeout gets the fixed TIMEOUT text; every other throwable gets
                        // the no-argument onfail.
                        if (e instanceof SocketTimeoutException) {
                            callback.onfail(TIMEOUT);
                        } else {
                            callback.onfail();
                        }
                    }
                });
    }
}
