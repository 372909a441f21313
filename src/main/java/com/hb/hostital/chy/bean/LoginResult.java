/*
 * Pairs a LoginResultBean with a LoginPassportBean, both null until their setters run.
 */
package com.hb.hostital.chy.bean;

// 登录返回结果
public class LoginResult {
      
	private LoginResultBean Result =null ;
	private LoginPassportBean UserLoginInfo = null;
	
	
	public LoginResultBean getResult() {
		return Result;
	}
	public void setResult(LoginResultBean result) {
		Result = result;
	}
	public LoginPassportBean getUserLoginInfo() {
		return UserLoginInfo;
	}
	public void setUserLoginInfo(LoginPassportBean userLoginInfo) {
		UserLoginInfo = userLoginInfo;
	}
	/**
	 * Each nested bean prints through its own toString, and an unset one prints as null.
	 */
	@Override
	public String toString() {
		return "LoginResult [Result=" + Result + ", UserLoginInfo="
				+ UserLoginInfo + "]";
	}
	
	
}
