/*
 * Pairs an account id with a nested result object, both null until set; toString shows the nested
 * object through its own toString, or null when unset.
 */
package com.hb.hostital.chy.bean;

public class RegisterResult {
	private String AccountId = null;
	private RegisterResultBean Result = null;
	public String getAccountId() {
		return AccountId;
	}
	public void setAccountId(String accountId) {
		AccountId = accountId;
	}
	public RegisterResultBean getResult() {
		return Result;
	}
	public void setResult(RegisterResultBean result) {
		Result = result;
	}
	@Override
	public String toString() {
		return "RegisterResult [AccountId=" + AccountId + ", Result=" + Result
				+ "]";
	}
	
}
