/*
 * Serializable result of a lock-number call: an int code plus a message string.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 挂号锁号接口的返回结果：ReturnCode >= 0 为成功
 */
public class RespanseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	// 返回码
	private int ReturnCode;
	// 返回信息
	private String Message = null;

	/**
	 * ReturnCode is 0 until set, and the class comment counts 0 as success.
	 */
	public int getReturnCode() {
		return ReturnCode;
	}

	public void setReturnCode(int returnCode) {
		this.ReturnCode = returnCode;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		this.Message = message;
	}
}
