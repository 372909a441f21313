/*
 * Pairs a RegisterResultBean with a QuickClinicSuccessResultInfoBean, both null until set, and
 * prints both through their own toString.
 */
package com.hb.hostital.chy.bean;

public class QuickBookingResult {
      private RegisterResultBean Result = null;
      /**
       * Lower-case unlike Result, so its setter assigns through this, while setResult does not
       * need to.
       */
      private QuickClinicSuccessResultInfoBean  clinicSuccessResultInfo = null;
	public RegisterResultBean getResult() {
		return Result;
	}
	public void setResult(RegisterResultBean result) {
		Result = result;
	}
	public QuickClinicSuccessResultInfoBean getClinicSuccessResultInfo() {
		return clinicSuccessResultInfo;
	}
	public void setClinicSuccessResultInfo(
			QuickClinicSuccessResultInfoBean clinicSuccessResultInfo) {
		this.clinicSuccessResultInfo = clinicSuccessResultInfo;
	}
	@Override
	public String toString() {
		return "QuickBookingResult [Result=" + Result
				+ ", clinicSuccessResultInfo=" + clinicSuccessResultInfo + "]";
	}
      
      
}
