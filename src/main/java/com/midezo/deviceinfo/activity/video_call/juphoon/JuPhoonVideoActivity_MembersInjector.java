/*
 * Assigns JuPhoonVideoActivity's injected fields: the presenter it inherits, then its own
 * GreenDaoManager and DataCache. The static methods let a component pass values it has already
 * built.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * injectMembers pulls one value from each provider per call. Sharing between calls depends only on
 * the providers given to create or to the constructor.
 */
public final class JuPhoonVideoActivity_MembersInjector implements MembersInjector<JuPhoonVideoActivity> {
    private final Provider<JuPhoonViewPresenter> mPresenterProvider;

    private final Provider<GreenDaoManager> greenDaoManagerProvider;

    private final Provider<DataCache> mDataCacheProvider;

    /**
     * Keeps the three providers unchanged. Nothing is fetched until injectMembers runs.
     */
    public JuPhoonVideoActivity_MembersInjector(
            Provider<JuPhoonViewPresenter> mPresenterProvider,
            Provider<GreenDaoManager> greenDaoManagerProvider,
            Provider<DataCache> mDataCacheProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.greenDaoManagerProvider = greenDaoManagerProvider;
        this.mDataCacheProvider = mDataCacheProvider;
    }

    public static MembersInjector<JuPhoonVideoActivity> create(
            Provider<JuPhoonViewPresenter> mPresenterProvider,
            Provider<GreenDaoManager> greenDaoManagerProvider,
            Provider<DataCache> mDataCacheProvider) {
        return new JuPhoonVideoActivity_MembersInjector(
                mPresenterProvider, greenDaoManagerProvider, mDataCacheProvider);
    }

    @Override
    public void injectMembers(JuPhoonVideoActivity instance) {
        // The presenter field belongs to the base activity, so it is set through
        // BasePresenterActivity_MembersInjector. Then come the activity's own GreenDaoManager and
        // DataCache.
        BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectGreenDaoManager(instance, greenDaoManagerProvider.get());
        injectMDataCache(instance, mDataCacheProvider.get());
    }

    /**
     * Static so DaggerJuPhoonVideoComponent can pass a value it already holds. It writes the field
     * directly, so the field must be visible to this package.
     */
    public static void injectGreenDaoManager(JuPhoonVideoActivity instance, GreenDaoManager greenDaoManager) {
        instance.greenDaoManager = greenDaoManager;
    }

    /**
     * Same direct assignment for the DataCache field mDataCache. No null check happens here.
     */
    public static void injectMDataCache(JuPhoonVideoActivity instance, DataCache mDataCache) {
        instance.mDataCache = mDataCache;
    }
}
