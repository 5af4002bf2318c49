/*
 * Builds TxNewHomeFragPresenter instances for Dagger from five providers, one for each constructor
 * argument. get() asks every provider for a value on each call and constructs a new presenter, so
 * this class caches nothing. create wraps a set of providers, and newInstance builds directly from
 * values that are already resolved.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.pribedex.blqapp.net.HomeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TxNewHomeFragPresenter_Factory implements Factory<TxNewHomeFragPresenter> {
  private final Provider<TxNewHomeFragContract.TxNewFragView> viewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  /**
   * Stores the providers only; none is called until get().
   */
  public TxNewHomeFragPresenter_Factory(
      Provider<TxNewHomeFragContract.TxNewFragView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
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
  public TxNewHomeFragPresenter get() {
    // Provider values are drawn in constructor-argument order. Whether each one is a new object
    // depends on that provider's own scope.
    return newInstance(
        viewProvider.get(),
        lifecycleProvider.get(),
        apiProvider.get(),
        dataCacheProvider.get(),
        greenDaoManagerProvider.get());
  }

  public static TxNewHomeFragPresenter_Factory create(
      Provider<TxNewHomeFragContract.TxNewFragView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new TxNewHomeFragPresenter_Factory(
        viewProvider, lifecycleProvider, apiProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  /**
   * get() goes through this method, so both the provider path and the direct path build the
   * presenter with the same constructor call.
   */
  public static TxNewHomeFragPresenter newInstance(
      TxNewHomeFragContract.TxNewFragView view,
      LifecycleProvider<FragmentEvent> lifecycleProvider,
      HomeNetApi api,
      DataCache dataCache,
      GreenDaoManager greenDaoManager) {
    return new TxNewHomeFragPresenter(view, lifecycleProvider, api, dataCache, greenDaoManager);
  }
}
