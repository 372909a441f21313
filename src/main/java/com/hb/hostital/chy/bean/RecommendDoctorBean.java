/*
 * Holds one recommended doctor's identity, duty, photo and specialty together with the department
 * and hospital fields, all as strings. There is no logic between fields: every field starts null,
 * each setter stores its argument unchanged and each getter returns it, so callers must expect
 * null or empty values anywhere.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class RecommendDoctorBean implements Serializable{
	/**
	 * Keeping this at 1 lets Java serialization treat added or removed fields as compatible
	 * changes instead of rejecting stored copies for a UID mismatch.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Field names begin with a capital letter while the accessors use bean casing, so code that
	 * reaches fields by name must use this spelling.
	 */
	private String DoctorID = null;
	private String DoctorName = null;
	private String Duty = null;
	private String PhotoUri = null;
	private String Specialty = null;
	private String DepartmentID = null;
	private String DepartmentName = null;
	private String Cliniclabelid = null;
	private String HospitalName = null;
	private String HospitalId = null;

	public String getHospitalId() {
		return HospitalId;
	}
	public void setHospitalId(String hospitalId) {
		HospitalId = hospitalId;
	}
	public String getCliniclabelid() {
		return Cliniclabelid;
	}
	public void setCliniclabelid(String cliniclabelid) {
		Cliniclabelid = cliniclabelid;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public String getDoctorID() {
		return DoctorID;
	}
	public void setDoctorID(String doctorID) {
		DoctorID = doctorID;
	}
	public String getDoctorName() {
		return DoctorName;
	}
	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}
	public String getDuty() {
		return Duty;
	}
	public void setDuty(String duty) {
		Duty = duty;
	}
	public String getPhotoUri() {
		return PhotoUri;
	}
	public void setPhotoUri(String photoUri) {
		PhotoUri = photoUri;
	}
	public String getSpecialty() {
		return Specialty;
	}
	public void setSpecialty(String specialty) {
		Specialty = specialty;
	}
	public String getDepartmentID() {
		return DepartmentID;
	}
	public void setDepartmentID(String departmentID) {
		DepartmentID = departmentID;
	}
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
	
	/**
	 * Prints every field in declaration order, with unset ones shown as null; a bean with only
	 * DoctorID set to 7 begins "RecommendDoctorBean [DoctorID=7, DoctorName=null".
	 */
	@Override
	public String toString() {
		return "RecommendDoctorBean [DoctorID=" + DoctorID + ", DoctorName="
				+ DoctorName + ", Duty=" + Duty + ", PhotoUri=" + PhotoUri
				+ ", Specialty=" + Specialty + ", DepartmentID=" + DepartmentID
				+ ", DepartmentName=" + DepartmentName + ", Cliniclabelid="
				+ Cliniclabelid + ", HospitalName=" + HospitalName + ", HospitalId="
				+ HospitalId +"]";
	}

	
}
