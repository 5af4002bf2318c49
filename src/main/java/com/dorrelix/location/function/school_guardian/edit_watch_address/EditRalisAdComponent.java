/*
 * Dagger component for the safe-area editing screen, scoped per activity; it draws on the app
 * component and injects EditRalisAddressActivity using the view, network and DAO modules.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {EditRalisModule.class, LocationNetModule.class, DaoModule.class})
public interface EditRalisAdComponent {
    void inject(EditRalisAddressActivity activity);
}
