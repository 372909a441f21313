/*
 * Holds the outcome string and its message text for a binding-relationship request, both null
 * until set; it is Serializable with version id 1, as its containing BindingRelationshipResult
 * needs.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 绑定关系结果中的结果信息类
 * 
 */
public class BindingRelationshipResultBean implements Serializable {
	private static final long serialVersionUID = 1L;
	// 结果:
	private String Result = null;
	// 结果描述:
	private String RetMsg = null;

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		this.Result = result;
	}

	public String getRetMsg() {
		return RetMsg;
	}

	public void setRetMsg(String retMsg) {
		this.RetMsg = retMsg;
	}

	@Override
	public String toString() {
		return "BindingRelationshipResultBean [Result=" + Result + ", RetMsg="
				+ RetMsg + "]";
	}
}
