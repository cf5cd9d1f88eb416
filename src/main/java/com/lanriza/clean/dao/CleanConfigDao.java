/*
 * Maps CleanConfig entities to the CLEAN_CONFIG SQLite table through greenDAO's AbstractDao. The
 * indexes in Properties, the column order in createTable, the 1-based parameters in bindValues and
 * the 0-based offsets in readEntity must all stay in step. Booleans are stored as INTEGER 1 or 0
 * and read back as true when non-zero. Language and the key are the only nullable columns.
 * DaoSession constructs this DAO with its session config, and updateKeyAfterInsert writes each new
 * row id back into the entity.
 */
package com.lanriza.clean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanriza.clean.db.CleanConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CleanConfigDao extends AbstractDao<CleanConfig, Long> {

  public static final String TABLENAME = "CLEAN_CONFIG";

  /**
   * Properties of entity CleanConfig.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * The leading number is the column index used by the readEntity offsets; true marks the
     * primary key, stored in the _id column.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property UseTimestamp = new Property(1, long.class, "useTimestamp", false, "USE_TIMESTAMP");
    public final static Property AbnormalPowerConsumption = new Property(2, boolean.class, "abnormalPowerConsumption", false, "ABNORMAL_POWER_CONSUMPTION");
    public final static Property AutomaticSafetyDetection = new Property(3, boolean.class, "automaticSafetyDetection", false, "AUTOMATIC_SAFETY_DETECTION");
    public final static Property AutomaticSafetyDetectionTime = new Property(4, long.class, "automaticSafetyDetectionTime", false, "AUTOMATIC_SAFETY_DETECTION_TIME");
    public final static Property AutomaticGarbageClean = new Property(5, boolean.class, "automaticGarbageClean", false, "AUTOMATIC_GARBAGE_CLEAN");
    public final static Property AutomaticGarbageCleanTime = new Property(6, long.class, "automaticGarbageCleanTime", false, "AUTOMATIC_GARBAGE_CLEAN_TIME");
    public final static Property Language = new Property(7, String.class, "language", false, "LANGUAGE");
  };


  public CleanConfigDao(DaoConfig config) {
    super(config);
  }
  
  public CleanConfigDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; NOT NULL on the other
    // numeric columns mirrors their primitive Java fields, which cannot hold null.
    db.execSQL("CREATE TABLE " + constraint + "\"CLEAN_CONFIG\" (" + //
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"USE_TIMESTAMP\" INTEGER NOT NULL ," + // 1: useTimestamp
        "\"ABNORMAL_POWER_CONSUMPTION\" INTEGER NOT NULL ," + // 2: abnormalPowerConsumption
        "\"AUTOMATIC_SAFETY_DETECTION\" INTEGER NOT NULL ," + // 3: automaticSafetyDetection
        "\"AUTOMATIC_SAFETY_DETECTION_TIME\" INTEGER NOT NULL ," + // 4: automaticSafetyDetectionTime
        "\"AUTOMATIC_GARBAGE_CLEAN\" INTEGER NOT NULL ," + // 5: automaticGarbageClean
        "\"AUTOMATIC_GARBAGE_CLEAN_TIME\" INTEGER NOT NULL ," + // 6: automaticGarbageCleanTime
        "\"LANGUAGE\" TEXT);"); // 7: language
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // With ifExists false, dropping a table that does not exist raises an SQL error.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLEAN_CONFIG\"";
    db.execSQL(sql);
  }

  /**
   * Parameter n holds the property with index n-1. clearBindings runs first so that a null id or
   * language stays NULL instead of keeping the previous entity's value, and a NULL id lets SQLite
   * assign one.
   */
  @Override
  protected final void bindValues(DatabaseStatement stmt, CleanConfig entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getUseTimestamp());
    // Booleans are stored as 1 or 0, matching the != 0 test in readEntity.
    stmt.bindLong(3, entity.getAbnormalPowerConsumption() ? 1L: 0L);
    stmt.bindLong(4, entity.getAutomaticSafetyDetection() ? 1L: 0L);
    stmt.bindLong(5, entity.getAutomaticSafetyDetectionTime());
    stmt.bindLong(6, entity.getAutomaticGarbageClean() ? 1L: 0L);
    stmt.bindLong(7, entity.getAutomaticGarbageCleanTime());
 
    String language = entity.getLanguage();
    if (language != null) {
      stmt.bindString(8, language);
    }
  }

  /**
   * Binds exactly as the DatabaseStatement version does, but for the platform SQLiteStatement; the
   * two methods must change together.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, CleanConfig entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getUseTimestamp());
    stmt.bindLong(3, entity.getAbnormalPowerConsumption() ? 1L: 0L);
    stmt.bindLong(4, entity.getAutomaticSafetyDetection() ? 1L: 0L);
    stmt.bindLong(5, entity.getAutomaticSafetyDetectionTime());
    stmt.bindLong(6, entity.getAutomaticGarbageClean() ? 1L: 0L);
    stmt.bindLong(7, entity.getAutomaticGarbageCleanTime());
 
    String language = entity.getLanguage();
    if (language != null) {
      stmt.bindString(8, language);
    }
  }

  /**
   * Reads only the key column at offset, or null when it is NULL.
   */
  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  /** @inheritdoc */
  @Override
  public CleanConfig readEntity(Cursor cursor, int offset) {
    // offset is the cursor column where this entity starts; each field is read at offset plus its
    // Properties index, so language sits at offset + 7.
    CleanConfig entity = new CleanConfig( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.getLong(offset + 1), // useTimestamp
      cursor.getShort(offset + 2) != 0, // abnormalPowerConsumption
      cursor.getShort(offset + 3) != 0, // automaticSafetyDetection
      cursor.getLong(offset + 4), // automaticSafetyDetectionTime
      cursor.getShort(offset + 5) != 0, // automaticGarbageClean
      cursor.getLong(offset + 6), // automaticGarbageCleanTime
      cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // language
    );
    return entity;
  }
   
  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, CleanConfig entity, int offset) {
    // Refreshes an existing entity in place, using the same offsets as the constructor path above.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setUseTimestamp(cursor.getLong(offset + 1));
    entity.setAbnormalPowerConsumption(cursor.getShort(offset + 2) != 0);
    entity.setAutomaticSafetyDetection(cursor.getShort(offset + 3) != 0);
    entity.setAutomaticSafetyDetectionTime(cursor.getLong(offset + 4));
    entity.setAutomaticGarbageClean(cursor.getShort(offset + 5) != 0);
    entity.setAutomaticGarbageCleanTime(cursor.getLong(offset + 6));
    entity.setLanguage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
   }
  
  /** @inheritdoc */
  @Override
  protected final Long updateKeyAfterInsert(CleanConfig entity, long rowId) {
    // Receives SQLite's row id after an insert and stores it, so the entity carries its key for
    // later updates and deletes.
    entity.setId(rowId);
    return rowId;
  }
  
  /** @inheritdoc */
  @Override
  public Long getKey(CleanConfig entity) {
    // A null entity yields a null key instead of an exception.
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  /** @inheritdoc */
  @Override    
  public boolean hasKey(CleanConfig entity) {
    // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
    return entity.getId() != null;
  }

  /** @inheritdoc */
  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
}
