/*
 * Shows short toasts through the application context, so callers need no Context;
 * showShortToast(String) simply delegates to toastShort(String).
 */
package com.lk.baselibrary.utils;

import android.widget.Toast;

import com.lk.baselibrary.MyApplication;

public class ToastUtil {

    public static void toastShort(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void toastShort(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(String text) {
        toastShort(text);
    }
}
