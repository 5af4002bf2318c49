package com.pribedex.blqapp.base;

import com.lk.baselibrary.DataCache;
import com.pribedex.blqapp.net.HomeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * What every presenter of the app module holds: its view, the view's lifecycle, the server API
 * and the data cache.
 */
public class HomeBasePresent<V, E> {
    protected V view;
    protected LifecycleProvider<E> lifecycleProvider;
    protected HomeNetApi api;
    protected DataCache dataCache;

    public HomeBasePresent(V view, LifecycleProvider<E> lifecycleProvider, HomeNetApi api, DataCache dataCache) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
        this.api = api;
        this.dataCache = dataCache;
    }
}
