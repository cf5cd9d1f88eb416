/*
 * Opens the app database and hands each schema version upgrade to MigrationHelper. The listener
 * lets that helper drop and recreate every table through DaoMaster, while GarbageScanResultDao is
 * the only DAO class passed to migrate.
 */
package com.lanriza.clean.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.lanriza.clean.dao.DaoMaster;
import com.lanriza.clean.dao.GarbageScanResultDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper{

	public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) {
		MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
			@Override
			public void onCreateAllTables(Database db, boolean ifNotExists) {
				DaoMaster.createAllTables(db, ifNotExists);
			}

			@Override
			public void onDropAllTables(Database db, boolean ifExists) {
				DaoMaster.dropAllTables(db, ifExists);
			}
		}, GarbageScanResultDao.class);
	}
}
