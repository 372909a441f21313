/*
 * Describes one hospital department: department and hospital ids, hospital and department names,
 * an introduction and a logo reference. All six fields are strings that start null, and the class
 * is Serializable with version id 1.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 各医院科室信息实体
 * 
 */
public class DeparmentDataBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Ids are strings, so equality checks need equals rather than numeric comparison.
	 */
	private String DepartmentID = null;// 科室Id
	private String HospitalID = null;// 医院Id
	private String HospitalName = null;// 医院名称
	private String DepartmentName = null;// 科室名称
	private String Introduce = null;// 科室介绍
	/**
	 * Kept as the string given; nothing here loads or checks the image.
	 */
	private String LogoUri = null;// 科室图片

	public String getDepartmentID() {
		return DepartmentID;
	}

	public void setDepartmentID(String departmentID) {
		this.DepartmentID = departmentID;
	}

	public String getHospitalID() {
		return HospitalID;
	}

	public void setHospitalID(String hospitalID) {
		this.HospitalID = hospitalID;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.HospitalName = hospitalName;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.DepartmentName = departmentName;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public void setIntroduce(String introduce) {
		this.Introduce = introduce;
	}

	public String getLogoUri() {
		return LogoUri;
	}

	public void setLogoUri(String logoUri) {
		this.LogoUri = logoUri;
	}

	@Override
	public String toString() {
		// Prints all six fields, including the possibly long introduction.
		return "DeparmentDataBean [DepartmentID=" + DepartmentID
				+ ", HospitalID=" + HospitalID + ", HospitalName="
				+ HospitalName + ", DepartmentName=" + DepartmentName
				+ ", Introduce=" + Introduce + ", LogoUri=" + LogoUri + "]";
	}
}
