/*
 * Carries one listing row of ten string properties, including fee, department, time, a count
 * already taken and a total count. Every accessor is synchronized on the instance, and toString
 * covers all fields.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class GhdoctorlistBean implements Serializable{
	/**
	 * Keeps older streams readable after compatible field changes; fields missing from the stream
	 * stay null.
	 */
	private static final long serialVersionUID = 1L;
	private String rowId;
	private String markDesc;
	private String sessionType;
	/**
	 * sumFee is text, so summing fees needs a parse, and a null or non-numeric value fails at that
	 * parse, not here.
	 */
	private String sumFee;
	private String depId;
	private String depDesc;
	private String hBTime;
	/**
	 * gHCount and gHTotal are strings, so text comparison misorders numbers: "9".compareTo("10")
	 * is positive. Parse both before checking whether the count has reached the total.
	 */
	private String gHCount;//已挂个数
	private String gHTotal;//总个数
	private String hBFlag;
	public synchronized String getRowId() {
		return rowId;
	}
	public synchronized void setRowId(String rowId) {
		this.rowId = rowId;
	}
	public synchronized String getMarkDesc() {
		return markDesc;
	}
	public synchronized void setMarkDesc(String markDesc) {
		this.markDesc = markDesc;
	}
	public synchronized String getSessionType() {
		return sessionType;
	}
	public synchronized void setSessionType(String sessionType) {
		this.sessionType = sessionType;
	}
	public synchronized String getSumFee() {
		return sumFee;
	}
	public synchronized void setSumFee(String sumFee) {
		this.sumFee = sumFee;
	}
	public synchronized String getDepId() {
		return depId;
	}
	public synchronized void setDepId(String depId) {
		this.depId = depId;
	}
	public synchronized String getDepDesc() {
		return depDesc;
	}
	public synchronized void setDepDesc(String depDesc) {
		this.depDesc = depDesc;
	}
	/**
	 * Accessor names keep the field's exact case (gethBTime, getgHCount, sethBFlag), so code that
	 * builds method names from properties must use this spelling.
	 */
	public synchronized String gethBTime() {
		return hBTime;
	}
	public synchronized void sethBTime(String hBTime) {
		this.hBTime = hBTime;
	}
	public synchronized String getgHCount() {
		return gHCount;
	}
	public synchronized void setgHCount(String gHCount) {
		this.gHCount = gHCount;
	}
	public synchronized String getgHTotal() {
		return gHTotal;
	}
	public synchronized void setgHTotal(String gHTotal) {
		this.gHTotal = gHTotal;
	}
	public synchronized String gethBFlag() {
		return hBFlag;
	}
	public synchronized void sethBFlag(String hBFlag) {
		this.hBFlag = hBFlag;
	}
	@Override
	public String toString() {
		return "GhdoctorlistBean [rowId=" + rowId + ", markDesc=" + markDesc
				+ ", sessionType=" + sessionType + ", sumFee=" + sumFee
				+ ", depId=" + depId + ", depDesc=" + depDesc + ", hBTime="
				+ hBTime + ", gHCount=" + gHCount + ", gHTotal=" + gHTotal
				+ ", hBFlag=" + hBFlag + "]";
	}
	
	
}
