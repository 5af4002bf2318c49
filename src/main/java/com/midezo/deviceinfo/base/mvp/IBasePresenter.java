/*
 * The only contract BasePresenterActivity puts on its presenter type.
 */
package com.midezo.deviceinfo.base.mvp;

public interface IBasePresenter {

    void onStart();

    void onStop();
}
