/* Observer of a server answer: code 0 goes to onNormal, any other code to onAbnormal. */
package com.dorrelix.location.rxfamily;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxSubscriber<T> implements Observer<T> {

    public abstract void onNormal(T value);

    public void onAbnormal(T value) {
        LogUtil.d("retrofit", "abnormal answer: " + value);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        if (value instanceof BaseResponse && ((BaseResponse) value).getCode() != 0) {
            onAbnormal(value);
        } else {
            onNormal(value);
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
