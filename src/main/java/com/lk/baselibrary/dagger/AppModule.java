/*
 * Supplies the application graph's objects: a DataCache, the GreenDaoManager instance, one
 * OkHttpClient with 15-second connect and read timeouts, and Retrofit builders on top of that
 * client. Each @Singleton provider runs at most once per component.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {

    @Provides
    @Singleton
    DataCache provideDataCache() {
        return new DataCache();
    }

    @Provides
    @Singleton
    GreenDaoManager provideGreenDaoManager() {
        return GreenDaoManager.getInstance();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Unscoped, so each request gets a fresh builder around the shared client, and a base URL set
     * by one caller stays out of other callers' builders.
     */
    @Provides
    Retrofit.Builder provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
