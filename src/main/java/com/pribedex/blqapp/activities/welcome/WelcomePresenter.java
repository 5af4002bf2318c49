/*
 * Loads the signed-in account's devices from the server and mirrors them into the local device
 * table. It then tells the view whether to go on to the main screen or back to login. The user is
 * read from the cache once, at construction. The request is tied to the activity lifecycle, runs
 * off the main thread and delivers its results on it.
 */
package com.pribedex.blqapp.activities.welcome;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.pribedex.blqapp.base.HomeBasePresent;
import com.pribedex.blqapp.bean.DeviceResponse;
import com.pribedex.blqapp.net.HomeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

public class WelcomePresenter
        extends HomeBasePresent<WelcomeContract.View, ActivityEvent>
        implements WelcomeContract.Presenter {

    private UserInfo userInfo;
    private GreenDaoManager greenDaoManager;

    @Inject
    public WelcomePresenter(
            WelcomeContract.View view,
            LifecycleProvider<ActivityEvent> lifecycleProvider,
            HomeNetApi api,
            DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, api, dataCache);
        // The user is captured once here. getChatGroupMembers reads its openid and token, so the
        // cache must hold a user when the presenter is built.
        this.userInfo = dataCache.getUser();
        this.greenDaoManager = greenDaoManager;
    }

    @Inject
    void setupListener() {
        view.setPresenter(this);
    }

    @Override
    public void getChatGroupMembers() {
        // openid is passed as both of the first two arguments. bindToLifecycle ends the
        // subscription at the matching activity event, so callbacks stop reaching a finished view.
        api.getDevices(userInfo.getOpenid(),userInfo.getOpenid(),userInfo.getAccesstoken()).compose(lifecycleProvider.<DeviceResponse>bindToLifecycle())
                .compose(RxHelper.<DeviceResponse>io_main())
                .subscribe(new RxSubscriber<DeviceResponse>(){
                    @Override
                    public void onNormal(DeviceResponse deviceResponse) {
                        // Only code 0 counts as success. The stored device list is then replaced
                        // as a whole, with owned devices skipped when absent and chat group
                        // devices inserted after them.
                        if (deviceResponse != null
                                && deviceResponse.getCode() == 0) {
                            // Deleting first means devices the server no longer returns disappear
                            // locally.
                            greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                            if (deviceResponse.getOwnedDevices() != null){
                                greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceResponse.getOwnedDevices());
                            }
                            greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceResponse.getChatGroupDevices());
                            view.getSuccess();
                        } else {
                            view.getFail();
                        }
                    }

                    @Override
                    public void onAbnormal(DeviceResponse response) {
                        super.onAbnormal(response);
                        // Code 2003 also wipes the stored user and device rows before the failure
                        // callback.
                        if (response.getCode() == 2003){
                            greenDaoManager.getSession().getUserInfoDao().deleteAll();
                            greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
                        }
                        view.getFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getSuccess();
                    }
                });
    }

}
