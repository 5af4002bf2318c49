/*
 * Declares the home fragment's injector, which needs the app-wide component plus both modules and
 * is scoped so the network API is built once per component.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.pribedex.blqapp.net.HomeBaseModule;

import dagger.Component;

@PerActivity
@Component(
        modules = {HomeBaseModule.class, TxNewFragModule.class},
        dependencies = {AppComponent.class})
public interface TxNewHomeComponent {
    void inject(TxNewHomeFragment fragment);
}
