/*
 * Installs itself once as the process-wide uncaught-exception handler, logs the thread name and
 * stack trace, and then passes the exception to whichever handler was set before init.
 */
package com.lk.baselibrary.crash;

import android.content.Context;

import com.lk.baselibrary.utils.LogUtil;

/**
 * Logs an uncaught exception, then hands it to the handler that was in place before.
 */
public class TianCaiShouHuCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final TianCaiShouHuCrashHandler INSTANCE = new TianCaiShouHuCrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;

    public static TianCaiShouHuCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Guards a repeat init; installing twice would store itself as the earlier handler and
        // call itself forever.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e("crash", thread.getName() + ": " + android.util.Log.getStackTraceString(ex));
        // With no earlier handler, the exception is only logged and nothing here ends the process.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
