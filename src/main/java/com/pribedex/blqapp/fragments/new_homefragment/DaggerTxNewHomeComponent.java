/*
 * Wires the home fragment's dependencies. Builder collects the two modules and the app-wide
 * component, build() checks them, and the constructor stores them and sets up the one cached
 * network-API provider. inject() then fills the fragment's database manager, data cache, Picasso
 * and a newly built presenter. The Retrofit builder comes from the app component through a small
 * adapter provider, and HomeBaseModule turns it into a HomeNetApi at most once per component
 * instance because of DoubleCheck. Every other value is requested again on each inject call.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import com.lk.baselibrary.dagger.AppComponent;
import com.pribedex.blqapp.net.HomeBaseModule;
import com.pribedex.blqapp.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.pribedex.blqapp.net.HomeNetApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerTxNewHomeComponent implements TxNewHomeComponent {
    /**
     * Source of the data cache, database manager and Retrofit builder; each value taken from it is
     * null-checked where it is used.
     */
    private final AppComponent appComponent;

    /**
     * Holds the view and lifecycle provider given to the module; they are read from it on each
     * injection, with no cached provider in between.
     */
    private final TxNewFragModule txNewFragModule;

    private Provider<Retrofit.Builder> provideRetrofitProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the API and every later call through this
     * component returns that same instance.
     */
    private Provider<HomeNetApi> providesChatNetApiProvider;

    private DaggerTxNewHomeComponent(
            HomeBaseModule homeBaseModuleParam,
            TxNewFragModule txNewFragModuleParam,
            AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.txNewFragModule = txNewFragModuleParam;
        initialize(homeBaseModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new presenter on every call, so each injection gets its own; only the network API
     * inside it is shared.
     */
    private TxNewHomeFragPresenter getTxNewHomeFragPresenter() {
        return TxNewHomeFragPresenter_Factory.newInstance(
                TxNewFragModule_ProvideViewFactory.provideView(txNewFragModule),
                TxNewFragModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(txNewFragModule),
                providesChatNetApiProvider.get(),
                Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
                Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    }

    private void initialize(HomeBaseModule homeBaseModuleParam, AppComponent appComponentParam) {
        // Adapter that asks the app component for the Retrofit builder only when the API provider
        // first runs, not during construction.
        this.provideRetrofitProvider = new AppComponentProvideRetrofitProvider(appComponentParam);
        this.providesChatNetApiProvider =
                DoubleCheck.provider(
                        HomeBaseModule_ProvidesChatNetApiFactory.create(homeBaseModuleParam, provideRetrofitProvider));
    }

    @Override
    public void inject(TxNewHomeFragment fragment) {
        injectTxNewHomeFragment(fragment);
    }

    /**
     * Returns the instance it was given; a null from the app component throws at the field being
     * filled, leaving the fields before it already set.
     */
    private TxNewHomeFragment injectTxNewHomeFragment(TxNewHomeFragment instance) {
        TxNewHomeFragment_MembersInjector.injectGreenDaoManager(
                instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
        TxNewHomeFragment_MembersInjector.injectDataCache(
                instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
        TxNewHomeFragment_MembersInjector.injectPicasso(
                instance, TxNewFragModule_ProvidePicassoFactory.providePicasso(txNewFragModule));
        TxNewHomeFragment_MembersInjector.injectTxNewHomeFragPresenter(instance, getTxNewHomeFragPresenter());
        return instance;
    }

    public static final class Builder {
        private HomeBaseModule homeBaseModule;

        private TxNewFragModule txNewFragModule;

        private AppComponent appComponent;

        private Builder() {}

        public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
            this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
            return this;
        }

        public Builder txNewFragModule(TxNewFragModule txNewFragModule) {
            this.txNewFragModule = Preconditions.checkNotNull(txNewFragModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * homeBaseModule is optional because it has a no-argument constructor; the other two must
         * be set or build() throws IllegalStateException, and passing null to any setter throws at
         * once.
         */
        public TxNewHomeComponent build() {
            if (homeBaseModule == null) {
                this.homeBaseModule = new HomeBaseModule();
            }
            if (txNewFragModule == null) {
                throw new IllegalStateException(TxNewFragModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTxNewHomeComponent(homeBaseModule, txNewFragModule, appComponent);
        }
    }

    /**
     * Defers provideRetrofit() until get() and rejects a null result.
     */
    private static class AppComponentProvideRetrofitProvider implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        AppComponentProvideRetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
        }
    }
}
