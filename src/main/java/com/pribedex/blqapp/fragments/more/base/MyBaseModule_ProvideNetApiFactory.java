/*
 * Builds the JokeNetApi from the Retrofit builder its provider returns, on every get; components
 * wrap it in DoubleCheck to keep one per component.
 */
package com.pribedex.blqapp.fragments.more.base;

import com.midezo.deviceinfo.rxretrofit.JokeNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyBaseModule_ProvideNetApiFactory implements Factory<JokeNetApi> {
    private final MyBaseModule module;

    /**
     * Read on every get, so each build uses whatever Retrofit.Builder that provider returns at
     * that moment.
     */
    private final Provider<Retrofit.Builder> builderProvider;

    public MyBaseModule_ProvideNetApiFactory(MyBaseModule module, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public JokeNetApi get() {
        // Each get runs provideNetApi again, which sets BaseUrl.getUrl() on the builder and builds
        // a new Retrofit and a new API object.
        return provideNetApi(module, builderProvider.get());
    }

    public static MyBaseModule_ProvideNetApiFactory create(MyBaseModule module,
            Provider<Retrofit.Builder> builderProvider) {
        return new MyBaseModule_ProvideNetApiFactory(module, builderProvider);
    }

    public static JokeNetApi provideNetApi(MyBaseModule instance, Retrofit.Builder builder) {
        // A null API from the module becomes a NullPointerException here, at injection time.
        return Preconditions.checkNotNullFromProvides(instance.provideNetApi(builder));
    }
}
