/*
 * Hands one screen to the graph twice: as the IBaseView that presenters take as their view, and as
 * the LifecycleProvider of ActivityEvent that their requests end with.
 */
package com.midezo.deviceinfo.base.dagger;

import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the screen, as the presenter's view and as the lifecycle its requests end with.
 */
@Module
public class ActivityModule {
    private IBaseView view;
    private LifecycleProvider<ActivityEvent> lifecycleProvider;

    /**
     * A null argument is accepted here. It fails only when a component asks for that value.
     */
    public ActivityModule(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Provides
    public IBaseView provideView() {
        return view;
    }

    @Provides
    public LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
