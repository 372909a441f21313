/*
 * Holds one account profile as nineteen string properties with getters, setters and a
 * field-by-field toString. The properties cover names, sex, nation, marriage, occupation, identity
 * document, birth date and contact fields. Coded items come as pairs such as NationId with
 * NationName, and both halves are stored independently, so setting one never updates the other.
 */
package com.hb.hostital.chy.bean;

public class GetUserInfoResultPassport {
	private String LoginName;
	private String Accountname;
	/**
	 * Only sex and sexName start lower-case. For the capitalized fields, the field name
	 * (LoginName) differs from the property name the getter implies (loginName), so field-based
	 * and accessor-based mapping see different keys.
	 */
	private String sex;
	private String sexName;
	private String NationId;
	private String NationName;
	/**
	 * MarriageID ends in upper-case ID while NationId and OccupationId use Id, and the accessors
	 * copy that spelling, so getMarriageID must be called exactly so.
	 */
	private String MarriageID;
	private String MailingAddress;
	private String MarriageName;
	private String OccupationId;
	private String OccupationName;
	private String IdNumberTypeId;
	private String IdNumberTypeName;
	private String IdNumber;
	/**
	 * DateOfBirth is kept as free text with no format check, so callers must parse it and handle
	 * null or empty values themselves.
	 */
	private String DateOfBirth;
	private String ZipCode;
	private String FixedTelephone;
	/**
	 * Mobiletelephone keeps its lower-case t in getMobiletelephone, unlike FixedTelephone.
	 */
	private String Mobiletelephone;
	private String Email;
	public String getLoginName() {
		return LoginName;
	}
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}
	public String getAccountname() {
		return Accountname;
	}
	public void setAccountname(String accountname) {
		Accountname = accountname;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getSexName() {
		return sexName;
	}
	public void setSexName(String sexName) {
		this.sexName = sexName;
	}
	public String getNationId() {
		return NationId;
	}
	public void setNationId(String nationId) {
		NationId = nationId;
	}
	public String getNationName() {
		return NationName;
	}
	public void setNationName(String nationName) {
		NationName = nationName;
	}
	public String getMarriageID() {
		return MarriageID;
	}
	public void setMarriageID(String marriageID) {
		MarriageID = marriageID;
	}
	public String getMailingAddress() {
		return MailingAddress;
	}
	public void setMailingAddress(String mailingAddress) {
		MailingAddress = mailingAddress;
	}
	public String getMarriageName() {
		return MarriageName;
	}
	public void setMarriageName(String marriageName) {
		MarriageName = marriageName;
	}
	public String getOccupationId() {
		return OccupationId;
	}
	public void setOccupationId(String occupationId) {
		OccupationId = occupationId;
	}
	public String getOccupationName() {
		return OccupationName;
	}
	public void setOccupationName(String occupationName) {
		OccupationName = occupationName;
	}
	public String getIdNumberTypeId() {
		return IdNumberTypeId;
	}
	public void setIdNumberTypeId(String idNumberTypeId) {
		IdNumberTypeId = idNumberTypeId;
	}
	public String getIdNumberTypeName() {
		return IdNumberTypeName;
	}
	public void setIdNumberTypeName(String idNumberTypeName) {
		IdNumberTypeName = idNumberTypeName;
	}
	public String getIdNumber() {
		return IdNumber;
	}
	public void setIdNumber(String idNumber) {
		IdNumber = idNumber;
	}
	public String getDateOfBirth() {
		return DateOfBirth;
	}
	public void setDateOfBirth(String dateOfBirth) {
		DateOfBirth = dateOfBirth;
	}
	public String getZipCode() {
		return ZipCode;
	}
	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}
	public String getFixedTelephone() {
		return FixedTelephone;
	}
	public void setFixedTelephone(String fixedTelephone) {
		FixedTelephone = fixedTelephone;
	}
	public String getMobiletelephone() {
		return Mobiletelephone;
	}
	public void setMobiletelephone(String mobiletelephone) {
		Mobiletelephone = mobiletelephone;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	/**
	 * Writes out every field, including IdNumber, DateOfBirth and the telephone and email values,
	 * so the full profile appears wherever the result is printed.
	 */
	@Override
	public String toString() {
		return "GetUserInfoResultPassport [LoginName=" + LoginName
				+ ", Accountname=" + Accountname + ", sex=" + sex
				+ ", sexName=" + sexName + ", NationId=" + NationId
				+ ", NationName=" + NationName + ", MarriageID=" + MarriageID
				+ ", MailingAddress=" + MailingAddress + ", MarriageName="
				+ MarriageName + ", OccupationId=" + OccupationId
				+ ", OccupationName=" + OccupationName + ", IdNumberTypeId="
				+ IdNumberTypeId + ", IdNumberTypeName=" + IdNumberTypeName
				+ ", IdNumber=" + IdNumber + ", DateOfBirth=" + DateOfBirth
				+ ", ZipCode=" + ZipCode + ", FixedTelephone="
				+ FixedTelephone + ", Mobiletelephone=" + Mobiletelephone
				+ ", Email=" + Email + "]";
	}
	
	
}
