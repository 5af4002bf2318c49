package com.pribedex.blqapp.fragments.more.base;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * What the "more" fragments' presenters share: the server API, the RxHelper and the database
 * session, one of each per component.
 */
@Module
public class MyBaseModule {

    @PerActivity
    @Provides
    public JokeNetApi provideNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class);
    }

    @PerActivity
    @Provides
    public RxHelper<FragmentEvent> provideRxUtils() {
        return new RxHelper<>();
    }

    @PerActivity
    @Provides
    public DaoSession provideDaoSession(GreenDaoManager greenDaoManager) {
        return greenDaoManager.getSession();
    }
}
