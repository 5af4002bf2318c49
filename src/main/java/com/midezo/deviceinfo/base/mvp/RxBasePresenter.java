package com.midezo.deviceinfo.base.mvp;

import com.midezo.deviceinfo.base.RxHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds what every presenter needs: its screen as the contract's view type, the screen's
 * lifecycle and the RxHelper that binds requests to it.
 */
public abstract class RxBasePresenter<V extends IBaseView, E> {

    protected V mView;
    protected LifecycleProvider<E> mLifecycleProvider;
    protected RxHelper<E> mRxHelper;

    /**
     * The view arrives as the IBaseView that ActivityModule provides; it must implement V.
     */
    @SuppressWarnings("unchecked")
    public RxBasePresenter(IBaseView view, LifecycleProvider<E> provider, RxHelper<E> rxHelper) {
        this.mView = (V) view;
        this.mLifecycleProvider = provider;
        this.mRxHelper = rxHelper;
    }
}
