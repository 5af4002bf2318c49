/*
 * Sets the presenter field of a BasePresenterFragment; the components call injectMPresenter.
 */
package com.pribedex.blqapp.fragments.more.base;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenterFragment_MembersInjector<P extends IBasePresenter>
        implements MembersInjector<BasePresenterFragment<P>> {
    /**
     * Asked once per injectMembers call, so an unscoped provider would give each injected fragment
     * its own presenter.
     */
    private final Provider<P> mPresenterProvider;

    public BasePresenterFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IBasePresenter> MembersInjector<BasePresenterFragment<P>> create(
            Provider<P> mPresenterProvider) {
        return new BasePresenterFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BasePresenterFragment<P> instance) {
        // Fetches from the provider and then uses the static setter, so both injection paths write
        // the field the same way.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends IBasePresenter> void injectMPresenter(BasePresenterFragment<P> instance,
            P mPresenter) {
        // Writes the protected field directly, which is allowed because this class is in the
        // fragment's package; no null check is made here.
        instance.mPresenter = mPresenter;
    }
}
