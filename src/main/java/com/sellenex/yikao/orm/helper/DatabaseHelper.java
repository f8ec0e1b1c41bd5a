/*
 * Opens the app's version 1 SQLite file through ORMLite and, when the file is first created, makes
 * the tables for the four mapped entity classes. getHelper returns one shared instance.
 */
package com.sellenex.yikao.orm.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sellenex.yikao.ormbean.County;
import com.sellenex.yikao.ormbean.Course;
import com.sellenex.yikao.ormbean.Privince;
import com.sellenex.yikao.ormbean.Region;

import java.sql.SQLException;

/**
 * 本地数据库：省、市、区和购物车课程四张表
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DB_NAME = "yikao.db";
	private static final int DB_VERSION = 1;

	private static DatabaseHelper instance;

	private DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Synchronized so that concurrent first calls create only one helper; the context passed on
	 * later calls is ignored.
	 */
	public static synchronized DatabaseHelper getHelper(Context context) {
		if (instance == null) {
			// The application context is kept so that the singleton does not hold on to an
			// activity.
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Privince.class);
			TableUtils.createTable(connectionSource, Region.class);
			TableUtils.createTable(connectionSource, County.class);
			TableUtils.createTable(connectionSource, Course.class);
		} catch (SQLException e) {
			// A failed table creation is rethrown unchecked because onCreate cannot declare
			// SQLException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
