/*
 * Pairs the details of one disease with a DiseaseResultBean outcome, both null until set, so
 * callers should check the outcome before reading the details.
 */
package com.hb.hostital.chy.bean;

/**
 * 疾病信息结果实体bean
 * 
 */
public class DiseaseInfoResult {

	private DiseaseInfoBean DiseaseInfo = null;
	private DiseaseResultBean Result = null;

	public DiseaseInfoBean getDiseaseInfo() {
		return DiseaseInfo;
	}

	public void setDiseaseInfo(DiseaseInfoBean diseaseInfo) {
		DiseaseInfo = diseaseInfo;
	}

	public DiseaseResultBean getResult() {
		return Result;
	}

	public void setResult(DiseaseResultBean result) {
		Result = result;
	}

	@Override
	public String toString() {
		return "DiseaseInfoResult [DiseaseInfo=" + DiseaseInfo + ", Result="
				+ Result + "]";
	}
}
