/*
 * Hands the splash view and its lifecycle provider, both stored by BaseModule from the
 * constructor, to the component, which needs them to build SplashPresenter.
 */
package com.pribedex.blqapp.activities.splash;

import com.lk.baselibrary.utils.SpHelper;
import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

@Module
class SplashModule extends BaseModule<SplashContract.View, ActivityEvent> {

    private final SpHelper spHelper;

    /**
     * The component's builder will not create this module; the caller must pass one, or build
     * throws.
     */
    SplashModule(SplashContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, SpHelper spHelper) {
        super(view, lifecycleProvider);
        this.spHelper = spHelper;
    }

    @Provides
    SplashContract.View providesView() {
        return view;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
