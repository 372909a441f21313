/*
 * Carries one appointment record as strings: clinic date and label fields, department, doctor,
 * hospital, record tips, creation time, status code and name, time part fields and the patient id.
 * Each setter stores its argument as given and each getter returns it, so no field is parsed,
 * checked or kept consistent with another. Every field starts null.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class ReservationBean implements Serializable{
	
	/**
	 * Fixed at 1, so Java serialization accepts stored copies after compatible field changes
	 * rather than failing on a UID mismatch.
	 */
	private static final long serialVersionUID = 1L;
	private String AppointmentId = null;
	/**
	 * ClinicDate and CreateTime are plain strings, so no date format is enforced here and ordering
	 * them depends on the format the sender used.
	 */
	private String ClinicDate = null;
	private String ClinicLabelTypeId = null;
	/**
	 * Renaming a field changes its serialized form, so data written under the old name no longer
	 * fills it when read back.
	 */
	private String ClinicLableId = null;
	private String ClinicLableName = null;
	private String DepartmentId = null;
	private String DepartmentName = null;
	private String DoctorId = null;
	private String DoctorName = null;
	private String DoctorTitleName = null;
	private String HospitalId = null;
	private String HospitalName = null;
	private String RecordAddressTip = null;
	private String CreateTime = null;
	private String RecordTip = null;
	/**
	 * Status and StatusName are set independently; nothing derives one from the other, so a caller
	 * changing one must also set the other.
	 */
	private String Status = null;
	private String StatusName = null;
	/**
	 * Timepart, Timeparttype and TimeparttypeName likewise have no link enforced between them.
	 */
	private String Timepart = null;
	private String Timeparttype = null;
	private String TimeparttypeName = null;
	private String PatientId = null;
	/**
	 * Getters hand back the stored String itself; because String is immutable, callers cannot
	 * alter the bean through the returned value.
	 */
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public String getPatientId() {
		return PatientId;
	}
	public void setPatientId(String patientId) {
		PatientId = patientId;
	}
	public String getAppointmentId() {
		return AppointmentId;
	}
	public void setAppointmentId(String appointmentId) {
		AppointmentId = appointmentId;
	}
	public String getClinicDate() {
		return ClinicDate;
	}
	public void setClinicDate(String clinicDate) {
		ClinicDate = clinicDate;
	}
	public String getClinicLabelTypeId() {
		return ClinicLabelTypeId;
	}
	public void setClinicLabelTypeId(String clinicLabelTypeId) {
		ClinicLabelTypeId = clinicLabelTypeId;
	}
	public String getClinicLableId() {
		return ClinicLableId;
	}
	public void setClinicLableId(String clinicLableId) {
		ClinicLableId = clinicLableId;
	}
	public String getClinicLableName() {
		return ClinicLableName;
	}
	public void setClinicLableName(String clinicLableName) {
		ClinicLableName = clinicLableName;
	}
	public String getDepartmentId() {
		return DepartmentId;
	}
	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
	public String getDoctorId() {
		return DoctorId;
	}
	public void setDoctorId(String doctorId) {
		DoctorId = doctorId;
	}
	public String getDoctorName() {
		return DoctorName;
	}
	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}
	public String getDoctorTitleName() {
		return DoctorTitleName;
	}
	public void setDoctorTitleName(String doctorTitleName) {
		DoctorTitleName = doctorTitleName;
	}
	public String getHospitalId() {
		return HospitalId;
	}
	public void setHospitalId(String hospitalId) {
		HospitalId = hospitalId;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public String getRecordAddressTip() {
		return RecordAddressTip;
	}
	public void setRecordAddressTip(String recordAddressTip) {
		RecordAddressTip = recordAddressTip;
	}
	public String getRecordTip() {
		return RecordTip;
	}
	public void setRecordTip(String recordTip) {
		RecordTip = recordTip;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getStatusName() {
		return StatusName;
	}
	public void setStatusName(String statusName) {
		StatusName = statusName;
	}
	public String getTimepart() {
		return Timepart;
	}
	public void setTimepart(String timepart) {
		Timepart = timepart;
	}
	public String getTimeparttype() {
		return Timeparttype;
	}
	public void setTimeparttype(String timeparttype) {
		Timeparttype = timeparttype;
	}
	public String getTimeparttypeName() {
		return TimeparttypeName;
	}
	public void setTimeparttypeName(String timeparttypeName) {
		TimeparttypeName = timeparttypeName;
	}
	/**
	 * Prints all fields in declaration order, null ones as null, so a fresh bean yields
	 * "ReservationBean [AppointmentId=null, ClinicDate=null, ..." ending with "PatientId=null]".
	 */
	@Override
	public String toString() {
		return "ReservationBean [AppointmentId=" + AppointmentId
				+ ", ClinicDate=" + ClinicDate + ", ClinicLabelTypeId="
				+ ClinicLabelTypeId + ", ClinicLableId=" + ClinicLableId
				+ ", ClinicLableName=" + ClinicLableName + ", DepartmentId="
				+ DepartmentId + ", DepartmentName=" + DepartmentName
				+ ", DoctorId=" + DoctorId + ", DoctorName=" + DoctorName
				+ ", DoctorTitleName=" + DoctorTitleName + ", HospitalId="
				+ HospitalId + ", HospitalName=" + HospitalName
				+ ", RecordAddressTip=" + RecordAddressTip + ", CreateTime="+ CreateTime
				+", RecordTip=" + RecordTip + ", Status=" + Status
				+ ", StatusName=" + StatusName + ", Timepart=" + Timepart
				+ ", Timeparttype=" + Timeparttype + ", TimeparttypeName="
				+ TimeparttypeName +", PatientId="+PatientId +"]";
	}
	
}
