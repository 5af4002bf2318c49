package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import javax.inject.Singleton;

import dagger.Component;
import retrofit2.Retrofit;

/**
 * The application-wide graph that every screen component depends on.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    DataCache getDataCache();

    GreenDaoManager getGreenDaoManager();

    /** A builder with the HTTP client, Gson converter and RxJava2 adapter; callers add the base URL. */
    Retrofit.Builder provideRetrofit();
}
