/*
 * Maps WhiteList objects to rows of the WHITE_LIST table, which has three nullable TEXT columns
 * and a required INTEGER timestamp but no primary key column. The key type is Void, so readKey and
 * getKey always yield null, hasKey is always false, and the row id returned after an insert is
 * discarded. As a result, rows are read back only in bulk, as DbHelper.queryWhiteList does through
 * loadAll.
 */
package com.lanriza.clean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanriza.clean.db.WhiteList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WHITE_LIST".
*/
public class WhiteListDao extends AbstractDao<WhiteList, Void> {

    public static final String TABLENAME = "WHITE_LIST";

    /**
     * Properties of entity WhiteList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the cursor offsets in readEntity and the bind indexes 1 to 4; no
         * property is flagged as the primary key.
         */
        public final static Property GarbageType = new Property(0, String.class, "garbageType", false, "GARBAGE_TYPE");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
        public final static Property Option = new Property(2, String.class, "option", false, "OPTION");
        /**
         * Declared as primitive long, so it maps to a NOT NULL column and is always bound.
         */
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
    }


    public WhiteListDao(DaoConfig config) {
        super(config);
    }
    
    public WhiteListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key column is declared, so each row has only SQLite's implicit rowid, which this DAO
        // never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"WHITE_LIST\" (" + //
                "\"GARBAGE_TYPE\" TEXT," + // 0: garbageType
                "\"DATA\" TEXT," + // 1: data
                "\"OPTION\" TEXT," + // 2: option
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 3: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WHITE_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WhiteList entity) {
        // Clearing is what turns a skipped string into NULL; without it, a null field would keep
        // the value bound for the previous row.
        stmt.clearBindings();
 
        String garbageType = entity.getGarbageType();
        // A null garbageType stays unbound and is stored as NULL, and readEntity maps that back to
        // null.
        if (garbageType != null) {
            stmt.bindString(1, garbageType);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
 
        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(3, option);
        }
        // The timestamp has no null check because a long cannot be null and the column requires a
        // value.
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WhiteList entity) {
        // Same mapping as the DatabaseStatement overload, but for the platform SQLiteStatement;
        // the two overloads must stay identical.
        stmt.clearBindings();
 
        String garbageType = entity.getGarbageType();
        if (garbageType != null) {
            stmt.bindString(1, garbageType);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(2, data);
        }
 
        String option = entity.getOption();
        if (option != null) {
            stmt.bindString(3, option);
        }
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read at any offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public WhiteList readEntity(Cursor cursor, int offset) {
        // Each TEXT column is checked with isNull so that a stored NULL becomes a null field; the
        // timestamp is read directly because its column cannot be NULL.
        WhiteList entity = new WhiteList( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // garbageType
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // option
            cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WhiteList entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path above.
        entity.setGarbageType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOption(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
     }
    
    /**
     * rowId is ignored and nothing is written back, since a Void key gives the entity nowhere to
     * receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(WhiteList entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(WhiteList entity) {
        return null;
    }

    @Override
    public boolean hasKey(WhiteList entity) {
        // Always false, so every WhiteList is treated as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
