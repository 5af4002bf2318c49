/*
 * Assigns MioPacerActivity's own injected fields (written by hand in the generated shape).
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

public final class MioPacerActivity_MembersInjector {
    public static void injectCache(MioPacerActivity instance, DataCache cache) {
        instance.cache = cache;
    }

    public static void injectGreenDaoManager(MioPacerActivity instance, GreenDaoManager greenDaoManager) {
        instance.greenDaoManager = greenDaoManager;
    }
}
