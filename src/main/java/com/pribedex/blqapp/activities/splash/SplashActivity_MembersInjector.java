/*
 * Writes the presenter and the data cache straight into SplashActivity's fields. The splash
 * component uses the static helpers, while injectMembers pulls one value from each provider on
 * every call.
 */
package com.pribedex.blqapp.activities.splash;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashPresenter> presenterProvider;

    private final Provider<DataCache> dataCacheProvider;

    public SplashActivity_MembersInjector(
            Provider<SplashPresenter> presenterProvider, Provider<DataCache> dataCacheProvider) {
        this.presenterProvider = presenterProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    public static MembersInjector<SplashActivity> create(
            Provider<SplashPresenter> presenterProvider, Provider<DataCache> dataCacheProvider) {
        return new SplashActivity_MembersInjector(presenterProvider, dataCacheProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // Presenter first, then the data cache; whether each get returns a new or a shared object
        // depends on the provider passed in.
        injectPresenter(instance, presenterProvider.get());
        injectDataCache(instance, dataCacheProvider.get());
    }

    public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDataCache(SplashActivity instance, DataCache dataCache) {
        instance.dataCache = dataCache;
    }
}
