/*
 * Handles the network side of the JuPhoon video call: it reports a finished call's duration and an
 * app-side hang-up to the server through JokeNetApi. Both requests authenticate with the access
 * token and openid of the user cached in DataCache, and are subscribed on the io scheduler. Only
 * the duration report reports back to the view, through uploadSuccess or uploadFailed. The
 * lifecycle hooks do nothing, so the presenter keeps no running work between calls.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.LogUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

public class JuPhoonViewPresenter extends RxBasePresenter<JuPhoonVideoContract.IView, ActivityEvent>
    implements JuPhoonVideoContract.IPresenter {
    private JokeNetApi netApi;
    private DaoSession mDaoSession;
    private DataCache mDataCache;

    /**
     * The view, lifecycle provider and RxHelper go to RxBasePresenter, which supplies mView; the
     * rest are kept for the requests below.
     */
    @Inject
    public JuPhoonViewPresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider,
        RxHelper<ActivityEvent> helper, JokeNetApi netApi, DataCache dataCache, DaoSession daoSession) {
        super(view, provider, helper);
        this.netApi = netApi;
        this.mDaoSession = daoSession;
        this.mDataCache = dataCache;
    }



    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * The API takes the token before duration and openid after it, a different order from
     * handUpByApp. mDataCache.getUser() is called twice and must be non-null, or this throws
     * before any request is made.
     */
    @Override public void submitTotalDuration(String callId,int duration, String roomId,int waitDuration) {
        netApi.pushVideoCallDuration(callId,mDataCache.getUser().getAccesstoken(),duration, mDataCache.getUser().getOpenid(),roomId,waitDuration)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        LogUtil.d("JCCLIENTLOG","通话已挂断提交服务器");
                        // A successful upload is the only path that calls uploadSuccess.
                        mView.uploadSuccess();

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("JCCLIENTLOG","上传通话时长失败"+e.getMessage());
                        // network errors are reported apart from the others
                        if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
                            LogUtil.d("JCCLIENTLOG","onError 上传通话时长失败");
                            // The false argument marks a network failure, while onFailure passes
                            // true for a server-rejected response, so the view can tell the two
                            // apart. Other exceptions, such as an HTTP error or an unreadable
                            // answer, are reported like a rejected response.
                            mView.uploadFailed(false);

                        } else {
                            mView.uploadFailed(true);
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        // super.onFailure runs first, so the base subscriber's own failure
                        // handling precedes the view callback.
                        super.onFailure(response);
                        mView.uploadFailed(true);
                        LogUtil.d("JCCLIENTLOG","上传通话时长失败"+response.getMsg());
                    }
                });
    }

    @Override
    public void handUpByApp(String callId, String roomId) {
        // Unlike pushVideoCallDuration, openid comes before the access token in this call. The
        // result is only logged, so the view learns nothing of success or failure.
        netApi.handUpVideoCall(callId,mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),roomId)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        LogUtil.d("JCCLIENTLOG","通话已挂断提交服务器");

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("JCCLIENTLOG","通话已挂断提交服务器"+e.getMessage());
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        LogUtil.d("JCCLIENTLOG","通话已挂断提交服务器"+response.getMsg());
                    }
                });

    }
}
