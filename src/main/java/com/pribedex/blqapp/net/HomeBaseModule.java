/*
 * Supplies HomeNetApi: the injected Retrofit builder gets the base URL, builds a Retrofit, and
 * creates the service once per scoped component.
 */
package com.pribedex.blqapp.net;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class HomeBaseModule {

    public HomeBaseModule() {
    }

    @Provides
    @PerActivity
    HomeNetApi providesChatNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(BaseUrl.getUrl()).build().create(HomeNetApi.class);
    }
}
