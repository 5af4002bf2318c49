/*
 * Drives the new home screen. Each public method reads the signed-in user's openid and access
 * token, and where needed the current device's IMEI, from the shared DataCache. It sends one
 * HomeNetApi request and reports the result back through the view contract. Device and user
 * details that come back are merged into the cached objects and written to the local GreenDAO
 * tables. refreshHolderLocation and requestLastLocation form a two-step flow: the first asks the
 * server to collect a fresh position, and the second runs five seconds later to read it. A user,
 * and for device calls a device, must already be cached, because each request dereferences them
 * when it is built.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dorrelix.location.rxfamily.RxSubscriber;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.utils.DialogUtils;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.UserInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.base.HomeBasePresent;
import com.pribedex.blqapp.net.HomeNetApi;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

public class TxNewHomeFragPresenter extends HomeBasePresent<TxNewHomeFragContract.TxNewFragView, FragmentEvent> implements TxNewHomeFragContract.TxNewFragPresenter {

    /**
     * Same view that is handed to the base class, kept here so the anonymous subscribers can
     * report results directly.
     */
    private TxNewHomeFragContract.TxNewFragView view;
    private HomeNetApi homeNetApi;
    /**
     * Holds the current user and device. Every request reads its credentials from here when it is
     * built, and some success handlers write data back into it.
     */
    private DataCache dataCache;
    /**
     * Session taken from the injected manager at construction; setUserData reads and writes user
     * rows through it.
     */
    private DaoSession mDaoSession;

    private UserInfoDao userInfoDao;
    /**
     * The constructor does not assign this field, so it stays null until requestLastLocation's
     * success handler fills it from GreenDaoManager.getInstance().
     */
    private GreenDaoManager greenDaoManager;

    /**
     * Takes both DAO handles from the injected manager's session. The manager argument itself is
     * not stored in the field of the same name.
     */
    @Inject
    public TxNewHomeFragPresenter(TxNewHomeFragContract.TxNewFragView view, LifecycleProvider<FragmentEvent> lifecycleProvider, HomeNetApi api, DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, api, dataCache);
        this.view = view;
        this.homeNetApi = api;
        this.dataCache = dataCache;
        mDaoSession = greenDaoManager.getSession();
        userInfoDao = greenDaoManager.getSession().getUserInfoDao();
    }

    @Override
    public void requestBannerAds() {

    }

    @Override
    public void requestLastLocation(Context context) {
        // When offline, no request is sent and the view goes straight to its no-network state.
        if (NetWorkUtil.isNetConnected(context)) {
            homeNetApi.queryDeviceMsg(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                    .subscribeOn(Schedulers.io())
                    .compose(RxHelper.<DeviceMsgResponse>io_main())
                    .subscribe(new ResponseSubscriber<DeviceMsgResponse>() {

                        @Override
                        public void onSuccess(DeviceMsgResponse response) {
                            // Server profile fields are copied onto the cached device object. If
                            // no device is cached, the whole response is dropped and the view
                            // hears nothing.
                            DeviceInfo deviceInfo = dataCache.getDevice();
                            if (deviceInfo != null) {
                                deviceInfo.setSex(response.getSex());
                                deviceInfo.setPhone(response.getPhone());
                                deviceInfo.setName(response.getName());
                                deviceInfo.setAvator(response.getAvator());

                                if (greenDaoManager==null){
                                    greenDaoManager = GreenDaoManager.getInstance();
                                }
                                // The database update and the view callback run only when at least
                                // one device row already exists. With an empty table the cached
                                // object has been changed in memory, but nothing is saved and the
                                // view is not called.
                                List<DeviceInfo> deviceInfoList = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
                                if (deviceInfoList != null && deviceInfoList.size() > 0) {
                                    greenDaoManager.getNewSession().getDeviceInfoDao().update(deviceInfo);
                                    dataCache.setDevice(deviceInfo);
                                    // Both branches pass the full response; only whether a last
                                    // location is present picks the callback.
                                    if (response.getLastLocation()!=null){
                                        view.setLastLocationSuccess(response);
                                    }else {
                                        view.setLastLocationFailed(response);
                                    }

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A socket timeout is treated like being offline. Every other error
                            // puts the view into its error state before the base subscriber
                            // handles it.
                            if (e instanceof SocketTimeoutException) {
                                view.doNoNetWork();
                            } else {
                                view.setError();
                                super.onError(e);
                            }
                        }

                        @Override
                        public void onFailure(DeviceMsgResponse response) {
                            // Server-side failures are left to the base subscriber; the view gets
                            // no callback here.
                            super.onFailure(response);
                        }
                    });
        } else {
            view.doNoNetWork();
        }
    }

    /**
     * Asks the server to trigger a fresh position report, then reads the result back through
     * requestLastLocation after a fixed wait. Any failure clears the saved location_timeout_millis
     * preference and shows the error state.
     */
    @Override
    public void refreshHolderLocation(final Context context) {
        if (NetWorkUtil.isNetConnected(context)) {
            homeNetApi.queryCurrentLocus(dataCache.getDevice().getVendor(), dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                    .compose(com.dorrelix.location.rxfamily.RxHelper.<BaseResponse>io_main())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RxSubscriber<BaseResponse>() {
                        @Override
                        public void onNormal(BaseResponse baseResponse) {
                            // Only code 0 schedules the follow-up read; any other code arriving in
                            // onNormal does nothing.
                            if (baseResponse.getCode() == 0) {
                                // give the device time to report before querying the location again
                                int DELAY_TIME = 5000;
                                // new Handler() binds to the looper of the thread running this
                                // callback, so the delayed read runs on that thread. The captured
                                // context must still be usable five seconds later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestLastLocation(context);
                                    }
                                }, DELAY_TIME);
                            }
                        }

                        @Override
                        public void onAbnormal(BaseResponse baseResponse) {
                            super.onAbnormal(baseResponse);
                            // The abnormal and error paths both clear the stored
                            // location_timeout_millis value, so no stale value outlives a failed
                            // refresh.
                            SpHelper.init(MyApplication.getContext()).putLong("location_timeout_millis", 0L);
                            view.setError();
                        }

                        @Override
                        public void onError(Throwable e) {
                            SpHelper.init(MyApplication.getContext()).putLong("location_timeout_millis", 0L);
                            super.onError(e);
                            view.setError();
                        }
                    });
        } else {
            view.doNoNetWork();
        }
    }

    /**
     * Shows an explanation dialog, then asks for CALL_PHONE. The dialog is dismissed whatever the
     * answer is.
     */
    @Override
    public void call(final Activity context, final String phone) {
        final CommonDialog syncDialog = DialogUtils.showPermissionDialogSync(context, "为方便联系设备，需要【拨打电话】权限，用于给设备拨打电话", "权限说明");
        new RxPermissions(context).request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        syncDialog.dismiss();
                        if (granted) {
                            // With the permission granted, an empty number stops with a toast
                            // instead of placing a call.
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtil.toastShort(R.string.please_set_watchphone);
                                return;
                            }
                            // ACTION_CALL starts the call at once, which is why this branch runs
                            // only after the permission is granted.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phone));
                            context.startActivity(intent);

                        } else {
                            // Without the permission, ACTION_DIAL only opens the dialer with the
                            // number filled in, which needs no permission. This branch does not
                            // check for an empty number.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phone));
                            context.startActivity(intent);
                        }
                    }
                });
    }
    /**
     * Binds a phone number to the signed-in account; on success it saves the number in the cached
     * user and the user table. Transport errors go only to the base subscriber, so the view gets
     * no bind callback in that case.
     */
    @Override
    public void bindPhone(final String phone) {
        homeNetApi.bindThreeLoginPhone(dataCache.getUser().getOpenid(), dataCache.getUser().getOpenid(),
                dataCache.getUser().getAccesstoken(), phone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResponseSubscriber<BaseResponse>() {

                            @Override
                            public void onSuccess(BaseResponse response) {
                                // The cached user is changed before the write, so it holds the new
                                // number even when the insert below reports 0.
                                dataCache.getUser().setPhone(phone);
                                // insertOrReplace returns the row id. A 0 is taken as a failed
                                // save and reported as a bind error, even though the server
                                // accepted the number.
                                if (userInfoDao.insertOrReplace(dataCache.getUser()) != 0) {
                                    view.bindPhoneSuccess();
                                } else {
                                    view.bindPhoneError();
                                }

                            }

                            @Override
                            public void onFailure(BaseResponse response) {
                                super.onFailure(response);
                                view.bindPhoneError();
                            }
                        });


    }
    /**
     * Refreshes the account profile, merges it into the stored user row, then asks the view to
     * refresh its notification status. Errors and failures reach only the base subscriber.
     */
    @Override
    public void requestUserInfo() {
        homeNetApi.getUserInfo(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {

                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        // The cached openid is used as the row key, so a stored row must already
                        // exist for anything to be saved.
                        setUserData(response, dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken());
                        view.refreshNotifyStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onFailure(UserInfoResponse response) {
                        super.onFailure(response);
                    }
                });
    }
    /**
     * Reads every device row from a new session on each call, so the result reflects the database
     * rather than DataCache. It can be an empty list.
     */
    @Override
    public List<DeviceInfo> getDeviceList() {
        return GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().loadAll();
    }

    /**
     * Reports one banner click. The result is only logged and never reaches the view.
     */
    @Override
    public void calcBannerClick(String bannerId) {
        homeNetApi.submitBannerCount(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), bannerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        LogUtil.d("bannerCount", "banner点击提交成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("bannerCount", "banner点击提交错误" + e.getMessage());
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        LogUtil.d("bannerCount", "banner点击提交失败" + response.getMsg());
                    }
                });
    }

    /**
     * type is passed through unchanged to choose the measurement, and the latest reading the
     * server returns is handed to the view.
     */
    @Override
    public void queryLastTemperature(String type) {
        homeNetApi.getLastHeartOrTemperature(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {

                    @Override
                    public void onSuccess(TempOrHeartResponse tempOrHeartResponse) {
                        if (view != null) {
                            view.showLastTemperature(tempOrHeartResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }
    /**
     * Sends a measure command with a fixed "-1" argument. Success only tells the view through
     * cmdGetTemperatureSuccess; no reading is delivered here.
     */
    @Override
    public void cmdGetTemperature(String type) {
        homeNetApi.cmdGetHeartOrTemperature(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), type, "-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse tempOrHeartResponse) {
                        if (view != null) {
                            view.cmdGetTemperatureSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    /**
     * Merges a profile response into the user row keyed by openid and writes it back. When no row
     * exists for that openid, nothing is stored. A null WeChat name is saved as an empty string,
     * so later reads of that field need no null check.
     */
    private void setUserData(UserInfoResponse userInfoResponse, String openid, String accessToken) {
        UserInfo userInfo = mDaoSession.getUserInfoDao().load(openid);
        if (userInfo != null) {
            userInfo.setOpenid(openid);
            userInfo.setAccesstoken(accessToken);
            userInfo.setFeedbackEmail(userInfoResponse.getFeedbackEmail());
            userInfo.setName(userInfoResponse.getName());
            userInfo.setPhone(userInfoResponse.getPhone());
            userInfo.setAvator(userInfoResponse.getAvator());
            userInfo.setWxName(userInfoResponse.getWx_name() == null ? "" : userInfoResponse.getWx_name());
            userInfo.setWxStatus(userInfoResponse.getWx_status());
            userInfo.setStatus(userInfoResponse.getStatus());
            userInfo.setAccountStatus(userInfoResponse.getAccountStatus());
            mDaoSession.getUserInfoDao().insertOrReplace(userInfo);
        }
    }

    /**
     * Fetches the ad configuration and passes any non-null response to the view. Failures and
     * errors are only logged.
     */
    @Override
    public void getAdConfiguration() {
        homeNetApi.getAdConfiguration(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AdConfigurationResponse>() {
                    @Override
                    public void onSuccess(AdConfigurationResponse response) {
                        if (response != null) {
                            view.showWelfareAdvertisement(response);
                        }
                    }

                    @Override
                    public void onFailure(AdConfigurationResponse response) {
                        super.onFailure(response);
                        Log.i("getAdConfiguration", "onFailure:" + response.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("getAdConfiguration", "onError:" + e.getMessage());
                    }
                });
    }


    /**
     * Requests unread messages with the fixed filter "all" and passes any non-null result to the
     * view. Failures and errors are only logged.
     */
    @Override
    public void unreadMessages() {
        homeNetApi.unreadMessages(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), "all")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UnreadBean>() {
                    @Override
                    public void onSuccess(UnreadBean bean) {
                        if (bean != null) {
                            view.showUnreadMessages(bean);
                        }
                    }

                    @Override
                    public void onFailure(UnreadBean bean) {
                        super.onFailure(bean);
                        Log.i("getAdConfiguration", "onFailure:" + bean.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("getAdConfiguration", "onError:" + e.getMessage());
                    }
                });
    }
}
