package com.pribedex.blqapp.utils;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;

public class DeviceInfoUtils {

    /** The stored record of the current device, or null when there is none. */
    public static DeviceInfo getInfo() {
        DeviceInfo current = MyApplication.getAppComponent().getDataCache().getDevice();
        return current == null ? null : GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(current.getImei());
    }
}
