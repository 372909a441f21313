/*
 * Carries one listing record of fifteen nullable strings (account, clinic, hospital, department,
 * title and contact fields) with getters, setters and a toString that joins all fifteen. Nothing
 * is validated or derived, and every value is exactly what its setter last received.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class DoctorListBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * The explicit null initializers match Java's defaults, so a new instance returns null from
	 * every getter until that field's setter is called.
	 */
	private String AccountId=null;
	private String ClinicLabelId=null;
	private String Avatar=null;
	private String TrueName=null;
	/**
	 * titleid is lower-case unlike its neighbours, and its accessors follow that spelling
	 * (getTitleid), so code that matches names by reflection must use it as written.
	 */
	private String titleid=null;
	private String SexId=null;
	private String Specialty=null;
	private String Introduce=null;
	private String HospitalName=null;
	private String DepartName=null;
	private String HospitalId=null;
	private String ClinicName=null;
	private String TitleName=null;
	private String Telephone=null;
	private String ClinicStatus=null;
	/**
	 * Only the TitleName and Telephone accessors are synchronized. They lock this instance, which
	 * makes writes to those two fields visible to other threads that also go through them. The
	 * other thirteen fields get no such guarantee.
	 */
	public synchronized String getTitleName() {
		return TitleName;
	}
	public synchronized void setTitleName(String titleName) {
		TitleName = titleName;
	}
	public synchronized String getTelephone() {
		return Telephone;
	}
	public synchronized void setTelephone(String telephone) {
		Telephone = telephone;
	}
	public String getAccountId() {
		return AccountId;
	}
	public void setAccountId(String accountId) {
		AccountId = accountId;
	}
	public String getClinicLabelId() {
		return ClinicLabelId;
	}
	public void setClinicLabelId(String clinicLabelId) {
		ClinicLabelId = clinicLabelId;
	}
	public String getAvatar() {
		return Avatar;
	}
	public void setAvatar(String avatar) {
		Avatar = avatar;
	}
	public String getTrueName() {
		return TrueName;
	}
	public void setTrueName(String trueName) {
		TrueName = trueName;
	}
	public String getTitleid() {
		return titleid;
	}
	public void setTitleid(String titleid) {
		this.titleid = titleid;
	}
	public String getSexId() {
		return SexId;
	}
	public void setSexId(String sexId) {
		SexId = sexId;
	}
	public String getSpecialty() {
		return Specialty;
	}
	public void setSpecialty(String specialty) {
		Specialty = specialty;
	}
	public String getIntroduce() {
		return Introduce;
	}
	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public String getDepartName() {
		return DepartName;
	}
	public void setDepartName(String departName) {
		DepartName = departName;
	}
	public String getHospitalId() {
		return HospitalId;
	}
	public void setHospitalId(String hospitalId) {
		HospitalId = hospitalId;
	}
	public String getClinicName() {
		return ClinicName;
	}
	public void setClinicName(String clinicName) {
		ClinicName = clinicName;
	}


	public String getClinicStatus() {
		return ClinicStatus;
	}
	public void setClinicStatus(String clinicStatus) {
		ClinicStatus = clinicStatus;
	}
	/**
	 * Static accessor that returns the serialization id constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Concatenates every field, including Telephone and Introduce, so printing an instance exposes
	 * all of them; null fields appear as the text "null".
	 */
	@Override
	public String toString() {
		return "DoctorListBean [AccountId=" + AccountId + ", ClinicLabelId="
				+ ClinicLabelId + ", Avatar=" + Avatar + ", TrueName="
				+ TrueName + ", titleid=" + titleid + ", SexId=" + SexId
				+ ", Specialty=" + Specialty + ", Introduce=" + Introduce
				+ ", HospitalName=" + HospitalName + ", DepartName="
				+ DepartName + ", HospitalId=" + HospitalId + ", ClinicName="
				+ ClinicName + ", TitleName=" + TitleName + ", Telephone="
				+ Telephone + ", ClinicStatus=" + ClinicStatus + "]";
	}
	
	
}
