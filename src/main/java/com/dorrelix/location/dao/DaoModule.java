package com.dorrelix.location.dao;

import com.lk.baselibrary.dao.gen.DaoSession;

import dagger.Module;
import dagger.Provides;

@Module
public class DaoModule {

    private final DaoSession daoSession;

    public DaoModule(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Provides
    public DaoSession provideDaoSession() {
        return daoSession;
    }
}
