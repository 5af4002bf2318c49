/*
 * Opens the app database ("watch.db") on the application context and hands out greenDAO sessions:
 * getSession() is the one shared session (its identity scope keeps one object per row),
 * getNewSession() a fresh session with its own identity scope. The instance belongs to the context
 * it was opened on and is remade when MyApplication.getContext() changes (a new Application, as
 * under Robolectric per test).
 */
package com.lk.baselibrary.managers;

import android.content.Context;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.DaoMaster;
import com.lk.baselibrary.dao.gen.DaoSession;

public class GreenDaoManager {

    private static final String DB_NAME = "watch.db";

    private static GreenDaoManager instance;

    private final Context context;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private GreenDaoManager(Context context) {
        this.context = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        Context context = MyApplication.getContext();
        if (instance == null || instance.context != context) {
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    public DaoSession getSession() {
        return daoSession;
    }

    public DaoSession getNewSession() {
        return daoMaster.newSession();
    }
}
