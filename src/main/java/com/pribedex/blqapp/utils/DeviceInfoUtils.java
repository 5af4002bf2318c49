package com.pribedex.blqapp.utils;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;

public class DeviceInfoUtils {

    /** The stored record of the current device, or null when there is none. */
    public static DeviceInfo getInfo() {
        DeviceInfo current = MyApplication.getAppComponent().getDataCache().getDevice();
        return current == null ? null
                : MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(current.getImei());
    }
}
