/*
 * Maps each remote service operation to the dotted method-name string the server is called with,
 * and callers read that string through getValue. Most strings are lowercase, but
 * CLINIC_GETCLINICSTOPRECORD keeps mixed case and PASSPORT_LOGIN maps to a users-prefixed name. So
 * the stored string, not the constant name, is the value to rely on.
 */
package com.hb.hostital.chy.common;

public enum MethodEnum {
	
	/** 通过患者ID获取预约信息列表 */
	CLINIC_BOOKSORDERQUERY("clinic.booksorderquery"),
	
	/** 通过accountid 获取患者信息 */
	USERS_GETINFOBYACCOUNTID("users.getinfobyaccountid"),
	
	/** 获取疾病列表 */
	DISEASE_GETLIST("disease.getlist"),
	
	/** 设置个人资料列表 */
	USERS_SETINFO("users.setinfo"),
	
	/** 取消某个患者所有预约信息 */
	CLINIC_CANCEL_CLINIC_BOOKS_PROMPT("clinic.cancel_clinic_books_prompt"),
	
	/** 设置密码 */
	USERS_SETLOHINPWD("users.setloginpwd"),
	
	/** 注册获取注册日期列表 */
	CLINIC_REGISTGETCLINICDATELISTBYCLINICLABELID("clinic.registgetclinicdatelistbycliniclabelid"),
	
	/** 根据临床标签ID获取停诊记录 */
	CLINIC_GET_CLINICSTOPRECORD_BY_CLINICLABELID("clinic.get_clinicstoprecord_by_cliniclabelid"),
	
	/** 获取资讯内容列表 */
	CMSCONTENT_GETLIST("cmscontent.getlist"),
	
	/** 获取停诊记录 */
	CLINIC_GETCLINICSTOPRECORD("clinic.GetClinicStopRecord"),
	
	/** 获取资讯内容详情 */
	CMSCONTENT_GETINFO("cmscontent.getinfo"), 
	
	/** 获取科室列表 */
	DEPARTMENTS_GETDEPARTMENTLIST("departments.getdepartmentlist"),
	
	/** 根据科室ID获取医生列表 */
	DOCTOR_GET_LIST_BY_DEPARTID("doctor.get_list_by_departid"),
	
	/** 注册获取预约医生时段列表 */
	CLINIC_REGISTGETLISTBYCLINICLABELID("clinic.registgetlistbycliniclabelid"),
	
	/** 获取科室类型列表 */
	DEPARTMENTS_GETTYPRLIST("departments.gettypelist"),
	
	/** 通过医院ID获取通知信息 */
	CLINIC_GET_NOTICE_BY_HOSPITALID("clinic.get_notice_by_hospitalid"),
	
	/** 登录 */
	PASSPORT_LOGIN("users.login"),
	
	/** 获取版本信息 */
	VERSION_MOBILEUPDATE("version.mobileupdate"),
	
	/** 预约挂号 */
	CLINIC_BOOKSORDER("clinic.booksorder"),
	
	/** 判断登录名 是否存在 */
	USERS_EXISTSBYLOGINNAME("users.existsbyloginname"),
	
	/** 注册 */
	USERS_REGISTER("users.register"),
	
	/** 根据登陆名修改密码 */
	USERS_FINDLOGINPWD("users.findloginpwd");
	

	/**
	 * Method-name string, set once by the constructor and never reassigned.
	 */
	private String key;

	private MethodEnum(String key) {
		this.key = key;
	}

	/**
	 * Returns the stored string as given, for example CLINIC_BOOKSORDER gives "clinic.booksorder".
	 */
	public String getValue() {
		return this.key;
	}
}
