/*
 * Dagger component declaration for WelcomeActivity, scoped per activity, joining HomeBaseModule
 * and WelcomeModule with the bindings AppComponent exposes.
 */
package com.pribedex.blqapp.activities.welcome;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.pribedex.blqapp.net.HomeBaseModule;

import dagger.Component;

@PerActivity
@Component(
        modules = {HomeBaseModule.class, WelcomeModule.class},
        dependencies = {AppComponent.class})
interface WelcomeComponent {
    void inject(WelcomeActivity activity);
}
