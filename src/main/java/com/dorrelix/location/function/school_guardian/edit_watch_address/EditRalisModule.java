/*
 * Dagger module that supplies the EditRalisAdContract.EaDView passed to its constructor to
 * whatever in the graph injects it.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import dagger.Module;
import dagger.Provides;

@Module
public class EditRalisModule {

    private final EditRalisAdContract.EaDView view;

    public EditRalisModule(EditRalisAdContract.EaDView view) {
        this.view = view;
    }

    @Provides
    EditRalisAdContract.EaDView provideView() {
        return view;
    }
}
