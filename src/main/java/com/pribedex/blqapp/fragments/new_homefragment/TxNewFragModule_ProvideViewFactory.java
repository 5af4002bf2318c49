/*
 * Hands the module's view to Dagger, either through the static provideView the component calls or
 * through get(). Both read the module each time, so the view is the one the module was built with,
 * and a null view fails with NullPointerException.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxNewFragModule_ProvideViewFactory implements Factory<TxNewHomeFragContract.TxNewFragView> {
    private final TxNewFragModule module;

    public TxNewFragModule_ProvideViewFactory(TxNewFragModule module) {
        this.module = module;
    }

    @Override
    public TxNewHomeFragContract.TxNewFragView get() {
        return provideView(module);
    }

    public static TxNewFragModule_ProvideViewFactory create(TxNewFragModule module) {
        return new TxNewFragModule_ProvideViewFactory(module);
    }

    public static TxNewHomeFragContract.TxNewFragView provideView(TxNewFragModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
