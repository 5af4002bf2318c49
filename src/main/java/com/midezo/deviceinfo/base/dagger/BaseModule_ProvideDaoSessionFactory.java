/*
 * Supplies the DaoSession of the GreenDaoManager its provider returns, on every get; components
 * wrap it in DoubleCheck to keep one per component.
 */
package com.midezo.deviceinfo.base.dagger;

import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped by itself: each get asks the GreenDaoManager provider afresh and calls getSession
 * again.
 */
public final class BaseModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
    private final BaseModule module;

    /**
     * Kept as a Provider rather than the manager itself, so the manager is fetched only when a
     * session is actually asked for.
     */
    private final Provider<GreenDaoManager> greenDaoManagerProvider;

    public BaseModule_ProvideDaoSessionFactory(BaseModule module,
            Provider<GreenDaoManager> greenDaoManagerProvider) {
        this.module = module;
        this.greenDaoManagerProvider = greenDaoManagerProvider;
    }

    @Override
    public DaoSession get() {
        return provideDaoSession(module, greenDaoManagerProvider.get());
    }

    public static BaseModule_ProvideDaoSessionFactory create(BaseModule module,
            Provider<GreenDaoManager> greenDaoManagerProvider) {
        return new BaseModule_ProvideDaoSessionFactory(module, greenDaoManagerProvider);
    }

    /**
     * Components that already hold the module and the manager call this directly. A null session
     * from getSession throws here instead of being injected.
     */
    public static DaoSession provideDaoSession(BaseModule instance, GreenDaoManager greenDaoManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideDaoSession(greenDaoManager));
    }
}
