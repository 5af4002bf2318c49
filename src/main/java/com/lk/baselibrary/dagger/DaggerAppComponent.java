/*
 * Implements AppComponent by wiring AppModule's factories once, in the constructor, and answering
 * each getter from the matching provider. The DataCache, GreenDaoManager and OkHttpClient
 * providers are wrapped in DoubleCheck, so each object is made on first request and then reused.
 * The Retrofit builder provider is not wrapped, so each provideRetrofit call returns a new
 * builder. Instances come only from builder() or create(), because the constructor is private.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    private Provider<DataCache> provideDataCacheProvider;

    private Provider<GreenDaoManager> provideGreenDaoManagerProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit.Builder> provideRetrofitProvider;

    private DaggerAppComponent(AppModule appModuleParam) {
        initialize(appModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static AppComponent create() {
        return new Builder().build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam) {
        this.provideDataCacheProvider = DoubleCheck.provider(AppModule_ProvideDataCacheFactory.create(appModuleParam));
        this.provideGreenDaoManagerProvider =
                DoubleCheck.provider(AppModule_ProvideGreenDaoManagerFactory.create(appModuleParam));
        this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(appModuleParam));
        // Needs provideOkHttpClientProvider to be assigned on the line above; created earlier,
        // this factory would hold null and fail on its first get.
        this.provideRetrofitProvider = AppModule_ProvideRetrofitFactory.create(appModuleParam, provideOkHttpClientProvider);
    }

    @Override
    public DataCache getDataCache() {
        return provideDataCacheProvider.get();
    }

    @Override
    public GreenDaoManager getGreenDaoManager() {
        return provideGreenDaoManagerProvider.get();
    }

    @Override
    public Retrofit.Builder provideRetrofit() {
        return provideRetrofitProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {}

        /**
         * A null module throws NullPointerException here, not at build.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Without an appModule call a default AppModule is used, so create() and builder().build()
         * give the same wiring.
         */
        public AppComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            return new DaggerAppComponent(appModule);
        }
    }
}
