/*
 * Supplies the lifecycle provider held by an ActivityModule, through get or through the static
 * providerLifecycleProvider that components call directly.
 */
package com.midezo.deviceinfo.base.dagger;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Reads the module's field on every get, so each call returns the provider the module was built
 * with, and no caching is needed.
 */
public final class ActivityModule_ProviderLifecycleProviderFactory
        implements Factory<LifecycleProvider<ActivityEvent>> {
    private final ActivityModule module;

    public ActivityModule_ProviderLifecycleProviderFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public LifecycleProvider<ActivityEvent> get() {
        return providerLifecycleProvider(module);
    }

    public static ActivityModule_ProviderLifecycleProviderFactory create(ActivityModule module) {
        return new ActivityModule_ProviderLifecycleProviderFactory(module);
    }

    /**
     * Throws if the module holds null, so a screen built without a lifecycle fails when the
     * dependency is first asked for, not later inside a request.
     */
    public static LifecycleProvider<ActivityEvent> providerLifecycleProvider(ActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providerLifecycleProvider());
    }
}
