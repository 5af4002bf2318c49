/*
 * View contract: it receives its presenter and shows a toast built from an int message.
 */
package com.dorrelix.location.base;

public interface BaseView<T> {
    void setPresenter(T presenter);

    void showToast(int msg);
}
