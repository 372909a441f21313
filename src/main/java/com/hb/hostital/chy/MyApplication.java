/*
 * Keeps the process-wide application object and the logged-in user. isLogin returns the in-memory
 * user set by setUser; if there is none, it reads the first stored User row whose isLogin column
 * is "1" through AppDao. logOut clears both the memory and the database flag, then broadcasts the
 * logout action.
 */
package com.hb.hostital.chy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.db.AppDao;

import java.util.Collections;
import java.util.List;

public class MyApplication extends Application {
	private static MyApplication instance;
	/** 本次运行登录的用户（未记住密码） */
	private User user;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance is set only here, so getInstance returns null before onCreate runs, and AppDao
		// and SettingPref reach the context through it.
		instance = this;
	}

	/** 当前登录的用户，没有时为null */
	public User isLogin() {
		if (user != null) {
			return user;
		}
		List<User> list = AppDao.getInstance().findAll(User.class, "isLogin=?", new String[] { "1" });
		// If several rows are flagged "1", the first row the query returns wins.
		return list.isEmpty() ? null : list.get(0);
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void addUserToDataBase(User user) {
		AppDao.getInstance().insertAll(Collections.singletonList(user));
	}

	public void logOut() {
		// The user is read before the field is cleared. Because the write uses replace, a user
		// held only in memory also gets stored, flagged "0".
		User login = isLogin();
		user = null;
		if (login != null) {
			login.setIsLogin("0");
			addUserToDataBase(login);
		}
		sendBroadcast(new Intent(getString(R.string.action_user_logout)));
	}

	public SharedPreferences getSharePreferences() {
		return getSharedPreferences("hb", Context.MODE_PRIVATE);
	}
}
