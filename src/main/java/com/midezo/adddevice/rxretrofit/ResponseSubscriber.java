package com.midezo.adddevice.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Splits server answers by their code: 0 goes to onSuccess, any other code to onFailure;
 * a transport failure goes to onError.
 */
public abstract class ResponseSubscriber<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public void onFailure(T t) {
        LogUtil.d("retrofit", "failed answer: " + t);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse && ((BaseResponse) t).getCode() != 0) {
            onFailure(t);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("retrofit", "request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
