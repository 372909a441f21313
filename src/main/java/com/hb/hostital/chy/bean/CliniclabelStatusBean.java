/*
 * Describes one suspension of a clinic schedule: which schedule, the date, the morning, afternoon
 * or whole-day part, the reason code, when it was created, a status and a display name for the
 * part. All seven fields are strings that start null, and the class only stores and prints them.
 */
package com.hb.hostital.chy.bean;

/**
 * 获取号源停诊信息实体bean
 * 
 */
public class CliniclabelStatusBean {
	private String cliniclabelid = null;//排版号(用于条件查询号源信息)
	private String stopclinicdate = null;//停诊日期
	private String timeparttype = null;//上下时段 
	/**
	 * Reason codes stay as strings, so comparing them means string comparison, e.g.
	 * "1".equals(reasonid).
	 */
	private String reasonid = null;//停诊原因             (1.节假日调休2.无出诊计划3.自选停诊)
	private String creatddt = null;//初始化时间 
	/**
	 * Status has no meaning given in this class; it is stored and printed like the rest.
	 */
	private String status = null;
	/**
	 * Holds readable text, while timeparttype above holds the code for the same part of day.
	 */
	private String timeparttypename = null;//停诊类型       (上下午、全天)
	
	public String getCliniclabelid() {
		return cliniclabelid;
	}
	public void setCliniclabelid(String cliniclabelid) {
		this.cliniclabelid = cliniclabelid;
	}
	public String getStopclinicdate() {
		return stopclinicdate;
	}
	public void setStopclinicdate(String stopclinicdate) {
		this.stopclinicdate = stopclinicdate;
	}
	public String getTimeparttype() {
		return timeparttype;
	}
	public void setTimeparttype(String timeparttype) {
		this.timeparttype = timeparttype;
	}
	public String getReasonid() {
		return reasonid;
	}
	public void setReasonid(String reasonid) {
		this.reasonid = reasonid;
	}
	public String getCreatddt() {
		return creatddt;
	}
	public void setCreatddt(String creatddt) {
		this.creatddt = creatddt;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getTimeparttypename() {
		return timeparttypename;
	}
	public void setTimeparttypename(String timeparttypename) {
		this.timeparttypename = timeparttypename;
	}
	@Override
	public String toString() {
		// Prints all seven fields, showing null for any not set.
		return "CliniclabelStatusBean [cliniclabelid=" + cliniclabelid
				+ ", stopclinicdate=" + stopclinicdate + ", timeparttype="
				+ timeparttype + ", reasonid=" + reasonid + ", creatddt="
				+ creatddt + ", status=" + status + ", timeparttypename="
				+ timeparttypename + "]";
	}
}
