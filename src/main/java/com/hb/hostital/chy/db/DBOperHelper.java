/*
 * Opens the local SQLite database hb.db at the version the caller passes. When the file is first
 * created, it builds three tables for departments, users and disease types. onUpgrade is empty, so
 * raising the version leaves the existing tables as they are.
 */
package com.hb.hostital.chy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOperHelper extends SQLiteOpenHelper{

	public DBOperHelper(Context context, int version) {
		super(context, "hb.db", null, version);
	}

	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// departmentid is the primary key, so each department id can be stored only once.
		db.execSQL("create table DepartListBeanTable (departmentid varchar(40) primary key,hospitalid varchar(40),"
				+ "departmentname varchar(30),departmentalias varchar(30),departmenttype varchar(30),"
				+ "departmenttypename varchar(30), inputcode varchar(30))");

		// patientid is the key and isLogin holds a one-character flag, so a second insert for the
		// same patient id fails.
		db.execSQL("create table UserTable (patientid varchar(40) primary key,patientName varchar(40),"
				+ "loginName varchar(30),hospitalid varchar(30),loginType varchar(30),"
				+ "loginInput varchar(30), accounttypeid varchar(30),isLogin char(1))");
		
        db.execSQL("create table DiseaseTypeListBeanTable (diseaseTypeId varchar(40) primary key,"
                + "diseaseTypeLevel varchar(40),parentId varchar(30),typeName varchar(30))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
	}

}
