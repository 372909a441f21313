/*
 * Holds one appointment-registration order as twelve string fields covering ids, department and
 * doctor codes, date, fees, payment and status. Every getter and setter is synchronized on the
 * instance, so a value set on one thread is seen by a later read on another, but reading several
 * fields in a row is not atomic. toString prints all twelve fields.
 */
package com.hb.hostital.chy.bean;

/**
 *预约挂号列表（待就诊、已完成）信息实体
 * 
 */
public class AppointListBean {
	private String orderid;
	private String departcode;
	private String doctorcode;
	private String regdate;
	private String timeflag;
	/**
	 * Fee, treatment fee and paid amount are stored as strings, so any arithmetic needs parsing
	 * first and must cope with null.
	 */
	private String fee;
	private String treatfee;
	private String payamount;
	private String orderpayid;
	private String ordertime;
	/**
	 * Payment and business status are opaque strings; nothing here checks or maps their values.
	 */
	private String paystatus;
	private String bussstatus;
	
	
	/**
	 * The lock for this and every other accessor is the bean itself, so a caller can hold it
	 * across several calls to read a consistent set of fields.
	 */
	public synchronized String getOrderid() {
		return orderid;
	}

	public synchronized void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public synchronized String getDepartcode() {
		return departcode;
	}

	public synchronized void setDepartcode(String departcode) {
		this.departcode = departcode;
	}

	public synchronized String getDoctorcode() {
		return doctorcode;
	}

	public synchronized void setDoctorcode(String doctorcode) {
		this.doctorcode = doctorcode;
	}

	public synchronized String getRegdate() {
		return regdate;
	}

	public synchronized void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public synchronized String getTimeflag() {
		return timeflag;
	}

	public synchronized void setTimeflag(String timeflag) {
		this.timeflag = timeflag;
	}

	public synchronized String getFee() {
		return fee;
	}

	public synchronized void setFee(String fee) {
		this.fee = fee;
	}

	public synchronized String getTreatfee() {
		return treatfee;
	}

	public synchronized void setTreatfee(String treatfee) {
		this.treatfee = treatfee;
	}

	public synchronized String getPayamount() {
		return payamount;
	}

	public synchronized void setPayamount(String payamount) {
		this.payamount = payamount;
	}

	public synchronized String getOrderpayid() {
		return orderpayid;
	}

	public synchronized void setOrderpayid(String orderpayid) {
		this.orderpayid = orderpayid;
	}

	public synchronized String getOrdertime() {
		return ordertime;
	}

	public synchronized void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public synchronized String getPaystatus() {
		return paystatus;
	}

	public synchronized void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}

	public synchronized String getBussstatus() {
		return bussstatus;
	}

	public synchronized void setBussstatus(String bussstatus) {
		this.bussstatus = bussstatus;
	}

	@Override
	public String toString() {
		// Includes every field, printing null for ones never set.
		return "AppointListBean [orderid=" + orderid + ", departcode="
				+ departcode + ", doctorcode=" + doctorcode + ", regdate="
				+ regdate + ", timeflag=" + timeflag + ", fee=" + fee
				+ ", treatfee=" + treatfee + ", payamount=" + payamount
				+ ", orderpayid=" + orderpayid + ", ordertime=" + ordertime
				+ ", paystatus=" + paystatus + ", bussstatus=" + bussstatus
				+ "]";
	}
}
