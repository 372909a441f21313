/*
 * Stores one followed-doctor record as ten string fields: account, follow and doctor ids, avatar,
 * department, name, title, hospital, creation time and specialty. All accessors are synchronized
 * on the instance except the specialty pair, which are plain. toString prints every field but
 * specialty.
 */
package com.hb.hostital.chy.bean;

/**
 * 关注医生实体bean
 *
 */
public class AttentionBean {
	private String accountId;
	private String attid;
	private String doctorid;
	/**
	 * Avatar value is kept as given; no loading or checking happens here.
	 */
	private String avatar;
	private String departmentName;
	private String truename;
	private String titleName;
	private String hospitalid;
	private String createtime;
	private String specialty;
	
	
	/**
	 * Not synchronized, unlike the other accessors, so it takes no lock on the bean.
	 */
	public String getSpecialty() {
		return specialty;
	}



	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}



	/**
	 * Synchronized on the bean, like each accessor below.
	 */
	public synchronized String getAccountId() {
		return accountId;
	}



	public synchronized void setAccountId(String accountId) {
		this.accountId = accountId;
	}



	public synchronized String getAttid() {
		return attid;
	}



	public synchronized void setAttid(String attid) {
		this.attid = attid;
	}



	public synchronized String getDoctorid() {
		return doctorid;
	}



	public synchronized void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}



	public synchronized String getAvatar() {
		return avatar;
	}



	public synchronized void setAvatar(String avatar) {
		this.avatar = avatar;
	}



	public synchronized String getDepartmentName() {
		return departmentName;
	}



	public synchronized void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}



	public synchronized String getTruename() {
		return truename;
	}



	public synchronized void setTruename(String truename) {
		this.truename = truename;
	}



	public synchronized String getTitleName() {
		return titleName;
	}



	public synchronized void setTitleName(String titleName) {
		this.titleName = titleName;
	}



	public synchronized String getHospitalid() {
		return hospitalid;
	}



	public synchronized void setHospitalid(String hospitalid) {
		this.hospitalid = hospitalid;
	}



	public synchronized String getCreatetime() {
		return createtime;
	}



	public synchronized void setCreatetime(String createtime) {
		this.createtime = createtime;
	}



	@Override
	public String toString() {
		// Specialty is not part of this text.
		return "AttentionBean [accountId=" + accountId + ", attid=" + attid
				+ ", doctorid=" + doctorid + ", avatar=" + avatar
				+ ", departmentName=" + departmentName + ", truename="
				+ truename + ", titleName=" + titleName + ", hospitalid="
				+ hospitalid + ", createtime=" + createtime + "]";
	}
}
