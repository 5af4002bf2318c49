package com.pribedex.blqapp.fragments.more.base;

import com.lk.baselibrary.base.BaseFragment;
import com.midezo.deviceinfo.base.mvp.IBasePresenter;

import javax.inject.Inject;

/**
 * A tab fragment with an injected presenter; the presenter starts and stops with the fragment, so
 * it loads what the screen shows each time the screen comes back.
 */
public abstract class BasePresenterFragment<P extends IBasePresenter> extends BaseFragment {

    @Inject
    protected P mPresenter;

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onStop() {
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        super.onStop();
    }
}
