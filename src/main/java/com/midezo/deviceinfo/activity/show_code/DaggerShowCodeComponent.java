/*
 * Dagger component (hand-written in the generated shape) that fills ShowCodeActivity's DataCache,
 * JokeNetApi and RxHelper.
 */
package com.midezo.deviceinfo.activity.show_code;

import com.lk.baselibrary.dagger.AppComponent;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Fills ShowCodeActivity's three fields directly, with no presenter. It needs only AppComponent,
 * plus an optional BaseModule.
 */
final class DaggerShowCodeComponent implements ShowCodeComponent {
  private final AppComponent appComponent;
  /**
   * DoubleCheck providers build their object on the first get and return it afterwards, so every
   * inject on one component shares a single RxHelper and JokeNetApi.
   */
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;
  /**
   * Unscoped: each get asks AppComponent for a Retrofit builder again.
   */
  private Provider<Retrofit.Builder> provideRetrofitProvider;
  private Provider<JokeNetApi> provideNetApiProvider;

  private DaggerShowCodeComponent(BaseModule baseModuleParam, AppComponent appComponentParam) {
    // Kept for the DataCache lookup in inject.
    this.appComponent = appComponentParam;
    initialize(baseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The Retrofit provider must be assigned before the net API factory is created, because the
   * factory keeps the provider object it receives.
   */
  private void initialize(final BaseModule baseModuleParam, final AppComponent appComponentParam) {
    this.provideRxUtilsProvider = DoubleCheck.provider(
        BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(appComponentParam);
    this.provideNetApiProvider = DoubleCheck.provider(
        BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(ShowCodeActivity activity) {
    // DataCache is fetched from AppComponent on every inject, and a null result throws a
    // NullPointerException.
    ShowCodeActivity_MembersInjector.injectDataCache(activity, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    ShowCodeActivity_MembersInjector.injectMNetApi(activity, provideNetApiProvider.get());
    ShowCodeActivity_MembersInjector.injectMRxHelper(activity, provideRxUtilsProvider.get());
  }

  static final class Builder {
    private BaseModule baseModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder baseModule(BaseModule baseModule) {
      // Null is rejected immediately.
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ShowCodeComponent build() {
      // Without a BaseModule, a default one is made.
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      // AppComponent is required; a missing one throws an IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShowCodeComponent(baseModule, appComponent);
    }
  }

  /**
   * Turns AppComponent.provideRetrofit into a Provider that calls it only when get runs and
   * rejects a null result.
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
