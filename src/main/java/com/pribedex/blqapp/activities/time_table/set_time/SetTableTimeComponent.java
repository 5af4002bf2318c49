/*
 * Dagger component declaration that injects SetTableTimeActivity per activity, using BaseModule,
 * ActivityModule and the bindings AppComponent exposes.
 */
package com.pribedex.blqapp.activities.time_table.set_time;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {BaseModule.class, ActivityModule.class}, dependencies = {AppComponent.class})
interface SetTableTimeComponent {
    void inject(SetTableTimeActivity timeActivity);
}
