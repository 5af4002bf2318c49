/*
 * Builds the object graph for WelcomeActivity. A Builder collects the modules and the application
 * component, the constructor wires the providers once, and inject fills the activity's fields.
 * Shared objects come from AppComponent: the data cache, the GreenDao manager and the Retrofit
 * builder. The view and lifecycle come from WelcomeModule, and HomeBaseModule turns the Retrofit
 * builder into a HomeNetApi. Each inject call builds a new WelcomePresenter, while the HomeNetApi
 * is created at most once per component.
 */
package com.pribedex.blqapp.activities.welcome;

import com.lk.baselibrary.dagger.AppComponent;
import com.pribedex.blqapp.net.HomeBaseModule;
import com.pribedex.blqapp.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.pribedex.blqapp.net.HomeNetApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
final class DaggerWelcomeComponent implements WelcomeComponent {
    private final AppComponent appComponent;

    private final WelcomeModule welcomeModule;

    /**
     * Asks AppComponent for the Retrofit builder on every get. It is read only through the cached
     * provider below.
     */
    private Provider<Retrofit.Builder> provideRetrofitProvider;

    /**
     * Wrapped in DoubleCheck, so the first get creates the HomeNetApi and every later get returns
     * that same instance for the life of the component.
     */
    private Provider<HomeNetApi> providesChatNetApiProvider;

    private DaggerWelcomeComponent(
            HomeBaseModule homeBaseModuleParam,
            WelcomeModule welcomeModuleParam,
            AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.welcomeModule = welcomeModuleParam;
        initialize(homeBaseModuleParam, welcomeModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the presenter from the module's view and lifecycle, the shared HomeNetApi and the
     * app's cache and database manager. It then runs the presenter's member injection, which
     * registers the presenter with the view.
     */
    private WelcomePresenter getWelcomePresenter() {
        return injectWelcomePresenter(
                WelcomePresenter_Factory.newInstance(
                        WelcomeModule_ProvidesViewFactory.providesView(welcomeModule),
                        WelcomeModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(welcomeModule),
                        providesChatNetApiProvider.get(),
                        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
                        Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager())));
    }

    @SuppressWarnings("unchecked")
    private void initialize(
            HomeBaseModule homeBaseModuleParam,
            final WelcomeModule welcomeModuleParam,
            final AppComponent appComponentParam) {
        this.provideRetrofitProvider = new AppComponentProvideRetrofitProvider(appComponentParam);

        this.providesChatNetApiProvider =
                DoubleCheck.provider(
                        HomeBaseModule_ProvidesChatNetApiFactory.create(
                                homeBaseModuleParam, provideRetrofitProvider));
    }

    @Override
    public void inject(WelcomeActivity activity) {
        injectWelcomeActivity(activity);
    }

    private WelcomePresenter injectWelcomePresenter(WelcomePresenter instance) {
        WelcomePresenter_MembersInjector.injectSetupListener(instance);
        return instance;
    }

    /**
     * The presenter is built between the two cache assignments. Building it already calls
     * view.setPresenter, so injectPresenter then writes the same object to the field a second
     * time.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
        WelcomeActivity_MembersInjector.injectDataCache(
                instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
        WelcomeActivity_MembersInjector.injectPresenter(instance, getWelcomePresenter());
        WelcomeActivity_MembersInjector.injectCache(
                instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
        return instance;
    }

    static final class Builder {
        private HomeBaseModule homeBaseModule;

        private WelcomeModule welcomeModule;

        private AppComponent appComponent;

        private Builder() {}

        public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
            this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
            return this;
        }

        public Builder welcomeModule(WelcomeModule welcomeModule) {
            this.welcomeModule = Preconditions.checkNotNull(welcomeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public WelcomeComponent build() {
            // HomeBaseModule is created on demand when not given. WelcomeModule and AppComponent
            // must be supplied, or build throws IllegalStateException.
            if (homeBaseModule == null) {
                this.homeBaseModule = new HomeBaseModule();
            }
            if (welcomeModule == null) {
                throw new IllegalStateException(WelcomeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWelcomeComponent(homeBaseModule, welcomeModule, appComponent);
        }
    }

    private static class AppComponentProvideRetrofitProvider
            implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        AppComponentProvideRetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            // Throws if the app component returns a null Retrofit builder.
            return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
        }
    }
}
