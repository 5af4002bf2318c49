/*
 * Every public method funnels into show, which posts the toast to the main looper.
 */
package com.midezo.deviceinfo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lk.baselibrary.MyApplication;

/**
 * Toasts through the application context, shown on the main thread whichever thread asks.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * The context argument is ignored; the application context is used instead.
     */
    public static void toastShort(Context context, String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(String message, int duration) {
        // Posting defers the toast even on the main thread, until the current message finishes.
        MAIN.post(() -> Toast.makeText(MyApplication.getContext(), message, duration).show());
    }
}
