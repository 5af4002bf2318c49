/* What Dagger would generate for LocationComponent (written by hand: no annotation processor runs). */
package com.dorrelix.location.function.location;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new LocationPresenter on every inject call, so an activity and a fragment injected from
 * one component get separate presenters but share one LocationNetApi.
 */
final class DaggerLocationComponent implements LocationComponent {
    private final AppComponent appComponent;
    private final LocationPresenterModule locationPresenterModule;
    private final RxFragProviderModule rxFragProviderModule;
    /**
     * DoubleCheck memoizes the factory: the first get() creates the api from the app's Retrofit
     * and every later get() returns that same instance.
     */
    private final Provider<LocationNetApi> locationNetApiProvider;

    private DaggerLocationComponent(LocationPresenterModule locationPresenterModuleParam,
                                    RxFragProviderModule rxFragProviderModuleParam,
                                    LocationNetModule locationNetModuleParam,
                                    AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.locationPresenterModule = locationPresenterModuleParam;
        this.rxFragProviderModule = rxFragProviderModuleParam;
        this.locationNetApiProvider = DoubleCheck.provider(() -> locationNetModuleParam.provideLocationNetApi(
                Preconditions.checkNotNullFromComponent(appComponentParam.provideRetrofit())));
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fetched anew from the app component on every call; checkNotNullFromComponent throws
     * NullPointerException if it returns null.
     */
    private DataCache dataCache() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDataCache());
    }

    /**
     * Passes the view from the module, a LocationModel bound to the lifecycle provider, a fresh
     * AMapLocationModel, the shared api and the data cache; setupListeners is called on every new
     * presenter before it is handed out.
     */
    private LocationPresenter getLocationPresenter() {
        LocationPresenter instance = new LocationPresenter(
                locationPresenterModule.provideLocationContractView(),
                new LocationModel(locationNetApiProvider.get(), dataCache(), rxFragProviderModule.provideLifecycleProvider()),
                new AMapLocationModel(),
                locationNetApiProvider.get(),
                dataCache());
        instance.setupListeners();
        return instance;
    }

    @Override
    public void inject(LocationActivity activity) {
        // The activity receives its own presenter and the app's data cache.
        activity.mLocationPresenter = getLocationPresenter();
        activity.dataCache = dataCache();
    }

    @Override
    public void inject(LocationFragment fragment) {
        // The fragment also gets the app's GreenDaoManager, checked non-null like the other
        // objects taken from the app component.
        fragment.mDataCache = dataCache();
        fragment.mPresenter = getLocationPresenter();
        fragment.mGreenDaoManager = Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
    }

    static final class Builder {
        private LocationPresenterModule locationPresenterModule;
        private RxFragProviderModule rxFragProviderModule;
        private LocationNetModule locationNetModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder locationPresenterModule(LocationPresenterModule module) {
            // checkNotNull throws NullPointerException at once for a null module, rather than at
            // build time.
            this.locationPresenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder rxFragProviderModule(RxFragProviderModule module) {
            this.rxFragProviderModule = Preconditions.checkNotNull(module);
            return this;
        }

        /** The DAO session is in the graph for the module's sake; nothing here is injected with it. */
        public Builder daoModule(DaoModule module) {
            // Only checked for null; the module is not kept, so build does not require it.
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder locationNetModule(LocationNetModule module) {
            this.locationNetModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * locationNetModule is optional and defaults to a new instance; the presenter module,
         * rxFragProviderModule and app component are required, and checkBuilderRequirement throws
         * IllegalStateException naming the missing class.
         */
        public LocationComponent build() {
            if (locationNetModule == null) {
                locationNetModule = new LocationNetModule();
            }
            Preconditions.checkBuilderRequirement(locationPresenterModule, LocationPresenterModule.class);
            Preconditions.checkBuilderRequirement(rxFragProviderModule, RxFragProviderModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLocationComponent(locationPresenterModule, rxFragProviderModule, locationNetModule, appComponent);
        }
    }
}
