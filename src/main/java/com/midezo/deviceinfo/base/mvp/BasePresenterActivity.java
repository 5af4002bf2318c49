package com.midezo.deviceinfo.base.mvp;

import javax.inject.Inject;

/**
 * A device screen driven by a presenter, which the screen's Dagger component puts into
 * mPresenter.
 */
public abstract class BasePresenterActivity<P extends IBasePresenter> extends BaseActivity {

    @Inject
    protected P mPresenter;
}
