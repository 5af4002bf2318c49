/*
 * Exposes SplashModule's view as a Dagger factory; the static providesView, which the splash
 * component calls, fails with a NullPointerException when the module returns no view.
 */
package com.pribedex.blqapp.activities.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvidesViewFactory
        implements Factory<SplashContract.View> {
    private final SplashModule module;

    public SplashModule_ProvidesViewFactory(SplashModule module) {
        this.module = module;
    }

    @Override
    public SplashContract.View get() {
        return providesView(module);
    }

    public static SplashModule_ProvidesViewFactory create(SplashModule module) {
        return new SplashModule_ProvidesViewFactory(module);
    }

    public static SplashContract.View providesView(SplashModule module) {
        return Preconditions.checkNotNullFromProvides(module.providesView());
    }
}
