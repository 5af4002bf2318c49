package com.dorrelix.location.dao;

import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;

/** The map screens' access to the app's database session. */
public class DaoManager {

    private static final DaoManager INSTANCE = new DaoManager();

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public DaoSession getDaoSession() {
        return GreenDaoManager.getInstance().getSession();
    }
}
