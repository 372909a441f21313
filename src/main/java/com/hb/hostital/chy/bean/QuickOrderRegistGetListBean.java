/*
 * Holds one entry of a quick appointment listing as fifteen text fields. They cover the clinic
 * date and time part, clinic label, department, doctor, RsvMode, AppointmentNum and
 * AppointmentLimits. All fields start as null and are read and written through plain
 * unsynchronized accessors. The class is Serializable with a fixed version ID, and toString lists
 * every field in declaration order.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class QuickOrderRegistGetListBean implements Serializable {

	/**
	 * Fixed at 1, so adding a field keeps existing serialized copies readable, with the new field
	 * left null.
	 */
	private static final long serialVersionUID = 1L;
	private String clinicdate = null;
	/**
	 * Set independently of timeparttypeName, so either one can be null while the other holds a
	 * value.
	 */
	private String timeparttype = null;
	private String timeparttypeName = null;
	private String timepart = null;
	private String cliniclabelid = null;
	private String cliniclabelname = null;
	/**
	 * Field names switch between lower case and capitals, but every getter uses bean form, so both
	 * kinds map to properties such as departmentName.
	 */
	private String DepartmentName = null;
	private String DepartmentId = null;
	private String doctorId = null;
	private String doctorName = null;
	private String DoctorTitleName = null;
	private String ClinicLabelTypeId = null;
	private String RsvMode = null;
	/**
	 * Held as text, so a numeric comparison of AppointmentNum with AppointmentLimits must parse
	 * both, and Integer.parseInt throws on null or non-digit text.
	 */
	private String AppointmentNum = null;
	private String AppointmentLimits = null;

	public String getClinicdate() {
		return clinicdate;
	}

	public void setClinicdate(String clinicdate) {
		this.clinicdate = clinicdate;
	}

	public String getTimeparttype() {
		return timeparttype;
	}

	public void setTimeparttype(String timeparttype) {
		this.timeparttype = timeparttype;
	}

	public String getTimeparttypeName() {
		return timeparttypeName;
	}

	public void setTimeparttypeName(String timeparttypeName) {
		this.timeparttypeName = timeparttypeName;
	}

	public String getTimepart() {
		return timepart;
	}

	public void setTimepart(String timepart) {
		this.timepart = timepart;
	}

	public String getCliniclabelid() {
		return cliniclabelid;
	}

	public void setCliniclabelid(String cliniclabelid) {
		this.cliniclabelid = cliniclabelid;
	}

	public String getCliniclabelname() {
		return cliniclabelname;
	}

	public void setCliniclabelname(String cliniclabelname) {
		this.cliniclabelname = cliniclabelname;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	/**
	 * No this. is needed because the parameter's lower-case name differs from the capitalized
	 * field.
	 */
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public String getDepartmentId() {
		return DepartmentId;
	}

	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorTitleName() {
		return DoctorTitleName;
	}

	public void setDoctorTitleName(String doctorTitleName) {
		DoctorTitleName = doctorTitleName;
	}

	public String getClinicLabelTypeId() {
		return ClinicLabelTypeId;
	}

	public void setClinicLabelTypeId(String clinicLabelTypeId) {
		ClinicLabelTypeId = clinicLabelTypeId;
	}

	public String getRsvMode() {
		return RsvMode;
	}

	public void setRsvMode(String rsvMode) {
		RsvMode = rsvMode;
	}

	public String getAppointmentNum() {
		return AppointmentNum;
	}

	public void setAppointmentNum(String appointmentNum) {
		AppointmentNum = appointmentNum;
	}

	public String getAppointmentLimits() {
		return AppointmentLimits;
	}

	public void setAppointmentLimits(String appointmentLimits) {
		AppointmentLimits = appointmentLimits;
	}

	/**
	 * A null field prints as null, so an unset entry still produces a full line naming every
	 * field.
	 */
	@Override
	public String toString() {
		return "QuickOrderRegistGetListBean [clinicdate=" + clinicdate
				+ ", timeparttype=" + timeparttype + ", timeparttypeName="
				+ timeparttypeName + ", timepart=" + timepart
				+ ", cliniclabelid=" + cliniclabelid + ", cliniclabelname="
				+ cliniclabelname + ", DepartmentName=" + DepartmentName
				+ ", DepartmentId=" + DepartmentId + ", doctorId=" + doctorId
				+ ", doctorName=" + doctorName + ", DoctorTitleName="
				+ DoctorTitleName + ", ClinicLabelTypeId=" + ClinicLabelTypeId
				+ ", RsvMode=" + RsvMode + ", AppointmentNum=" + AppointmentNum
				+ ", AppointmentLimits=" + AppointmentLimits + "]";
	}

	
}
