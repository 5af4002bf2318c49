/*
 * A view contract that receives its presenter through setPresenter.
 */
package com.lk.chatlibrary.base;

public interface BaseView<P> {
    void setPresenter(P presenter);
}
