/*
 * Supplies the WelcomeContract.View held by a WelcomeModule, through get or through the static
 * providesView.
 */
package com.pribedex.blqapp.activities.welcome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeModule_ProvidesViewFactory
        implements Factory<WelcomeContract.View> {
    private final WelcomeModule module;

    public WelcomeModule_ProvidesViewFactory(WelcomeModule module) {
        this.module = module;
    }

    @Override
    public WelcomeContract.View get() {
        return providesView(module);
    }

    public static WelcomeModule_ProvidesViewFactory create(WelcomeModule module) {
        return new WelcomeModule_ProvidesViewFactory(module);
    }

    public static WelcomeContract.View providesView(WelcomeModule module) {
        // Throws if the module's view is null, so an unset view fails at injection time.
        return Preconditions.checkNotNullFromProvides(module.providesView());
    }
}
