package com.hb.hostital.chy.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hb.hostital.chy.MyApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作：表名为“类名+Table”，列名与bean的属性名对应（不区分大小写）
 */
public class AppDao {
	private static AppDao instance;
	private final DBOperHelper helper;

	private AppDao() {
		// Needs MyApplication.getInstance() to be set, so getInstance must not run before
		// Application.onCreate.
		helper = new DBOperHelper(MyApplication.getInstance(), 1);
	}

	public static synchronized AppDao getInstance() {
		if (instance == null) {
			instance = new AppDao();
		}
		return instance;
	}

	private static String table(Class<?> clz) {
		return clz.getSimpleName() + "Table";
	}

	/**
	 * Returns the first public method whose name matches without case and whose parameter count is
	 * equal, or null when none does.
	 */
	private static Method method(Class<?> clz, String name, int params) {
		for (Method m : clz.getMethods()) {
			if (m.getName().equalsIgnoreCase(name) && m.getParameterTypes().length == params) {
				return m;
			}
		}
		return null;
	}

	public <T> List<T> find(Class<T> clz, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(table(clz), columns, selection, selectionArgs, groupBy, having, orderBy);
		try {
			while (cursor.moveToNext()) {
				// The bean class needs an accessible no-argument constructor.
				T bean = clz.newInstance();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					Method setter = method(clz, "set" + cursor.getColumnName(i), 1);
					if (setter != null) {
						// Every value is passed as a String. Column isLogin finds setIsLogin,
						// while a column with no matching setter is skipped. A setter that takes
						// another type throws, and the error is rethrown as RuntimeException.
						setter.invoke(bean, cursor.getString(i));
					}
				}
				list.add(bean);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// The cursor is closed on success and on failure.
			cursor.close();
		}
		return list;
	}

	public <T> List<T> findAll(Class<T> clz) {
		return find(clz, null, null, null, null, null, null);
	}

	public <T> List<T> findAll(Class<T> clz, String where, String[] args) {
		return find(clz, null, where, args, null, null, null);
	}

	public void delete(Class<?> clz, String where, String[] args) {
		helper.getWritableDatabase().delete(table(clz), where, args);
	}

	public void deleteAll(Class<?> clz) {
		delete(clz, null, null);
	}

	/** 插入，主键相同则替换 */
	public void insertAll(List<?> list) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (Object bean : list) {
			String table = table(bean.getClass());
			ContentValues values = new ContentValues();
			// Each column of the bean's table needs a zero-argument getter named get plus the
			// column name. Columns without one are left out of the row.
			Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null);
			try {
				while (cursor.moveToNext()) {
					String column = cursor.getString(cursor.getColumnIndex("name"));
					Method getter = method(bean.getClass(), "get" + column, 0);
					if (getter != null) {
						Object value = getter.invoke(bean);
						// Values are stored as their toString text, and null stays null.
						values.put(column, value == null ? null : value.toString());
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				cursor.close();
			}
			// replace deletes a row that conflicts on a unique or primary key before inserting. An
			// empty list writes nothing.
			db.replace(table, null, values);
		}
	}
}
