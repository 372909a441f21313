/*
 * Carries seven nullable login-related strings, exposed through plain unsynchronized getters and
 * setters and listed in full by toString.
 */
package com.hb.hostital.chy.bean;

public class LoginPassportBean {
	
    /**
     * The fields start with capitals while the accessors use the usual bean form, so JavaBeans
     * introspection sees properties such as patientid rather than Patientid.
     */
    private String Patientid=null;
	private String PatientName=null;
	private String LoginName = null;
	private String Hospitalid = null;
	private String LoginType = null;
	private String LoginInput = null;
	private String Accounttypeid = null;
	public String getPatientid() {
		return Patientid;
	}
	public void setPatientid(String patientid) {
		// No this. is needed because the lower-case parameter does not shadow the capitalized
		// field. Giving them the same name would turn this line into a self-assignment.
		Patientid = patientid;
	}
	public String getPatientName() {
		return PatientName;
	}
	public void setPatientName(String patientName) {
		PatientName = patientName;
	}
	public String getLoginName() {
		return LoginName;
	}
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}
	public String getHospitalid() {
		return Hospitalid;
	}
	public void setHospitalid(String hospitalid) {
		Hospitalid = hospitalid;
	}
	public String getLoginType() {
		return LoginType;
	}
	public void setLoginType(String loginType) {
		LoginType = loginType;
	}
	public String getLoginInput() {
		return LoginInput;
	}
	public void setLoginInput(String loginInput) {
		LoginInput = loginInput;
	}
	public String getAccounttypeid() {
		return Accounttypeid;
	}
	public void setAccounttypeid(String accounttypeid) {
		Accounttypeid = accounttypeid;
	}
	@Override
	public String toString() {
		return "LoginPassportBean [Patientid=" + Patientid + ", PatientName="
				+ PatientName + ", LoginName=" + LoginName + ", Hospitalid="
				+ Hospitalid + ", LoginType=" + LoginType + ", LoginInput="
				+ LoginInput + ", Accounttypeid=" + Accounttypeid + "]";
	}

	
	
	

}
