/*
 * Fills HomeMoreFragment's injected fields from three providers. create or the constructor stores
 * the providers, and injectMembers pulls one value from each provider per call. The presenter goes
 * through the base fragment's injector, while cache and greenDaoManager are written directly by
 * the static helpers. Those helpers assign the fields without any accessor, so the fields must
 * stay non-private and in this package.
 */
package com.pribedex.blqapp.fragments.more;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.pribedex.blqapp.fragments.more.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMoreFragment_MembersInjector
    implements MembersInjector<HomeMoreFragment> {
  private final Provider<HomeMorePresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public HomeMoreFragment_MembersInjector(Provider<HomeMorePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<HomeMoreFragment> create(
      Provider<HomeMorePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new HomeMoreFragment_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(HomeMoreFragment instance) {
    // A new value is fetched from each provider on every injection, so it is the providers that
    // decide whether instances are shared.
    BasePresenterFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  public static void injectCache(HomeMoreFragment instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(HomeMoreFragment instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
