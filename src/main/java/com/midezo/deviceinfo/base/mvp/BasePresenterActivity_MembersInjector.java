/*
 * Assigns the presenter field that every BasePresenterActivity declares. Components call the
 * static injectMPresenter with a presenter they have built; injectMembers reads it from the
 * provider instead.
 */
package com.midezo.deviceinfo.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenterActivity_MembersInjector<P extends IBasePresenter>
        implements MembersInjector<BasePresenterActivity<P>> {
    private final Provider<P> mPresenterProvider;

    public BasePresenterActivity_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IBasePresenter> MembersInjector<BasePresenterActivity<P>> create(
            Provider<P> mPresenterProvider) {
        return new BasePresenterActivity_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BasePresenterActivity<P> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends IBasePresenter> void injectMPresenter(BasePresenterActivity<P> instance,
            P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
