/*
 * Maps OwnedDevicesInfo objects to rows of one SQLite table through greenDAO, keyed by the IMEI
 * text column. Properties fixes each field's ordinal and column name. createTable declares the
 * columns in that same order, the two bindValues methods write an entity into a statement at
 * ordinal + 1, and the two readEntity methods read a cursor row back from offset + ordinal. All of
 * them depend on the same 21-column order, so adding or moving a field means changing each one
 * together. String fields may be null, while int fields are NOT NULL in the schema and are always
 * bound.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.OwnedDevicesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OWNED_DEVICES_INFO".
*/
public class OwnedDevicesInfoDao extends AbstractDao<OwnedDevicesInfo, String> {

    /**
     * createTable and dropTable write the table name out themselves instead of using this
     * constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "OWNED_DEVICES_INFO";

    /**
     * Properties of entity OwnedDevicesInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor offset used by readEntity and is one less than the bind index
         * in bindValues: for example, Vendor is ordinal 4, read at offset + 4 and bound at index
         * 5.
         */
        public final static Property Openid = new Property(0, String.class, "openid", false, "OPENID");
        /**
         * Only Imei is flagged as the primary key, matching the IMEI column declared TEXT PRIMARY
         * KEY NOT NULL and the value returned by getKey.
         */
        public final static Property Imei = new Property(1, String.class, "imei", true, "IMEI");
        public final static Property Groupid = new Property(2, String.class, "groupid", false, "GROUPID");
        public final static Property Avator = new Property(3, String.class, "avator", false, "AVATOR");
        /**
         * Vendor and the other int fields are primitives with no null state, which is why their
         * columns are NOT NULL and they are bound without checks.
         */
        public final static Property Vendor = new Property(4, int.class, "vendor", false, "VENDOR");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property SupportVideoCall = new Property(7, int.class, "supportVideoCall", false, "SUPPORT_VIDEO_CALL");
        public final static Property SupportStep = new Property(8, int.class, "supportStep", false, "SUPPORT_STEP");
        public final static Property SupportPhoto = new Property(9, int.class, "supportPhoto", false, "SUPPORT_PHOTO");
        public final static Property SupportFindDevice = new Property(10, int.class, "supportFindDevice", false, "SUPPORT_FIND_DEVICE");
        public final static Property SupportFlow = new Property(11, int.class, "supportFlow", false, "SUPPORT_FLOW");
        public final static Property SupportReward = new Property(12, int.class, "supportReward", false, "SUPPORT_REWARD");
        public final static Property SupportRecharge = new Property(13, int.class, "supportRecharge", false, "SUPPORT_RECHARGE");
        public final static Property SupportTemperature = new Property(14, int.class, "supportTemperature", false, "SUPPORT_TEMPERATURE");
        /**
         * The field name keeps its underscore, so the entity accessors are getSupport_heartRate
         * and setSupport_heartRate, while the column is SUPPORT_HEART_RATE.
         */
        public final static Property Support_heartRate = new Property(15, int.class, "support_heartRate", false, "SUPPORT_HEART_RATE");
        public final static Property SupportTimeTable = new Property(16, int.class, "supportTimeTable", false, "SUPPORT_TIME_TABLE");
        public final static Property VideoTime = new Property(17, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WaitDuration = new Property(18, int.class, "waitDuration", false, "WAIT_DURATION");
        public final static Property VideoId = new Property(19, String.class, "videoId", false, "VIDEO_ID");
        public final static Property WatchCustomFunction = new Property(20, String.class, "watchCustomFunction", false, "WATCH_CUSTOM_FUNCTION");
    }


    /**
     * Builds the DAO from its config alone, with no owning session.
     */
    public OwnedDevicesInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public OwnedDevicesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in Properties ordinal order, which the offsets in readEntity rely
        // on. The primitive int fields get NOT NULL, while every text column except IMEI accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OWNED_DEVICES_INFO\" (" +
                "\"OPENID\" TEXT," + // 0: openid
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 1: imei
                "\"GROUPID\" TEXT," + // 2: groupid
                "\"AVATOR\" TEXT," + // 3: avator
                "\"VENDOR\" INTEGER NOT NULL ," + // 4: vendor
                "\"NAME\" TEXT," + // 5: name
                "\"PHONE\" TEXT," + // 6: phone
                "\"SUPPORT_VIDEO_CALL\" INTEGER NOT NULL ," + // 7: supportVideoCall
                "\"SUPPORT_STEP\" INTEGER NOT NULL ," + // 8: supportStep
                "\"SUPPORT_PHOTO\" INTEGER NOT NULL ," + // 9: supportPhoto
                "\"SUPPORT_FIND_DEVICE\" INTEGER NOT NULL ," + // 10: supportFindDevice
                "\"SUPPORT_FLOW\" INTEGER NOT NULL ," + // 11: supportFlow
                "\"SUPPORT_REWARD\" INTEGER NOT NULL ," + // 12: supportReward
                "\"SUPPORT_RECHARGE\" INTEGER NOT NULL ," + // 13: supportRecharge
                "\"SUPPORT_TEMPERATURE\" INTEGER NOT NULL ," + // 14: supportTemperature
                "\"SUPPORT_HEART_RATE\" INTEGER NOT NULL ," + // 15: support_heartRate
                "\"SUPPORT_TIME_TABLE\" INTEGER NOT NULL ," + // 16: supportTimeTable
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 17: videoTime
                "\"WAIT_DURATION\" INTEGER NOT NULL ," + // 18: waitDuration
                "\"VIDEO_ID\" TEXT," + // 19: videoId
                "\"WATCH_CUSTOM_FUNCTION\" TEXT);"); // 20: watchCustomFunction
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWNED_DEVICES_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnedDevicesInfo entity) {
        // Bindings persist on a reused statement, so clearing them first makes a skipped null
        // string go in as NULL instead of keeping the previous entity's value at that index.
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }
 
        String imei = entity.getImei();
        // A null IMEI is left unbound, which means NULL, and the NOT NULL primary key column
        // refuses it on insert, so an entity needs an IMEI before it is stored.
        if (imei != null) {
            stmt.bindString(2, imei);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
        // Ints are bound as longs with no null check, at ordinal plus one because SQLite parameter
        // indexes start at 1.
        stmt.bindLong(5, entity.getVendor());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        // Indexes 8 through 19 follow ordinals 7 through 18 in order. Since all of these are
        // integers, swapping two lines would put values in the wrong columns without any error.
        stmt.bindLong(8, entity.getSupportVideoCall());
        stmt.bindLong(9, entity.getSupportStep());
        stmt.bindLong(10, entity.getSupportPhoto());
        stmt.bindLong(11, entity.getSupportFindDevice());
        stmt.bindLong(12, entity.getSupportFlow());
        stmt.bindLong(13, entity.getSupportReward());
        stmt.bindLong(14, entity.getSupportRecharge());
        stmt.bindLong(15, entity.getSupportTemperature());
        stmt.bindLong(16, entity.getSupport_heartRate());
        stmt.bindLong(17, entity.getSupportTimeTable());
        stmt.bindLong(18, entity.getVideoTime());
        stmt.bindLong(19, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        // Like the other strings, a null videoId keeps the NULL left by clearBindings.
        if (videoId != null) {
            stmt.bindString(20, videoId);
        }
 
        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(21, watchCustomFunction);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement version, but for a plain Android
     * SQLiteStatement. The two methods must stay identical in index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnedDevicesInfo entity) {
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(2, imei);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
        stmt.bindLong(5, entity.getVendor());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        stmt.bindLong(8, entity.getSupportVideoCall());
        stmt.bindLong(9, entity.getSupportStep());
        stmt.bindLong(10, entity.getSupportPhoto());
        stmt.bindLong(11, entity.getSupportFindDevice());
        stmt.bindLong(12, entity.getSupportFlow());
        stmt.bindLong(13, entity.getSupportReward());
        stmt.bindLong(14, entity.getSupportRecharge());
        stmt.bindLong(15, entity.getSupportTemperature());
        stmt.bindLong(16, entity.getSupport_heartRate());
        stmt.bindLong(17, entity.getSupportTimeTable());
        stmt.bindLong(18, entity.getVideoTime());
        stmt.bindLong(19, entity.getWaitDuration());
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(20, videoId);
        }
 
        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(21, watchCustomFunction);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the IMEI column, one past offset. Offset is where this table's columns begin
        // in the cursor, for example 0 for a plain select of this table.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public OwnedDevicesInfo readEntity(Cursor cursor, int offset) {
        // Reads each column at offset + ordinal, turning SQL NULL into null for strings and
        // reading ints directly. Argument order must match the OwnedDevicesInfo constructor: for
        // example, with offset 3 the vendor comes from cursor column 7.
        OwnedDevicesInfo entity = new OwnedDevicesInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imei
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avator
            cursor.getInt(offset + 4), // vendor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.getInt(offset + 7), // supportVideoCall
            cursor.getInt(offset + 8), // supportStep
            cursor.getInt(offset + 9), // supportPhoto
            cursor.getInt(offset + 10), // supportFindDevice
            cursor.getInt(offset + 11), // supportFlow
            cursor.getInt(offset + 12), // supportReward
            cursor.getInt(offset + 13), // supportRecharge
            cursor.getInt(offset + 14), // supportTemperature
            cursor.getInt(offset + 15), // support_heartRate
            cursor.getInt(offset + 16), // supportTimeTable
            cursor.getInt(offset + 17), // videoTime
            cursor.getInt(offset + 18), // waitDuration
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // videoId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // watchCustomFunction
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OwnedDevicesInfo entity, int offset) {
        // Refills an existing entity in place from the same columns, overwriting the caller's
        // object field by field instead of building a new one.
        entity.setOpenid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImei(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVendor(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSupportVideoCall(cursor.getInt(offset + 7));
        entity.setSupportStep(cursor.getInt(offset + 8));
        entity.setSupportPhoto(cursor.getInt(offset + 9));
        entity.setSupportFindDevice(cursor.getInt(offset + 10));
        entity.setSupportFlow(cursor.getInt(offset + 11));
        entity.setSupportReward(cursor.getInt(offset + 12));
        entity.setSupportRecharge(cursor.getInt(offset + 13));
        entity.setSupportTemperature(cursor.getInt(offset + 14));
        entity.setSupport_heartRate(cursor.getInt(offset + 15));
        entity.setSupportTimeTable(cursor.getInt(offset + 16));
        entity.setVideoTime(cursor.getInt(offset + 17));
        entity.setWaitDuration(cursor.getInt(offset + 18));
        entity.setVideoId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWatchCustomFunction(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(OwnedDevicesInfo entity, long rowId) {
        // The key is the IMEI text, not SQLite's row id, so rowId is ignored and the entity's own
        // IMEI is returned unchanged.
        return entity.getImei();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OwnedDevicesInfo entity) {
        // Returns null both for a null entity and for an entity without an IMEI.
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OwnedDevicesInfo entity) {
        // Unlike getKey, this calls the entity directly, so it expects a non-null entity; the key
        // counts as present exactly when the IMEI is non-null.
        return entity.getImei() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements against this table.
        return true;
    }
    
}
