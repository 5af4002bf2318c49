/*
 * Dagger component that builds a StepPresenter and puts it into StepActivity's mPresenter.
 * RxHelper, JokeNetApi and DaoSession are wrapped with DoubleCheck, so each component instance
 * creates each of them at most once and then reuses it. The Retrofit builder and GreenDaoManager
 * are fetched from the parent AppComponent on each request, through small adapter providers that
 * reject a null result. The builder requires an ActivityModule and an AppComponent and creates a
 * BaseModule when none is given. Call order is builder, build, then inject, and every inject
 * creates a new presenter.
 */
package com.midezo.deviceinfo.activity.step;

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
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

final class DaggerStepComponent implements StepComponent {

  private final ActivityModule activityModule;
  /**
   * Scoped providers set in initialize; stepPresenter reads the RxHelper, net API and DaoSession
   * from them.
   */
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;
  private Provider<Retrofit.Builder> provideRetrofitProvider;
  private Provider<JokeNetApi> provideNetApiProvider;
  private Provider<GreenDaoManager> getGreenDaoManagerProvider;
  private Provider<DaoSession> provideDaoSessionProvider;
  /**
   * Supplies the DataCache directly each time a presenter is built.
   */
  private final AppComponent appComponent;

  private DaggerStepComponent(
      BaseModule baseModuleParam,
      ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    initialize(baseModuleParam, activityModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on each call. The view and lifecycle provider come straight from
   * activityModule, and the DataCache from appComponent, which must not return null.
   */
  private StepPresenter stepPresenter() {
    return new StepPresenter(
        ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule),
        provideRxUtilsProvider.get(),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        provideDaoSessionProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final BaseModule baseModuleParam,
      final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    // Each provider must be created before any provider that takes it as an argument.
    // provideRetrofitProvider comes before provideNetApiProvider, and getGreenDaoManagerProvider
    // comes before provideDaoSessionProvider.
    this.provideRxUtilsProvider = DoubleCheck.provider(
        BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(appComponentParam);
    // Builds the net API from the Retrofit builder only on the first get, then caches it.
    this.provideNetApiProvider = DoubleCheck.provider(
        BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.getGreenDaoManagerProvider =
        new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(appComponentParam);
    // Same scheme for the DaoSession: built once from GreenDaoManager, then reused.
    this.provideDaoSessionProvider = DoubleCheck.provider(
        BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(StepActivity activity) {
    injectStepActivity(activity);
  }

  private StepActivity injectStepActivity(StepActivity instance) {
    // Stores the freshly built presenter in the activity's mPresenter field.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, stepPresenter());
    return instance;
  }

  /**
   * Each setter rejects null straight away, and build checks for the required parts only at the
   * end.
   */
  static final class Builder {
    private BaseModule baseModule;
    private ActivityModule activityModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder baseModule(BaseModule baseModule) {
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

    public StepComponent build() {
      // BaseModule is optional because a default instance is created when none was set.
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      // Throws if activityModule or appComponent was never supplied, so a missing setter call
      // fails at build time.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStepComponent(baseModule, activityModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.provideRetrofit to a Provider. Each get asks the parent again and fails if
   * it returns null.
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
   * Same adapter for GreenDaoManager, which the DaoSession factory uses.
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
