/*
 * Builds SplashPresenter instances for dependency injection from five providers, one per
 * constructor argument. Each get() takes a value from every provider, constructs the presenter
 * through newInstance, and then runs setupListener so the view is linked to the presenter before
 * it is returned. create is the static entry point that stores the providers.
 */
package com.pribedex.blqapp.activities.splash;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.pribedex.blqapp.net.HomeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.View> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public SplashPresenter_Factory(
      Provider<SplashContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    SplashPresenter instance =
        newInstance(
            viewProvider.get(),
            lifecycleProvider.get(),
            apiProvider.get(),
            dataCacheProvider.get(),
            greenDaoManagerProvider.get());
    // Must follow construction, because setupListener calls view.setPresenter on the finished
    // instance.
    SplashPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  public static SplashPresenter_Factory create(
      Provider<SplashContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new SplashPresenter_Factory(
        viewProvider, lifecycleProvider, apiProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  /**
   * Only constructs; a caller using this directly must also call injectSetupListener to link the
   * view.
   */
  public static SplashPresenter newInstance(
      SplashContract.View view,
      LifecycleProvider<ActivityEvent> lifecycleProvider,
      HomeNetApi api,
      DataCache dataCache,
      GreenDaoManager greenDaoManager) {
    return new SplashPresenter(view, lifecycleProvider, api, dataCache, greenDaoManager);
  }
}
