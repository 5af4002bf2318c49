/*
 * Builds the JokeNetApi from the Retrofit builder its provider returns, on every get; components
 * wrap it in DoubleCheck to keep one per component.
 */
package com.midezo.deviceinfo.base.dagger;

import com.midezo.deviceinfo.rxretrofit.JokeNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get builds a new Retrofit from the builder with the base URL and creates a fresh JokeNetApi
 * proxy, so only a scoping wrapper keeps a single one.
 */
public final class BaseModule_ProvideNetApiFactory implements Factory<JokeNetApi> {
    private final BaseModule module;

    /**
     * Asked once per get. If it hands out a shared builder, each call sets that builder's base URL
     * again before building.
     */
    private final Provider<Retrofit.Builder> builderProvider;

    public BaseModule_ProvideNetApiFactory(BaseModule module, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public JokeNetApi get() {
        return provideNetApi(module, builderProvider.get());
    }

    public static BaseModule_ProvideNetApiFactory create(BaseModule module,
            Provider<Retrofit.Builder> builderProvider) {
        return new BaseModule_ProvideNetApiFactory(module, builderProvider);
    }

    /**
     * A null from the module throws here rather than reaching an injected field.
     */
    public static JokeNetApi provideNetApi(BaseModule instance, Retrofit.Builder builder) {
        return Preconditions.checkNotNullFromProvides(instance.provideNetApi(builder));
    }
}
