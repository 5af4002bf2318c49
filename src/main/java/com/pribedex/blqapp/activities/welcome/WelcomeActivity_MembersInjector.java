/*
 * Assigns WelcomeActivity's three injected fields. injectMembers reads them from the stored
 * providers, and the static methods let a component pass values it has already built. The static
 * methods write package-visible fields directly and do no null checks.
 */
package com.pribedex.blqapp.activities.welcome;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector
        implements MembersInjector<WelcomeActivity> {
    private final Provider<DataCache> dataCacheProvider;

    private final Provider<WelcomePresenter> presenterProvider;

    private final Provider<DataCache> cacheProvider;

    public WelcomeActivity_MembersInjector(
            Provider<DataCache> dataCacheProvider,
            Provider<WelcomePresenter> presenterProvider,
            Provider<DataCache> cacheProvider) {
        this.dataCacheProvider = dataCacheProvider;
        this.presenterProvider = presenterProvider;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<WelcomeActivity> create(
            Provider<DataCache> dataCacheProvider,
            Provider<WelcomePresenter> presenterProvider,
            Provider<DataCache> cacheProvider) {
        return new WelcomeActivity_MembersInjector(dataCacheProvider, presenterProvider, cacheProvider);
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        // Each provider is asked once per call, in the order dataCache, presenter, cache. A
        // provider that builds new presenters gives each injection its own instance.
        injectDataCache(instance, dataCacheProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectCache(instance, cacheProvider.get());
    }

    public static void injectDataCache(WelcomeActivity instance, DataCache dataCache) {
        instance.dataCache = dataCache;
    }

    public static void injectPresenter(WelcomeActivity instance, WelcomePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectCache(WelcomeActivity instance, DataCache cache) {
        instance.cache = cache;
    }
}
