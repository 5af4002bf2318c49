/*
 * Sends a device's step target or switch state to the server and fetches one day's step record,
 * then reports the outcome to the view. Both requests wrap a JokeNetApi call with
 * mRxHelper.getFlowable, passing the lifecycle provider. They subscribe with a ResponseSubscriber
 * and reach the screen only through mView methods, so the view must be attached before either
 * call.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import android.util.Log;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.MicPacerResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.SpHelper;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MicPacerPersenter extends RxBasePresenter<MocPacerContract.IView, ActivityEvent> implements MocPacerContract.IPresenter {

    private JokeNetApi mNetApi;
    private DaoSession mDaoSession;
    private SpHelper mSpHelper;
    private DeviceInfo mDeviceInfo;
    private DataCache mDataCache;

    /**
     * Only mNetApi, mDaoSession and mDataCache are stored, and only mNetApi is used by the
     * requests in this class.
     */
    @Inject
    public MicPacerPersenter(IBaseView iBaseView, LifecycleProvider<ActivityEvent> lifecycleProvider, RxHelper<ActivityEvent> rxHelper, JokeNetApi mNetApi, DataCache mDataCache,DaoSession mDaoSession) {
        super(iBaseView, lifecycleProvider, rxHelper);
        this.mNetApi = mNetApi;
        this.mDaoSession=mDaoSession;
        this.mDataCache=mDataCache;
    }

    /**
     * Contract lifecycle hooks; nothing is started here or released in onStop.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void setTragetMicCount(int tragetMicCount, String openid,String accesstoken,String imei,String switchState,boolean isSwitch) {
        // isSwitch picks the request action: "switch" when only the on/off state changes,
        // "setTarget" when a new target is saved. switchState is passed through as given; the
        // activity sends "1" or "0".
        mRxHelper.getFlowable(mNetApi.setUpTragetMicCount(imei,openid,accesstoken,switchState,tragetMicCount,isSwitch?"switch":"setTarget"), mLifecycleProvider)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                Log.d("response",""+baseResponse.getCode());
                // Code 0 means accepted, and the target goes back as a string with the same
                // isSwitch flag. Any other code shows the server's message.
                if(baseResponse.getCode()==0){
                    mView.viewSetSuccessTragetCount(Integer.toString(tragetMicCount),isSwitch);
                }else{
                    mView.showShortToast(baseResponse.getMsg());
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Network or parse errors end here, after the base handling, with a fixed failure
                // toast.
                mView.showShortToast("设置失败");
            }
        });
    }

    @Override
    public void queryExecuteMicCount(String openid, String accesstoken, String date, String imei) {

        Log.d("MicPacerResponse",openid+"   "+imei);
        // date is the day as a yyyy-MM-dd string. Results are observed on the main thread, so the
        // view callbacks can set widgets directly.
        mRxHelper.getFlowable(mNetApi.query2Step(20000, imei, openid,accesstoken, date), mLifecycleProvider)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<MicPacerResponse>() {
            @Override
            public void onSuccess(MicPacerResponse micPacerResponse) {
                mView.viewGetSetpSuccess(micPacerResponse);
            }


            @Override
            public void onFailure(MicPacerResponse micPacerResponse) {
                // A reply the subscriber classes as failed still reaches the view, which zeroes
                // every number.
                super.onFailure(micPacerResponse);
                   mView.viewGetSetpFailed(micPacerResponse);

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Errors only show a toast; the numbers already on screen stay as they were.
                mView.showShortToast("无法获取今日步数");
            }
        });
    }
}
