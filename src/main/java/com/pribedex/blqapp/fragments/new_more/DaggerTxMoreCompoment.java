/*
 * Builds the object graph for a TxMoreFragment and injects it. The Builder collects a
 * TxMoreModule, an optional MyBaseModule and an AppComponent. The constructor wires every provider
 * once through initialize, and inject then fills the fragment's presenter, data cache and
 * GreenDaoManager. The Retrofit builder, data cache and GreenDaoManager come from the
 * AppComponent. The net API, RxHelper and DaoSession are built from MyBaseModule and held once per
 * component instance. Each inject call builds a new TxMorePresenter, but every such presenter gets
 * the same net API, RxHelper and DaoSession.
 */
package com.pribedex.blqapp.fragments.new_more;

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

public final class DaggerTxMoreCompoment implements TxMoreCompoment {
    /**
     * Kept so the view and lifecycle provider can be read straight from the module each time a
     * presenter is built; nothing caches them.
     */
    private final TxMoreModule txMoreModule;

    /**
     * Kept for values fetched on demand. The data cache and GreenDaoManager are requested from it
     * afresh on every use, not stored here.
     */
    private final AppComponent appComponent;

    private Provider<GreenDaoManager> getGreenDaoManagerProvider;

    private Provider<Retrofit.Builder> provideRetrofitProvider;

    private Provider<JokeNetApi> provideNetApiProvider;

    private Provider<RxHelper<FragmentEvent>> provideRxUtilsProvider;

    private Provider<DaoSession> provideDaoSessionProvider;

    /**
     * initialize has to run here so every provider field is set before inject can be reached.
     * Through Builder.build all three arguments are non-null.
     */
    private DaggerTxMoreCompoment(TxMoreModule txMoreModule, MyBaseModule myBaseModule, AppComponent appComponent) {
        this.txMoreModule = txMoreModule;
        this.appComponent = appComponent;
        initialize(txMoreModule, myBaseModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Argument order matches TxMorePresenter's constructor: view, lifecycle provider, net API,
     * data cache, RxHelper, DaoSession. Null from the module or from AppComponent.getDataCache
     * throws NullPointerException before the presenter exists.
     */
    private TxMorePresenter getTxMorePresenter() {
        return new TxMorePresenter(
                TxMoreModule_ProvideViewFactory.provideView(this.txMoreModule),
                TxMoreModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(
                        this.txMoreModule),
                provideNetApiProvider.get(),
                Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
                provideRxUtilsProvider.get(),
                provideDaoSessionProvider.get());
    }

    private void initialize(final TxMoreModule txMoreModule, final MyBaseModule myBaseModule,
                            final AppComponent appComponent) {
        // Not cached itself: each get asks the AppComponent for a builder. It must be assigned
        // before the net API factory below captures it, or that factory would hold null.
        this.provideRetrofitProvider =
                new RetrofitBuilderProvider(appComponent);

        // DoubleCheck makes the net API lazy and single per component. The first get builds it
        // from the Retrofit builder, and later gets return that same instance.
        this.provideNetApiProvider =
                DoubleCheck.provider(
                        MyBaseModule_ProvideNetApiFactory.create(
                                myBaseModule, provideRetrofitProvider));

        this.provideRxUtilsProvider =
                DoubleCheck.provider(MyBaseModule_ProvideRxUtilsFactory.create(myBaseModule));

        // Assigned before the DaoSession factory that takes it, for the same reason as the
        // Retrofit provider above.
        this.getGreenDaoManagerProvider =
                new GreenDaoManagerProvider(appComponent);

        this.provideDaoSessionProvider =
                DoubleCheck.provider(
                        MyBaseModule_ProvideDaoSessionFactory.create(myBaseModule, getGreenDaoManagerProvider));
    }

    @Override
    public void inject(TxMoreFragment fragment) {
        injectTxMoreFragment(fragment);
    }

    /**
     * The presenter goes in first, through the base-fragment injector. The two fields then take
     * values fetched fresh from the AppComponent on every call, so a null from either getter
     * throws NullPointerException mid-injection.
     */
    private TxMoreFragment injectTxMoreFragment(TxMoreFragment instance) {
        BasePresenterFragment_MembersInjector.injectMPresenter(instance, getTxMorePresenter());
        TxMoreFragment_MembersInjector.injectCache(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
        TxMoreFragment_MembersInjector.injectGreenDaoManager(
                instance,
                Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
        return instance;
    }

    public static final class Builder {
        private TxMoreModule txMoreModule;
        private MyBaseModule myBaseModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder txMoreModule(TxMoreModule txMoreModule) {
            this.txMoreModule = Preconditions.checkNotNull(txMoreModule);
            return this;
        }

        public Builder myBaseModule(MyBaseModule myBaseModule) {
            this.myBaseModule = Preconditions.checkNotNull(myBaseModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * txMoreModule and appComponent are required, and build throws IllegalStateException if
         * either was never set. MyBaseModule falls back to a no-argument instance. The setters
         * already reject null with NullPointerException when called.
         */
        public TxMoreCompoment build() {
            Preconditions.checkBuilderRequirement(txMoreModule, TxMoreModule.class);
            if (myBaseModule == null) {
                this.myBaseModule = new MyBaseModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerTxMoreCompoment(txMoreModule, myBaseModule, appComponent);
        }
    }

    /**
     * Adapts AppComponent.provideRetrofit to a Provider so it can feed the net API factory. A null
     * result from the component throws NullPointerException.
     */
    private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        RetrofitBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
        }
    }

    /**
     * Adapts AppComponent.getGreenDaoManager to a Provider for the DaoSession factory, with the
     * same null check.
     */
    private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
        private final AppComponent appComponent;

        GreenDaoManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GreenDaoManager get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
        }
    }
}
