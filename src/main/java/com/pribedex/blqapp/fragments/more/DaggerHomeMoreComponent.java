/*
 * Builds HomeMoreFragment's dependencies for Dagger injection. The Builder requires a
 * HomeMoreModule and an AppComponent, and creates a default MyBaseModule when none is given.
 * initialize wires the providers. The network API, RxHelper and DaoSession come from DoubleCheck
 * providers, so each is created once per component and shared. The Retrofit builder and
 * GreenDaoManager are read from AppComponent whenever a dependent is first built. inject sets a
 * freshly built HomeMorePresenter on the fragment, along with the data cache and GreenDaoManager.
 * Every value read from AppComponent is null-checked and throws if absent.
 */
package com.pribedex.blqapp.fragments.more;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.pribedex.blqapp.fragments.more.base.BasePresenterFragment_MembersInjector;
import com.pribedex.blqapp.fragments.more.base.MyBaseModule;
import com.pribedex.blqapp.fragments.more.base.MyBaseModule_ProvideDaoSessionFactory;
import com.pribedex.blqapp.fragments.more.base.MyBaseModule_ProvideNetApiFactory;
import com.pribedex.blqapp.fragments.more.base.MyBaseModule_ProvideRxUtilsFactory;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerHomeMoreComponent implements HomeMoreComponent {
    /**
     * Kept because every presenter build asks it again for the view and lifecycle provider.
     */
    private final HomeMoreModule homeMoreModule;
    /**
     * Read again on every injection for the data cache and GreenDaoManager, and never cached here.
     */
    private final AppComponent appComponent;
    private Provider<JokeNetApi> provideNetApiProvider;
    private Provider<Retrofit.Builder> provideRetrofitProvider;
    private Provider<RxHelper<FragmentEvent>> provideRxUtilsProvider;
    private Provider<DaoSession> provideDaoSessionProvider;
    private Provider<GreenDaoManager> getGreenDaoManagerProvider;

    private DaggerHomeMoreComponent(HomeMoreModule homeMoreModuleParam, MyBaseModule myBaseModuleParam, AppComponent appComponentParam) {
        this.homeMoreModule = homeMoreModuleParam;
        this.appComponent = appComponentParam;
        initialize(homeMoreModuleParam, myBaseModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new presenter on every call, so each injected fragment gets its own presenter but
     * shares the cached API, RxHelper and DaoSession.
     */
    private HomeMorePresenter getHomeMorePresenter() {
        return new HomeMorePresenter(HomeMoreModule_ProvideViewFactory.provideView(this.homeMoreModule),
                HomeMoreModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(this.homeMoreModule),
                this.provideNetApiProvider.get(),
                Preconditions.checkNotNullFromComponent(this.appComponent.getDataCache()),
                this.provideRxUtilsProvider.get(), this.provideDaoSessionProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeMoreModule homeMoreModuleParam, final MyBaseModule myBaseModuleParam, final AppComponent appComponentParam) {
        this.provideRetrofitProvider = new RetrofitBuilderProvider(appComponentParam);
        // The first get() builds the API from a Retrofit builder supplied by AppComponent, and
        // later calls return that same object.
        this.provideNetApiProvider = DoubleCheck.provider(MyBaseModule_ProvideNetApiFactory.create(myBaseModuleParam, this.provideRetrofitProvider));
        this.provideRxUtilsProvider = DoubleCheck.provider(MyBaseModule_ProvideRxUtilsFactory.create(myBaseModuleParam));
        this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(appComponentParam);
        // The session is made once from the GreenDaoManager that AppComponent returns on first
        // use.
        this.provideDaoSessionProvider = DoubleCheck.provider(MyBaseModule_ProvideDaoSessionFactory.create(myBaseModuleParam, this.getGreenDaoManagerProvider));
    }

    @Override
    public void inject(HomeMoreFragment homeMoreFragment) {
        injectHomeMoreFragment(homeMoreFragment);
    }

    private HomeMoreFragment injectHomeMoreFragment(HomeMoreFragment homeMoreFragment) {
        // The presenter field sits on the shared base fragment class, so its injector sets it
        // before the fragment's own fields.
        BasePresenterFragment_MembersInjector.injectMPresenter(homeMoreFragment, this.getHomeMorePresenter());
        HomeMoreFragment_MembersInjector.injectCache(homeMoreFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getDataCache()));
        HomeMoreFragment_MembersInjector.injectGreenDaoManager(homeMoreFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getGreenDaoManager()));
        return homeMoreFragment;
    }

    public static final class Builder {
        private HomeMoreModule homeMoreModule;
        private MyBaseModule myBaseModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder homeMoreModule(HomeMoreModule homeMoreModuleParam) {
            // Null is rejected at once here, while a module that is never set is caught only in
            // build.
            this.homeMoreModule = Preconditions.checkNotNull(homeMoreModuleParam);
            return this;
        }

        public Builder myBaseModule(MyBaseModule myBaseModuleParam) {
            this.myBaseModule = Preconditions.checkNotNull(myBaseModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        public HomeMoreComponent build() {
            Preconditions.checkBuilderRequirement(this.homeMoreModule, HomeMoreModule.class);
            // Only MyBaseModule is optional. The other two throw in checkBuilderRequirement if
            // they were never set.
            if (this.myBaseModule == null) this.myBaseModule = new MyBaseModule();
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerHomeMoreComponent(homeMoreModule, myBaseModule, appComponent);
        }
    }

    /**
     * Adapts AppComponent.provideRetrofit to a Provider so the API factory can ask for it lazily.
     */
    private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        RetrofitBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.provideRetrofit());
        }
    }

    /**
     * Adapts AppComponent.getGreenDaoManager to a Provider for the DaoSession factory.
     */
    private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
        private final AppComponent appComponent;

        GreenDaoManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GreenDaoManager get() {
            return Preconditions.checkNotNullFromComponent(this.appComponent.getGreenDaoManager());
        }
    }
}
