/*
 * Wraps TxMoreModule.providerLifecycleProvider as a Factory that reads the module afresh on each
 * get. The null check lives in the static providerLifecycleProvider, which throws
 * NullPointerException when the module returns null. The component calls that static method
 * directly when it builds a presenter.
 */
package com.pribedex.blqapp.fragments.new_more;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxMoreModule_ProviderLifecycleProviderFactory
        implements Factory<LifecycleProvider<FragmentEvent>> {
    private final TxMoreModule module;

    public TxMoreModule_ProviderLifecycleProviderFactory(TxMoreModule module) {
        this.module = module;
    }

    @Override
    public LifecycleProvider<FragmentEvent> get() {
        return providerLifecycleProvider(module);
    }

    public static TxMoreModule_ProviderLifecycleProviderFactory create(TxMoreModule module) {
        return new TxMoreModule_ProviderLifecycleProviderFactory(module);
    }

    public static LifecycleProvider<FragmentEvent> providerLifecycleProvider(
            TxMoreModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providerLifecycleProvider());
    }
}
