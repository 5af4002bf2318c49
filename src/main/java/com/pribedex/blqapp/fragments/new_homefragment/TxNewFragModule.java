/*
 * Dagger module that hands the view and lifecycle provider it was constructed with, kept by its
 * base class, to the home screen's graph, and supplies Picasso.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import com.lk.baselibrary.MyApplication;
import com.lk.chatlibrary.base.BaseModule;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

@Module
public class TxNewFragModule extends BaseModule<TxNewHomeFragContract.TxNewFragView, FragmentEvent> {

    public TxNewFragModule(TxNewHomeFragContract.TxNewFragView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    @Provides
    TxNewHomeFragContract.TxNewFragView provideView() {
        return view;
    }

    @Provides
    LifecycleProvider<FragmentEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }

    @Provides
    Picasso providePicasso() {
        // Built from the application context, so the image loader does not depend on the
        // fragment's own context.
        return Picasso.with(MyApplication.getContext());
    }
}
