/*
 * Dagger module that holds the DAO session it is built with; it declares no provider methods.
 */
package com.dorrelix.location.dao;

import com.lk.baselibrary.dao.gen.DaoSession;

import dagger.Module;

@Module
public class DaoModule {

    private final DaoSession daoSession;

    public DaoModule(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
