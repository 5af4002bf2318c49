/*
 * Dagger component that builds a JuPhoonViewPresenter for JuPhoonVideoActivity and fills the
 * activity's presenter, GreenDaoManager and DataCache. RxHelper, JokeNetApi and DaoSession are
 * wrapped with DoubleCheck, so each component instance creates each of them at most once. The
 * Retrofit builder, GreenDaoManager and DataCache come from the parent AppComponent. The builder
 * requires an ActivityModule and an AppComponent and creates a BaseModule when none is given.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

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
 * Implements JuPhoonVideoComponent. Its private constructor is reached only through
 * Builder.build(), after the required modules are checked.
 */
final class DaggerJuPhoonVideoComponent implements JuPhoonVideoComponent {

  /**
   * Asked again on each presenter build for the view and the lifecycle provider.
   */
  private final ActivityModule activityModule;

  /**
   * Read on each injection for DataCache and GreenDaoManager. A null from the parent throws
   * through checkNotNullFromComponent.
   */
  private final AppComponent appComponent;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  /**
   * A plain pass-through to the parent. It is used only to feed the DaoSession factory.
   */
  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so the first get() builds the DaoSession from the
   * GreenDaoManager and later presenters from this component share it.
   */
  private Provider<DaoSession> provideDaoSessionProvider;

  private DaggerJuPhoonVideoComponent(
      BaseModule baseModuleParam,
      ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    // Must run before any inject call, because juPhoonViewPresenter() reads all the providers that
    // initialize assigns.
    initialize(baseModuleParam, activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call. The view and the lifecycle provider come from the
   * activity module. The RxHelper, JokeNetApi and DaoSession are the DoubleCheck instances of this
   * component. The DataCache is fetched from the parent.
   */
  private JuPhoonViewPresenter juPhoonViewPresenter() {
    return new JuPhoonViewPresenter(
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
    // The pass-through providers are assigned before the factories that take them. A factory built
    // first would capture a null provider, for example when the DaoSession factory is created
    // before getGreenDaoManagerProvider.
    this.provideRxUtilsProvider = DoubleCheck.provider(
        BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(appComponentParam);
    this.provideNetApiProvider = DoubleCheck.provider(
        BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.getGreenDaoManagerProvider =
        new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(appComponentParam);
    this.provideDaoSessionProvider = DoubleCheck.provider(
        BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(JuPhoonVideoActivity activity) {
    injectJuPhoonVideoActivity(activity);
  }

  /**
   * Sets the presenter first, then GreenDaoManager, then DataCache. The GreenDaoManager placed in
   * the field is fetched from the parent directly, not through getGreenDaoManagerProvider.
   */
  private JuPhoonVideoActivity injectJuPhoonVideoActivity(JuPhoonVideoActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, juPhoonViewPresenter());
    JuPhoonVideoActivity_MembersInjector.injectGreenDaoManager(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    JuPhoonVideoActivity_MembersInjector.injectMDataCache(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    return instance;
  }

  /**
   * Each setter throws at once on null. BaseModule may be left unset.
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

    /**
     * A missing BaseModule is replaced by a new one. For example,
     * activityModule(m).appComponent(c).build() succeeds, but leaving out activityModule makes
     * checkBuilderRequirement throw.
     */
    public JuPhoonVideoComponent build() {
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerJuPhoonVideoComponent(baseModule, activityModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.provideRetrofit() to a Provider. Each get() asks the parent again, and a
   * null result throws. Only the net-api factory uses it.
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
   * Adapts AppComponent.getGreenDaoManager() to a Provider. Each get() asks the parent again, and
   * the DaoSession factory is its only user.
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
