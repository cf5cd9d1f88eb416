// Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn, not served): migrate and ReCreateAllTableListener only.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the rows of the given DAOs' tables across a schema upgrade: each table is copied to a
 * temporary table, the listener drops and recreates all tables, and the columns that still exist
 * are copied back.
 */
public final class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    private MigrationHelper() {
    }

    /**
     * Called with the DAOs' tables saved, to drop and recreate every table of the schema.
     */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            // A table that did not exist in the old schema has nothing to keep.
            if (!tableExists(db, config.tablename)) {
                continue;
            }
            db.execSQL("DROP TABLE IF EXISTS " + quote(config.tablename + TEMP_SUFFIX));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(config.tablename + TEMP_SUFFIX)
                    + " AS SELECT * FROM " + quote(config.tablename));
            saved.add(config);
        }

        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        for (DaoConfig config : saved) {
            restoreData(db, config);
        }
    }

    /**
     * Copies the columns that the temporary table and the new table share. A new primitive
     * (NOT NULL) column that the old table lacked gets 0.
     */
    private static void restoreData(Database db, DaoConfig config) {
        String tempTable = config.tablename + TEMP_SUFFIX;
        List<String> oldColumns = getColumns(db, tempTable);
        List<String> into = new ArrayList<>();
        List<String> select = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (Property property : config.properties) {
            String column = quote(property.columnName);
            if (oldColumns.contains(property.columnName)) {
                into.add(column);
                select.add(column);
            } else if (property.type.isPrimitive()) {
                into.add(column);
                select.add("?");
                args.add(0);
            }
        }
        if (!into.isEmpty()) {
            db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + TextUtils.join(",", into)
                    + ") SELECT " + TextUtils.join(",", select) + " FROM " + quote(tempTable), args.toArray());
        }
        db.execSQL("DROP TABLE " + quote(tempTable));
    }

    private static boolean tableExists(Database db, String tableName) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + quote(tableName) + " LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
