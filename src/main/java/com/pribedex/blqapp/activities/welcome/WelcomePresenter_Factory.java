/*
 * Builds WelcomePresenter objects: get draws one value from each of five providers, passes them to
 * the constructor in a fixed order, and runs the presenter's setupListener before returning it.
 * newInstance builds without that listener step, so a caller that uses it directly gets a
 * presenter whose setupListener has not run.
 */
package com.pribedex.blqapp.activities.welcome;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.pribedex.blqapp.net.HomeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<WelcomeContract.View> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public WelcomePresenter_Factory(
      Provider<WelcomeContract.View> viewProvider,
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
  public WelcomePresenter get() {
    // Each get makes a new presenter; the providers decide whether the view, API and other
    // arguments are shared or new.
    WelcomePresenter instance =
        newInstance(
            viewProvider.get(),
            lifecycleProvider.get(),
            apiProvider.get(),
            dataCacheProvider.get(),
            greenDaoManagerProvider.get());
    // setupListener runs only after the constructor has finished, so it acts on a fully built
    // presenter.
    WelcomePresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  /**
   * Only stores the providers; nothing is read from them until get is called.
   */
  public static WelcomePresenter_Factory create(
      Provider<WelcomeContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new WelcomePresenter_Factory(
        viewProvider, lifecycleProvider, apiProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  public static WelcomePresenter newInstance(
      WelcomeContract.View view,
      LifecycleProvider<ActivityEvent> lifecycleProvider,
      HomeNetApi api,
      DataCache dataCache,
      GreenDaoManager greenDaoManager) {
    return new WelcomePresenter(view, lifecycleProvider, api, dataCache, greenDaoManager);
  }
}
