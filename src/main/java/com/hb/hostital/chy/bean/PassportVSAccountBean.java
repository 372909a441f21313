/*
 * Links an account ID, a passport ID and a clinic label ID as three nullable strings, and is
 * serializable with a fixed version ID.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class PassportVSAccountBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String AccountId=null;
	private String PassportId=null;
	private String ClinicLabelId = null;
	/**
	 * Returns null until setClinicLabelId runs, as do the other two getters for their fields.
	 */
	public String getClinicLabelId() {
		return ClinicLabelId;
	}

	public void setClinicLabelId(String clinicLabelId) {
		ClinicLabelId = clinicLabelId;
	}

	public String getAccountId() {
		return AccountId;
	}

	public void setAccountId(String accountId) {
		AccountId = accountId;
	}

	public String getPassportId() {
		return PassportId;
	}

	public void setPassportId(String passportId) {
		PassportId = passportId;
	}

	@Override
	public String toString() {
		return "PassportVSAccountBean [AccountId=" + AccountId
				+ ", PassportId=" + PassportId + ", ClinicLabelId="
				+ ClinicLabelId + "]";
	}

	

	

}
