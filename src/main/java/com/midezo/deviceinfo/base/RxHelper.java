package com.midezo.deviceinfo.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler, delivers its result on the main thread and ends it with the
 * screen's lifecycle: at the event set through setLifecycleEvent, or else at the event matching
 * the one the screen is in when the request starts.
 */
public class RxHelper<E> {

    private E lifecycleEvent;

    public RxHelper<E> setLifecycleEvent(E lifecycleEvent) {
        this.lifecycleEvent = lifecycleEvent;
        return this;
    }

    public <T> Flowable<T> getFlowable(Flowable<T> source, LifecycleProvider<E> provider) {
        Flowable<T> flowable = source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleEvent != null) {
            return flowable.compose(provider.<T>bindUntilEvent(lifecycleEvent));
        }
        return flowable.compose(provider.<T>bindToLifecycle());
    }
}
