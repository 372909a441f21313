/*
 * Holds one patient card record as strings, with a getter and setter per field and a toString that
 * prints them all. Setters store values unchanged; nothing checks format or presence.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class SeeingCardBean implements Serializable{
	/**
	 * Kept at 1 so serialized copies stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String patientid = null;//就诊卡的id
	private String cardtypeid = null;//卡的类别
	private String cardnum = null;//卡号
	private String clinicnum = null;//门诊号
	private String logicnum = null;
	private String status = null;//卡的状态
	private String cardpassword = null;//卡密码
	private String createdate = null;// 创建时间
	public String getPatientid() {
		return patientid;
	}
	public void setPatientid(String patientid) {
		// The parameter shares the field's name, so the this prefix is required; without it the
		// parameter would be assigned to itself and the field would stay null.
		this.patientid = patientid;
	}
	public String getCardtypeid() {
		return cardtypeid;
	}
	public void setCardtypeid(String cardtypeid) {
		this.cardtypeid = cardtypeid;
	}
	public String getCardnum() {
		return cardnum;
	}
	public void setCardnum(String cardnum) {
		this.cardnum = cardnum;
	}
	public String getClinicnum() {
		return clinicnum;
	}
	public void setClinicnum(String clinicnum) {
		this.clinicnum = clinicnum;
	}
	public String getLogicnum() {
		return logicnum;
	}
	public void setLogicnum(String logicnum) {
		this.logicnum = logicnum;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCardpassword() {
		return cardpassword;
	}
	public void setCardpassword(String cardpassword) {
		this.cardpassword = cardpassword;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	/**
	 * Prints every field, cardpassword among them, in declaration order; a fresh bean gives
	 * "SeeingCardBean [patientid=null, cardtypeid=null, ..., createdate=null]".
	 */
	@Override
	public String toString() {
		return "SeeingCardBean [patientid=" + patientid + ", cardtypeid="
				+ cardtypeid + ", cardnum=" + cardnum + ", clinicnum="
				+ clinicnum + ", logicnum=" + logicnum + ", status=" + status
				+ ", cardpassword=" + cardpassword + ", createdate="
				+ createdate + "]";
	}
	
}
