/*
 * Holds login details for one patient: ids, names, login type and input, account type id and the
 * isLogin value, all strings with plain accessors. Unlike the card and reservation beans it does
 * not implement Serializable.
 */
package com.hb.hostital.chy.bean;

public class User {
	private String patientid = null;
	private String patientName = null;
	private String loginName = null;
	private String hospitalid = null;
	private String loginType = null;
	private String loginInput = null;
	private String accounttypeid = null;
	/**
	 * Public and a String rather than a boolean, so it can be written directly without the setter,
	 * and any truth test must compare strings; it has no initializer but as an instance field
	 * still starts null.
	 */
	public String isLogin;
	public String getIsLogin() {
		return isLogin;
	}
	public void setIsLogin(String isLogin) {
		this.isLogin = isLogin;
	}
	public String getPatientid() {
		return patientid;
	}
	public void setPatientid(String patientid) {
		this.patientid = patientid;
	}
	public String getPatientName() {
		return patientName;
	}
	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getHospitalid() {
		return hospitalid;
	}
	public void setHospitalid(String hospitalid) {
		this.hospitalid = hospitalid;
	}
	public String getLoginType() {
		return loginType;
	}
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
	public String getLoginInput() {
		return loginInput;
	}
	public void setLoginInput(String loginInput) {
		this.loginInput = loginInput;
	}
	public String getAccounttypeid() {
		return accounttypeid;
	}
	public void setAccounttypeid(String accounttypeid) {
		this.accounttypeid = accounttypeid;
	}
	/**
	 * Prints fields in declaration order with isLogin last, unset values appearing as null.
	 */
	@Override
	public String toString() {
		return "User [patientid=" + patientid + ", patientName=" + patientName
				+ ", loginName=" + loginName + ", hospitalid=" + hospitalid
				+ ", loginType=" + loginType + ", loginInput=" + loginInput
				+ ", accounttypeid=" + accounttypeid + ", isLogin=" + isLogin
				+ "]";
	}
	
}
