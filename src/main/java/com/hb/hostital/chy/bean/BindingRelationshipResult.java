/*
 * Pairs a list of PassportVSAccountBean binding entries with a BindingRelationshipResultBean
 * holding the outcome. Both fields start null and the class is Serializable with a fixed version
 * id of 1.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 绑定关系结果
 * 
 */
public class BindingRelationshipResult implements Serializable {
	/**
	 * Fixed at 1 so serialized forms stay compatible as long as the fields do not change.
	 */
	private static final long serialVersionUID = 1L;
	//绑定关系列表
	private List<PassportVSAccountBean> PassportVSAccount = null;
	//结果
	private BindingRelationshipResultBean Result = null;

	/**
	 * Returns the stored list itself, or null if never set.
	 */
	public List<PassportVSAccountBean> getPassportVSAccount() {
		return PassportVSAccount;
	}

	public void setPassportVSAccount(
			List<PassportVSAccountBean> passportVSAccount) {
		PassportVSAccount = passportVSAccount;
	}

	public BindingRelationshipResultBean getResult() {
		return Result;
	}

	public void setResult(BindingRelationshipResultBean result) {
		Result = result;
	}

	@Override
	public String toString() {
		return "BindingRelationshipResult [PassportVSAccount="
				+ PassportVSAccount + ", Result=" + Result + "]";
	}
}
