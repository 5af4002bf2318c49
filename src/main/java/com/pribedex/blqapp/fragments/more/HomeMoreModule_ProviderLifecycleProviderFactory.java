/*
 * Wraps HomeMoreModule.providerLifecycleProvider as a Factory that reads the module afresh on each
 * get. The null check lives in the static providerLifecycleProvider, which throws
 * NullPointerException when the module returns null. The component calls that static method
 * directly when it builds a presenter.
 */
package com.pribedex.blqapp.fragments.more;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeMoreModule_ProviderLifecycleProviderFactory
        implements Factory<LifecycleProvider<FragmentEvent>> {
    private final HomeMoreModule module;

    public HomeMoreModule_ProviderLifecycleProviderFactory(HomeMoreModule module) {
        this.module = module;
    }

    @Override
    public LifecycleProvider<FragmentEvent> get() {
        return providerLifecycleProvider(module);
    }

    public static HomeMoreModule_ProviderLifecycleProviderFactory create(HomeMoreModule module) {
        return new HomeMoreModule_ProviderLifecycleProviderFactory(module);
    }

    public static LifecycleProvider<FragmentEvent> providerLifecycleProvider(
            HomeMoreModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providerLifecycleProvider());
    }
}
