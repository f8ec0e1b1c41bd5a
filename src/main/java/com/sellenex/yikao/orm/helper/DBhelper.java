/*
 * Reads province, city and district rows from the app's SQLite database as Area lists or as single
 * names. All reads share one readable database from the DatabaseHelper singleton, and child rows
 * are found by their parent's code.
 */
package com.sellenex.yikao.orm.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sellenex.yikao.ormbean.Area;

import java.util.ArrayList;

/**
 * 从本地数据库读省、市、区
 */
public class DBhelper {

	private SQLiteDatabase db;

	public DBhelper(Context context) {
		db = DatabaseHelper.getHelper(context).getReadableDatabase();
	}

	public ArrayList<Area> getProvince() {
		return query("SELECT code, name FROM province", null);
	}

	public ArrayList<Area> getCity(String pcode) {
		return query("SELECT code, name FROM city WHERE pcode = ?", new String[] { pcode });
	}

	public ArrayList<Area> getDistrict(String pcode) {
		return query("SELECT code, name FROM district WHERE pcode = ?", new String[] { pcode });
	}

	public String getProvince2(String id) {
		return name("SELECT name FROM province WHERE code = ?", id);
	}

	public String getCity2(String id) {
		return name("SELECT name FROM city WHERE code = ?", id);
	}

	public String getdistrict2(String id) {
		return name("SELECT name FROM district WHERE code = ?", id);
	}

	/**
	 * Each row becomes an Area from column 0 (code) and column 1 (name), which matches the SELECT
	 * order. No rows give an empty list, and the cursor is closed even when an error occurs.
	 */
	private ArrayList<Area> query(String sql, String[] args) {
		ArrayList<Area> list = new ArrayList<Area>();
		Cursor cursor = db.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				list.add(new Area(cursor.getString(0), cursor.getString(1)));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * A null id or no matching row yields null; only the first match is read.
	 */
	private String name(String sql, String id) {
		if (id == null) {
			return null;
		}
		Cursor cursor = db.rawQuery(sql, new String[] { id });
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
