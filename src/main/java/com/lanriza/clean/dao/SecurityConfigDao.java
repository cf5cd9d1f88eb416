/*
 * Maps SecurityConfig objects to rows of the SECURITY_CONFIG table for greenDAO. createTable and
 * dropTable issue the DDL, the two bindValues overloads write an entity into an insert or update
 * statement, and readKey and readEntity turn a cursor row back into one. Six boolean flags are
 * stored as INTEGER 0 or 1 beside an auto-incremented Long key, which updateKeyAfterInsert copies
 * back onto the entity after each insert.
 */
package com.lanriza.clean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanriza.clean.db.SecurityConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SECURITY_CONFIG".
*/
public class SecurityConfigDao extends AbstractDao<SecurityConfig, Long> {

    public static final String TABLENAME = "SECURITY_CONFIG";

    /**
     * Properties of entity SecurityConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset+0 in readEntity and bind index 1 in bindValues; the true
         * flag marks this as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each flag is a Java boolean held in an INTEGER NOT NULL column; ordinals 1 to 6 must
         * stay in the same order as the CREATE TABLE columns and the bind indexes 2 to 7.
         */
        public final static Property IsOverchargingIgnore = new Property(1, boolean.class, "isOverchargingIgnore", false, "IS_OVERCHARGING_IGNORE");
        public final static Property IsUsbIgnore = new Property(2, boolean.class, "isUsbIgnore", false, "IS_USB_IGNORE");
        public final static Property IsWifiIgnore = new Property(3, boolean.class, "isWifiIgnore", false, "IS_WIFI_IGNORE");
        public final static Property IsOverchargingRestore = new Property(4, boolean.class, "isOverchargingRestore", false, "IS_OVERCHARGING_RESTORE");
        public final static Property IsUsbRestore = new Property(5, boolean.class, "isUsbRestore", false, "IS_USB_RESTORE");
        public final static Property IsWifiRestore = new Property(6, boolean.class, "isWifiRestore", false, "IS_WIFI_RESTORE");
    }


    public SecurityConfigDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant lets the DAO be reached from a DaoSession, as DbHelper does through
     * getSecurityConfigDao.
     */
    public SecurityConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table leaves the
        // table and its rows as they are instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor offsets used by readKey and readEntity; AUTOINCREMENT
        // lets SQLite choose the _id whenever it is left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SECURITY_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_OVERCHARGING_IGNORE\" INTEGER NOT NULL ," + // 1: isOverchargingIgnore
                "\"IS_USB_IGNORE\" INTEGER NOT NULL ," + // 2: isUsbIgnore
                "\"IS_WIFI_IGNORE\" INTEGER NOT NULL ," + // 3: isWifiIgnore
                "\"IS_OVERCHARGING_RESTORE\" INTEGER NOT NULL ," + // 4: isOverchargingRestore
                "\"IS_USB_RESTORE\" INTEGER NOT NULL ," + // 5: isUsbRestore
                "\"IS_WIFI_RESTORE\" INTEGER NOT NULL );"); // 6: isWifiRestore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SECURITY_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SecurityConfig entity) {
        // greenDAO reuses its statements, so clearing first keeps a null id from inheriting the id
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and therefore NULL, so SQLite assigns the next key; a fresh
        // SecurityConfig saved by DbHelper gets its id this way.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each boolean becomes 1 or 0, so isOverchargingIgnore true binds 1L at index 2;
        // readEntity reverses this with != 0.
        stmt.bindLong(2, entity.getIsOverchargingIgnore() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsUsbIgnore() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsWifiIgnore() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsOverchargingRestore() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsUsbRestore() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsWifiRestore() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SecurityConfig entity) {
        // Same mapping as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two overloads must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsOverchargingIgnore() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsUsbIgnore() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsWifiIgnore() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsOverchargingRestore() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsUsbRestore() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsWifiRestore() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is _id; a NULL column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SecurityConfig readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, id first and then the six flags; any non-zero
        // stored value reads back as true.
        SecurityConfig entity = new SecurityConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isOverchargingIgnore
            cursor.getShort(offset + 2) != 0, // isUsbIgnore
            cursor.getShort(offset + 3) != 0, // isWifiIgnore
            cursor.getShort(offset + 4) != 0, // isOverchargingRestore
            cursor.getShort(offset + 5) != 0, // isUsbRestore
            cursor.getShort(offset + 6) != 0 // isWifiRestore
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SecurityConfig entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsOverchargingIgnore(cursor.getShort(offset + 1) != 0);
        entity.setIsUsbIgnore(cursor.getShort(offset + 2) != 0);
        entity.setIsWifiIgnore(cursor.getShort(offset + 3) != 0);
        entity.setIsOverchargingRestore(cursor.getShort(offset + 4) != 0);
        entity.setIsUsbRestore(cursor.getShort(offset + 5) != 0);
        entity.setIsWifiRestore(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SecurityConfig entity, long rowId) {
        // Copies the new row id onto the entity so that later updates can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SecurityConfig entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SecurityConfig entity) {
        // Unlike getKey, this reads the id without a null check, so the entity passed in must not
        // be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on this table.
        return true;
    }
    
}
