/*
 * Gives Dagger the module's fragment lifecycle provider. The component uses the static method on
 * each injection, and create() and get() offer the same value through the Factory interface. A
 * null from the module stops injection with NullPointerException rather than passing null into the
 * presenter.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxNewFragModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<FragmentEvent>> {
    private final TxNewFragModule module;

    public TxNewFragModule_ProviderLifecycleProviderFactory(TxNewFragModule module) {
        this.module = module;
    }

    @Override
    public LifecycleProvider<FragmentEvent> get() {
        return providerLifecycleProvider(module);
    }

    public static TxNewFragModule_ProviderLifecycleProviderFactory create(TxNewFragModule module) {
        return new TxNewFragModule_ProviderLifecycleProviderFactory(module);
    }

    public static LifecycleProvider<FragmentEvent> providerLifecycleProvider(TxNewFragModule module) {
        return Preconditions.checkNotNullFromProvides(module.providerLifecycleProvider());
    }
}
