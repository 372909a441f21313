/*
 * Holds a department record of three strings (depId, parDepId, depName), with every accessor
 * synchronized on the instance.
 */
package com.hb.hostital.chy.bean;

public class GhdepartlistBean {
	private String depId;
	private String parDepId;
	private String depName;
	/**
	 * Each accessor locks alone, so reading depId and then depName can see values from two
	 * different updates if another thread sets them in between.
	 */
	public synchronized String getDepId() {
		return depId;
	}
	public synchronized void setDepId(String depId) {
		this.depId = depId;
	}
	public synchronized String getParDepId() {
		return parDepId;
	}
	public synchronized void setParDepId(String parDepId) {
		this.parDepId = parDepId;
	}
	public synchronized String getDepName() {
		return depName;
	}
	public synchronized void setDepName(String depName) {
		this.depName = depName;
	}
	@Override
	public String toString() {
		return "GhdepartlistBean [depId=" + depId + ", parDepId=" + parDepId
				+ ", depName=" + depName + "]";
	}
	
	
}
