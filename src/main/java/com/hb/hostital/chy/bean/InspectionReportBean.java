/*
 * Holds one inspection report's header details as text, plus an integer _reportid, and maps them
 * to JSON with fastjson. The @JSONField annotations fix each JSON key to the field's exact
 * underscore-prefixed name. Every getter and setter is synchronized on the instance, so a value
 * set on one thread is seen by a later get on another thread, though a series of calls is not
 * atomic as a whole. The class is Serializable with a fixed version ID, so instances can also go
 * through Java serialization.
 */
package com.hb.hostital.chy.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class InspectionReportBean implements Serializable{

	/**
	 * Fixed at 1 so Java serialization does not derive an ID from the class shape. Adding a field
	 * keeps the ID, and older serialized copies then load with that field at its default.
	 */
	private static final long serialVersionUID = 1L;
	
	private String _checkTime ;//检验日期
	private String _clinicalDiagnosesName;//临床诊断
	private String _inspectionDate;//检验日期
	private String _inspectionId;//检验Id
	private String _inspectionTime;//检验时间
	private String _outpatientId;//门诊号
	private String _patientDeptName;//检验申请科室名称
	/**
	 * A primitive int, so an unset value is 0 rather than null. InspectionReportInfoBean declares
	 * a field of the same name as a String, so comparing the two needs a conversion.
	 */
	private int _reportid;//行编号
	private String _sampleClassName;//样本类型Name
	private String _sampleNumber;//样本号
	private String _samplingTime;//采样时间
	private String _testOrderName;//检验项目Name
	
	/**
	 * Static, so it belongs to no instance and Java serialization does not write it. Its text
	 * equals the class's simple name.
	 */
	public static final String valueName = "InspectionReportBean";

	/**
	 * Each key is repeated on the getter and the setter, so renaming the method pair leaves the
	 * JSON key unchanged. When editing a key, change both annotations together.
	 */
	@JSONField(name = "_checkTime")
	public synchronized String get_checkTime() {
		return _checkTime;
	}

	@JSONField(name = "_checkTime")
	public synchronized void set_checkTime(String _checkTime) {
		this._checkTime = _checkTime;
	}

	@JSONField(name = "_clinicalDiagnosesName")
	public synchronized String get_clinicalDiagnosesName() {
		return _clinicalDiagnosesName;
	}

	@JSONField(name = "_clinicalDiagnosesName")
	public synchronized void set_clinicalDiagnosesName(
			String _clinicalDiagnosesName) {
		this._clinicalDiagnosesName = _clinicalDiagnosesName;
	}

	@JSONField(name = "_inspectionDate")
	public synchronized String get_inspectionDate() {
		return _inspectionDate;
	}

	@JSONField(name = "_inspectionDate")
	public synchronized void set_inspectionDate(String _inspectionDate) {
		this._inspectionDate = _inspectionDate;
	}

	@JSONField(name = "_inspectionId")
	public synchronized String get_inspectionId() {
		return _inspectionId;
	}

	@JSONField(name = "_inspectionId")
	public synchronized void set_inspectionId(String _inspectionId) {
		this._inspectionId = _inspectionId;
	}

	@JSONField(name = "_inspectionTime")
	public synchronized String get_inspectionTime() {
		return _inspectionTime;
	}

	@JSONField(name = "_inspectionTime")
	public synchronized void set_inspectionTime(String _inspectionTime) {
		this._inspectionTime = _inspectionTime;
	}

	@JSONField(name = "_outpatientId")
	public synchronized String get_outpatientId() {
		return _outpatientId;
	}

	@JSONField(name = "_outpatientId")
	public synchronized void set_outpatientId(String _outpatientId) {
		this._outpatientId = _outpatientId;
	}

	@JSONField(name = "_patientDeptName")
	public synchronized String get_patientDeptName() {
		return _patientDeptName;
	}

	@JSONField(name = "_patientDeptName")
	public synchronized void set_patientDeptName(String _patientDeptName) {
		this._patientDeptName = _patientDeptName;
	}

	/**
	 * The key binds a JSON number to an int. If the key is missing, the setter never runs and the
	 * field stays 0.
	 */
	@JSONField(name = "_reportid")
	public synchronized int get_reportid() {
		return _reportid;
	}

	@JSONField(name = "_reportid")
	public synchronized void set_reportid(int _reportid) {
		this._reportid = _reportid;
	}

	@JSONField(name = "_sampleClassName")
	public synchronized String get_sampleClassName() {
		return _sampleClassName;
	}

	@JSONField(name = "_sampleClassName")
	public synchronized void set_sampleClassName(String _sampleClassName) {
		this._sampleClassName = _sampleClassName;
	}

	@JSONField(name = "_sampleNumber")
	public synchronized String get_sampleNumber() {
		return _sampleNumber;
	}

	@JSONField(name = "_sampleNumber")
	public synchronized void set_sampleNumber(String _sampleNumber) {
		this._sampleNumber = _sampleNumber;
	}

	@JSONField(name = "_samplingTime")
	public synchronized String get_samplingTime() {
		return _samplingTime;
	}

	@JSONField(name = "_samplingTime")
	public synchronized void set_samplingTime(String _samplingTime) {
		this._samplingTime = _samplingTime;
	}

	@JSONField(name = "_testOrderName")
	public synchronized String get_testOrderName() {
		return _testOrderName;
	}

	@JSONField(name = "_testOrderName")
	public synchronized void set_testOrderName(String _testOrderName) {
		this._testOrderName = _testOrderName;
	}

	/**
	 * String concatenation prints a null field as the word null, and _reportid prints as a plain
	 * number.
	 */
	@Override
	public String toString() {
		return "InspectionReportBean [_checkTime=" + _checkTime
				+ ", _clinicalDiagnosesName=" + _clinicalDiagnosesName
				+ ", _inspectionDate=" + _inspectionDate + ", _inspectionId="
				+ _inspectionId + ", _inspectionTime=" + _inspectionTime
				+ ", _outpatientId=" + _outpatientId + ", _patientDeptName="
				+ _patientDeptName + ", _reportid=" + _reportid
				+ ", _sampleClassName=" + _sampleClassName + ", _sampleNumber="
				+ _sampleNumber + ", _samplingTime=" + _samplingTime
				+ ", _testOrderName=" + _testOrderName + "]";
	}
	
	
}
