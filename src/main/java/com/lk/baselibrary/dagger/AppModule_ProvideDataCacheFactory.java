/*
 * Dagger factory that adapts AppModule.provideDataCache. Each get calls the module method again;
 * the single shared cache comes from the DoubleCheck wrapper that DaggerAppComponent puts around
 * this factory.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDataCacheFactory implements Factory<DataCache> {
    private final AppModule module;

    public AppModule_ProvideDataCacheFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public DataCache get() {
        return provideDataCache(module);
    }

    public static AppModule_ProvideDataCacheFactory create(AppModule module) {
        return new AppModule_ProvideDataCacheFactory(module);
    }

    /**
     * A null returned by the module method throws NullPointerException here.
     */
    public static DataCache provideDataCache(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideDataCache());
    }
}
