/*
 * Holds one disease-type record as four string properties with plain getters and setters and a
 * toString that prints every field; no method checks or converts a value.
 */
package com.hb.hostital.chy.bean;

import java.io.Serializable;

public class DiseaseTypeListBean implements Serializable{
	/**
	 * A fixed serialVersionUID lets streams written before a compatible field change still
	 * deserialize, with fields absent from the stream left null.
	 */
	private static final long serialVersionUID = 1L;
	private String DiseaseTypeId=null;
	/**
	 * Level is stored as text, so "10" sorts before "9" unless a caller parses it first.
	 */
	private String DiseaseTypeLevel=null;
	private String ParentId=null;
	private String TypeName=null;
	public String getDiseaseTypeId() {
		return DiseaseTypeId;
	}
	public void setDiseaseTypeId(String diseaseTypeId) {
		DiseaseTypeId = diseaseTypeId;
	}
	public String getDiseaseTypeLevel() {
		return DiseaseTypeLevel;
	}
	public void setDiseaseTypeLevel(String diseaseTypeLevel) {
		DiseaseTypeLevel = diseaseTypeLevel;
	}
	public String getParentId() {
		return ParentId;
	}
	public void setParentId(String parentId) {
		ParentId = parentId;
	}
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	@Override
	public String toString() {
		return "DiseaseTypeListBean [DiseaseTypeId=" + DiseaseTypeId
				+ ", DiseaseTypeLevel=" + DiseaseTypeLevel + ", ParentId="
				+ ParentId + ", TypeName=" + TypeName + "]";
	}
	
	
}
