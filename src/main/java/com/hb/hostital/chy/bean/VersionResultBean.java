/*
 * Pairs a result object with a VersionBean, both null until set; toString shows each through its
 * own toString, or null when unset.
 */
package com.hb.hostital.chy.bean;

public class VersionResultBean {
	private VersionResult Result = null;
	private VersionBean Version = null;
	public VersionResult getResult() {
		return Result;
	}
	public void setResult(VersionResult result) {
		Result = result;
	}
	public VersionBean getVersion() {
		return Version;
	}
	public void setVersion(VersionBean version) {
		Version = version;
	}
	@Override
	public String toString() {
		return "VersionResultBean [Result=" + Result + ", Version=" + Version
				+ "]";
	}
	
}
