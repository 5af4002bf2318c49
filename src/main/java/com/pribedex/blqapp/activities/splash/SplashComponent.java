/*
 * Declares the splash injector: HomeBaseModule and SplashModule supply bindings, AppComponent
 * supplies app-wide objects, and instances are scoped per activity.
 */
package com.pribedex.blqapp.activities.splash;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.pribedex.blqapp.net.HomeBaseModule;

import dagger.Component;

@PerActivity
@Component(
        modules = {HomeBaseModule.class, SplashModule.class},
        dependencies = {AppComponent.class})
interface SplashComponent {
    void inject(SplashActivity activity);
}
