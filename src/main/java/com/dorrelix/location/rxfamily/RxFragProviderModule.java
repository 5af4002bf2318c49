/*
 * Dagger module that exposes the fragment given at construction as a
 * LifecycleProvider<FragmentEvent>, so injected code can bind Rx streams to that fragment's
 * lifecycle.
 */
package com.dorrelix.location.rxfamily;

import com.lk.baselibrary.base.BaseFragment;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

@Module
public class RxFragProviderModule {

    private final BaseFragment fragment;

    public RxFragProviderModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public LifecycleProvider<FragmentEvent> provideLifecycleProvider() {
        return fragment;
    }
}
