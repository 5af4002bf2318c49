/*
 * Maps chat group members to the CHAT_GROUP_CONTACT_INFO table, keyed by a row id. A unique index
 * over (GROUPID, OPENID) makes insertOrReplace overwrite the same member of the same group instead
 * of adding a second row. Written by hand in the shape greenDAO generates (see OwnedDevicesInfoDao).
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.ChatGroupContactInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_GROUP_CONTACT_INFO".
*/
public class ChatGroupContactInfoDao extends AbstractDao<ChatGroupContactInfo, Long> {

    /**
     * Name of the table. createTable and dropTable spell it out again in their SQL, so a rename
     * must touch all three places.
     */
    public static final String TABLENAME = "CHAT_GROUP_CONTACT_INFO";

    /**
     * Properties of entity ChatGroupContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property id maps to column _id and is flagged as the primary key by the true argument.
         * As an INTEGER PRIMARY KEY it is SQLite's rowid, so a null id lets SQLite choose the
         * value on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Groupid = new Property(1, String.class, "groupid", false, "GROUPID");
        public final static Property Openid = new Property(2, String.class, "openid", false, "OPENID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Avator = new Property(4, String.class, "avator", false, "AVATOR");
        public final static Property Phone = new Property(5, String.class, "phone", false, "PHONE");
        /**
         * type is a primitive int. That is why its column is NOT NULL and why it is bound and read
         * without null checks.
         */
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
    }


    public ChatGroupContactInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession calls this constructor, passing a config whose identity scope it has set up for
     * that session.
     */
    public ChatGroupContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index get IF NOT EXISTS, so createTable
        // can run on a database that already has them. With false, a second run fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column sits at its property ordinal k, is bound at index k+1 and is read at
        // offset+k. For example, PHONE has ordinal 5, so it is bindString(6) and cursor column
        // offset+5. The unique index that follows treats NULLs as distinct, so members with a null
        // GROUPID or OPENID never collide, and each insertOrReplace of such a member adds a row.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_GROUP_CONTACT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUPID\" TEXT," + // 1: groupid
                "\"OPENID\" TEXT," + // 2: openid
                "\"NAME\" TEXT," + // 3: name
                "\"AVATOR\" TEXT," + // 4: avator
                "\"PHONE\" TEXT," + // 5: phone
                "\"TYPE\" INTEGER NOT NULL);"); // 6: type
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CHAT_GROUP_CONTACT_INFO_GROUPID_OPENID ON \"CHAT_GROUP_CONTACT_INFO\"" +
                " (\"GROUPID\" ASC,\"OPENID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets the drop run on a database that never had this table. SQLite removes the
        // unique index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_GROUP_CONTACT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatGroupContactInfo entity) {
        // Resets every parameter to NULL before binding. Null fields are skipped rather than
        // bound, so without this a reused statement would keep the previous entity's value. For
        // example, a name bound for one member would be written again for the next member whose
        // name is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next rowid, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(3, openid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(5, avator);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
        // type is always bound, widened from int to long.
        stmt.bindLong(7, entity.getType());
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement type.
     * The two must be changed together, or writes through one path would fill different columns
     * than the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatGroupContactInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(2, groupid);
        }
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(3, openid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(5, avator);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
        stmt.bindLong(7, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at column offset and returns null for a NULL _id. The offset lets the
        // row start after other columns in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatGroupContactInfo readEntity(Cursor cursor, int offset) {
        // Arguments must follow ChatGroupContactInfo's constructor order: id, groupid, openid,
        // name, avator, phone, type. Five Strings sit side by side, so a mix-up compiles and
        // crosses two fields.
        ChatGroupContactInfo entity = new ChatGroupContactInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // openid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avator
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.getInt(offset + 6) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatGroupContactInfo entity, int offset) {
        // Refills an existing instance in place through its setters, using the same offsets as the
        // constructor variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpenid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatGroupContactInfo entity, long rowId) {
        // Copies the rowid SQLite assigned back into the entity so later update and delete calls
        // find its row. For example, inserting a member with a null id that lands as rowid 12
        // leaves getId() returning 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatGroupContactInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatGroupContactInfo entity) {
        // False for a member whose id is still null, i.e. one not yet inserted. A null entity here
        // throws NullPointerException because getId is called on it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because every column has a setter, which the three-argument readEntity relies on to
        // refill an instance.
        return true;
    }
    
}
