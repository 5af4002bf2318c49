/*
 * The profile screen's server side: loads the user, saves name and phone (and the cached user
 * with them), uploads a head, binds WeChat and cancels the account. It remembers the name and
 * phone last loaded or saved, so back can ask before dropping edits.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.net.Uri;
import android.util.Base64;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Every request carries the cached user's openid and token. Most requests go through call, which
 * routes success, refusal and failure to the view.
 */
public class UserDataPresenter extends RxBasePresenter<UserDataContract.IView, ActivityEvent>
        implements UserDataContract.IPresenter {

    private final JokeNetApi netApi;
    private final DataCache dataCache;
    /**
     * The name and phone last loaded or saved. Both start empty, so before getUserInfo answers,
     * back passes only while both fields read as empty strings.
     */
    private String shownName = "";
    private String shownPhone = "";

    @Inject
    public UserDataPresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider,
                             RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, provider, rxHelper);
        this.netApi = netApi;
        this.dataCache = dataCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /** Sends the request; a refusal shows the server's message, a failed request a notice. */
    private <T extends BaseResponse> void call(Flowable<T> request, Consumer<T> success) {
        mRxHelper.getFlowable(request, mLifecycleProvider).subscribe(new ResponseSubscriber<T>() {
            @Override
            public void onSuccess(T response) {
                // An exception thrown by the success handler is passed to onError, so it ends in
                // the network notice instead of escaping the subscriber.
                try {
                    success.accept(response);
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onFailure(T response) {
                // A refusal shows the server's own message and leaves the remembered values
                // unchanged.
                mView.showShortToast(response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showShortToast("网络连接失败，请稍后再试");
            }
        });
    }

    private String openid() {
        return dataCache.getUser().getOpenid();
    }

    private String token() {
        return dataCache.getUser().getAccesstoken();
    }

    @Override
    public void getUserInfo() {
        call(netApi.getUserInfo(openid(), token()), response -> {
            // Nulls become empty strings so that onBackPressed can compare them with the field
            // text using equals.
            shownName = response.getName() == null ? "" : response.getName();
            shownPhone = response.getPhone() == null ? "" : response.getPhone();
            mView.getUserInfoSuccess(response);
        });
    }

    @Override
    public void save() {
        // The field text is read before the request is sent, so the values remembered and cached
        // are the ones that were sent, even if the user edits during the request.
        String name = mView.getName();
        String phone = mView.getPhone();
        call(netApi.saveUserInfo(openid(), token(), name, phone), response -> {
            shownName = name;
            shownPhone = phone;
            // The cached user is changed and written back with setUser, so later reads of the
            // cache see the new name and phone.
            UserInfo user = dataCache.getUser();
            user.setName(name);
            user.setPhone(phone);
            dataCache.setUser(user);
            mView.showShortToast(response.getMsg());
            // The screen closes only after a successful save; a refusal or failure leaves it open
            // with the edits.
            mView.finishSelf();
        });
    }

    @Override
    public void setHead(Uri uri) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole picture is read into memory, and try-with-resources closes the stream on both
        // normal and exceptional exit.
        try (InputStream in = MyApplication.getContext().getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. Each pass copies only
            // the n bytes just read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read error stops here, so no upload is sent.
            mView.showShortToast("无法读取图片");
            return;
        }
        // NO_WRAP keeps the Base64 text on one line. Every 3 bytes become 4 characters, so a
        // 3,000-byte picture is sent as 4,000 characters.
        call(netApi.uploadHead(openid(), token(), Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)),
                response -> {
                    mView.setHead(uri);
                    mView.showShortToast(response.getMsg());
                });
    }

    @Override
    public boolean onBackPressed() {
        // Example: the loaded values were "Ann" and "123". If the fields now read "Ann" and
        // "1234", the phone differs, so the dialog opens and back is refused.
        if (shownName.equals(mView.getName()) && shownPhone.equals(mView.getPhone())) {
            return true;
        }
        mView.showIsSaveDialog();
        return false;
    }

    @Override
    public void bindWx(WxUserinfoResponse response) {
        // Uses its own subscriber instead of call, so a refusal and a failure reach the view's two
        // bindWxFail forms rather than a toast.
        mRxHelper.getFlowable(netApi.bindWx(openid(), token(), response.getOpenid(), response.getNickname()),
                mLifecycleProvider).subscribe(new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse r) {
                mView.bindWxSuccess();
            }

            @Override
            public void onFailure(BaseResponse r) {
                mView.bindWxFail(r.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.bindWxFail();
            }
        });
    }

    @Override
    public void cancelAccount() {
        // Only a success is passed on to the view; a refusal or failure shows a toast through
        // call.
        call(netApi.cancelAccount(openid(), token()), response -> mView.onCancelAccountSuccess());
    }

    /** The contact form of this screen (quick group, deleting members) is opened by no one. */
    @Override
    public void quickGroup() {
    }

    @Override
    public void deleteOthers() {
    }

    @Override
    public void deleteWhiteContact() {
    }
}
