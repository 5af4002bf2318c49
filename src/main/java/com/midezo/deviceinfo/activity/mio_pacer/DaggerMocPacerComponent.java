/*
 * Dagger component (hand-written in the generated shape) that builds a MicPacerPersenter for
 * MioPacerActivity and fills its DataCache and GreenDaoManager.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideDaoSessionFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires MicPacerPersenter and MioPacerActivity's fields from the two modules and AppComponent. The
 * RxHelper, JokeNetApi and DaoSession are each built at most once per component instance and
 * shared by every inject call on it.
 */
final class DaggerMocPacerComponent implements MocPacerComponent {
  /**
   * Kept because the view and lifecycle provider are read from it anew each time a presenter is
   * made.
   */
  private final ActivityModule activityModule;
  private final AppComponent appComponent;
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;
  private Provider<Retrofit.Builder> provideRetrofitProvider;
  private Provider<JokeNetApi> provideNetApiProvider;
  private Provider<GreenDaoManager> getGreenDaoManagerProvider;
  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * Reached only through Builder.build, which makes sure both required arguments are set and
   * supplies a default BaseModule.
   */
  private DaggerMocPacerComponent(BaseModule baseModuleParam, ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    initialize(baseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new presenter on every call. It takes the view and lifecycle provider from
   * ActivityModule, the cached RxHelper, JokeNetApi and DaoSession, and the DataCache from
   * AppComponent. A null DataCache throws a NullPointerException.
   */
  private MicPacerPersenter micPacerPersenter() {
    return new MicPacerPersenter(
        ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule),
        provideRxUtilsProvider.get(),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        provideDaoSessionProvider.get());
  }

  /**
   * Order matters: each upstream provider is assigned before the factory that takes it, since
   * create receives the provider object itself and a null field would be captured.
   */
  private void initialize(final BaseModule baseModuleParam, final AppComponent appComponentParam) {
    this.provideRxUtilsProvider = DoubleCheck.provider(
        BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    // Not cached, so each get asks AppComponent again; only the JokeNetApi built from it is kept.
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(appComponentParam);
    this.provideNetApiProvider = DoubleCheck.provider(
        BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.getGreenDaoManagerProvider =
        new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(appComponentParam);
    // The DaoSession is made from the GreenDaoManager once, on the first get.
    this.provideDaoSessionProvider = DoubleCheck.provider(
        BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
  }

  /**
   * The presenter goes through the base class injector and the other two fields through this
   * activity's injector. A second inject builds a second presenter but reuses the cached helpers.
   */
  @Override
  public void inject(MioPacerActivity activity) {
    BasePresenterActivity_MembersInjector.injectMPresenter(activity, micPacerPersenter());
    MioPacerActivity_MembersInjector.injectCache(activity, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    MioPacerActivity_MembersInjector.injectGreenDaoManager(activity, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
  }

  static final class Builder {
    private BaseModule baseModule;
    private ActivityModule activityModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder baseModule(BaseModule baseModule) {
      // Each setter rejects null at once with a NullPointerException rather than at build time.
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MocPacerComponent build() {
      // BaseModule is optional; without one a fresh default instance is used.
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      // ActivityModule and AppComponent are required; build throws an IllegalStateException naming
      // the missing type.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMocPacerComponent(baseModule, activityModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.provideRetrofit to a Provider. It calls it lazily on each get and turns a
   * null result into a NullPointerException.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_provideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
    }
  }

  /**
   * Same adapter shape for the GreenDaoManager.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
    }
  }
}
