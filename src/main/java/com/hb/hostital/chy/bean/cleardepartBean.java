/*
 * Serializable holder for one waiting area: an int id and a name.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 智能排队的候诊区（科室）
 */
public class cleardepartBean implements Serializable {
	private static final long serialVersionUID = 1L;
	// 候诊区ID
	private int Id;
	// 候诊区名称
	private String Name;

	/**
	 * Id is 0 until set.
	 */
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}
}
