/*
 * Dagger factory that adapts AppModule.provideGreenDaoManager. Each get asks the module again, and
 * DaggerAppComponent wraps the factory in DoubleCheck, so the component keeps the first manager it
 * receives.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGreenDaoManagerFactory implements Factory<GreenDaoManager> {
    private final AppModule module;

    public AppModule_ProvideGreenDaoManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public GreenDaoManager get() {
        return provideGreenDaoManager(module);
    }

    public static AppModule_ProvideGreenDaoManagerFactory create(AppModule module) {
        return new AppModule_ProvideGreenDaoManagerFactory(module);
    }

    /**
     * A null from the module method fails here with NullPointerException instead of reaching an
     * injection site.
     */
    public static GreenDaoManager provideGreenDaoManager(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGreenDaoManager());
    }
}
