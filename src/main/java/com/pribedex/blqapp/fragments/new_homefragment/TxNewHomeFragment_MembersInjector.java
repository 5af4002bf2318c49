/*
 * Fills four fields of a TxNewHomeFragment from Dagger providers: the DAO manager, data cache,
 * Picasso loader and presenter. injectMembers takes one value from each provider and assigns them
 * in that order through the static inject methods. Those methods can also be called one at a time.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxNewHomeFragment_MembersInjector implements MembersInjector<TxNewHomeFragment> {
  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider;

  /**
   * Keeps the providers only; nothing is resolved until injectMembers runs.
   */
  public TxNewHomeFragment_MembersInjector(
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider) {
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.picassoProvider = picassoProvider;
    this.txNewHomeFragPresenterProvider = txNewHomeFragPresenterProvider;
  }

  public static MembersInjector<TxNewHomeFragment> create(
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider) {
    return new TxNewHomeFragment_MembersInjector(
        greenDaoManagerProvider, dataCacheProvider, picassoProvider,
        txNewHomeFragPresenterProvider);
  }

  /**
   * Must run before the fragment uses any of these fields. Each call draws fresh provider values
   * and overwrites whatever the fields held.
   */
  @Override
  public void injectMembers(TxNewHomeFragment instance) {
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
    injectDataCache(instance, dataCacheProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectTxNewHomeFragPresenter(instance, txNewHomeFragPresenterProvider.get());
  }

  public static void injectGreenDaoManager(
      TxNewHomeFragment instance, GreenDaoManager greenDaoManager) {
    // Assigns the field directly, so these fields must be visible within the package rather than
    // private.
    instance.greenDaoManager = greenDaoManager;
  }

  public static void injectDataCache(TxNewHomeFragment instance, DataCache dataCache) {
    instance.dataCache = dataCache;
  }

  public static void injectPicasso(TxNewHomeFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectTxNewHomeFragPresenter(
      TxNewHomeFragment instance, TxNewHomeFragPresenter txNewHomeFragPresenter) {
    instance.txNewHomeFragPresenter = txNewHomeFragPresenter;
  }
}
