/*
 * Builds the object graph that fills SplashActivity. A builder collects the two modules and the
 * app-wide component, and the constructor wires the providers once. Each inject call then builds a
 * fresh SplashPresenter from the module's view and lifecycle, a shared HomeNetApi, and the data
 * cache and database manager taken from AppComponent. The HomeNetApi is made from AppComponent's
 * Retrofit builder the first time it is needed and kept for the life of this component. The
 * presenter's listener is set up before the presenter and the data cache are written into the
 * activity.
 */
package com.pribedex.blqapp.activities.splash;

import com.lk.baselibrary.dagger.AppComponent;
import com.pribedex.blqapp.net.HomeBaseModule;
import com.pribedex.blqapp.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.pribedex.blqapp.net.HomeNetApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
final class DaggerSplashComponent implements SplashComponent {
    /**
     * Source of the app-wide data cache, database manager and Retrofit builder; every read from it
     * goes through a null check that throws if it returns null.
     */
    private final AppComponent appComponent;

    private final SplashModule splashModule;

    private Provider<Retrofit.Builder> provideRetrofitProvider;

    private Provider<HomeNetApi> providesChatNetApiProvider;

    private DaggerSplashComponent(
            HomeBaseModule homeBaseModuleParam,
            SplashModule splashModuleParam,
            AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.splashModule = splashModuleParam;
        initialize(homeBaseModuleParam, splashModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a new presenter on every call, so injecting the same activity twice gives it a
     * different presenter each time; the arguments must follow the order of SplashPresenter's
     * constructor.
     */
    private SplashPresenter getSplashPresenter() {
        return injectSplashPresenter(
                SplashPresenter_Factory.newInstance(
                        SplashModule_ProvidesViewFactory.providesView(splashModule),
                        SplashModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(splashModule),
                        providesChatNetApiProvider.get(),
                        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
                        Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager())));
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            HomeBaseModule homeBaseModuleParam,
            final SplashModule splashModuleParam,
            final AppComponent appComponentParam) {
        this.provideRetrofitProvider = new AppComponentProvideRetrofitProvider(appComponentParam);

        // Wrapped in DoubleCheck, so the API is created on the first get and the same instance is
        // returned afterwards.
        this.providesChatNetApiProvider =
                DoubleCheck.provider(
                        HomeBaseModule_ProvidesChatNetApiFactory.create(
                                homeBaseModuleParam, provideRetrofitProvider));
    }

    @Override
    public void inject(SplashActivity activity) {
        injectSplashActivity(activity);
    }

    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
        SplashPresenter_MembersInjector.injectSetupListener(instance);
        return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
        // Building the presenter here also runs its setupListener before the activity receives it.
        SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
        SplashActivity_MembersInjector.injectDataCache(
                instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
        return instance;
    }

    static final class Builder {
        private HomeBaseModule homeBaseModule;

        private SplashModule splashModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Each setter rejects null at once with a NullPointerException instead of waiting for
         * build.
         */
        public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
            this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
            return this;
        }

        public Builder splashModule(SplashModule splashModule) {
            this.splashModule = Preconditions.checkNotNull(splashModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * homeBaseModule is optional and defaults to a new instance; the other two must be set, or
         * build throws IllegalStateException naming the missing type.
         */
        public SplashComponent build() {
            if (homeBaseModule == null) {
                this.homeBaseModule = new HomeBaseModule();
            }
            if (splashModule == null) {
                throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSplashComponent(homeBaseModule, splashModule, appComponent);
        }
    }

    /**
     * Adapts AppComponent's Retrofit builder to a Provider so the API factory can ask for it; it
     * is read when the API is first created.
     */
    private static class AppComponentProvideRetrofitProvider
            implements Provider<Retrofit.Builder> {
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
