/* What Dagger would generate for EditRalisAdComponent (written by hand: no annotation processor runs). */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.function.location.AMapLocationModel;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

/**
 * Injects the safe-area editing screen using only the view module and the app component.
 */
final class DaggerEditRalisAdComponent implements EditRalisAdComponent {
    private final AppComponent appComponent;
    private final EditRalisModule editRalisModule;

    /**
     * Only the view module and the app component are kept; nothing else reaches inject.
     */
    private DaggerEditRalisAdComponent(EditRalisModule editRalisModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.editRalisModule = editRalisModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(EditRalisAddressActivity activity) {
        activity.greenDaoManager = Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
        activity.editRalisAdPresenter = new EditRalisAdPresenter(editRalisModule.provideView(), new AMapLocationModel());
        activity.dataCache = Preconditions.checkNotNullFromComponent(appComponent.getDataCache());
    }

    static final class Builder {
        private EditRalisModule editRalisModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null module throws NullPointerException immediately.
         */
        public Builder editRalisModule(EditRalisModule module) {
            this.editRalisModule = Preconditions.checkNotNull(module);
            return this;
        }

        /** Nothing injected here needs the server or the DAO session; the modules are only checked. */
        public Builder locationNetModule(LocationNetModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder daoModule(DaoModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * No module gets a default here: the view module and the app component must both have been
         * set, or checkBuilderRequirement throws IllegalStateException; the two other modules may
         * be left out.
         */
        public EditRalisAdComponent build() {
            Preconditions.checkBuilderRequirement(editRalisModule, EditRalisModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerEditRalisAdComponent(editRalisModule, appComponent);
        }
    }
}
