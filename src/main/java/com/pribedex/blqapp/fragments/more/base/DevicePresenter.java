package com.pribedex.blqapp.fragments.more.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.DeviceSettingResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import io.reactivex.Flowable;

/**
 * What both "more" presenters do with the current watch through the server: read its settings,
 * change one, send it a command, unbind it. The screens differ only in how they show the results.
 */
public abstract class DevicePresenter<V extends IBaseView> extends RxBasePresenter<V, FragmentEvent> {

    protected final JokeNetApi netApi;
    protected final DataCache dataCache;
    protected final DaoSession daoSession;
    /** The watch's settings as last read or changed; null until the first read. */
    protected JuHuoDeviceInfo juHuoDeviceInfo;
    protected int locationMode;

    protected DevicePresenter(IBaseView view, LifecycleProvider<FragmentEvent> provider, JokeNetApi netApi,
                              DataCache dataCache, RxHelper<FragmentEvent> rxHelper, DaoSession daoSession) {
        super(view, provider, rxHelper);
        this.netApi = netApi;
        this.dataCache = dataCache;
        this.daoSession = daoSession;
    }

    /** Shows juHuoDeviceInfo and locationMode. */
    protected abstract void showSettings();

    protected abstract void hideProgress();

    /** The watch is no longer bound: leave for the first screen. */
    protected abstract void deviceGone();

    public void onStart() {
        loadSettings();
    }

    public void onStop() {
    }

    public JuHuoDeviceInfo getJuHuoDeviceInfo() {
        return juHuoDeviceInfo;
    }

    protected void loadSettings() {
        DeviceInfo device = dataCache.getDevice();
        UserInfo user = dataCache.getUser();
        if (device == null || user == null) {
            return;
        }
        mRxHelper.getFlowable(netApi.getDeviceSettings(device.getImei(), user.getOpenid(), user.getAccesstoken()),
                mLifecycleProvider).subscribe(new ResponseSubscriber<DeviceSettingResponse>() {
            @Override
            public void onSuccess(DeviceSettingResponse response) {
                juHuoDeviceInfo = response.getData();
                locationMode = response.getLocationMode();
                showSettings();
            }
        });
    }

    /** Sends a request about the current watch; ok runs on success, the server's message shows otherwise. */
    protected void send(Flowable<BaseResponse> call, Runnable ok) {
        mRxHelper.getFlowable(call, mLifecycleProvider).subscribe(new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                hideProgress();
                ok.run();
            }

            @Override
            public void onFailure(BaseResponse response) {
                hideProgress();
                showSettings();
                mView.showShortToast(response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
                showSettings();
            }
        });
    }

    protected String imei() {
        return dataCache.getDevice().getImei();
    }

    protected UserInfo user() {
        return dataCache.getUser();
    }

    /** Changes one setting; on success it is kept and shown. */
    protected void setSetting(String key, int value) {
        send(netApi.setDeviceSetting(imei(), user().getOpenid(), user().getAccesstoken(), key, value), () -> {
            switch (key) {
                case "rejectStrangerCall":
                    juHuoDeviceInfo.setOpRejectStrangeCall(value);
                    break;
                case "volume":
                    juHuoDeviceInfo.setOpSettingVolume(value);
                    break;
                case "dialSwitch":
                    juHuoDeviceInfo.setOpDialSwitch(value);
                    break;
                default:
                    locationMode = value;
            }
            showSettings();
        });
    }

    protected void command(String cmd, String param, Runnable ok) {
        send(netApi.sendCommand(imei(), user().getOpenid(), user().getAccesstoken(), cmd, param), ok);
    }

    /** Unbinds (reset: and restores) the watch, or dissolves its group, then forgets it here. */
    protected void removeDevice(boolean dissolve, boolean reset) {
        String imei = imei();
        Flowable<BaseResponse> call = dissolve
                ? netApi.dissolveGroup(imei, user().getOpenid(), user().getAccesstoken())
                : netApi.deleteDevice(imei, user().getOpenid(), user().getAccesstoken(), reset ? 1 : 0);
        send(call, () -> {
            daoSession.getDeviceInfoDao().deleteByKey(imei);
            List<DeviceInfo> left = daoSession.getDeviceInfoDao().loadAll();
            dataCache.setDevice(left.isEmpty() ? null : left.get(0));
            deviceGone();
        });
    }

    /** Calls the watch: straight away with the phone permission, otherwise through the dialer. */
    public void call(Activity activity, String phone) {
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        activity.startActivity(new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
