/*
 * Maps the signed-in user's UserInfo to the USER_INFO table, keyed by the openid text column.
 * Written by hand in the shape greenDAO generates (see OwnedDevicesInfoDao).
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    /**
     * Converts the UserInfo object to and from eleven-column USER_INFO rows for greenDAO's
     * AbstractDao. The static createTable and dropTable handle the schema, and both bindValues
     * overloads fill statements for inserts and updates. The two readEntity methods build a new
     * object from a cursor row or refresh an existing one. getKey, hasKey and updateKeyAfterInsert
     * expose openid as the primary key. All of these depend on one column order, ordinal 0 openid
     * through 10 accountStatus, so a new field needs the same slot in Properties, the CREATE
     * statement, both binders and both readers.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property marked as primary key (true in the fourth argument). Its
         * ordinal is the index that readKey and readEntity add to offset.
         */
        public final static Property Openid = new Property(0, String.class, "openid", true, "OPENID");
        public final static Property Accesstoken = new Property(1, String.class, "accesstoken", false, "ACCESSTOKEN");
        public final static Property Groupid = new Property(2, String.class, "groupid", false, "GROUPID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Avator = new Property(5, String.class, "avator", false, "AVATOR");
        public final static Property FeedbackEmail = new Property(6, String.class, "feedbackEmail", false, "FEEDBACK_EMAIL");
        public final static Property WxName = new Property(7, String.class, "wxName", false, "WX_NAME");
        /**
         * The three int properties are primitives, so they map to INTEGER NOT NULL columns and are
         * always bound. The eight String properties map to nullable TEXT columns, apart from the
         * openid key.
         */
        public final static Property WxStatus = new Property(8, int.class, "wxStatus", false, "WX_STATUS");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property AccountStatus = new Property(10, int.class, "accountStatus", false, "ACCOUNT_STATUS");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against an existing table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"OPENID\" TEXT PRIMARY KEY NOT NULL ," + // 0: openid
                "\"ACCESSTOKEN\" TEXT," + // 1: accesstoken
                "\"GROUPID\" TEXT," + // 2: groupid
                "\"NAME\" TEXT," + // 3: name
                "\"PHONE\" TEXT," + // 4: phone
                "\"AVATOR\" TEXT," + // 5: avator
                "\"FEEDBACK_EMAIL\" TEXT," + // 6: feedbackEmail
                "\"WX_NAME\" TEXT," + // 7: wxName
                "\"WX_STATUS\" INTEGER NOT NULL ," + // 8: wxStatus
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"ACCOUNT_STATUS\" INTEGER NOT NULL);"); // 10: accountStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing USER_INFO table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first means a String left null below stays SQL NULL instead of keeping a value
        // bound for a previous entity. The seven nullable text columns then store NULL, while a
        // null openid is rejected by the NOT NULL key.
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }
 
        String accesstoken = entity.getAccesstoken();
        if (accesstoken != null) {
            stmt.bindString(2, accesstoken);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(6, avator);
        }
 
        String feedbackEmail = entity.getFeedbackEmail();
        if (feedbackEmail != null) {
            stmt.bindString(7, feedbackEmail);
        }
 
        String wxName = entity.getWxName();
        if (wxName != null) {
            stmt.bindString(8, wxName);
        }
        // Positions are 1-based, one above the Property ordinal: wxStatus is ordinal 8, so it
        // binds at 9, and accountStatus (ordinal 10) binds at 11. These ints have no null check
        // because a primitive always has a value.
        stmt.bindLong(9, entity.getWxStatus());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getAccountStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Mirrors the DatabaseStatement overload for the plain SQLiteStatement path, with the same
        // positions and null skips. A change to one overload must be made in the other.
        stmt.clearBindings();
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }
 
        String accesstoken = entity.getAccesstoken();
        if (accesstoken != null) {
            stmt.bindString(2, accesstoken);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(6, avator);
        }
 
        String feedbackEmail = entity.getFeedbackEmail();
        if (feedbackEmail != null) {
            stmt.bindString(7, feedbackEmail);
        }
 
        String wxName = entity.getWxName();
        if (wxName != null) {
            stmt.bindString(8, wxName);
        }
        stmt.bindLong(9, entity.getWxStatus());
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getAccountStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the openid column at offset + 0 and returns null when that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Each text column is checked with isNull so a
        // NULL cell becomes null, while the NOT NULL int columns are read directly with getInt.
        // For example, with offset 0 the accountStatus value comes from cursor index 10.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accesstoken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avator
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // feedbackEmail
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // wxName
            cursor.getInt(offset + 8), // wxStatus
            cursor.getInt(offset + 9), // status
            cursor.getInt(offset + 10) // accountStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of the given object from the row, so values changed in memory but
        // not saved are replaced with what the table holds.
        entity.setOpenid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccesstoken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvator(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFeedbackEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWxName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWxStatus(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setAccountStatus(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // openid is a text key, so the SQLite rowId from the insert is not used and the entity's
        // own openid is returned unchanged.
        return entity.getOpenid();
    }
    
    @Override
    public String getKey(UserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getOpenid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // True whenever openid is non-null, whatever the other ten fields hold. There is no null
        // check on entity here, unlike getKey.
        return entity.getOpenid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements against existing USER_INFO rows,
        // not only inserts.
        return true;
    }
    
}
