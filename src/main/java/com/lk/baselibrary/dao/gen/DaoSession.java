/*
 * One unit of work over the app database, written by hand in the shape greenDAO 3 generates: it
 * holds one DAO per entity, each with its own identity scope (cleared by clear()).
 */
package com.lk.baselibrary.dao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.OwnedDevicesInfo;
import com.lk.baselibrary.dao.UserInfo;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each copy carries this session's own identity
     * scope, so two sessions never share cached entities.
     */
    private final DaoConfig chatGroupContactInfoDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig deviceTemperatureRecordDaoConfig;
    private final DaoConfig ownedDevicesInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final ChatGroupContactInfoDao chatGroupContactInfoDao;
    private final DeviceInfoDao deviceInfoDao;
    private final DeviceTemperatureRecordDao deviceTemperatureRecordDao;
    private final OwnedDevicesInfoDao ownedDevicesInfoDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone() comes first so that initIdentityScope sets up a scope on this session's copy and
        // leaves the DaoMaster's config untouched. If the DAO class is missing from daoConfigMap,
        // get returns null and this line throws.
        chatGroupContactInfoDaoConfig = daoConfigMap.get(ChatGroupContactInfoDao.class).clone();
        chatGroupContactInfoDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        deviceTemperatureRecordDaoConfig = daoConfigMap.get(DeviceTemperatureRecordDao.class).clone();
        deviceTemperatureRecordDaoConfig.initIdentityScope(type);

        ownedDevicesInfoDaoConfig = daoConfigMap.get(OwnedDevicesInfoDao.class).clone();
        ownedDevicesInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready. Each gets its own config copy, so its
        // cache belongs to this session.
        chatGroupContactInfoDao = new ChatGroupContactInfoDao(chatGroupContactInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        deviceTemperatureRecordDao = new DeviceTemperatureRecordDao(deviceTemperatureRecordDaoConfig, this);
        ownedDevicesInfoDao = new OwnedDevicesInfoDao(ownedDevicesInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps each entity class to its DAO. This is how the session's generic calls, such as
        // insert(entity) or load(Class, key), find the right DAO.
        registerDao(ChatGroupContactInfo.class, chatGroupContactInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(DeviceTemperatureRecord.class, deviceTemperatureRecordDao);
        registerDao(OwnedDevicesInfo.class, ownedDevicesInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }
    
    /**
     * Empties every identity scope, so later loads read from the database instead of returning
     * cached instances. Objects already handed out are not changed.
     */
    public void clear() {
        chatGroupContactInfoDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        deviceTemperatureRecordDaoConfig.clearIdentityScope();
        ownedDevicesInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls yield the
     * same instance.
     */
    public ChatGroupContactInfoDao getChatGroupContactInfoDao() {
        return chatGroupContactInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public DeviceTemperatureRecordDao getDeviceTemperatureRecordDao() {
        return deviceTemperatureRecordDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
