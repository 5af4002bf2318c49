/*
 * Wraps TxMoreModule.provideView as a Factory. get delegates to the static provideView, which the
 * component also calls directly. That call throws NullPointerException if the module holds a null
 * view.
 */
package com.pribedex.blqapp.fragments.new_more;

import com.midezo.deviceinfo.base.mvp.IBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxMoreModule_ProvideViewFactory implements Factory<IBaseView> {
    private final TxMoreModule module;

    public TxMoreModule_ProvideViewFactory(TxMoreModule module) {
        this.module = module;
    }

    @Override
    public IBaseView get() {
        return provideView(module);
    }

    public static TxMoreModule_ProvideViewFactory create(TxMoreModule module) {
        return new TxMoreModule_ProvideViewFactory(module);
    }

    public static IBaseView provideView(TxMoreModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
