/*
 * Holds one patient record as seven text fields, with every accessor synchronized on the instance
 * so single reads and writes are seen across threads. Age and sex are kept as strings, so callers
 * must parse them before any arithmetic or comparison.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 就诊人实体类
 *
 */
public class PatientBean implements Serializable{
	/**
	 * Fixed, so Java serialization keeps the same stream ID when fields are added.
	 */
	private static final long serialVersionUID = 1L;

	private String patientId;
	private String name;
	private String sexId;
	/**
	 * Held as text rather than a number, so null or non-digit input reaches callers unchanged.
	 */
	private String age;
	private String mobileTelephone;
	private String avatar;
	private String relation;

	public synchronized String getRelation() {
		return relation;
	}

	public synchronized void setRelation(String relation) {
		this.relation = relation;
	}

	/**
	 * Static synchronized, so it locks the class object rather than an instance, and it only
	 * returns the constant.
	 */
	public static synchronized long getSerialversionuid() {
		return serialVersionUID;
	}

	public synchronized String getPatientId() {
		return patientId;
	}

	public synchronized void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public synchronized String getName() {
		return name;
	}

	public synchronized void setName(String name) {
		this.name = name;
	}

	public synchronized String getSexId() {
		return sexId;
	}

	public synchronized void setSexId(String sexId) {
		this.sexId = sexId;
	}

	public synchronized String getAge() {
		return age;
	}

	public synchronized void setAge(String age) {
		this.age = age;
	}

	public synchronized String getMobileTelephone() {
		return mobileTelephone;
	}

	public synchronized void setMobileTelephone(String mobileTelephone) {
		this.mobileTelephone = mobileTelephone;
	}

	public synchronized String getAvatar() {
		return avatar;
	}

	public synchronized void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	@Override
	public String toString() {
		return "PatientBean [patientId=" + patientId + ", name=" + name
				+ ", sexId=" + sexId + ", age=" + age + ", mobileTelephone="
				+ mobileTelephone + ", avatar=" + avatar + ", relation="
				+ relation + "]";
	}

}
