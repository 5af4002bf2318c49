/*
 * Declares the per-activity component that injects TxMoreFragment, combining TxMoreModule and
 * MyBaseModule with services exposed by AppComponent.
 */
package com.pribedex.blqapp.fragments.new_more;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.pribedex.blqapp.fragments.more.base.MyBaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,
        modules = {
                TxMoreModule.class,
                MyBaseModule.class
        })
public interface TxMoreCompoment {
    void inject(TxMoreFragment fragment);
}
