/*
 * Maps DeviceInfo objects (the watches the signed-in user is bound to) to the DEVICE_INFO table,
 * keyed by the IMEI text column. Written by hand in the shape greenDAO generates (see
 * OwnedDevicesInfoDao): Properties ordinals, createTable column order, bindValues indexes and
 * readEntity offsets must stay in step.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    /**
     * Name of the table. createTable and dropTable repeat it literally in their SQL, so a rename
     * must touch all three places.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Imei is the key property (the true argument) mapped to column IMEI. A TEXT key is not
         * SQLite's rowid, so SQLite never assigns it and the caller must supply it before insert.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Groupid = new Property(1, String.class, "groupid", false, "GROUPID");
        public final static Property Identity = new Property(2, String.class, "identity", false, "IDENTITY");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        /**
         * sex is stored as TEXT and passed through unchanged in both directions.
         */
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property Avator = new Property(6, String.class, "avator", false, "AVATOR");
        /**
         * From vendor through waitDuration every property is a primitive int. These columns are
         * declared NOT NULL and are bound and read without null checks.
         */
        public final static Property Vendor = new Property(7, int.class, "vendor", false, "VENDOR");
        public final static Property ChatGroupNum = new Property(8, int.class, "chatGroupNum", false, "CHAT_GROUP_NUM");
        public final static Property SupportVideoCall = new Property(9, int.class, "supportVideoCall", false, "SUPPORT_VIDEO_CALL");
        public final static Property SupportStep = new Property(10, int.class, "supportStep", false, "SUPPORT_STEP");
        public final static Property SupportPhoto = new Property(11, int.class, "supportPhoto", false, "SUPPORT_PHOTO");
        public final static Property SupportFindDevice = new Property(12, int.class, "supportFindDevice", false, "SUPPORT_FIND_DEVICE");
        public final static Property SupportFlow = new Property(13, int.class, "supportFlow", false, "SUPPORT_FLOW");
        public final static Property SupportReward = new Property(14, int.class, "supportReward", false, "SUPPORT_REWARD");
        public final static Property SupportRecharge = new Property(15, int.class, "supportRecharge", false, "SUPPORT_RECHARGE");
        public final static Property SupportTemperature = new Property(16, int.class, "supportTemperature", false, "SUPPORT_TEMPERATURE");
        public final static Property Support_heartRate = new Property(17, int.class, "support_heartRate", false, "SUPPORT_HEART_RATE");
        public final static Property SupportTimeTable = new Property(18, int.class, "supportTimeTable", false, "SUPPORT_TIME_TABLE");
        public final static Property VideoTime = new Property(19, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WaitDuration = new Property(20, int.class, "waitDuration", false, "WAIT_DURATION");
        /**
         * videoId and watchCustomFunction are Strings again, so they are nullable and null-checked
         * when bound and read.
         */
        public final static Property VideoId = new Property(21, String.class, "videoId", false, "VIDEO_ID");
        public final static Property WatchCustomFunction = new Property(22, String.class, "watchCustomFunction", false, "WATCH_CUSTOM_FUNCTION");
    }


    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this constructor, passing a config whose identity scope it has set up for
     * that session.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, CREATE TABLE gets IF NOT EXISTS and the call succeeds on a
        // database that already has the table. With false, a second run fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IMEI is TEXT PRIMARY KEY NOT NULL. Storing a DeviceInfo whose imei is null therefore
        // fails with a constraint error, because bindValues skips the null and leaves parameter 1
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"GROUPID\" TEXT," + // 1: groupid
                "\"IDENTITY\" TEXT," + // 2: identity
                "\"NAME\" TEXT," + // 3: name
                "\"PHONE\" TEXT," + // 4: phone
                "\"SEX\" TEXT," + // 5: sex
                "\"AVATOR\" TEXT," + // 6: avator
                "\"VENDOR\" INTEGER NOT NULL ," + // 7: vendor
                "\"CHAT_GROUP_NUM\" INTEGER NOT NULL ," + // 8: chatGroupNum
                "\"SUPPORT_VIDEO_CALL\" INTEGER NOT NULL ," + // 9: supportVideoCall
                "\"SUPPORT_STEP\" INTEGER NOT NULL ," + // 10: supportStep
                "\"SUPPORT_PHOTO\" INTEGER NOT NULL ," + // 11: supportPhoto
                "\"SUPPORT_FIND_DEVICE\" INTEGER NOT NULL ," + // 12: supportFindDevice
                "\"SUPPORT_FLOW\" INTEGER NOT NULL ," + // 13: supportFlow
                "\"SUPPORT_REWARD\" INTEGER NOT NULL ," + // 14: supportReward
                "\"SUPPORT_RECHARGE\" INTEGER NOT NULL ," + // 15: supportRecharge
                "\"SUPPORT_TEMPERATURE\" INTEGER NOT NULL ," + // 16: supportTemperature
                "\"SUPPORT_HEART_RATE\" INTEGER NOT NULL ," + // 17: support_heartRate
                "\"SUPPORT_TIME_TABLE\" INTEGER NOT NULL ," + // 18: supportTimeTable
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 19: videoTime
                "\"WAIT_DURATION\" INTEGER NOT NULL ," + // 20: waitDuration
                "\"VIDEO_ID\" TEXT," + // 21: videoId
                "\"WATCH_CUSTOM_FUNCTION\" TEXT);"); // 22: watchCustomFunction
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop run on a database that never had DEVICE_INFO.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Resets every parameter to NULL first. Null Strings are skipped rather than bound, so a
        // reused statement would otherwise keep the previous device's value. For example, a
        // videoId bound for one device would be written again for the next device whose videoId is
        // null.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        // A null imei leaves parameter 1 NULL, which the NOT NULL key column rejects.
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(3, identity);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(7, avator);
        }
        // Ints are widened to long. Indexes 8 through 21 carry ordinals 7 through 20, each one
        // higher because SQLite parameters count from 1.
        stmt.bindLong(8, entity.getVendor());
        stmt.bindLong(9, entity.getChatGroupNum());
        stmt.bindLong(10, entity.getSupportVideoCall());
        stmt.bindLong(11, entity.getSupportStep());
        stmt.bindLong(12, entity.getSupportPhoto());
        stmt.bindLong(13, entity.getSupportFindDevice());
        stmt.bindLong(14, entity.getSupportFlow());
        stmt.bindLong(15, entity.getSupportReward());
        stmt.bindLong(16, entity.getSupportRecharge());
        stmt.bindLong(17, entity.getSupportTemperature());
        stmt.bindLong(18, entity.getSupport_heartRate());
        stmt.bindLong(19, entity.getSupportTimeTable());
        stmt.bindLong(20, entity.getVideoTime());
        stmt.bindLong(21, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            // videoId (ordinal 21) binds at 22 and watchCustomFunction (ordinal 22) at 23, the
            // last of 23 columns. On update, greenDAO binds the IMEI for the WHERE clause right
            // after the last column, at 24, counting columns from Properties. A new column
            // therefore needs a Property entry as well as a bind here.
            stmt.bindString(22, videoId);
        }
 
        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(23, watchCustomFunction);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Same binding as the DatabaseStatement overload above, for the raw Android statement
        // type. Both must change together, or writes through one path would fill different columns
        // than the other.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(3, identity);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(7, avator);
        }
        // Same int block as in the other overload: ordinals 7 through 20 at indexes 8 through 21.
        stmt.bindLong(8, entity.getVendor());
        stmt.bindLong(9, entity.getChatGroupNum());
        stmt.bindLong(10, entity.getSupportVideoCall());
        stmt.bindLong(11, entity.getSupportStep());
        stmt.bindLong(12, entity.getSupportPhoto());
        stmt.bindLong(13, entity.getSupportFindDevice());
        stmt.bindLong(14, entity.getSupportFlow());
        stmt.bindLong(15, entity.getSupportReward());
        stmt.bindLong(16, entity.getSupportRecharge());
        stmt.bindLong(17, entity.getSupportTemperature());
        stmt.bindLong(18, entity.getSupport_heartRate());
        stmt.bindLong(19, entity.getSupportTimeTable());
        stmt.bindLong(20, entity.getVideoTime());
        stmt.bindLong(21, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(22, videoId);
        }
 
        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(23, watchCustomFunction);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the IMEI at column offset and returns null for a NULL value. The offset lets
        // the row start after other columns in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // Arguments go to DeviceInfo's 23-argument constructor in column order. With offset 0,
        // cursor column 8 becomes chatGroupNum. Fourteen ints sit side by side, so a swapped pair
        // compiles and silently crosses two flags.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // identity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avator
            cursor.getInt(offset + 7), // vendor
            cursor.getInt(offset + 8), // chatGroupNum
            cursor.getInt(offset + 9), // supportVideoCall
            cursor.getInt(offset + 10), // supportStep
            cursor.getInt(offset + 11), // supportPhoto
            cursor.getInt(offset + 12), // supportFindDevice
            cursor.getInt(offset + 13), // supportFlow
            cursor.getInt(offset + 14), // supportReward
            cursor.getInt(offset + 15), // supportRecharge
            cursor.getInt(offset + 16), // supportTemperature
            cursor.getInt(offset + 17), // support_heartRate
            cursor.getInt(offset + 18), // supportTimeTable
            cursor.getInt(offset + 19), // videoTime
            cursor.getInt(offset + 20), // waitDuration
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // videoId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // watchCustomFunction
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Refills an existing instance in place through its setters, using the same offsets as the
        // constructor variant.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvator(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Int columns are read with getInt and no null check, relying on their NOT NULL
        // declaration.
        entity.setVendor(cursor.getInt(offset + 7));
        entity.setChatGroupNum(cursor.getInt(offset + 8));
        entity.setSupportVideoCall(cursor.getInt(offset + 9));
        entity.setSupportStep(cursor.getInt(offset + 10));
        entity.setSupportPhoto(cursor.getInt(offset + 11));
        entity.setSupportFindDevice(cursor.getInt(offset + 12));
        entity.setSupportFlow(cursor.getInt(offset + 13));
        entity.setSupportReward(cursor.getInt(offset + 14));
        entity.setSupportRecharge(cursor.getInt(offset + 15));
        entity.setSupportTemperature(cursor.getInt(offset + 16));
        entity.setSupport_heartRate(cursor.getInt(offset + 17));
        entity.setSupportTimeTable(cursor.getInt(offset + 18));
        entity.setVideoTime(cursor.getInt(offset + 19));
        entity.setWaitDuration(cursor.getInt(offset + 20));
        entity.setVideoId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setWatchCustomFunction(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The key is the IMEI the caller already set, so the rowId SQLite reports is ignored and
        // the entity is left unchanged.
        return entity.getImei();
    }
    
    @Override
    public String getKey(DeviceInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // False for a device whose imei is still null. A null entity here throws
        // NullPointerException because getImei is called on it.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every column has a setter, which the three-argument readEntity relies on to
        // refill an instance.
        return true;
    }
    
}
