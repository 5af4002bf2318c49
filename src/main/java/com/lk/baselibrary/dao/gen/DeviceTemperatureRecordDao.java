/*
 * Maps DeviceTemperatureRecord (when a pending temperature measurement of a watch times out) to the
 * DEVICE_TEMPERATURE_RECORD table, keyed by IMEI. Written by hand in the shape greenDAO generates
 * (see OwnedDevicesInfoDao).
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.DeviceTemperatureRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_TEMPERATURE_RECORD".
*/
public class DeviceTemperatureRecordDao extends AbstractDao<DeviceTemperatureRecord, String> {

    /**
     * Converts DeviceTemperatureRecord objects to and from two-column rows for greenDAO's
     * AbstractDao, which calls these methods. The static createTable and dropTable manage the
     * schema, and both bindValues overloads fill insert and update statements. readKey and the two
     * readEntity methods rebuild keys and objects from cursor rows, and getKey, hasKey and
     * updateKeyAfterInsert expose the IMEI as the primary key. Every one of them relies on the
     * same order: IMEI at index 0 and TIME_OUT_MILLIONS at index 1.
     */
    public static final String TABLENAME = "DEVICE_TEMPERATURE_RECORD";

    /**
     * Properties of entity DeviceTemperatureRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        /**
         * The Java type is a primitive long, so the column is INTEGER NOT NULL, is always bound,
         * and is read back with getLong without a null check.
         */
        public final static Property TimeOutMillions = new Property(1, long.class, "timeOutMillions", false, "TIME_OUT_MILLIONS");
    }


    public DeviceTemperatureRecordDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceTemperatureRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_TEMPERATURE_RECORD\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"TIME_OUT_MILLIONS\" INTEGER NOT NULL);"); // 1: timeOutMillions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the DROP statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_TEMPERATURE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceTemperatureRecord entity) {
        // Clearing first means a null IMEI leaves position 1 unbound (SQL NULL) rather than
        // holding an earlier value, and the PRIMARY KEY NOT NULL column then rejects the row. Bind
        // positions are 1-based, one above the Property ordinal.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
        stmt.bindLong(2, entity.getTimeOutMillions());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceTemperatureRecord entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement; a
        // change to one must be made in the other.
        stmt.clearBindings();
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
        stmt.bindLong(2, entity.getTimeOutMillions());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is always read
        // from offset + 0 and comes back null for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DeviceTemperatureRecord readEntity(Cursor cursor, int offset) {
        DeviceTemperatureRecord entity = new DeviceTemperatureRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.getLong(offset + 1) // timeOutMillions
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceTemperatureRecord entity, int offset) {
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTimeOutMillions(cursor.getLong(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DeviceTemperatureRecord entity, long rowId) {
        // The key is the IMEI text, so the SQLite rowId produced by the insert is ignored and the
        // entity's own IMEI is returned.
        return entity.getImei();
    }
    
    @Override
    public String getKey(DeviceTemperatureRecord entity) {
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceTemperatureRecord entity) {
        // Unlike getKey this has no null check on entity, so a null argument throws
        // NullPointerException.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
