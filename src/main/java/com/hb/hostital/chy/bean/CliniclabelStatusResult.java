/*
 * Wraps the list of clinic-suspension entries returned for a schedule query.
 */
package com.hb.hostital.chy.bean;

import java.util.List;

/**
 * 获取号源停诊结果实体bean
 * 
 */
public class CliniclabelStatusResult {
	/**
	 * Public as well as exposed through accessors, and null until set, so callers must check for
	 * null before iterating.
	 */
	public List<CliniclabelStatusBean> ClinicStoplist = null;

	public List<CliniclabelStatusBean> getClinicStoplist() {
		return ClinicStoplist;
	}

	public void setClinicStoplist(List<CliniclabelStatusBean> clinicStoplist) {
		ClinicStoplist = clinicStoplist;
	}

	@Override
	public String toString() {
		return "CliniclabelStatusResult [ClinicStoplist=" + ClinicStoplist
				+ "]";
	}
}
