/*
 * Each user action on the watch becomes a named command, a setting change or a device removal,
 * sent through inherited helpers, and results reach the view through mView. It also implements
 * three protected methods of DevicePresenter: showing the current settings, hiding progress and
 * handling a device that is gone. Only getAdConfiguration calls the network API directly.
 */
package com.pribedex.blqapp.fragments.new_more;

import android.content.Context;
import android.preference.PreferenceManager;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.pribedex.blqapp.fragments.more.base.DevicePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

/** TxMoreFragment's commands to the current watch, and its settings and service ads. */
public class TxMorePresenter extends DevicePresenter<TxMoreContract.IView> implements TxMoreContract.IPresenter {

    @Inject
    public TxMorePresenter(IBaseView view, LifecycleProvider<FragmentEvent> lifecycleProvider, JokeNetApi japi,
                           DataCache dataCache, RxHelper<FragmentEvent> fragmentEventRxHelper, DaoSession daoSession) {
        super(view, lifecycleProvider, japi, dataCache, fragmentEventRxHelper, daoSession);
    }

    @Override
    protected void showSettings() {
        // Without device info nothing is pushed to the view, so it keeps what it last showed;
        // locationMode is an inherited field, not read from juHuoDeviceInfo.
        if (juHuoDeviceInfo != null) {
            mView.setCallDialStatus(juHuoDeviceInfo.getOpDialSwitch());
            mView.setRejectStrangerCall(juHuoDeviceInfo.getOpRejectStrangeCall());
            mView.setVolume(juHuoDeviceInfo.getOpSettingVolume());
            mView.setLocationMode(locationMode);
        }
    }

    @Override
    protected void hideProgress() {
        mView.hideProgress();
    }

    @Override
    protected void deviceGone() {
        mView.Go2First();
    }

    @Override
    public void findDevice(int type) {
        // The type number travels as the command's text argument, e.g. 2 becomes "2".
        command("find", String.valueOf(type), mView::showSuccessFind);
    }

    @Override
    public void setRestartDevice() {
        mView.showLoadingProgress();
        command("restart", "", () -> {
        });
    }

    @Override
    public void monitorDevice(String phone) {
        command("monitor", phone, () -> {
        });
    }

    @Override
    public void setCallDialEnable(int status) {
        setSetting("dialSwitch", status);
    }

    @Override
    public void dissolveGroup() {
        // Differs from unbindDevice only in the first flag passed to removeDevice.
        removeDevice(true, false);
    }

    @Override
    public void shutDownRemoteDevice() {
        mView.showShuttingDownDialog();
        command("shutdown", "", () -> {
        });
    }

    @Override
    public void setRejectStrangerCall(int status) {
        setSetting("rejectStrangerCall", status);
    }

    @Override
    public void setLocationMode(int type) {
        setSetting("locationMode", type);
    }

    @Override
    public void unbindDevice() {
        removeDevice(false, false);
    }

    /** With LOGIN_TYPE 3 the screen warns that unbinding restores the watch, so it is restored too. */
    @Override
    public void deleteDevice(Context context) {
        // -1 is the fallback when LOGIN_TYPE was never saved, so a missing value, like LOGIN_TYPE
        // 2, passes false and the watch is not restored.
        removeDevice(false, PreferenceManager.getDefaultSharedPreferences(context).getInt("LOGIN_TYPE", -1) == 3);
    }

    @Override
    public void getAdConfiguration() {
        // user() is called once per argument; only success is handled here, and any error is left
        // to ResponseSubscriber.
        mRxHelper.getFlowable(netApi.getAdConfiguration(user().getOpenid(), user().getAccesstoken()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<AdConfigurationResponse>() {
                    @Override
                    public void onSuccess(AdConfigurationResponse response) {
                        mView.showWelfareAdvertisement(response);
                    }
                });
    }

    @Override
    public void resetWatch(Context context) {
        mView.showLoadingProgress();
        // Progress is shown first; once the reset succeeds, loadSettings runs so the view shows
        // the watch's settings again.
        command("reset", "", this::loadSettings);
    }

    @Override
    public void setVolumeSetting(int volume) {
        setSetting("volume", volume);
    }
}
