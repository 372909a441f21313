/*
 * Describes one department list entry, used for first-level, second-level and common departments
 * alike: ids, name, alias, a type code with its readable name, and an input code. All seven fields
 * are strings that start null, and the class is Serializable with version id 1. The level of a
 * department is not stored as its own field here.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 *科室列表信息实体，包括一级科室、二级科室、常用科室
 *
 */
public class DepartListBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Department and hospital ids are strings; compare them with equals.
	 */
	private String departmentid = null;
	private String hospitalid = null;
	private String departmentname = null;
	/**
	 * An alternative name stored next to departmentname; nothing here picks which one to show.
	 */
	private String departmentalias = null;
	/**
	 * The type is a code, while departmenttypename holds its readable text; keep the two in step
	 * when setting them by hand.
	 */
	private String departmenttype = null;
	private String departmenttypename = null;
	/**
	 * Stored as given, with no check on its content.
	 */
	private String inputcode = null;
	
	
	public String getDepartmentid() {
		return departmentid;
	}



	public void setDepartmentid(String departmentid) {
		this.departmentid = departmentid;
	}



	public String getHospitalid() {
		return hospitalid;
	}



	public void setHospitalid(String hospitalid) {
		this.hospitalid = hospitalid;
	}



	public String getDepartmentname() {
		return departmentname;
	}



	public void setDepartmentname(String departmentname) {
		this.departmentname = departmentname;
	}



	public String getDepartmentalias() {
		return departmentalias;
	}



	public void setDepartmentalias(String departmentalias) {
		this.departmentalias = departmentalias;
	}



	public String getDepartmenttype() {
		return departmenttype;
	}



	public void setDepartmenttype(String departmenttype) {
		this.departmenttype = departmenttype;
	}



	public String getDepartmenttypename() {
		return departmenttypename;
	}



	public void setDepartmenttypename(String departmenttypename) {
		this.departmenttypename = departmenttypename;
	}



	public String getInputcode() {
		return inputcode;
	}



	public void setInputcode(String inputcode) {
		this.inputcode = inputcode;
	}



	@Override
	public String toString() {
		// Prints all seven fields, null included.
		return "DepartListBean [departmentid=" + departmentid
				+ ", hospitalid=" + hospitalid + ", departmentname="
				+ departmentname + ", departmentalias=" + departmentalias
				+ ", departmenttype=" + departmenttype
				+ ", departmenttypename=" + departmenttypename + ", inputcode="
				+ inputcode + "]";
	}
}
