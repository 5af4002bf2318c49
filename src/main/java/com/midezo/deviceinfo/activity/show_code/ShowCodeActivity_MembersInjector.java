/*
 * Assigns ShowCodeActivity's own injected fields (written by hand in the generated shape).
 */
package com.midezo.deviceinfo.activity.show_code;

import com.lk.baselibrary.DataCache;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Static setters that fill ShowCodeActivity's injected fields, one per field. Each writes the
 * field directly, so those fields cannot be private. None of them checks its argument, so a null
 * is stored as given.
 */
public final class ShowCodeActivity_MembersInjector {
    public static void injectDataCache(ShowCodeActivity instance, DataCache dataCache) {
        instance.dataCache = dataCache;
    }

    public static void injectMNetApi(ShowCodeActivity instance, JokeNetApi mNetApi) {
        instance.mNetApi = mNetApi;
    }

    public static void injectMRxHelper(ShowCodeActivity instance, RxHelper<ActivityEvent> mRxHelper) {
        instance.mRxHelper = mRxHelper;
    }
}
