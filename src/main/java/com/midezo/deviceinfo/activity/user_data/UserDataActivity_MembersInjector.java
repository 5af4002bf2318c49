/*
 * Assigns UserDataActivity's own injected fields (written by hand in the generated shape).
 */
package com.midezo.deviceinfo.activity.user_data;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

public final class UserDataActivity_MembersInjector {
    public static void injectMDatacache(UserDataActivity instance, DataCache mDatacache) {
        instance.mDatacache = mDatacache;
    }

    public static void injectGreenDaoManager(UserDataActivity instance, GreenDaoManager greenDaoManager) {
        instance.greenDaoManager = greenDaoManager;
    }
}
