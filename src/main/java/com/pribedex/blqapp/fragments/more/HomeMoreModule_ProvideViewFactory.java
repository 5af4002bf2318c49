/*
 * Wraps HomeMoreModule.provideView as a Factory. get delegates to the static provideView, which the
 * component also calls directly. That call throws NullPointerException if the module holds a null
 * view.
 */
package com.pribedex.blqapp.fragments.more;

import com.midezo.deviceinfo.base.mvp.IBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeMoreModule_ProvideViewFactory implements Factory<IBaseView> {
    private final HomeMoreModule module;

    public HomeMoreModule_ProvideViewFactory(HomeMoreModule module) {
        this.module = module;
    }

    @Override
    public IBaseView get() {
        return provideView(module);
    }

    public static HomeMoreModule_ProvideViewFactory create(HomeMoreModule module) {
        return new HomeMoreModule_ProvideViewFactory(module);
    }

    public static IBaseView provideView(HomeMoreModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideView());
    }
}
