/*
 * Plain holder for one drug category, with an id and a display name. fastjson fills it through its
 * setters as an item of DrugTypeResult. toString prints both fields.
 */
package com.hb.hostital.chy.ui.medic;

/**
 * 物品类别 实体类
 *
 */
public class DrugTypeBean {

	private String DrugTypeId; // 类别ID
	private String DrugTypeName; // 类别名称

	public String getDrugTypeId() {
		return DrugTypeId;
	}

	public void setDrugTypeId(String drugTypeId) {
		DrugTypeId = drugTypeId;
	}

	public String getDrugTypeName() {
		return DrugTypeName;
	}

	public void setDrugTypeName(String drugTypeName) {
		DrugTypeName = drugTypeName;
	}

	@Override
	public String toString() {
		return "DrugTypeBean [DrugTypeId=" + DrugTypeId + ", DrugTypeName="
				+ DrugTypeName + "]";
	}
}
