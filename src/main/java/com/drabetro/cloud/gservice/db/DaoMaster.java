/*
 * Defines schema version 15 and the five tables it contains, and creates or drops all of them in
 * one call. It registers each DAO class so that newSession can give every session its own set of
 * DAOs. OpenHelper opens the database at that version and builds the tables when the file is first
 * created.
 */
package com.drabetro.cloud.gservice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nortato.db.LocalCacheDataDao;
import com.nortato.db.comment.CommentPraiseReportDao;
import com.nortato.db.tvlive.CollectBroadcastEntityDao;
import com.nortato.db.tvlive.ReserveProgramEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	//最新版本
	public static final int SCHEMA_VERSION = 15;

	public DaoMaster(SQLiteDatabase db) {
		// Wraps the platform SQLiteDatabase in greenDAO's Database interface and delegates to the
		// other constructor.
		this(new StandardDatabase(db));
	}
	/**
	 * 生成所有的表
	 * */
	public static void createAllTables(Database db, boolean ifNotExists) {
		CollectDataEntityDao.createTable(db, ifNotExists);
		LocalCacheDataDao.createTable(db,ifNotExists);
		CommentPraiseReportDao.createTable(db,ifNotExists);
		CollectBroadcastEntityDao.createTable(db,ifNotExists);
		ReserveProgramEntityDao.createTable(db,ifNotExists);
	}

	/** 删除所有表 */
	public static void dropAllTables(Database db, boolean ifExists) {

		CollectDataEntityDao.dropTable(db, ifExists);
		LocalCacheDataDao.dropTable(db,ifExists);
		CommentPraiseReportDao.dropTable(db,ifExists);
		CollectBroadcastEntityDao.dropTable(db,ifExists);
		ReserveProgramEntityDao.dropTable(db,ifExists);
	}
	
	public DaoSession newSession() {
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	public DaoMaster(Database db) {
	   super(db, SCHEMA_VERSION);
		// Registering builds each DAO's config in daoConfigMap; DaoSession looks up all five
		// classes there, so dropping one from this list makes its lookup return null.
		registerDaoClass(CollectDataEntityDao.class);
		registerDaoClass(LocalCacheDataDao.class);
		registerDaoClass(CommentPraiseReportDao.class);
		registerDaoClass(CollectBroadcastEntityDao.class);
		registerDaoClass(ReserveProgramEntityDao.class);
	}
	
	public static abstract class OpenHelper extends DatabaseOpenHelper {

		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// false means CREATE TABLE without IF NOT EXISTS, which works here because onCreate
			// runs only for a new database.
			createAllTables(db, false);
		}
	}

}
