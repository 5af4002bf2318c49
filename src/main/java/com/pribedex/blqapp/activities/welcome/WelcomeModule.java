/*
 * Dagger module that hands the view and lifecycle provider given by the activity, as stored by the
 * BaseModule superclass, to the graph.
 */
package com.pribedex.blqapp.activities.welcome;

import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

@Module
class WelcomeModule extends BaseModule<WelcomeContract.View, ActivityEvent> {

    /**
     * The provides methods return the superclass's view and lifecycleProvider fields without
     * creating anything. One module instance therefore always yields the same objects.
     */
    WelcomeModule(WelcomeContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    @Provides
    WelcomeContract.View providesView() {
        return view;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
