/*
 * Maps GarbageScanResult entities to the GARBAGE_SCAN_RESULT SQLite table through greenDAO's
 * AbstractDao. Every column except the key is a NOT NULL INTEGER read as a long, so only the id
 * needs null handling. Column order must match across Properties, createTable, bindValues (1-based
 * parameters) and readEntity (0-based from offset). DaoSession creates this DAO with its session
 * config, and updateKeyAfterInsert stores the new row id in an inserted entity.
 */
package com.lanriza.clean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanriza.clean.db.GarbageScanResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GarbageScanResultDao extends AbstractDao<GarbageScanResult, Long> {

  public static final String TABLENAME = "GARBAGE_SCAN_RESULT";

  /**
   * Properties of entity GarbageScanResult.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * Index 0 is the nullable Long key; indexes 1 to 6 are primitive longs, in the order that
     * bindValues and readEntity follow.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property LargeFile = new Property(1, long.class, "largeFile", false, "LARGE_FILE");
    public final static Property Image = new Property(2, long.class, "image", false, "IMAGE");
    public final static Property UselessApk = new Property(3, long.class, "uselessApk", false, "USELESS_APK");
    public final static Property GeneralGarbageSize = new Property(4, long.class, "generalGarbageSize", false, "GENERAL_GARBAGE_SIZE");
    public final static Property LastScanGeneralGarbageTimestamp = new Property(5, long.class, "lastScanGeneralGarbageTimestamp", false, "LAST_SCAN_GENERAL_GARBAGE_TIMESTAMP");
    public final static Property LastCleanGeneralGarbageTimestamp = new Property(6, long.class, "lastCleanGeneralGarbageTimestamp", false, "LAST_CLEAN_GENERAL_GARBAGE_TIMESTAMP");
  };


  public GarbageScanResultDao(DaoConfig config) {
    super(config);
  }
  
  public GarbageScanResultDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // AUTOINCREMENT keeps the ids of deleted rows from being reused; NOT NULL on the remaining
    // columns mirrors their primitive long fields.
    db.execSQL("CREATE TABLE " + constraint + "\"GARBAGE_SCAN_RESULT\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"LARGE_FILE\" INTEGER NOT NULL ," + // 1: largeFile
        "\"IMAGE\" INTEGER NOT NULL ," + // 2: image
        "\"USELESS_APK\" INTEGER NOT NULL ," + // 3: uselessApk
        "\"GENERAL_GARBAGE_SIZE\" INTEGER NOT NULL ," + // 4: generalGarbageSize
        "\"LAST_SCAN_GENERAL_GARBAGE_TIMESTAMP\" INTEGER NOT NULL ," + // 5: lastScanGeneralGarbageTimestamp
        "\"LAST_CLEAN_GENERAL_GARBAGE_TIMESTAMP\" INTEGER NOT NULL );"); // 6: lastCleanGeneralGarbageTimestamp
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // With ifExists true, a missing table is skipped instead of raising an error.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GARBAGE_SCAN_RESULT\"";
    db.execSQL(sql);
  }

  /**
   * Parameter n holds the column with index n-1. clearBindings runs first so that a null id leaves
   * parameter 1 NULL and SQLite picks a new row id; no other field can be null.
   */
  @Override
  protected final void bindValues(DatabaseStatement stmt, GarbageScanResult entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getLargeFile());
    stmt.bindLong(3, entity.getImage());
    stmt.bindLong(4, entity.getUselessApk());
    stmt.bindLong(5, entity.getGeneralGarbageSize());
    stmt.bindLong(6, entity.getLastScanGeneralGarbageTimestamp());
    stmt.bindLong(7, entity.getLastCleanGeneralGarbageTimestamp());
  }

  /**
   * Platform SQLiteStatement twin of the method above; both must bind the same values in the same
   * order.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, GarbageScanResult entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getLargeFile());
    stmt.bindLong(3, entity.getImage());
    stmt.bindLong(4, entity.getUselessApk());
    stmt.bindLong(5, entity.getGeneralGarbageSize());
    stmt.bindLong(6, entity.getLastScanGeneralGarbageTimestamp());
    stmt.bindLong(7, entity.getLastCleanGeneralGarbageTimestamp());
  }

  /**
   * Reads just the id at offset, returning null for a row whose key is NULL.
   */
  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  /** @inheritdoc */
  @Override
  public GarbageScanResult readEntity(Cursor cursor, int offset) {
    // Column i of this entity sits at offset + i, so when offset is 0,
    // lastCleanGeneralGarbageTimestamp is read from column 6.
    GarbageScanResult entity = new GarbageScanResult( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.getLong(offset + 1), // largeFile
      cursor.getLong(offset + 2), // image
      cursor.getLong(offset + 3), // uselessApk
      cursor.getLong(offset + 4), // generalGarbageSize
      cursor.getLong(offset + 5), // lastScanGeneralGarbageTimestamp
      cursor.getLong(offset + 6) // lastCleanGeneralGarbageTimestamp
    );
    return entity;
  }
   
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, GarbageScanResult entity, int offset) {
    // Overwrites every field of an existing entity from the cursor, using the same offsets as the
    // constructor path above.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setLargeFile(cursor.getLong(offset + 1));
    entity.setImage(cursor.getLong(offset + 2));
    entity.setUselessApk(cursor.getLong(offset + 3));
    entity.setGeneralGarbageSize(cursor.getLong(offset + 4));
    entity.setLastScanGeneralGarbageTimestamp(cursor.getLong(offset + 5));
    entity.setLastCleanGeneralGarbageTimestamp(cursor.getLong(offset + 6));
   }
  
  /** @inheritdoc */
  @Override
  protected final Long updateKeyAfterInsert(GarbageScanResult entity, long rowId) {
    // Stores SQLite's new row id in the entity and returns it as the key.
    entity.setId(rowId);
    return rowId;
  }
  
  /** @inheritdoc */
  @Override
  public Long getKey(GarbageScanResult entity) {
    // Returns null for a null entity instead of throwing.
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  /** @inheritdoc */
  @Override    
  public boolean hasKey(GarbageScanResult entity) {
    // Dereferences entity, so unlike getKey it requires a non-null argument.
    return entity.getId() != null;
  }

  /** @inheritdoc */
  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
}
