/*
 * Sends the video-call screen's requests to JokeNetApi and passes each answer back to the view.
 * Every request takes the openid and access token from DataCache.getUser() and the IMEI from the
 * cached device. Each one runs through RxHelper.getFlowable with the lifecycle provider, and a
 * ResponseSubscriber callback reports the result. onStart makes a request only when the view
 * reports provider 4. The other requests run when the view calls them.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Server side of the video-call screen, for the current device and user. onStart refreshes the
 * renew message of a renewable (provider 4) device.
 */
public class VideoCallPersenter extends RxBasePresenter<VideoCallContract.IView, ActivityEvent>
        implements VideoCallContract.IPresenter {

    /**
     * Supplied by the component as the per-component DoubleCheck instance. Every request method
     * calls it.
     */
    private final JokeNetApi netApi;
    private final DataCache dataCache;

    @Inject
    public VideoCallPersenter(IBaseView view, LifecycleProvider<ActivityEvent> provider,
                              RxHelper<ActivityEvent> helper, JokeNetApi netApi, DataCache dataCache) {
        super(view, provider, helper);
        this.netApi = netApi;
        this.dataCache = dataCache;
    }

    /**
     * Read again on each request, so a device change in DataCache is picked up by the next call.
     */
    private String imei() {
        return dataCache.getDevice().getImei();
    }

    @Override
    public void onStart() {
        // Any other provider value, for example 1, returns without sending a request or calling
        // the view.
        if (mView.getProvider() != 4) {
            return;
        }
        UserInfo user = dataCache.getUser();
        // Only success reaches the view here. Failures and errors get just the default
        // ResponseSubscriber handling.
        mRxHelper.getFlowable(netApi.getReNewMessage(user.getOpenid(), user.getAccesstoken(), imei()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<ReNewResponse>() {
                    @Override
                    public void onSuccess(ReNewResponse response) {
                        mView.showReNewMessage(response);
                    }
                });
    }

    @Override
    public void onStop() {
    }

    @Override
    public void getVideoFamilies() {
        UserInfo user = dataCache.getUser();
        mRxHelper.getFlowable(netApi.getVideoFamilies(user.getOpenid(), user.getAccesstoken(), imei()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<VideoFamilyResponse>() {
                    @Override
                    public void onSuccess(VideoFamilyResponse response) {
                        mView.showVideoFamilyList(response);
                    }

                    @Override
                    public void onFailure(VideoFamilyResponse response) {
                        // In this presenter, only a family-list failure becomes a toast with the
                        // server's message.
                        mView.showShortToast(response.getMsg());
                    }
                });
    }

    @Override
    public void requestJuPhoonAccount() {
        UserInfo user = dataCache.getUser();
        mRxHelper.getFlowable(netApi.getVideoCallAccount(user.getOpenid(), user.getAccesstoken(), imei()), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<VideoCallResponse>() {
                    @Override
                    public void onSuccess(VideoCallResponse response) {
                        mView.requestVideoPermissionSuccess(response);
                    }

                    // Both calls are made, so the view shows the server's message and also learns
                    // that the account request failed.
                    @Override
                    public void onFailure(VideoCallResponse response) {
                        mView.showAccountError(response.getMsg());
                        mView.requestVideoPermissionFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the base error handling, then reports failure as well. The view
                        // therefore hears requestVideoPermissionFailed both on a server refusal
                        // and on a transport error.
                        super.onError(e);
                        mView.requestVideoPermissionFailed();
                    }
                });
    }

    /**
     * Sends a call record as JuPhoonViewPresenter does: the device as callId, the room as roomId
     * and the wait duration in the last field.
     */
    @Override
    public void submitTotalDuration(int totalDuration, boolean forceHandDown, String videoId, int waitDuration, boolean renewable) {
        UserInfo user = dataCache.getUser();
        // The argument order differs from the other requests: IMEI first, then token, duration,
        // openid, videoId and the wait duration.
        mRxHelper.getFlowable(netApi.pushVideoCallDuration(imei(), user.getAccesstoken(), totalDuration,
                user.getOpenid(), videoId, waitDuration), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Echoes back the values that were submitted. For example,
                        // submitTotalDuration(120, true, ...) leads to showPushTotalDuration(120,
                        // true) on success. A failure produces no view call.
                        mView.showPushTotalDuration(totalDuration, forceHandDown);
                    }
                });
    }
}
