/*
 * Describes one disease in the third level of a disease list: clinical signs, ids, level, type id,
 * short input code, introduction, name, triggers and prevention. All nine fields are strings that
 * start null, and the class is Serializable with version id 1.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

/**
 * 疾病三级列表实体bean
 * 
 */
public class DiseaseThreeListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The field name is Cliniccal as written; its accessors use the same spelling.
	 */
	private String Cliniccal = null; // 临床表现(主要表现)
	private String DiseaseId = null; // 疾病Id
	/**
	 * The level is a string, so ordering by it needs parsing.
	 */
	private String DiseaseLevel = null; // 等级
	private String DiseaseTypeId = null; // 疾病类型Id
	private String InputCode = null; // inputCode 疾病名称简称
	private String Introduce = null; // 疾病介绍
	private String Name = null; // 疾病名字
	private String OutBreak = null; // 诱因
	private String Prevent = null; // 预防

	/**
	 * A static accessor for the fixed serialization version id.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCliniccal() {
		return Cliniccal;
	}

	public void setCliniccal(String cliniccal) {
		Cliniccal = cliniccal;
	}

	public String getDiseaseId() {
		return DiseaseId;
	}

	public void setDiseaseId(String diseaseId) {
		DiseaseId = diseaseId;
	}

	public String getDiseaseLevel() {
		return DiseaseLevel;
	}

	public void setDiseaseLevel(String diseaseLevel) {
		DiseaseLevel = diseaseLevel;
	}

	public String getDiseaseTypeId() {
		return DiseaseTypeId;
	}

	public void setDiseaseTypeId(String diseaseTypeId) {
		DiseaseTypeId = diseaseTypeId;
	}

	public String getInputCode() {
		return InputCode;
	}

	public void setInputCode(String inputCode) {
		InputCode = inputCode;
	}

	public String getIntroduce() {
		return Introduce;
	}

	public void setIntroduce(String introduce) {
		Introduce = introduce;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getOutBreak() {
		return OutBreak;
	}

	public void setOutBreak(String outBreak) {
		OutBreak = outBreak;
	}

	public String getPrevent() {
		return Prevent;
	}

	public void setPrevent(String prevent) {
		Prevent = prevent;
	}

	@Override
	public String toString() {
		// Output is labelled DiseaseSecondListBean, so log lines for this class appear under that
		// name.
		return "DiseaseSecondListBean [Cliniccal=" + Cliniccal + ", DiseaseId="
				+ DiseaseId + ", DiseaseLevel=" + DiseaseLevel
				+ ", DiseaseTypeId=" + DiseaseTypeId + ", InputCode="
				+ InputCode + ", Introduce=" + Introduce + ", Name=" + Name
				+ ", OutBreak=" + OutBreak + ", Prevent=" + Prevent + "]";
	}

}
