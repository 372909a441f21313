/*
 * Pairs a GetUserInfoResultPassport with a GetUserInfoResultResult so both travel as one object;
 * either reference may be null.
 */
package com.hb.hostital.chy.bean;

public class GetUserInfoResult {
	private GetUserInfoResultPassport   UserInfo = null;
	private GetUserInfoResultResult Result = null;
	public GetUserInfoResultPassport  getUserInfo() {
		return UserInfo;
	}
	public void setUserInfo(GetUserInfoResultPassport  passport) {
		this.UserInfo = passport;
	}
	public GetUserInfoResultResult getResult() {
		return Result;
	}
	public void setResult(GetUserInfoResultResult result) {
		Result = result;
	}
	
	/**
	 * Calls each nested object's toString, and a null reference prints as "null".
	 */
	@Override
	public String toString() {
		return "GetUserInfoResult [UserInfo=" + UserInfo
				+ ", Result=" + Result + "]";
	}
		
	
}
