/*
 * Declares the per-activity Dagger graph that injects ShowCodeActivity, built on BaseModule and
 * the objects AppComponent exposes.
 */
package com.midezo.deviceinfo.activity.show_code;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.deviceinfo.base.dagger.BaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = BaseModule.class)
interface ShowCodeComponent {
    void inject(ShowCodeActivity activity);
}
