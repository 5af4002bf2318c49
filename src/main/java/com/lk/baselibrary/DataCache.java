/*
 * The signed-in user and the current device, for the whole app (one instance, from AppComponent).
 * The user lives in the USER_INFO table, so it survives a restart; the current device is kept in
 * memory and its IMEI in SpHelper, so after a restart it is found again in DEVICE_INFO (or the
 * first stored device stands in).
 */
package com.lk.baselibrary;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.dao.gen.UserInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import java.util.List;

import javax.inject.Inject;

public class DataCache {

    private static final String KEY_CURRENT_IMEI = "current_imei";

    private DeviceInfo device;

    @Inject
    public DataCache() {
    }

    /** The stored user, or null when nobody is signed in. */
    public UserInfo getUser() {
        List<UserInfo> users = GreenDaoManager.getInstance().getSession().getUserInfoDao().loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    /** Replaces the stored user; null signs out (the table is emptied). */
    public void setUser(UserInfo user) {
        UserInfoDao dao = GreenDaoManager.getInstance().getSession().getUserInfoDao();
        dao.deleteAll();
        if (user != null) {
            dao.insertOrReplace(user);
        }
    }

    /**
     * The current device: the one last set, else the stored row of the remembered IMEI, else the
     * first stored device, or null when no device is stored. A device whose row is gone (deleted by
     * a push) is passed over.
     */
    public DeviceInfo getDevice() {
        DeviceInfoDao dao = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
        if (device != null && stored(dao, device.getImei())) {
            return device;
        }
        String imei = SpHelper.init(MyApplication.getContext()).getString(KEY_CURRENT_IMEI, null);
        if (stored(dao, imei)) {
            return dao.load(imei);
        }
        List<DeviceInfo> rows = dao.loadAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Counted in the table, since another session may have deleted a row this session still holds. */
    private static boolean stored(DeviceInfoDao dao, String imei) {
        return imei != null && dao.queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(imei)).count() > 0;
    }

    /** Makes deviceInfo the current device (null forgets the current device). */
    public void setDevice(DeviceInfo deviceInfo) {
        device = deviceInfo;
        SpHelper sp = SpHelper.init(MyApplication.getContext());
        if (deviceInfo == null || deviceInfo.getImei() == null) {
            sp.remove(KEY_CURRENT_IMEI);
        } else {
            sp.putString(KEY_CURRENT_IMEI, deviceInfo.getImei());
        }
    }

    /**
     * Makes deviceInfo the current device and writes its fields to its stored row. A device whose
     * row is gone (unbound meanwhile) is not stored again.
     */
    public void updateDevice(DeviceInfo deviceInfo) {
        setDevice(deviceInfo);
        if (deviceInfo == null || deviceInfo.getImei() == null) {
            return;
        }
        DeviceInfoDao dao = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
        if (dao.queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(deviceInfo.getImei())).count() > 0) {
            dao.update(deviceInfo);
        }
    }
}
