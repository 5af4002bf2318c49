package com.midezo.deviceinfo.base.mvp;

import android.content.Intent;
import android.os.Parcelable;

/**
 * What a presenter may ask of its screen besides the screen's own callbacks.
 */
public interface IBaseView {

    void showShortToast(String message);

    void showLongToast(String message);

    void showLoading(int msg);

    void dismissLoadingDialog();

    void jump2activity(Intent intent);

    void jump2activity(Class clazz);

    void jump2activityWithData(String key, Parcelable data, Class clazz);

    void finishSelf();
}
