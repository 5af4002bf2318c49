/*
 * Dagger component that fills SetTableTimeActivity's server API and RxHelper (one each per
 * component, from BaseModule) and its data cache (from AppComponent). Nothing in the activity
 * needs ActivityModule's bindings, so that module is only accepted.
 */
package com.pribedex.blqapp.activities.time_table.set_time;

import com.lk.baselibrary.dagger.AppComponent;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

final class DaggerSetTableTimeComponent implements SetTableTimeComponent {

  /**
   * Kept so the data cache can be read on each injection; the Retrofit builder is reached through
   * the provider below instead.
   */
  private final AppComponent appComponent;
  private Provider<Retrofit.Builder> provideRetrofitProvider;
  private Provider<JokeNetApi> provideNetApiProvider;
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  /**
   * The constructor stores AppComponent and then wires the providers; no object is built until
   * inject runs.
   */
  private DaggerSetTableTimeComponent(BaseModule baseModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(baseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BaseModule baseModuleParam, final AppComponent appComponentParam) {
    this.provideRetrofitProvider = new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(appComponentParam);
    // The API factory asks provideRetrofitProvider for the Retrofit builder only when the API is
    // first built, so AppComponent is not touched during construction.
    this.provideNetApiProvider = DoubleCheck.provider(
        BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.provideRxUtilsProvider = DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
  }

  @Override
  public void inject(SetTableTimeActivity timeActivity) {
    injectSetTableTimeActivity(timeActivity);
  }

  /**
   * Order is API, then RxHelper, then data cache; the first get on either DoubleCheck provider
   * creates its object, and later calls reuse it.
   */
  private SetTableTimeActivity injectSetTableTimeActivity(SetTableTimeActivity instance) {
    SetTableTimeActivity_MembersInjector.injectNetApi(instance, provideNetApiProvider.get());
    SetTableTimeActivity_MembersInjector.injectRxHelper(instance, provideRxUtilsProvider.get());
    // Unlike the two above, the data cache is read again from AppComponent on every injection and
    // must not be null.
    SetTableTimeActivity_MembersInjector.injectDataCache(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    return instance;
  }

  static final class Builder {
    private BaseModule baseModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder baseModule(BaseModule baseModule) {
      // Null is rejected at once with a NullPointerException.
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * baseModule defaults to a new instance when unset; appComponent is required, and
     * checkBuilderRequirement throws IllegalStateException when it is missing.
     */
    public SetTableTimeComponent build() {
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSetTableTimeComponent(baseModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.provideRetrofit to a Provider and checks each result for null.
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
