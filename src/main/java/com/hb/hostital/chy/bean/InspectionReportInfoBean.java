/*
 * Holds one result line of an inspection report as eleven text fields. fastjson's @JSONField binds
 * each field, on both getter and setter, to a JSON key equal to its underscore-prefixed name. Each
 * accessor is synchronized on the instance, which gives cross-thread visibility for single reads
 * and writes. Unlike InspectionReportBean, it does not implement Serializable, so Java
 * serialization of an instance fails with NotSerializableException.
 */
package com.hb.hostital.chy.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class InspectionReportInfoBean {
	
	private String _itemId;//报告项目Id
	private String _itemName;// 检验项目Name
	private String _itemNameExtent;//结果单位
	private String _itemNameExtentresult;//结果
	private String _itemQualitative;//定性
	/**
	 * Held as text, so any numeric use must parse it first and handle null or non-numeric values.
	 */
	private String _itemQuantitative;//定量
	private String _itemRange;//参考范围
	private String _itemSort;//关系Name
	private String _itemType;//备注
	private String _itemUnit;//检验方法
	/**
	 * A String here, while InspectionReportBean keeps its _reportid as an int, so comparing the
	 * two fields needs a conversion on one side.
	 */
	private String _reportid;//报告序号
	
	/**
	 * Each key below is repeated on its getter and setter, so changing only one side would split
	 * reading and writing across different JSON keys.
	 */
	@JSONField(name = "_itemId")
	public synchronized String get_itemId() {
		return _itemId;
	}
	@JSONField(name = "_itemId")
	public synchronized void set_itemId(String _itemId) {
		this._itemId = _itemId;
	}
	@JSONField(name = "_itemName")
	public synchronized String get_itemName() {
		return _itemName;
	}
	@JSONField(name = "_itemName")
	public synchronized void set_itemName(String _itemName) {
		this._itemName = _itemName;
	}
	@JSONField(name = "_itemNameExtent")
	public synchronized String get_itemNameExtent() {
		return _itemNameExtent;
	}
	@JSONField(name = "_itemNameExtent")
	public synchronized void set_itemNameExtent(String _itemNameExtent) {
		this._itemNameExtent = _itemNameExtent;
	}
	@JSONField(name = "_itemNameExtentresult")
	public synchronized String get_itemNameExtentresult() {
		return _itemNameExtentresult;
	}
	@JSONField(name = "_itemNameExtentresult")
	public synchronized void set_itemNameExtentresult(String _itemNameExtentresult) {
		this._itemNameExtentresult = _itemNameExtentresult;
	}
	@JSONField(name = "_itemQualitative")
	public synchronized String get_itemQualitative() {
		return _itemQualitative;
	}
	@JSONField(name = "_itemQualitative")
	public synchronized void set_itemQualitative(String _itemQualitative) {
		this._itemQualitative = _itemQualitative;
	}
	@JSONField(name = "_itemQuantitative")
	public synchronized String get_itemQuantitative() {
		return _itemQuantitative;
	}
	@JSONField(name = "_itemQuantitative")
	public synchronized void set_itemQuantitative(String _itemQuantitative) {
		this._itemQuantitative = _itemQuantitative;
	}
	@JSONField(name = "_itemRange")
	public synchronized String get_itemRange() {
		return _itemRange;
	}
	@JSONField(name = "_itemRange")
	public synchronized void set_itemRange(String _itemRange) {
		this._itemRange = _itemRange;
	}
	@JSONField(name = "_itemSort")
	public synchronized String get_itemSort() {
		return _itemSort;
	}
	@JSONField(name = "_itemSort")
	public synchronized void set_itemSort(String _itemSort) {
		this._itemSort = _itemSort;
	}
	@JSONField(name = "_itemType")
	public synchronized String get_itemType() {
		return _itemType;
	}
	@JSONField(name = "_itemType")
	public synchronized void set_itemType(String _itemType) {
		this._itemType = _itemType;
	}
	@JSONField(name = "_itemUnit")
	public synchronized String get_itemUnit() {
		return _itemUnit;
	}
	@JSONField(name = "_itemUnit")
	public synchronized void set_itemUnit(String _itemUnit) {
		this._itemUnit = _itemUnit;
	}
	@JSONField(name = "_reportid")
	public synchronized String get_reportid() {
		return _reportid;
	}
	@JSONField(name = "_reportid")
	public synchronized void set_reportid(String _reportid) {
		this._reportid = _reportid;
	}
	/**
	 * Concatenates every field in declaration order, and a null field prints as null.
	 */
	@Override
	public String toString() {
		return "InspectionReportInfoBean [_itemId=" + _itemId + ", _itemName="
				+ _itemName + ", _itemNameExtent=" + _itemNameExtent
				+ ", _itemNameExtentresult=" + _itemNameExtentresult
				+ ", _itemQualitative=" + _itemQualitative
				+ ", _itemQuantitative=" + _itemQuantitative + ", _itemRange="
				+ _itemRange + ", _itemSort=" + _itemSort + ", _itemType="
				+ _itemType + ", _itemUnit=" + _itemUnit + ", _reportid="
				+ _reportid + "]";
	}
	
	
}
