/*
 * Supplies the fragment's view and lifecycle provider, handed over at construction, to the
 * component. Neither is null-checked here; the factories that read them throw NullPointerException
 * on null at injection time.
 */
package com.pribedex.blqapp.fragments.more;

import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeMoreModule {
    private IBaseView view;
    private LifecycleProvider<FragmentEvent> lifecycleProvider;

    public HomeMoreModule(IBaseView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Provides
    public IBaseView provideView() {
        return view;
    }

    @Provides
    public LifecycleProvider<FragmentEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
