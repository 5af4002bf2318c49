/*
 * Supplies the DaoSession of the GreenDaoManager its provider returns, on every get; components
 * wrap it in DoubleCheck to keep one per component.
 */
package com.pribedex.blqapp.fragments.more.base;

import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyBaseModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
    private final MyBaseModule module;

    /**
     * Read again on every get, so the session comes from whatever manager that provider returns at
     * that moment.
     */
    private final Provider<GreenDaoManager> greenDaoManagerProvider;

    public MyBaseModule_ProvideDaoSessionFactory(MyBaseModule module,
            Provider<GreenDaoManager> greenDaoManagerProvider) {
        this.module = module;
        this.greenDaoManagerProvider = greenDaoManagerProvider;
    }

    @Override
    public DaoSession get() {
        // Each get calls the module's provideDaoSession afresh; only a caching wrapper around this
        // factory makes repeated gets share one session.
        return provideDaoSession(module, greenDaoManagerProvider.get());
    }

    public static MyBaseModule_ProvideDaoSessionFactory create(MyBaseModule module,
            Provider<GreenDaoManager> greenDaoManagerProvider) {
        // create only stores the module and provider; no session is fetched until get is called.
        return new MyBaseModule_ProvideDaoSessionFactory(module, greenDaoManagerProvider);
    }

    public static DaoSession provideDaoSession(MyBaseModule instance, GreenDaoManager greenDaoManager) {
        // checkNotNullFromProvides throws NullPointerException if getSession returns null, so a
        // missing session fails at injection rather than at first use.
        return Preconditions.checkNotNullFromProvides(instance.provideDaoSession(greenDaoManager));
    }
}
