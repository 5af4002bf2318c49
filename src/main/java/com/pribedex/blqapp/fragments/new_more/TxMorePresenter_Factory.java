/*
 * Builds a TxMorePresenter from six providers, passed in the same order as the presenter's
 * constructor arguments. get asks every provider for a value each time, so each call yields a new
 * presenter, though a provider that caches its value hands back the same dependency each time.
 * newInstance is the static path for callers that already hold the values. DaggerTxMoreCompoment
 * calls the constructor itself instead of using this class.
 */
package com.pribedex.blqapp.fragments.new_more;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TxMorePresenter_Factory implements Factory<TxMorePresenter> {
    private final Provider<IBaseView> viewProvider;

    private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

    private final Provider<JokeNetApi> japiProvider;

    private final Provider<DataCache> dataCacheProvider;

    private final Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider;

    private final Provider<DaoSession> daoSessionProvider;

    public TxMorePresenter_Factory(
            Provider<IBaseView> viewProvider,
            Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
            Provider<JokeNetApi> japiProvider,
            Provider<DataCache> dataCacheProvider,
            Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider,
            Provider<DaoSession> daoSessionProvider) {
        this.viewProvider = viewProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.japiProvider = japiProvider;
        this.dataCacheProvider = dataCacheProvider;
        this.fragmentEventRxHelperProvider = fragmentEventRxHelperProvider;
        this.daoSessionProvider = daoSessionProvider;
    }

    @Override
    public TxMorePresenter get() {
        // Provider results are not null-checked here, so a null from any provider reaches the
        // presenter's constructor unchanged.
        return newInstance(
                viewProvider.get(),
                lifecycleProvider.get(),
                japiProvider.get(),
                dataCacheProvider.get(),
                fragmentEventRxHelperProvider.get(),
                daoSessionProvider.get());
    }

    public static TxMorePresenter_Factory create(
            Provider<IBaseView> viewProvider,
            Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
            Provider<JokeNetApi> japiProvider,
            Provider<DataCache> dataCacheProvider,
            Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider,
            Provider<DaoSession> daoSessionProvider) {
        return new TxMorePresenter_Factory(
                viewProvider,
                lifecycleProvider,
                japiProvider,
                dataCacheProvider,
                fragmentEventRxHelperProvider,
                daoSessionProvider);
    }

    /**
     * Plain constructor call with no checks. All six parameter types differ, so passing them in
     * the wrong order fails to compile rather than miswiring the presenter.
     */
    public static TxMorePresenter newInstance(
            IBaseView view,
            LifecycleProvider<FragmentEvent> lifecycleProvider,
            JokeNetApi japi,
            DataCache dataCache,
            RxHelper<FragmentEvent> fragmentEventRxHelper,
            DaoSession daoSession) {
        return new TxMorePresenter(
                view, lifecycleProvider, japi, dataCache, fragmentEventRxHelper, daoSession);
    }
}
