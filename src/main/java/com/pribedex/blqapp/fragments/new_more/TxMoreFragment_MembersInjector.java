/*
 * Fills the injectable fields of a TxMoreFragment. The presenter goes through the base-fragment
 * injector, and the data cache and GreenDaoManager are set by direct field assignment.
 * injectMembers asks each provider for a fresh value on every call. The static inject methods let
 * a component pass values it already holds, which is how DaggerTxMoreCompoment uses them.
 */
package com.pribedex.blqapp.fragments.new_more;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.pribedex.blqapp.fragments.more.base.BasePresenterFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxMoreFragment_MembersInjector implements MembersInjector<TxMoreFragment> {
    private final Provider<TxMorePresenter> mPresenterProvider;

    private final Provider<DataCache> cacheProvider;

    private final Provider<GreenDaoManager> greenDaoManagerProvider;

    public TxMoreFragment_MembersInjector(
            Provider<TxMorePresenter> mPresenterProvider,
            Provider<DataCache> cacheProvider,
            Provider<GreenDaoManager> greenDaoManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.cacheProvider = cacheProvider;
        this.greenDaoManagerProvider = greenDaoManagerProvider;
    }

    public static MembersInjector<TxMoreFragment> create(
            Provider<TxMorePresenter> mPresenterProvider,
            Provider<DataCache> cacheProvider,
            Provider<GreenDaoManager> greenDaoManagerProvider) {
        return new TxMoreFragment_MembersInjector(
                mPresenterProvider, cacheProvider, greenDaoManagerProvider);
    }

    @Override
    public void injectMembers(TxMoreFragment instance) {
        // The presenter is set through BasePresenterFragment_MembersInjector rather than here, and
        // before the fragment's own fields.
        BasePresenterFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectCache(instance, cacheProvider.get());
        injectGreenDaoManager(instance, greenDaoManagerProvider.get());
    }

    /**
     * Assigns the field directly, so cache must be visible from this package. No null check is
     * made, so a null cache is stored as is.
     */
    public static void injectCache(TxMoreFragment instance, DataCache cache) {
        instance.cache = cache;
    }

    public static void injectGreenDaoManager(
            TxMoreFragment instance, GreenDaoManager greenDaoManager) {
        instance.greenDaoManager = greenDaoManager;
    }
}
