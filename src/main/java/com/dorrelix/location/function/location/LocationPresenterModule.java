/*
 * Dagger module that supplies the screen's view, given at construction, as the
 * LocationContract.View the presenter is built with.
 */
package com.dorrelix.location.function.location;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationPresenterModule {

    private final LocationContract.View view;

    public LocationPresenterModule(LocationContract.View view) {
        this.view = view;
    }

    @Provides
    LocationContract.View provideLocationContractView() {
        return view;
    }
}
