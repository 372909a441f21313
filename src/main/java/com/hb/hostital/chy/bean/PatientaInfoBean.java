/*
 * Holds four text fields of one appointment, each read and written through accessors synchronized
 * on the instance, with a toString that lists them in declaration order.
 */
package com.hb.hostital.chy.bean;

public class PatientaInfoBean {
	private String appointmentid;
	private String departmentName;
	private String clinicDate;
	private String statusName;
	
	
	/**
	 * The accessors appear in a different order from the fields, with the departmentName pair
	 * last, while toString follows the field order.
	 */
	public synchronized String getAppointmentid() {
		return appointmentid;
	}
	public synchronized void setAppointmentid(String appointmentid) {
		this.appointmentid = appointmentid;
	}
	/**
	 * The date is kept as text, so its format is whatever the setter's caller supplied.
	 */
	public synchronized String getClinicDate() {
		return clinicDate;
	}
	public synchronized void setClinicDate(String clinicDate) {
		this.clinicDate = clinicDate;
	}
	public synchronized String getStatusName() {
		return statusName;
	}
	public synchronized void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public synchronized String getDepartmentName() {
		return departmentName;
	}
	public synchronized void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	
	@Override
	public String toString() {
		return "PatientaInfoBean [appointmentid=" + appointmentid
				+ ", departmentName=" + departmentName + ", clinicDate="
				+ clinicDate + ", statusName=" + statusName + "]";
	}
	
}
