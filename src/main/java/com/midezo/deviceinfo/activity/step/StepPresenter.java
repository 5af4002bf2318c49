/*
 * Fetches step data for the device held in DataCache and passes it to StepContract.IView. onStart
 * calls getStep. The request sends the device's vendor and IMEI, the user's openid and access
 * token, and the current date from DateUtils. It runs through mRxHelper, bound to the injected
 * lifecycle provider. Only success is handled, and it is forwarded only while a view is attached.
 * onStop does nothing.
 */
package com.midezo.deviceinfo.activity.step;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.StepResponse;
import com.midezo.deviceinfo.utils.DateUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

public class StepPresenter extends RxBasePresenter<StepContract.IView, ActivityEvent> implements StepContract.IPresenter {

    private DataCache mDataCache;
    private DaoSession mDaoSession;
    private JokeNetApi netApi;

    @Inject
    public StepPresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider,
                         RxHelper<ActivityEvent> rxUtils,
                         JokeNetApi netApi,DataCache dataCache, DaoSession mDaoSession) {
        super(view, provider, rxUtils);
        this.netApi = netApi;
        this.mDaoSession = mDaoSession;
        this.mDataCache = dataCache;
    }

    @Override
    public void onStart() {

        getStep();

    }

    @Override
    public void onStop() {

    }

    @Override
    public void getStep() {

        DeviceInfo deviceInfo = mDataCache.getDevice();
        // DataCache must already hold both a device and a user; a null from either getter would
        // throw here before any request is sent.
        mRxHelper.getFlowable(netApi.queryStep(deviceInfo.getVendor(),deviceInfo.getImei(),
                mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(),
                DateUtils.getNowDate()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<StepResponse>() {

                    @Override
                    public void onSuccess(StepResponse stepResponse) {
                        // Skips delivery when no view is attached, so a late response does not
                        // reach a view that is gone.
                        if (mView != null){

                            mView.getStepSuccess(stepResponse.getData());
                        }
                    }

                });
    }
}
