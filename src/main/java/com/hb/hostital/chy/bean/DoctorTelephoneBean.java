/*
 * Stores eight string properties for one contact entry, exposed through unsynchronized getters and
 * setters and a toString listing each field. It does not implement Serializable, so Java object
 * serialization rejects it as it stands.
 */
package com.hb.hostital.chy.bean;

public class DoctorTelephoneBean {
	/**
	 * Fields have no initializer, so each stays null until its setter runs; setters accept null
	 * and empty strings alike.
	 */
	private String AttId;
	private String AccountId;
	private String Avatar;
	private String DepartmentName;
	private String TrueName;
	private String TitleName;
	private String Telephone;
	private String HospitalId;
	public String getAttId() {
		return AttId;
	}
	public void setAttId(String attId) {
		AttId = attId;
	}
	public String getAccountId() {
		return AccountId;
	}
	public void setAccountId(String accountId) {
		AccountId = accountId;
	}
	public String getAvatar() {
		return Avatar;
	}
	public void setAvatar(String avatar) {
		Avatar = avatar;
	}
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
	public String getTrueName() {
		return TrueName;
	}
	public void setTrueName(String trueName) {
		TrueName = trueName;
	}
	public String getTitleName() {
		return TitleName;
	}
	public void setTitleName(String titleName) {
		TitleName = titleName;
	}
	public String getTelephone() {
		return Telephone;
	}
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
	public String getHospitalId() {
		return HospitalId;
	}
	public void setHospitalId(String hospitalId) {
		HospitalId = hospitalId;
	}
	@Override
	public String toString() {
		return "DoctorTelephoneBean [AttId=" + AttId + ", AccountId="
				+ AccountId + ", Avatar=" + Avatar + ", DepartmentName="
				+ DepartmentName + ", TrueName=" + TrueName + ", TitleName="
				+ TitleName + ", Telephone=" + Telephone + ", HospitalId="
				+ HospitalId + "]";
	}
	
	
	
}
