/*
 * Fills SetTableTimeActivity's injected fields: the server API, the RxHelper and the data cache.
 */
package com.pribedex.blqapp.activities.time_table.set_time;

import com.lk.baselibrary.DataCache;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Has two entry points: injectMembers pulls one value from each provider per call, while the
 * static helpers take ready values, which is how DaggerSetTableTimeComponent uses them.
 */
public final class SetTableTimeActivity_MembersInjector implements MembersInjector<SetTableTimeActivity> {
  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<RxHelper<ActivityEvent>> rxHelperProvider;

  private final Provider<DataCache> dataCacheProvider;

  public SetTableTimeActivity_MembersInjector(Provider<JokeNetApi> netApiProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider, Provider<DataCache> dataCacheProvider) {
    this.netApiProvider = netApiProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<SetTableTimeActivity> create(Provider<JokeNetApi> netApiProvider,
      Provider<RxHelper<ActivityEvent>> rxHelperProvider, Provider<DataCache> dataCacheProvider) {
    return new SetTableTimeActivity_MembersInjector(netApiProvider, rxHelperProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(SetTableTimeActivity instance) {
    // Order is API, RxHelper, data cache; whether each get returns a shared or a new object
    // depends on the provider given to the constructor.
    injectNetApi(instance, netApiProvider.get());
    injectRxHelper(instance, rxHelperProvider.get());
    injectDataCache(instance, dataCacheProvider.get());
  }

  /**
   * A plain field write with no null check, so a null argument leaves the field null.
   */
  public static void injectNetApi(SetTableTimeActivity instance, JokeNetApi netApi) {
    instance.netApi = netApi;
  }

  public static void injectRxHelper(SetTableTimeActivity instance, RxHelper<ActivityEvent> rxHelper) {
    instance.rxHelper = rxHelper;
  }

  public static void injectDataCache(SetTableTimeActivity instance, DataCache dataCache) {
    instance.dataCache = dataCache;
  }
}
