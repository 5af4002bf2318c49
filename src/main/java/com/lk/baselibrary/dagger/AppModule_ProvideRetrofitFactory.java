/*
 * Dagger factory for Retrofit builders. get first takes an OkHttpClient from the injected provider
 * and then passes it to AppModule.provideRetrofit. The component leaves this factory unwrapped, so
 * every get returns a new builder.
 */
package com.lk.baselibrary.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
    private final AppModule module;

    /**
     * DaggerAppComponent supplies its DoubleCheck-wrapped client provider here, so every builder
     * gets the same client.
     */
    private final Provider<OkHttpClient> clientProvider;

    public AppModule_ProvideRetrofitFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit.Builder get() {
        return provideRetrofit(module, clientProvider.get());
    }

    public static AppModule_ProvideRetrofitFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
        return new AppModule_ProvideRetrofitFactory(module, clientProvider);
    }

    public static Retrofit.Builder provideRetrofit(AppModule instance, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client));
    }
}
