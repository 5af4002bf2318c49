/*
 * Dagger component that builds a VideoCallPersenter for VideoCallActivity and fills the activity's
 * presenter, DataCache and GreenDaoManager. RxHelper and JokeNetApi are wrapped with DoubleCheck;
 * the Retrofit builder, GreenDaoManager and DataCache come from the parent AppComponent.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.dagger.AppComponent;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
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
 * Implements VideoCallComponent. The constructor is private, so instances come only from
 * Builder.build(), which guarantees that activityModule and appComponent are non-null.
 */
final class DaggerVideoCallComponent implements VideoCallComponent {

  /**
   * Kept as a field because each presenter build asks this module for the view and the lifecycle
   * provider again.
   */
  private final ActivityModule activityModule;

  /**
   * Asked again on every injection for DataCache and GreenDaoManager. checkNotNullFromComponent
   * throws if the parent returns null for either one.
   */
  private final AppComponent appComponent;

  /**
   * Set in initialize. DoubleCheck makes the first get() build the RxHelper, and every later get()
   * on this component returns that same instance.
   */
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the AppComponent again. Only the net-api
   * factory reads it.
   */
  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private DaggerVideoCallComponent(
      BaseModule baseModuleParam,
      ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    // Must run here, before any inject call, because videoCallPersenter() reads the providers that
    // initialize assigns.
    initialize(baseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call. The view and the lifecycle provider come straight from
   * the activity module. The RxHelper and JokeNetApi are the per-component DoubleCheck instances.
   * The DataCache is fetched from the parent.
   */
  private VideoCallPersenter videoCallPersenter() {
    return new VideoCallPersenter(
        ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule),
        provideRxUtilsProvider.get(),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BaseModule baseModuleParam, final AppComponent appComponentParam) {
    this.provideRxUtilsProvider = DoubleCheck.provider(
        BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    // Must be assigned before the next statement, because the net-api factory captures the
    // provider's current value; if it ran first, that value would be null.
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(appComponentParam);
    this.provideNetApiProvider = DoubleCheck.provider(
        BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(VideoCallActivity activity) {
    injectVideoCallActivity(activity);
  }

  /**
   * Sets the presenter first, then the activity's own DataCache and GreenDaoManager. getDataCache
   * is called on the parent again here, apart from the call made for the presenter.
   */
  private VideoCallActivity injectVideoCallActivity(VideoCallActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, videoCallPersenter());
    VideoCallActivity_MembersInjector.injectDataCache(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    VideoCallActivity_MembersInjector.injectGreenDaoManager(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    return instance;
  }

  /**
   * Each setter rejects null at once through checkNotNull. BaseModule is optional, while
   * ActivityModule and AppComponent are required by build().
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
     * For example, builder().activityModule(m).appComponent(c).build() gets a fresh BaseModule.
     * Leaving out appComponent makes checkBuilderRequirement throw before any component exists.
     */
    public VideoCallComponent build() {
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVideoCallComponent(baseModule, activityModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.provideRetrofit() to a Provider. Each get() calls the parent again and
   * throws if it returns null.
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
}
