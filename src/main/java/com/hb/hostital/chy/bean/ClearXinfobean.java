/*
 * Plain holder for one queued patient, with four String properties: name, queue number, priority
 * and status. Each has a getter and a setter and is null until set.
 */
package com.hb.hostital.chy.bean;

/**
 * 排队中的一位就诊人（同SmartXinfoBean，但排队号为String：ClearXinfoAdapter直接setText）
 */
public class ClearXinfobean {
	// 姓名
	private String Name;
	// 排队号
	private String Number;
	// 优先级
	private String Priority;
	// 状态
	private String Status;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		this.Number = number;
	}

	public String getPriority() {
		return Priority;
	}

	public void setPriority(String priority) {
		this.Priority = priority;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}
}
