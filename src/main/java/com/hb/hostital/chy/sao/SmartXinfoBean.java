/*
 * Plain holder for one queued patient: name, priority and status as Strings, and queue number and
 * queue id as ints.
 */
package com.hb.hostital.chy.sao;

/**
 * 排队中的一位就诊人
 */
public class SmartXinfoBean {
	// 姓名
	private String Name;
	// 排队号
	private int Number;
	// 优先级
	private String Priority;
	// 队列ID
	private int QueueId;
	// 状态
	private String Status;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	/**
	 * Number and QueueId are 0 until set.
	 */
	public int getNumber() {
		return Number;
	}

	public void setNumber(int number) {
		this.Number = number;
	}

	public String getPriority() {
		return Priority;
	}

	public void setPriority(String priority) {
		this.Priority = priority;
	}

	public int getQueueId() {
		return QueueId;
	}

	public void setQueueId(int queueId) {
		this.QueueId = queueId;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}
}
