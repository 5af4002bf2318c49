/*
 * Declares the per-activity Dagger component that takes AppComponent and the HomeMore and base
 * modules and fills a HomeMoreFragment's injected fields.
 */
package com.pribedex.blqapp.fragments.more;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.pribedex.blqapp.fragments.more.base.MyBaseModule;

import dagger.Component;

@PerActivity
@Component(dependencies = {AppComponent.class}, modules = {HomeMoreModule.class, MyBaseModule.class})
public interface HomeMoreComponent {
    void inject(HomeMoreFragment mFragment);
}
