/*
 * Assigns VideoCallActivity's injected fields: the presenter it inherits, then its own DataCache
 * and GreenDaoManager.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each injectMembers call pulls values from the three providers. Whether those values are shared
 * between activities depends only on the providers passed in.
 */
public final class VideoCallActivity_MembersInjector implements MembersInjector<VideoCallActivity> {
    private final Provider<VideoCallPersenter> mPresenterProvider;

    private final Provider<DataCache> dataCacheProvider;

    private final Provider<GreenDaoManager> greenDaoManagerProvider;

    public VideoCallActivity_MembersInjector(Provider<VideoCallPersenter> mPresenterProvider,
            Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.dataCacheProvider = dataCacheProvider;
        this.greenDaoManagerProvider = greenDaoManagerProvider;
    }

    public static MembersInjector<VideoCallActivity> create(Provider<VideoCallPersenter> mPresenterProvider,
            Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
        return new VideoCallActivity_MembersInjector(mPresenterProvider, dataCacheProvider, greenDaoManagerProvider);
    }

    /**
     * The presenter goes through BasePresenterActivity_MembersInjector because that field belongs
     * to the base activity. Then come the two fields that VideoCallActivity declares itself.
     */
    @Override
    public void injectMembers(VideoCallActivity instance) {
        BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectDataCache(instance, dataCacheProvider.get());
        injectGreenDaoManager(instance, greenDaoManagerProvider.get());
    }

    /**
     * Static so that DaggerVideoCallComponent can pass values it already holds without building an
     * injector. It writes the field directly, so the field must stay visible to this package.
     */
    public static void injectDataCache(VideoCallActivity instance, DataCache dataCache) {
        instance.dataCache = dataCache;
    }

    /**
     * Same direct assignment for GreenDaoManager. No null check is made at this point.
     */
    public static void injectGreenDaoManager(VideoCallActivity instance, GreenDaoManager greenDaoManager) {
        instance.greenDaoManager = greenDaoManager;
    }
}
